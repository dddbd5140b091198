package ch.talterio.jfw.gui;

import java.text.Format;
import java.text.ParsePosition;

import javax.swing.SwingConstants;

/**
 * Zahlenfeld: rechtsbuendig; mit setFormat wird eine ungebundene Eingabe beim Verlassen im Format
 * dargestellt (eine Eingabe, die keine Zahl ist, bleibt stehen).
 */
@SuppressWarnings("serial")
public class NumberField extends InputField implements ch.talterio.jfw.widgets.ValueLabel {

  private Format format;

  public NumberField() {
    setHorizontalAlignment(SwingConstants.RIGHT);
  }

  public void setFormat(Format format) {
    this.format = format;
  }

  @Override
  public boolean commitInput() {
    if (format != null && getBinding() == null) {
      String text = getText().trim();
      ParsePosition pos = new ParsePosition(0);
      Object number = format.parseObject(text, pos);
      if (number != null && pos.getIndex() == text.length()) {
        setText(format.format(number));
      }
    }
    return super.commitInput();
  }
}
