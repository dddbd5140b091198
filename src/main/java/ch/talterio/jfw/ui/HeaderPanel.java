/*
 * Builds a white dialog header in a BorderLayout: a bold title two points larger at the top, an
 * info line in the centre, and on the right a transparent panel where callers add icons through
 * getIconPanel. Title and info are looked up from text keys. setTitle and setCategory forward to
 * the key setters.
 */
package ch.talterio.jfw.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ch.talterio.jfw.Texts;

/** Kopf eines Dialogs: Titel, Erklaerung darunter und rechts ein Platz fuer das Symbol der Kategorie. */
@SuppressWarnings("serial")
public class HeaderPanel extends ch.talterio.jfw.gui.BasePanel {

  private final JLabel title = new JLabel();
  private final JLabel info = new JLabel();
  private final JPanel iconPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

  public HeaderPanel() {
    super(new BorderLayout());
    setBackground(Color.WHITE);
    setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
    title.setFont(title.getFont().deriveFont(Font.BOLD, title.getFont().getSize() + 2f));
    // Transparent so the white header background shows behind the icons.
    iconPanel.setOpaque(false);
    add(title, BorderLayout.NORTH);
    add(info, BorderLayout.CENTER);
    add(iconPanel, BorderLayout.EAST);
  }

  public void setTitleKey(String key) {
    title.setText(Texts.getInstance().getText(key));
  }

  public void setTitle(String key) {
    setTitleKey(key);
  }

  public void setInfoKey(String key) {
    info.setText(Texts.getInstance().getText(key));
  }

  /** Kategorie (Schluessel der Texte) unter dem Titel. */
  public void setCategory(String key) {
    setInfoKey(key);
  }

  public JPanel getIconPanel() {
    return iconPanel;
  }
}
