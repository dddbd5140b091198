package ch.talterio.jastine.field;

/** Ein Feld, das auf Aenderungen anderer Felder reagiert (siehe ch.talterio.jastine.model.FieldListener). */
public interface CalculatedField extends ch.talterio.jastine.model.FieldListener {}
