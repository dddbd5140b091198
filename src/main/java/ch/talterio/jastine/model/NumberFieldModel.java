package ch.talterio.jastine.model;

/** Feld (siehe ch.talterio.jastine.model.NumberField). */
public class NumberFieldModel extends ch.talterio.jastine.model.NumberField {}
