package ch.talterio.jfw.widgets;

import ch.talterio.jastine.model.DataHandler;
import ch.talterio.jfw.components.BehaviorComponent;

/** Gebundenes Element eines Abschnitts (ein Datum der Position), mit dem Verhalten der Masken. */
public interface CheckBoxField extends BehaviorComponent {

  void bind(Object node, String path);

  void setDataHandler(DataHandler handler);
}
