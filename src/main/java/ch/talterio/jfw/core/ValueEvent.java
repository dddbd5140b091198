package ch.talterio.jfw.core;

/** Eingabe in ein Feld (siehe ch.talterio.jfw.util.FieldValue). */
public interface ValueEvent extends ch.talterio.jfw.util.FieldValue {}
