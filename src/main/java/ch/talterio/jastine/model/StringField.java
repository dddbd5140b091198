package ch.talterio.jastine.model;

/**
 * Textfeld. Die Berechnungsmethoden der Dialekte rufen sich der Reihe nach auf
 * (computeText, calculateText, calculateString, getDisplayText, getLabel, getShortName, getText, getStringValue);
 * ohne Ueberschreibung ergibt die Kette den gespeicherten Text.
 */
public class StringField extends ch.talterio.jastine.components.ValueComponent {
  public String computeText() { return calculateText(); }
  public String calculateText() { return calculateString(); }
  public String calculateString() { return getDisplayText(); }
  public String getDisplayText() { return getLabel(); }
  public String getLabel() { return getShortName(); }
  public String getShortName() { return getText(); }
  @Override
  public String getText() { return getStringValue(); }
  public String getStringValue() { return getString(); }

  @Override
  protected Object computed() { return computeText(); }

  @Override
  protected Object convert(Object v) {
    return v == null || v.toString().isEmpty() ? null : v.toString();
  }
}
