package ch.talterio.jastine.model;

/** Feld (siehe ch.talterio.jastine.model.StringField). */
public class StringFieldModel extends ch.talterio.jastine.model.StringField {}
