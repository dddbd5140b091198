package ch.talterio.jfw.model;

import java.util.List;

/** Die Eintraege einer Auswahl (siehe {@link CodeListModel}). */
@SuppressWarnings("serial")
public class ChoiceListModel extends CodeListModel {

  public ChoiceListModel(List<?> entries) {
    super(entries);
  }
}
