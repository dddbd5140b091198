package ch.talterio.jastine.elements;

/** Feld (siehe ch.talterio.jastine.model.StringField). */
public class TextElement extends ch.talterio.jastine.model.StringField {}
