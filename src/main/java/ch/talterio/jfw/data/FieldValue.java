package ch.talterio.jfw.data;

/** Eingabe in ein Feld (siehe ch.talterio.jfw.util.FieldValue). */
public interface FieldValue extends ch.talterio.jfw.util.FieldValue {}
