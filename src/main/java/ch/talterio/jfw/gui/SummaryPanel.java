package ch.talterio.jfw.gui;

import ch.talterio.jastine.fields.HelpHandler;
import ch.talterio.jfw.components.BehaviorComponent;

/** Gebundenes Eingabefeld, das mit setExpanded(false) seinen Wert nicht zeigt. */
public interface SummaryPanel extends BehaviorComponent {

  void setExpanded(boolean expanded);

  void bind(Object node, String path);

  void setHelpHandler(HelpHandler handler);
}
