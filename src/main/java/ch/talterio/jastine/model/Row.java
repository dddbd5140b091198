package ch.talterio.jastine.model;

/** Zeile einer Tabelle (siehe TableRow). */
public class Row extends TableRow {}
