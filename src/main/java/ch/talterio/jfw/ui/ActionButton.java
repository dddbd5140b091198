package ch.talterio.jfw.ui;

import javax.swing.Action;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.BehaviorComponent;

/** Schaltflaeche, deren Text ein Schluessel der Texte ist, mit dem Verhalten der Masken. */
public class ActionButton extends ch.talterio.jfw.components.DialogButton implements BehaviorComponent {

  public ActionButton() {
  }

  public ActionButton(Action action) {
    super(action);
  }

  public ActionButton(String key) {
    super(Texts.getInstance().getText(key));
  }

  @Override
  public void setText(String key) {
    super.setText(key == null ? null : Texts.getInstance().getText(key));
  }
}
