package ch.talterio.jfw.util;

/** Vergleiche und Umwandlungen von Eingabewerten (siehe StringUtils). */
public class _StringUtilities extends StringUtils {}
