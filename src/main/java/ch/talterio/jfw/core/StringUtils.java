package ch.talterio.jfw.core;

/** Vergleiche und Umwandlungen von Eingabewerten (siehe ch.talterio.jfw.util.StringUtils). */
public class StringUtils extends ch.talterio.jfw.util.StringUtils {}
