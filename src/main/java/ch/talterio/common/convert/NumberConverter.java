package ch.talterio.common.convert;

/** Umwandlung von Feldwerten (siehe ch.talterio.dialogs.util.Conversion). */
public class NumberConverter extends ch.talterio.dialogs.util.Conversion {}
