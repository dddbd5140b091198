package ch.talterio.wvtaxmodel;

import static org.junit.Assert.assertTrue;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.Component;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.wvtaxmodel.income.TaxStatementModel;

/** Legt Positionen an, wie die Sitzung sie fuehrt, und erfasst Werte wie im Dialog. */
final class Positions {
  /** USA in der Laenderliste. */
  static final int USA = 539;

  private Positions() {
  }

  /** Neue Position des laufenden Jahres mit den Eingaben (Name, Wert, Name, Wert, ...). */
  static TaxStatementModel create(Object... input) {
    // The row is added to the session's security table and never removed here.
    TaxStatementModel position = (TaxStatementModel) AppSession.getInstance().getSecurityTable(false).addRow();
    enter(position, input);
    return position;
  }

  /** Neue Zeile der Tabelle der Position mit den Eingaben. */
  static TableRow addRow(TaxStatementModel position, String table, Object... input) {
    TableRow row = ((TableModel) position.getField(table)).addRow();
    enter(row, input);
    return row;
  }

  static void enter(Component target, Object... input) {
    // Takes name/value pairs; an odd count throws on the missing value.
    for (int i = 0; i < input.length; i += 2) {
      String name = (String) input[i];
      // Each input must be accepted; the message shows the field's validation text.
      assertTrue(name + ": " + target.getField(name).getValidationMessage(), target.getField(name).setInputValue(input[i + 1]));
    }
  }
}
