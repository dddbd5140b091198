package ch.talterio.jastine.model;

/** Ein Feld als Zelle einer Tabellenzeile (siehe Field). */
public abstract class TableCell extends Cell {}
