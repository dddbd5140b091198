package ch.talterio.jastine.model;

/** Ein Feld als Zelle einer Zeile (siehe Field). */
public abstract class Cell extends Field {}
