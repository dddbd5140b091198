/*
 * A list of ListEntry items that also answers the getSize and getElementAt calls of a list model,
 * through size and get.
 */
package ch.talterio.jfw.data;

import java.util.ArrayList;

import ch.talterio.jfw.list.ListEntry;

/** Auswahlliste (siehe EntryList). */
@SuppressWarnings("serial")
public class ItemList extends ArrayList<ListEntry> {

  public int getSize() {
    return size();
  }

  public ListEntry getElementAt(int index) {
    return get(index);
  }

  public boolean add(ch.talterio.jfw.model.ItemWrapper item) {
    return add((ListEntry) item);
  }
}
