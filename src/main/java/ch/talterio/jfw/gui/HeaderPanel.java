package ch.talterio.jfw.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;

/** Kopf eines Dialogs: Titel, darunter die Kategorie, rechts Symbole des Zustands. */
public class HeaderPanel extends BasePanel {

  private final TextLabel titleLabel = new TextLabel();
  private final TextLabel categoryLabel = new TextLabel();
  private final BasePanel iconPanel = new BasePanel(new FlowLayout(FlowLayout.RIGHT));

  public HeaderPanel() {
    super(new BorderLayout());
    setBorder(BorderFactory.createCompoundBorder(new SeparatorBorder(false),
        BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, titleLabel.getFont().getSize2D() + 2));
    add(titleLabel, BorderLayout.NORTH);
    add(categoryLabel, BorderLayout.CENTER);
    add(iconPanel, BorderLayout.EAST);
  }

  /** Titel (Schluessel der Texte). */
  public void setTitle(String key) {
    titleLabel.setText(key);
  }

  /** Kategorie (Schluessel der Texte). */
  public void setCategory(String key) {
    categoryLabel.setText(key);
  }

  public BasePanel getIconPanel() {
    return iconPanel;
  }
}
