package ch.talterio.jastine.data;

/** Die Herkunft der angezeigten Werte (siehe {@link ValueInfo}). */
public class ValueSource extends ValueInfo {
}
