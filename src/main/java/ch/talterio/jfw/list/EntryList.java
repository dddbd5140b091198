package ch.talterio.jfw.list;

/** Auswahlliste aus ListEntry, nach Schluessel abfragbar. */
@SuppressWarnings("serial")
public class EntryList extends ch.talterio.jfw.data.ItemList {
  /** Der Eintrag mit dem Schluessel, null wenn keiner. */
  public ListEntry getFromKey(int key) {
    for (ListEntry entry : this) {
      if (entry.getKey() == key) {
        return entry;
      }
    }
    return null;
  }
}
