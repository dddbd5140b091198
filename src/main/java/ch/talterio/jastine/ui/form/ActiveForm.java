package ch.talterio.jastine.ui.form;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ch.talterio.jastine.ui.form.fields.RepaintableItem;

/** Das Formular im Hauptfenster: seine Elemente zeigen Werte, die ein Dialog aendert. */
public class ActiveForm {

  private final List<RepaintableItem> items = new ArrayList<>();

  public void addItem(RepaintableItem item) {
    items.add(item);
  }

  public Iterator<RepaintableItem> getItems() {
    return items.iterator();
  }
}
