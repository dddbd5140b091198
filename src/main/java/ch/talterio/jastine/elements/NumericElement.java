package ch.talterio.jastine.elements;

/** Feld (siehe ch.talterio.jastine.model.NumberField). */
public class NumericElement extends ch.talterio.jastine.model.NumberField {}
