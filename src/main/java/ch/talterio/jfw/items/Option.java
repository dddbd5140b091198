package ch.talterio.jfw.items;

/** Eine Vorgabe fuer ein Ja/Nein-Feld: gesetzt, wenn ihr Wert eine Zahl ungleich 0 oder "true" ist. */
public class Option {

  private final Object value;

  public Option(Object value) {
    this.value = value;
  }

  public boolean isSet() {
    String text = value == null ? "" : value.toString().trim();
    if (text.equalsIgnoreCase("true")) {
      return true;
    }
    try {
      return Double.parseDouble(text) != 0;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
