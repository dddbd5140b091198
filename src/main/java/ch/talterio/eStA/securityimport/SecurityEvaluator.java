package ch.talterio.eStA.securityimport;

import ch.talterio.eStA.progress.ProgressListener;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Wertet die Positionen eines E-Steuerauszugs aus: berechnet sie mit den eingelesenen Werten neu,
 * meldet Differenzen der Bestandesabstimmung und uebernimmt sie.
 */
public class SecurityEvaluator {
  static Logger log = Logger.getLogger("eStA.subtasks.SecurityEvaluator");

  private final TableModel table;
  private final String statementId;
  private final int statementNumber;
  private final ProgressListener progress;

  public SecurityEvaluator(TableModel table, String statementId, int statementNumber, ProgressListener progress) {
    this.table = table;
    this.statementId = statementId;
    this.statementNumber = statementNumber;
    this.progress = progress;
  }

  /** Wertet die Wertschriften des Auszugs aus (nicht die Konten); commit uebernimmt sie danach. */
  public void evaluate(boolean commit) {
    for (Iterator<TableRow> it = table.rowIterator(); it.hasNext();) {
      TableRow row = it.next();
      if (!statementId.equals(row.getString("WV0_CESteuerAuszugId")) || row.getDouble("WV0_NWertschriftArt") == BankAccountImporter.ACCOUNT) {
        continue;
      }
      row.computeAll();
      if (row.getDouble("WV0_NDifferenz") != 0) {
        log.warn("E-Steuerauszug " + statementNumber + ": Bestand von " + row.getString("WV0_CName")
            + " weicht um " + row.getDouble("WV0_NDifferenz") + " ab");
      }
      if (commit) {
        row.commit();
      }
      progress.incrementProgress();
    }
  }
}
