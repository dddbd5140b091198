package ch.talterio.jfw.lists;

/** Eintrag einer Auswahlliste mit seinem Objekt (siehe ch.talterio.jfw.list.ListEntry). */
public interface ListEntry {
  Object getObject();
}
