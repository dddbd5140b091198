package ch.talterio.jfw.model;

import java.util.List;

/** Die Eintraege einer Auswahl (siehe {@link CodeListModel}). */
@SuppressWarnings("serial")
public class ListComboModel extends CodeListModel {

  public ListComboModel(List<?> entries) {
    super(entries);
  }
}
