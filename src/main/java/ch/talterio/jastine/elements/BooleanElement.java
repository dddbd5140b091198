package ch.talterio.jastine.elements;

/** Feld (siehe ch.talterio.jastine.model.BooleanField). */
public class BooleanElement extends ch.talterio.jastine.model.BooleanField {}
