package ch.talterio.jastine;

import ch.talterio.jastine.model.Component;
import ch.talterio.jastine.model.FieldListener;

/**
 * Ueberwacht die Daten der Steuererklaerung auf Aenderungen. Ausgeschaltet (etwa waehrend eines Imports)
 * werden Aenderungen nur vorgemerkt; flush uebernimmt sie als Aenderung der Erklaerung.
 */
public class ChangeMonitor implements FieldListener {
  private boolean enabled = true;
  private boolean pending;
  private boolean modified;

  @Override
  public void fieldChanged(Component source) {
    if (enabled) {
      modified = true;
    } else {
      pending = true;
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /** Uebernimmt die vorgemerkten Aenderungen. */
  public void flush() {
    if (pending) {
      pending = false;
      modified = true;
    }
  }

  /** Die Erklaerung wurde geaendert. */
  public boolean isModified() {
    return modified;
  }
}
