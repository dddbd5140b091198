package ch.talterio.jastine.model;

/** Tabelle eines Formulars (siehe TableModel). */
public abstract class Table extends TableModel {}
