package ch.talterio.jfw.data;

import java.util.List;

import ch.talterio.jfw.list.ListEntry;

/** Eintrag einer Auswahl (siehe ListEntry). */
public class ListItem extends ListEntry {

  /** Eintrag ohne Objekt mit Schluessel und Text, z.B. der leere Eintrag "keine Auswahl" einer Liste. */
  public ListItem(List<?> list, int key, String name) {
    super(key, name, null, null);
  }

  /** Der Eintrag einer Liste als Auswahl. */
  public ListItem(ListEntry entry) {
    super(entry.getKey(), entry.getName(), entry.getCode(), entry.getObject());
  }
}
