package ch.talterio.jfw.gui;

import java.awt.event.ItemEvent;

import javax.swing.SwingUtilities;

import ch.talterio.jastine.swing.ComboTraversal;
import ch.talterio.jfw.binding.CheckBoxAdapter;

/**
 * Kaestchen, gebunden an ein Ja/Nein-Feld: zeigt den Wert und gibt jede Aenderung der Auswahl als
 * Eingabe an das Feld; die Umwandlung macht der Adapter.
 */
@SuppressWarnings("serial")
public class CheckField extends CheckBox {

  private FieldBinding binding;
  private CheckBoxAdapter adapter = new CheckBoxAdapter();

  public CheckField() {
    addItemListener(e -> {
      if (e.getStateChange() == ItemEvent.SELECTED || e.getStateChange() == ItemEvent.DESELECTED) {
        commitSelection();
      }
    });
  }

  public void bind(Object node, String path) {
    binding = new FieldBinding(node, path, () -> SwingUtilities.invokeLater(this::refresh));
    refresh();
  }

  /** Zeigt den Wert des Felds. */
  public void refresh() {
    if (binding != null) {
      boolean on = adapter.isSelected(binding.getValue());
      if (on != isSelected()) {
        setSelected(on);
      }
    }
  }

  /** Gibt die Auswahl als Eingabe an das Feld, wenn sie vom Wert abweicht und das Kaestchen bearbeitbar ist. */
  public void commitSelection() {
    if (binding != null && getBehavior() == EDITABLE && adapter.isSelected(binding.getValue()) != isSelected()) {
      binding.input(adapter.toValue(isSelected()));
    }
  }

  public void setCheckBoxAdapter(CheckBoxAdapter adapter) {
    this.adapter = adapter;
    refresh();
  }

  public void setCheckBoxTraversal(ComboTraversal traversal) {
    traversal.install(this);
  }
}
