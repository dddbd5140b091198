package ch.talterio.jfw.components;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Ein Element der Masken mit einem Verhalten: 0 bearbeitbar, 1 nur lesbar (Wert sichtbar, nicht
 * aenderbar; eine Auswahlliste oeffnet sich nicht), 2 gesperrt (sichtbar, ausgegraut), 3 nicht zutreffend (ausgegraut, ohne Wert),
 * 4 ausgeblendet. Ein hoeheres Verhalten schraenkt mehr ein. resetBehavior() stellt das
 * Vorgabe-Verhalten (setDefaultBehavior, sonst 0) wieder her.
 */
public interface BehaviorComponent extends ch.talterio.jfw.ui.CompositeField {

  int EDITABLE = 0;
  int READ_ONLY = 1;
  int DISABLED = 2;
  int NOT_APPLICABLE = 3;
  int HIDDEN = 4;

  /** Das Verhalten (als Eigenschaft "behavior" des Swing-Elements gehalten). */
  default int getBehavior() {
    Object b = ((JComponent) this).getClientProperty("behavior");
    return b == null ? EDITABLE : (Integer) b;
  }

  default void setBehavior(int behavior) {
    ((JComponent) this).putClientProperty("behavior", behavior);
    apply((JComponent) this, behavior);
  }

  default void setDefaultBehavior(int behavior) {
    ((JComponent) this).putClientProperty("defaultBehavior", behavior);
    setBehavior(behavior);
  }

  default void resetBehavior() {
    Object b = ((JComponent) this).getClientProperty("defaultBehavior");
    setBehavior(b == null ? EDITABLE : (Integer) b);
  }

  /** Setzt Sichtbarkeit, Aktivierung und Bearbeitbarkeit eines Swing-Elements nach dem Verhalten. */
  static void apply(JComponent c, int behavior) {
    c.setVisible(behavior != HIDDEN);
    if (c instanceof JTextComponent) {
      JTextComponent text = (JTextComponent) c;
      text.setEnabled(behavior < DISABLED);
      text.setEditable(behavior == EDITABLE);
      text.setFocusable(behavior < DISABLED);
      if (behavior == NOT_APPLICABLE) {
        text.setText("");
      }
    } else if (c instanceof AbstractButton) {
      c.setEnabled(behavior == EDITABLE || behavior == READ_ONLY && !(c instanceof javax.swing.JToggleButton));
    } else {
      c.setEnabled(c instanceof javax.swing.JComboBox ? behavior == EDITABLE : behavior < DISABLED);
    }
    c.setForeground(behavior >= DISABLED ? Color.GRAY : null);
  }
}
