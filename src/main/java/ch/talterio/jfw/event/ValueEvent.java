package ch.talterio.jfw.event;

/** Eingabe in ein Feld (siehe ch.talterio.jfw.util.FieldValue). */
public interface ValueEvent extends ch.talterio.jfw.util.FieldValue {}
