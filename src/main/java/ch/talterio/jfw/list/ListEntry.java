/*
 * Selection-list entry whose key, name, code and object are each set once in the constructor.
 * getData, getItem and getValue all return the object, and toString returns the name.
 */
package ch.talterio.jfw.list;

/** Eintrag einer Auswahlliste: Schluessel, Anzeigename, Code und das zugehoerige Objekt. */
public class ListEntry implements ch.talterio.jfw.model.KeyedItem, ch.talterio.jfw.model.KeyedEntry {
  private final int key;
  private final String name;
  private final String code;
  private final Object object;

  /**
   * No argument is checked; CodeListModel passes null as the code.
   */
  public ListEntry(int key, String name, String code, Object object) {
    this.key = key;
    this.name = name;
    this.code = code;
    this.object = object;
  }

  public int getKey() {
    return key;
  }

  public String getName() {
    return name;
  }

  public String getCode() {
    return code;
  }

  public Object getObject() {
    return object;
  }

  public Object getData() {
    return getObject();
  }

  public Object getItem() {
    return getObject();
  }

  public Object getValue() {
    return getObject();
  }

  @Override
  public String toString() {
    return name;
  }
}
