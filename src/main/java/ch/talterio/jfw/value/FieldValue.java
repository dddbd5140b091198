package ch.talterio.jfw.value;

/** Eingabe in ein Zahlenfeld als Zahl; ein leeres Feld ergibt UNDEFINED (NaN). */
public interface FieldValue {
  double getValue();
  void setValue(Double value);
  Object getRawValue();
}
