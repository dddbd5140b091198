package ch.talterio.jastine;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Die Anwendung des Feldmodells: ihr Kontext (Sitzung), die Ueberwachung der Aenderungen an den
 * Verzeichnissen und die Schritte zum Rueckgaengigmachen.
 */
public class Application {
  private static Application instance;

  private final ChangeMonitor changeMonitor = new ChangeMonitor();
  private final Map<String, List<List<TableRow>>> undoSteps = new HashMap<>();
  private List<List<TableRow>> openStep;
  private int undoId = 1;

  public static synchronized Application getInstance() {
    if (instance == null) {
      instance = new Application();
    }
    return instance;
  }

  private Application() {
    AppSession session = AppSession.getInstance();
    session.getSecurityTable(false).addListener(changeMonitor);
    session.getSecurityTable(true).addListener(changeMonitor);
    session.getStatementTable().addListener(changeMonitor);
  }

  public ChangeMonitor getChangeMonitor() {
    return changeMonitor;
  }

  /** Der Kontext der Anwendung: sie selbst mit ihrer Sitzung. */
  public Application getContext() {
    return this;
  }

  public AppSession getSession() {
    return AppSession.getInstance();
  }

  /** Nummer des naechsten Schritts zum Rueckgaengigmachen. */
  public int getUndoId() {
    return undoId;
  }

  /** Beginnt einen Schritt: merkt sich die Positionen beider Verzeichnisse. */
  public void beginUndo() {
    openStep = new ArrayList<>();
    for (boolean da1 : new boolean[] {false, true}) {
      List<TableRow> rows = new ArrayList<>();
      for (Iterator<TableRow> it = AppSession.getInstance().getSecurityTable(da1).rowIterator(); it.hasNext();) {
        rows.add(it.next());
      }
      openStep.add(rows);
    }
  }

  /** Schliesst den Schritt unter dem Schluessel ab. */
  public void endUndo(String key) {
    if (openStep != null) {
      undoSteps.put(key, openStep);
      openStep = null;
      undoId++;
    }
  }

  /** Die Positionen (laufendes Jahr, DA-1) vor dem Schritt, null ohne einen solchen. */
  public List<List<TableRow>> getUndoStep(String key) {
    return undoSteps.get(key);
  }
}
