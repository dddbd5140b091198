package ch.talterio.events;

import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.Settings;

/** Der Zustand des Verzeichnisses beim Speichern einer Position: Liste und Einstellungen der Periode. */
public class RegisterState {

  private final TableModel list;
  private final Settings settings;

  public RegisterState(TableModel list, Settings settings) {
    this.list = list;
    this.settings = settings;
  }

  /** Die Liste hat keine Positionen (mehr). */
  public boolean isEmpty() {
    return list.getRowCount() == 0;
  }

  public boolean isIupSupported() {
    return settings.getBoolean("iup.supported");
  }

  public boolean isStrictMode() {
    return settings.getBoolean("validation.strict");
  }

  /** Die Steuerperiode ist abgeschlossen. */
  public boolean isClosed() {
    return settings.getBoolean("period.closed");
  }
}
