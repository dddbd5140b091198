package ch.talterio.jfw.util;

/** Ein Wert, wie er zur Pruefung eines Felds uebergeben wird. */
public class ValueWrapper {

  private final Object value;

  public ValueWrapper(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }
}
