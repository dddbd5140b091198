package ch.talterio.jfw.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.binding.CheckBoxAdapter;
import ch.talterio.jfw.components.BehaviorComponent;

/**
 * Auswahlfeld (Ja/Nein) mit Text-Schluessel. Gebunden (bind) zeigt es das Feld (Wert ungleich 0) und
 * gibt jede Aenderung als 1 oder 0 an das Feld; die Umwandlung macht der Adapter.
 */
@SuppressWarnings("serial")
public class SelectionField extends JCheckBox implements BehaviorComponent, ItemListener {

  private FieldBinding binding;
  private CheckBoxAdapter adapter = new CheckBoxAdapter();

  public SelectionField() {
    addItemListener(this);
  }

  @Override
  public void setText(String key) {
    super.setText(key == null ? null : Texts.getInstance().getText(key));
  }

  public void bind(Object node, String path) {
    binding = new FieldBinding(node, path, () -> SwingUtilities.invokeLater(this::refresh));
    refresh();
  }

  /** Zeigt den Wert des gebundenen Felds. */
  public void refresh() {
    if (binding != null) {
      boolean on = adapter.isSelected(binding.getValue());
      if (on != isSelected()) {
        setSelected(on);
      }
    }
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    commitSelection();
  }

  /** Gibt die Auswahl als Eingabe an das Feld, wenn sie vom Wert abweicht und das Kaestchen bearbeitbar ist. */
  public void commitSelection() {
    if (binding != null && getBehavior() == EDITABLE && adapter.isSelected(binding.getValue()) != isSelected()) {
      binding.input(adapter.toValue(isSelected()));
    }
  }

  /** Die Umwandlung zwischen dem Wert des Felds und der Auswahl. */
  public void setCheckBoxAdapter(CheckBoxAdapter adapter) {
    this.adapter = adapter;
    refresh();
  }

  // ---------------------------------------------------------------- Auswahl des Ertragspanels (SecurityIncomePanel3)

  public void bindNode(Object node, String path) {
    bind(node, path);
  }

  /** Setzt den Zustand nach der Vorgabe (gesetzt, wenn sie einen Wert ungleich 0 hat). */
  public void setValue(ch.talterio.jfw.items.Option option) {
    setSelected(option.isSet());
  }

  /** Der Editor gibt jede Aenderung des Zustands an das Feld, auch wenn itemStateChanged ueberschrieben ist. */
  public void setEditor(ch.talterio.jfw.editor.ChoiceEditor editor) {
    addItemListener(editor);
  }

  /** Der Renderer zeigt den Wert des gebundenen Felds. */
  public void setRenderer(ch.talterio.jastine.render.ChoiceRenderer renderer) {
    renderer.render(this);
  }

  /** Meldet den Zuhoerer der Sitzung fuer Aenderungen des gebundenen Felds an. */
  public void setModelListener(ch.talterio.jastine.model.ModelListener listener) {
    if (binding != null && binding.getField() != null) {
      binding.getField().addListener(listener);
    }
  }
}
