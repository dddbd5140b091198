package ch.talterio.jfw.gui;

import ch.talterio.jfw.components.BehaviorComponent;

/** Ein an ein Ja/Nein-Feld gebundenes Kontrollkaestchen. */
public interface ItemList extends BehaviorComponent {

  void setSelected(boolean selected);

  void bind(Object node, String path);
}
