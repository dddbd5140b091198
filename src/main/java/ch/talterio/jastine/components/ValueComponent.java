package ch.talterio.jastine.components;

/** Feld mit einem Wert (siehe ch.talterio.jastine.model.Field). */
public abstract class ValueComponent extends ch.talterio.jastine.model.TableCell {}
