package ch.talterio.jastine.components;

/** Feld (siehe ch.talterio.jastine.model.StringField). */
public class TextComponent extends ch.talterio.jastine.model.StringField {}
