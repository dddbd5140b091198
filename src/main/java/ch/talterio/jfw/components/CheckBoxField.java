/*
 * A check box bound to a yes/no field: the binding setter and the renderer setter both install the
 * same CheckBoxAdapter, and a value update commits the box's current selection to the field.
 */
package ch.talterio.jfw.components;

import ch.talterio.jfw.binding.CheckBoxAdapter;
import ch.talterio.jfw.widgets.ButtonField;

/** Kaestchen eines Abschnitts, gebunden an ein Ja/Nein-Feld (siehe {@link ch.talterio.jfw.gui.CheckField}). */
@SuppressWarnings("serial")
public class CheckBoxField extends ch.talterio.jfw.gui.CheckField implements ButtonField {

  @Override
  public void setCheckBinding(CheckBoxAdapter adapter) {
    setCheckBoxAdapter(adapter);
  }

  @Override
  public void setCheckRenderer(CheckBoxAdapter adapter) {
    setCheckBoxAdapter(adapter);
  }

  @Override
  public void updateValue() {
    commitSelection();
  }
}
