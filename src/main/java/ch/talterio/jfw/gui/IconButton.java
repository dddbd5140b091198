package ch.talterio.jfw.gui;

import ch.talterio.jfw.ui.ActionButton;

/** Schaltflaeche mit Symbol (siehe {@link ActionButton}); der Tooltip ist ein Schluessel der Texte. */
@SuppressWarnings("serial")
public class IconButton extends ActionButton {

  @Override
  public void setToolTipText(String key) {
    super.setToolTipText(key == null ? null : ch.talterio.jfw.Texts.getInstance().getText(key));
  }
}
