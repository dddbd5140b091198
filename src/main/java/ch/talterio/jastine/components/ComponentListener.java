package ch.talterio.jastine.components;

/** Ein Feld, das auf Aenderungen anderer Felder reagiert (siehe ch.talterio.jastine.model.FieldListener). */
public interface ComponentListener extends ch.talterio.jastine.model.FieldListener {}
