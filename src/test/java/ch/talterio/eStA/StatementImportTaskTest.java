/*
 * Runs StatementImportTask on an XML file and checks the rows it adds to the session's security
 * table. register is read once per test instance through getSecurityTable(false), and row counts
 * taken before and after a run show what the import added. run starts the Kursliste, sets a
 * percent share of 100 and calls run directly on the test thread, so the task's results and
 * counters can be read right after it returns.
 */
package ch.talterio.eStA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Import eines E-Steuerauszugs in das Verzeichnis des laufenden Jahres. */
public class StatementImportTaskTest {
  private final TableModel register = AppSession.getInstance().getSecurityTable(false);

  private StatementImportTask run(File file) throws Exception {
    AppSession.getInstance().startKursliste();
    StatementImportTask task = new StatementImportTask(file, false, new StatementValidator());
    task.setPercentShare(100);
    task.run();
    return task;
  }

  /**
   * Returns the first row with that name and fails with the name as message when no row has it.
   */
  private TableRow position(String name) {
    for (int i = 0; i < register.getRowCount(); i++) {
      if (name.equals(register.getRowAt(i).getString("WV0_CName"))) {
        return register.getRowAt(i);
      }
    }
    throw new AssertionError(name);
  }

  @Test
  public void statementAddsAccountsAndSecuritiesWithTaxValuesIncomeAndChanges() throws Exception {
    int before = register.getRowCount();
    StatementImportTask task = run(new File(getClass().getResource("statement.xml").toURI()));
    assertTrue(String.valueOf(task.error), task.get());
    assertEquals(2, task.getBankAccountCount());
    assertEquals(3, task.getUntaxedSecurityCount());
    // Five new rows: the two bank accounts plus the three securities counted above.
    assertEquals(before + 5, register.getRowCount());

    TableRow account = position("Sparkonto EUR");
    assertEquals(4655.0, account.getDouble("WV0_NSteuerwertTotal"), 0.001);
    assertEquals(18.62, account.getDouble("WV0_NErtragTotal"), 0.001);
    TableRow nestle = position("Nestle SA");
    assertEquals(8000.0, nestle.getDouble("WV0_NSteuerwertTotal"), 0.001);
    assertEquals(305.0, nestle.getDouble("WV0_NErtragMitVst"), 0.001);
    assertEquals("E1", nestle.getString("WV0_CAusEStA"));
    TableRow bond = position("1.5% Deutsche Bank 2020-2030");
    assertEquals(9170.35, bond.getDouble("WV0_NSteuerwertTotal"), 0.001);
    assertEquals(139.65, bond.getDouble("WV0_NErtragOhneVst"), 0.001);
    // UBS steht mit derselben positionId zweimal im Depot (Steuerwert, Bestand) und wird eine Position
    TableRow ubs = position("UBS Group AG");
    // The two depot entries must end up as a single change row.
    TableModel changes = (TableModel) ubs.getField("WM0_TblVeraenderungen");
    assertEquals(1, changes.getRowCount());
    assertEquals(200.0, ubs.getDouble("WV0_NZuAbgaenge"), 0);
    assertEquals(0.0, ubs.getDouble("WV0_NDifferenz"), 0);
  }

  @Test
  public void fileThatIsNoStatementGivesTheInvalidFileResultAndAddsNothing() throws Exception {
    // A well-formed XML file that is not a statement, written to a temporary file deleted at exit.
    File file = File.createTempFile("no-statement", ".xml");
    file.deleteOnExit();
    Files.write(file.toPath(), "<invoice total=\"12\"/>".getBytes("UTF-8"));
    int before = register.getRowCount();
    StatementImportTask task = run(file);
    assertTrue(task.isCancelled());
    // The task is cancelled with PDF_NOT_VALID even though the input is XML, keeps no statement
    // and adds no row.
    assertEquals(StatementValidator.ResultCode.PDF_NOT_VALID, task.getResult());
    assertNull(task.getStatement());
    assertEquals(before, register.getRowCount());
  }
}
