package ch.talterio.jfw.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import ch.talterio.jfw.Texts;

/**
 * Hinweis in einer Maske: ein Titel im Rahmen und ein umbrochener Text. Die Art der Meldung
 * (JOptionPane.*_MESSAGE) bestimmt das Symbol; nicht zutreffend (3) und ausgeblendet zeigen keinen Text.
 */
public class HintPanel extends ch.talterio.jfw.widgets.ContentPanel {

  /** Der Text verlangt keine Breite: er bricht in der Breite um, die ihm das Layout gibt. */
  private final JTextArea textArea = new JTextArea() {
    @Override
    public Dimension getPreferredSize() {
      return new Dimension(0, super.getPreferredSize().height);
    }

    @Override
    public Dimension getMinimumSize() {
      return getPreferredSize();
    }
  };
  private final javax.swing.JLabel icon = new javax.swing.JLabel();
  private String text = "";

  public HintPanel() {
    setLayout(new BorderLayout(5, 0));
    textArea.setEditable(false);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setOpaque(false);
    add(icon, BorderLayout.WEST);
    add(textArea, BorderLayout.CENTER);
  }

  /** Der Hinweis als Text. */
  public void setText(String text) {
    this.text = text == null ? "" : text;
    textArea.setText(getBehavior() == NOT_APPLICABLE ? "" : this.text);
  }

  /** Der Hinweis als Schluessel der Texte. */
  public void setTextKey(String key) {
    setText(Texts.getInstance().getText(key));
  }

  public void setMessageType(int type) {
    icon.setIcon(UIManager.getIcon(type == JOptionPane.ERROR_MESSAGE ? "OptionPane.errorIcon"
        : type == JOptionPane.WARNING_MESSAGE ? "OptionPane.warningIcon" : "OptionPane.informationIcon"));
  }

  /** Hoehe des Hinweisfelds in Punkten. */
  public void setHintHeight(int height) {
    setPreferredSize(null);
    setPreferredSize(new Dimension(getPreferredSize().width, height));
  }

  @Override
  public void setBehavior(int behavior) {
    super.setBehavior(behavior);
    if (textArea != null) {
      textArea.setText(behavior == NOT_APPLICABLE ? "" : text);
    }
  }

  protected JTextArea getTextArea() {
    return textArea;
  }
}
