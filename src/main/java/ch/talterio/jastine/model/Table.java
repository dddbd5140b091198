package ch.talterio.jastine.model;

/** Tabelle eines Formulars (siehe TableModel). */
public abstract class Table extends ch.talterio.jastine.components.TableComponent {}
