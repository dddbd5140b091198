package ch.talterio.jastine;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/** Die offenen Dialoge der Anwendung in der Reihenfolge, in der sie geoeffnet wurden. */
public class DialogRegistry {

  private final List<Window> dialogs = new ArrayList<>();

  public void register(Window dialog) {
    dialogs.remove(dialog);
    dialogs.add(dialog);
  }

  public void unregister(Window dialog) {
    dialogs.remove(dialog);
  }

  /** Der zuletzt geoeffnete Dialog, null wenn keiner offen ist. */
  public Window getCurrent() {
    return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
  }
}
