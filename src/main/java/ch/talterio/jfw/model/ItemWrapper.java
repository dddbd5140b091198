package ch.talterio.jfw.model;

/** Eintrag einer Auswahl: Schluessel und zugehoeriges Objekt (siehe {@link ch.talterio.jfw.list.ListEntry}). */
public interface ItemWrapper {
  int getKey();

  Object getValue();
}
