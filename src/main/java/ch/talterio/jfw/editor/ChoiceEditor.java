package ch.talterio.jfw.editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ch.talterio.jfw.gui.SelectionField;

/** Gibt jede Aenderung einer Ja/Nein-Auswahl an ihr gebundenes Feld. */
public class ChoiceEditor implements ItemListener {

  private final SelectionField field;

  public ChoiceEditor(SelectionField field) {
    this.field = field;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    field.commitSelection();
  }
}
