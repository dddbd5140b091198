package ch.talterio.wvtaxmodel;

/** Regeln der Ertraege mit und ohne Verrechnungssteuer. */
public interface IncomeWithholdingRules {

  /** Ob der Ertrag mit dem Wert vollstaendig ist (wie beim Feld). */
  default boolean isValueComplete(ch.talterio.jfw.util.ValueWrapper value) {
    return ((ch.talterio.jastine.model.Field) this).isComplete(value);
  }
}
