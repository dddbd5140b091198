package ch.talterio.jfw;

/** Die Texte (siehe {@link Texts}). */
public class TextProvider extends Texts {
}
