package ch.talterio.dialogs;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/** Besitzer von Dialogen (Eingabedialog, Formular): das Fenster, ueber dem sie erscheinen. */
public interface DialogOwner extends ch.talterio.securities.SavableHost {

  /** Das Fenster des Besitzers: er selbst oder das Fenster, in dem er liegt. */
  default Window getOwnerWindow() {
    if (this instanceof Window) {
      return (Window) this;
    }
    return this instanceof Component ? SwingUtilities.getWindowAncestor((Component) this) : null;
  }
}
