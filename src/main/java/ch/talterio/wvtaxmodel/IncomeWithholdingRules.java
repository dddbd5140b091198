package ch.talterio.wvtaxmodel;

/** Regeln der Ertraege mit und ohne Verrechnungssteuer. */
public interface IncomeWithholdingRules {
}
