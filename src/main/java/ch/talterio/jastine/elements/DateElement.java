package ch.talterio.jastine.elements;

/** Feld (siehe ch.talterio.jastine.model.DateField). */
public class DateElement extends ch.talterio.jastine.model.DateField {}
