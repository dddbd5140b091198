package ch.talterio.jfw.data;

import javax.swing.DefaultComboBoxModel;

import ch.talterio.jfw.list.ListEntry;

/** Modell einer Auswahlbox ueber eine Liste; ihre Eintraege sind ListItem. */
@SuppressWarnings("serial")
public class ItemListModel extends DefaultComboBoxModel<Object> {

  public ItemListModel(ItemList list) {
    for (ListEntry entry : list) {
      addElement(entry instanceof ListItem ? entry : new ListItem(entry));
    }
  }
}
