package ch.talterio.jfw.event;

/** Eingabe in ein Feld (siehe ch.talterio.jfw.util.FieldValue). */
public interface ValueChange extends ch.talterio.jfw.util.FieldValue {}
