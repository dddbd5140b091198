package ch.talterio.jfw;

/** Die Texte der Anwendung (siehe Texts). */
public class Messages extends Texts {}
