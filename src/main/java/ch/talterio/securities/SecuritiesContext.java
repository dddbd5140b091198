package ch.talterio.securities;

/** Der Zusammenhang, in dem die Panels einer Position liegen: der Erfassungsdialog. */
public interface SecuritiesContext {
}
