package ch.talterio.jastine.elements;

/** Ein Feld, das auf Aenderungen anderer Felder reagiert (siehe ch.talterio.jastine.model.FieldListener). */
public interface ModelElement extends ch.talterio.jastine.model.FieldListener {}
