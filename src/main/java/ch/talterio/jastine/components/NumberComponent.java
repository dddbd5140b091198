package ch.talterio.jastine.components;

/** Feld (siehe ch.talterio.jastine.model.NumberField). */
public class NumberComponent extends ch.talterio.jastine.model.NumberField {}
