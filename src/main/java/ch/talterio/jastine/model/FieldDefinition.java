package ch.talterio.jastine.model;

/** Ein Feld, das auf Aenderungen anderer Felder reagiert (siehe ch.talterio.jastine.model.FieldListener). */
public interface FieldDefinition extends ch.talterio.jastine.model.FieldListener {}
