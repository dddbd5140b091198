package ch.talterio.jfw;

/** Ressourcen der Anwendung (siehe ResourceLoader). */
public class ResourceProvider extends ResourceLoader {
}
