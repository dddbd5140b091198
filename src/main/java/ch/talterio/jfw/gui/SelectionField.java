package ch.talterio.jfw.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.BehaviorComponent;

/**
 * Auswahlfeld (Ja/Nein) mit Text-Schluessel. Gebunden (bind) zeigt es das Feld (Wert ungleich 0) und
 * gibt jede Aenderung als 1 oder 0 an das Feld.
 */
@SuppressWarnings("serial")
public class SelectionField extends JCheckBox implements BehaviorComponent, ItemListener {

  private int behavior = EDITABLE;
  private int defaultBehavior = EDITABLE;
  private FieldBinding binding;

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
      Object value = binding.getValue();
      boolean on = value instanceof Number ? ((Number) value).doubleValue() != 0 : Boolean.TRUE.equals(value);
      if (on != isSelected()) {
        setSelected(on);
      }
    }
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (binding != null && behavior == EDITABLE) {
      Object value = binding.getValue();
      boolean on = value instanceof Number && ((Number) value).doubleValue() != 0;
      if (on != isSelected()) {
        binding.input(isSelected() ? 1.0 : 0.0);
      }
    }
  }

  @Override
  public int getBehavior() {
    return behavior;
  }

  @Override
  public void setBehavior(int behavior) {
    this.behavior = behavior;
    BehaviorComponent.apply(this, behavior);
  }

  @Override
  public void setDefaultBehavior(int behavior) {
    defaultBehavior = behavior;
    setBehavior(behavior);
  }

  @Override
  public void resetBehavior() {
    setBehavior(defaultBehavior);
  }
}
