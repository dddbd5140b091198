package ch.talterio.jfw.gui;

/** Wandelt den Wert eines Felds fuer die Anzeige um. */
public abstract class ValueConverter {

  public Object toComponentValue(Object value) {
    return convertFromModel(value);
  }

  public Object convertFromModel(Object value) {
    return toComponentValue(value);
  }
}
