package ch.talterio.jastine.model;

/** Textfeld (siehe StringField). */
public class TextField extends StringField {}
