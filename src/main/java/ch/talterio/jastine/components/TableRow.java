package ch.talterio.jastine.components;

/** Zeile einer Tabelle (siehe ch.talterio.jastine.model.TableRow). */
public class TableRow extends ch.talterio.jastine.model.TableRow {}
