package ch.talterio.jfw.gui;

/** Tabelle der Suchergebnisse (siehe SortableTable). */
public class DataTable extends SortableTable {
}
