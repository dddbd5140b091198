package ch.talterio.jastine.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Zahlenfeld. Die Berechnungsmethoden der Dialekte rufen sich der Reihe nach auf
 * (computeValue, calculate, calculateValue, computeQuantity, getNumericValue, getValue);
 * ohne Ueberschreibung ergibt die Kette den gespeicherten Wert. Ein berechnetes 0 eines leeren Felds
 * bleibt leer, ausser das Feld ist als definiert markiert (setDefined).
 */
public class NumberField extends ch.talterio.jastine.components.ValueComponent implements ch.talterio.jastine.types.NumberValue {
  /** Der gespeicherte Wert (leer = 0). */
  protected double value;
  protected double currentValue;
  /** Der Wert beim Anmelden des Felds (geladener Wert). */
  protected double initialValue;

  @Override
  protected void valueStored() { value = currentValue = getNumber(); }

  @Override
  public void bind() {
    if (!isBound()) initialValue = getNumber();
    super.bind();
  }

  public double computeValue() { return calculate(); }
  public double calculate() { return calculateValue(); }
  public double calculateValue() { return computeQuantity(); }
  public double computeQuantity() { return getNumericValue(); }
  public double getNumericValue() { return getValue(); }
  public double getValue() { return getNumber(); }

  @Override
  protected Object computed() {
    double v = computeValue();
    return v == 0 && !hasValue() && !isDefined() ? null : (Object) v;
  }

  /** Zahl der Eingabe (Zahl, Ja/Nein oder Text mit ' als Tausendertrennzeichen), auf die Nachkommastellen gerundet. */
  @Override
  protected Object convert(Object v) {
    Double d;
    if (v == null) return null;
    if (v instanceof Number) d = ((Number) v).doubleValue();
    else if (v instanceof Boolean) d = ((Boolean) v) ? 1.0 : 0.0;
    else {
      String s = v.toString().trim().replace("'", "");
      if (s.isEmpty()) return null;
      d = Double.valueOf(s.replace(',', '.'));
    }
    Object decimals = attr("decimals");
    return decimals == null || d.isNaN() || d.isInfinite() ? d
        : new BigDecimal(d.toString()).setScale((Integer) decimals, RoundingMode.HALF_UP).doubleValue();
  }

  /** Eine Zahl mit mehr Vorkommastellen als erlaubt (setMaxDigits) passt nicht. */
  @Override
  public boolean isAcceptable(Object v) {
    Object digits = attr("integerDigits");
    return super.isAcceptable(v) && (digits == null || !(v instanceof Double) || Math.abs((Double) v) < Math.pow(10, (Integer) digits));
  }

  public void setValue(Double v) { super.setValue(v); }
  public void setInputValue(Double v) { super.setInputValue(v); }

  public void setDecimals(int digits) { attr("decimals", digits); }
  public void setDecimalPlaces(int digits) { setDecimals(digits); }
  public void setFractionDigits(int digits) { setDecimals(digits); }
  public void setScale(int digits) { setDecimals(digits); }
  public void setPrecision(int digits) { setDecimals(digits); }
  public void setMaxDigits(int digits) { attr("integerDigits", digits); }
  public void setIntegerDigits(int digits) { setMaxDigits(digits); }
  public void setMaxIntegerDigits(int digits) { setMaxDigits(digits); }
  public void setRoundingMode(int mode) { attr("rounding", mode); }
  /** Negative Werte erlaubt. */
  public void setSigned(boolean signed) { attr("signed", signed); }

  /** Der Wert im Muster des Felds (setFormat), sonst mit seinen Nachkommastellen; leer fuer kein Wert. */
  @Override
  public String getFormattedValue() {
    if (!hasValue()) return "";
    Object pattern = attr("format");
    Object d = attr("decimals");
    return pattern != null ? new java.text.DecimalFormat((String) pattern).format(value)
        : d != null ? String.format("%." + d + "f", value) : getString();
  }

  /** Der Wert als Text ohne Tausendertrennzeichen, null fuer kein Wert. */
  @Override
  public String asString() { return getString(); }
}
