/*
 * Maps a numeric field value to its combo box entry, exactly as ComboBoxAdapter does.
 */
package ch.talterio.jfw.binding;

import javax.swing.JComboBox;

/** Siehe {@link ComboBoxAdapter}. */
public class ComboBoxBinding extends ComboBoxAdapter {

  public ComboBoxBinding(JComboBox<?> combo) {
    super(combo);
  }
}
