package ch.talterio.jastine.components;

/** Tabelle mit Zeilenfilter nach Art (matchesChangeType). */
public abstract class FilterableTable extends TableComponent {}
