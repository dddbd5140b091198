package ch.talterio.jfw.models;

import java.util.List;

/** Die Eintraege einer Auswahl (siehe {@link ch.talterio.jfw.model.CodeListModel}). */
@SuppressWarnings("serial")
public class CodeComboBoxModel extends ch.talterio.jfw.model.CodeListModel {

  public CodeComboBoxModel(List<?> entries) {
    super(entries);
  }
}
