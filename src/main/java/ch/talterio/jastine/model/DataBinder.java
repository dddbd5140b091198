package ch.talterio.jastine.model;

import java.util.HashMap;
import java.util.Map;

import ch.talterio.jastine.table.RowValues;
import ch.talterio.jfw.gui.FieldBinding;

/** Gibt die Eingaben der Elemente in das Feld ihres Pfads in den gesetzten Daten (setData). */
public class DataBinder extends DataHandler {

  private RowValues data;
  private final Map<String, FieldBinding> bindings = new HashMap<>();

  public void setData(RowValues data) {
    this.data = data;
    bindings.clear();
  }

  @Override
  public String input(FieldBinding binding, Object value) {
    if (data == null) {
      return binding.input(value);
    }
    return bindings.computeIfAbsent(binding.getPath(), path -> new FieldBinding(data, path, () -> { })).input(value);
  }
}
