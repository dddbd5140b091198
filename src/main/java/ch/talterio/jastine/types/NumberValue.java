package ch.talterio.jastine.types;

/** Ein Zahlenwert, als Text ohne Tausendertrennzeichen abfragbar (leer: null). */
public interface NumberValue {
  String asString();
}
