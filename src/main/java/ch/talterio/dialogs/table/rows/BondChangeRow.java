package ch.talterio.dialogs.table.rows;

/** Veraenderung einer Obligation (siehe ShareChangeRow). */
public class BondChangeRow extends ShareChangeRow {
}
