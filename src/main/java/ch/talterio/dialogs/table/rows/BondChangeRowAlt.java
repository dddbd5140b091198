package ch.talterio.dialogs.table.rows;

/** Siehe {@link BondChangeRow}. */
public class BondChangeRowAlt extends BondChangeRow {
}
