package ch.talterio.jfw.widgets;

import ch.talterio.jfw.binding.CheckBoxAdapter;
import ch.talterio.jfw.components.BehaviorComponent;

/** Gebundenes Ja/Nein-Kaestchen eines Abschnitts. */
public interface ButtonField extends BehaviorComponent {

  void bind(Object node, String path);

  void setCheckBinding(CheckBoxAdapter adapter);

  void setCheckRenderer(CheckBoxAdapter adapter);

  void setSelected(boolean selected);

  /** Gibt die Auswahl als Eingabe an das Feld. */
  void updateValue();
}
