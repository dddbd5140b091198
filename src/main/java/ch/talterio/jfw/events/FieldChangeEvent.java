/*
 * Carries one input for a field. The source and the value as entered stay fixed, while a working
 * value starts equal to the input and can be replaced through any of the setters, so later checks
 * see the replaced value. All the number getters read the working value through getNumber, and
 * asNumber gives a view that reads and writes that same working value.
 */
package ch.talterio.jfw.events;

/** Die Eingabe eines Werts in ein Feld; wird allen Pruefmethoden des Felds uebergeben. */
public class FieldChangeEvent implements ch.talterio.jfw.util.FieldValue, ch.talterio.jfw.event.ValueChange,
    ch.talterio.jfw.event.ValueChangeEvent, ch.talterio.jfw.event.ValueEvent, ch.talterio.jfw.util.FieldInput,
    ch.talterio.jfw.util.InputValue {
  private final Object source;
  private final Object rawValue;
  private Object value;

  public FieldChangeEvent(Object source, Object value) {
    this.source = source;
    this.rawValue = value;
    this.value = value;
  }

  public Object getValue() { return value; }
  public void setValue(Object value) { this.value = value; }
  public Object getNewValue() { return value; }
  public void setNewValue(Object value) { this.value = value; }
  public Object getInput() { return value; }
  public void setInput(Object value) { this.value = value; }
  public Object getSource() { return source; }

  public double getNumber() {
    if (value instanceof Number) return ((Number) value).doubleValue();
    if (value instanceof Boolean) return ((Boolean) value) ? 1 : 0;
    // A Number gives its double, a Boolean gives 1 for true and 0 for false, and null or blank
    // text gives 0; other text is parsed, so "12.5" gives 12.5 and "abc" throws
    // NumberFormatException.
    return value == null || value.toString().trim().isEmpty() ? 0 : Double.parseDouble(value.toString().trim());
  }
  public void setNumber(Double value) { this.value = value; }
  public double getNewNumber() { return getNumber(); }
  public double getDouble() { return getNumber(); }
  public double getDoubleValue() { return getNumber(); }
  public double doubleValue() { return getNumber(); }
  public double asDouble() { return getNumber(); }
  public void setDoubleValue(Double value) { this.value = value; }

  /** Die Eingabe als Zahl (fuer die Pruefmethoden mit ch.talterio.jfw.value.FieldValue), schreibt in diese Eingabe. */
  public ch.talterio.jfw.value.FieldValue asNumber() {
    return new ch.talterio.jfw.value.FieldValue() {
      // Unlike getNumber, a missing value reads as NaN here, not 0, so a check can tell an empty
      // input from a zero.
      public double getValue() { return value == null ? Double.NaN : getNumber(); }
      public void setValue(Double v) { value = v; }
      public Object getRawValue() { return rawValue; }
    };
  }
}
