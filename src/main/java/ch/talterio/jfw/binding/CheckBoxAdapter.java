package ch.talterio.jfw.binding;

/** Uebersetzt zwischen dem Wert eines Ja/Nein-Felds (ungleich 0 ist ja) und der Auswahl eines Kaestchens. */
public class CheckBoxAdapter {

  public CheckBoxAdapter() {
  }

  public CheckBoxAdapter(Object box) {
  }

  public boolean isSelected(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() != 0 : Boolean.TRUE.equals(value);
  }

  public Object toValue(boolean selected) {
    return selected ? 1.0 : 0.0;
  }
}
