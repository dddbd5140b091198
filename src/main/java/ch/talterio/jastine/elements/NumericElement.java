package ch.talterio.jastine.elements;

/** Zahlenfeld einer Ertragszeile; ein Pflichtfeld behaelt ein berechnetes 0 (der Ertrag der anderen Art). */
public class NumericElement extends ch.talterio.jastine.model.NumberField {
  @Override
  public boolean isDefined() {
    return getIsMandatory() || super.isDefined();
  }
}
