package ch.talterio.jfw.gui;

/** Wandelt den Wert eines Felds fuer die Anzeige um und die Eingabe zurueck. */
public abstract class ValueConverter {

  public Object toComponentValue(Object value) {
    return convertFromModel(value);
  }

  public Object toModelValue(Object value) {
    return convertToModel(value);
  }

  public Object convertFromModel(Object value) {
    return toComponentValue(value);
  }

  public Object convertToModel(Object value) {
    return toModelValue(value);
  }
}
