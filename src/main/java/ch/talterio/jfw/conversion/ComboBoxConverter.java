/*
 * Maps a numeric field value to the combo entry with that key, as ComboBoxAdapter does.
 */
package ch.talterio.jfw.conversion;

import javax.swing.JComboBox;

/** Siehe {@link ch.talterio.jfw.binding.ComboBoxAdapter}. */
public class ComboBoxConverter extends ch.talterio.jfw.binding.ComboBoxAdapter {

  public ComboBoxConverter(JComboBox<?> combo) {
    super(combo);
  }
}
