package ch.talterio.jfw.items;

/** Ein Eintrag einer Auswahlliste mit seinem Objekt (siehe ListEntry). */
public interface Entry {
  Object getValue();
}
