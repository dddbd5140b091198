package ch.talterio.jastine.data;

import java.awt.Color;

import ch.talterio.jastine.model.Field;

/**
 * Die Herkunft eines Werts als Schriftfarbe: aus der Kursliste oder automatisch uebernommen blau,
 * berechnet grau, eingegeben in der normalen Farbe.
 */
public class ValueInfo {

  public static final Color TAKEN_OVER = new Color(0, 0, 160);
  public static final Color COMPUTED = Color.DARK_GRAY;

  /** Die Farbe des Werts des Felds; null fuer die normale Farbe. */
  public Color getColor(Field field) {
    if (field == null || !field.hasValue() || field.isManuallySet()) {
      return null;
    }
    return field.isTakenOver() ? TAKEN_OVER : field.isComputed() ? COMPUTED : null;
  }
}
