package ch.talterio.securities;

/** Der Erfassungsdialog als Besitzer der Panels (siehe {@link SecuritiesContext}). */
public interface SecuritiesModule extends SecuritiesContext {
}
