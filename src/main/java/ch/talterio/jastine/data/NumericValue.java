package ch.talterio.jastine.data;

/** Ein Feld mit Zahlenwert. */
public interface NumericValue {
  double doubleValue();
}
