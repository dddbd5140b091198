package ch.talterio.jastine.fields;

/** Ein Feld, das auf Aenderungen anderer Felder reagiert (siehe ch.talterio.jastine.model.FieldListener). */
public interface CalculatedField extends ch.talterio.jastine.model.FieldListener {}
