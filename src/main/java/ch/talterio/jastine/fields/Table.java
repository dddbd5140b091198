package ch.talterio.jastine.fields;

/** Tabelle eines Formulars (siehe ch.talterio.jastine.model.TableModel). */
public abstract class Table extends ch.talterio.jastine.components.TableComponent {}
