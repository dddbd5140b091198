package ch.talterio.jastine.components;

/** Tabelle eines Formulars (siehe ch.talterio.jastine.model.TableModel). */
public abstract class TableComponent extends ch.talterio.jastine.model.TableModel {}
