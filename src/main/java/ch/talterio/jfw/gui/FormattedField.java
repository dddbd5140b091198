package ch.talterio.jfw.gui;

import java.awt.Color;

import javax.swing.text.Document;

import ch.talterio.jfw.widgets.ValueLabel;

/**
 * Gebundenes Eingabefeld (siehe {@link InputField}); setMarked hebt es hervor.
 */
@SuppressWarnings("serial")
public class FormattedField extends InputField implements ValueLabel {

  private static final Color MARK = new Color(255, 255, 170);

  public FormattedField() {
  }

  public FormattedField(Document document) {
    super(document);
  }

  /** Hebt das Feld hervor (etwa als zu pruefen) oder nimmt die Hervorhebung weg. */
  public void setMarked(boolean marked) {
    setBackground(marked ? MARK : null);
  }
}
