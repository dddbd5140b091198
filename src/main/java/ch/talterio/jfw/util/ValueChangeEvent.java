package ch.talterio.jfw.util;

/** Eingabe in ein Feld (siehe ch.talterio.jfw.util.FieldValue). */
public interface ValueChangeEvent extends ch.talterio.jfw.util.FieldValue {}
