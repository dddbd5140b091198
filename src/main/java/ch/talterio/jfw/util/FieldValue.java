package ch.talterio.jfw.util;

/**
 * Eine Eingabe in ein Feld, wie sie den Pruefmethoden (validate) uebergeben wird:
 * der neue Wert (Zahl als Double, Datum als java.util.Date, Text als String) und die Quelle.
 * Die Pruefung darf den Wert aendern (setValue, setNumber, setInput).
 */
public interface FieldValue {
  Object getValue();
  void setValue(Object value);
  Object getNewValue();
  void setNewValue(Object value);
  Object getInput();
  void setInput(Object value);
  Object getSource();
  /** Der neue Wert als Zahl (leer = 0). */
  double getNumber();
  void setNumber(Double value);
  double getNewNumber();
  double getDouble();
  double getDoubleValue();
  double doubleValue();
  double asDouble();
  void setDoubleValue(Double value);
}
