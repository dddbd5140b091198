package ch.talterio.jfw.gui;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import ch.talterio.jfw.ui.ActionButton;

/**
 * Schaltflaeche mit Symbol und Text, gebunden an ein Textfeld: sein Text ist der Tooltip der
 * Schaltflaeche; im Popup-Modus zeigt ein Klick ihn als Hinweis.
 */
@SuppressWarnings("serial")
public class IconTextButton extends ActionButton {

  private FieldBinding binding;
  private boolean popupMode;

  public IconTextButton(Icon icon) {
    setIcon(icon);
    addActionListener(this::showPopup);
  }

  public void bind(Object node, String path) {
    binding = new FieldBinding(node, path, () -> SwingUtilities.invokeLater(this::refresh));
    refresh();
  }

  /** Zeigt den Text des Felds als Tooltip. */
  public void refresh() {
    String text = binding == null ? null : binding.getText();
    setToolTipText(text == null || text.isEmpty() ? null : text);
  }

  public void setPopupMode(boolean popupMode) {
    this.popupMode = popupMode;
  }

  private void showPopup(ActionEvent e) {
    if (popupMode && getToolTipText() != null) {
      InfoPopup.getInstance().show(this, getText(), getToolTipText());
    }
  }
}
