package ch.talterio.jfw;

/** Die Texte der Anwendung (siehe Texts). */
public class Resources extends Texts {}
