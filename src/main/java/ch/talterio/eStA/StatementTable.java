/*
 * Holds one row per imported e-tax statement. createRow adds the fields in a fixed order, attaches
 * the nested expense table and only then calls initFields, so every field and the nested table
 * exist before the row is initialized.
 */
package ch.talterio.eStA;

import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.wvtaxmodel.income.ExpenseTable;

/**
 * Die eingelesenen E-Steuerauszuege (ESTA_TblESteuerauszugBase): je Auszug Kennung, Nummer, Bank,
 * Erstellungsdatum, Beteiligung in Prozent, weitere Personen, Schulden und die Aufwendungen (WSP0_TblSpesen).
 */
public class StatementTable extends TableModel {
  public static final String TABLE_ID = "ESTA_TblESteuerauszugBase";

  public StatementTable() {
    setId(TABLE_ID);
  }

  @Override
  public TableRow createRow(String id) {
    TableRow row = new TableRow();
    row.setId(id);
    row.setParent(this);
    // ESTA_CId is the key by which ExpenseImporter and LiabilityImporter find this row; the latter
    // fills ESTA_NSchulden and ESTA_NSchuldzinsen.
    add(row, new StringField(), "ESTA_CId");
    add(row, new NumberField(), "ESTA_NESTEUERAUSZUGNR");
    add(row, new StringField(), "ESTA_CInstitutionName");
    add(row, new DateField(), "ESTA_DtCreationDate");
    add(row, new NumberField(), "ESTA_NProzentBeteiligt");
    add(row, new StringField(), "ESTA_CAWeiterePersonen");
    add(row, new NumberField(), "ESTA_NSchulden");
    add(row, new NumberField(), "ESTA_NSchuldzinsen");
    // Attached before initFields so the nested expenses table is part of the row when it is
    // initialized; ExpenseImporter later reads it as WSP0_TblSpesen.
    new ExpenseTable().attach(row);
    row.initFields();
    return row;
  }

  private static void add(TableRow row, Field field, String name) {
    field.setId(name);
    row.addComponent(field);
  }
}
