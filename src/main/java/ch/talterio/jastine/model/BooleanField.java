package ch.talterio.jastine.model;

/** Ja/Nein-Feld; der Wert ist 1 (ja) oder 0 (nein). */
public class BooleanField extends NumberField {
  @Override
  protected Object convert(Object v) {
    Object d = v instanceof String ? Boolean.valueOf((String) v) : v;
    return super.convert(d);
  }

  public void setValue(boolean b) { setValue(b ? 1.0 : 0.0); }

  /** Ohne Wert ist das Feld nein (0). */
  @Override
  public Object getObjectValue() {
    Object v = super.getObjectValue();
    return v == null ? Double.valueOf(0) : v;
  }
}
