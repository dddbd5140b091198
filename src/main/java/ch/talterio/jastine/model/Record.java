package ch.talterio.jastine.model;

/** Zeile einer Tabelle (siehe TableRow). */
public class Record extends TableRow {}
