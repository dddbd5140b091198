/*
 * Edits a multi-line text field of the model in a wrapping text area. Every document change
 * commits the text, either directly through the binding or through a handler set with setBinder.
 * Field changes refresh the area later, on the event thread. Both refresh and commit compare the
 * area's text with the field's formatted text and act only when the two differ.
 */
package ch.talterio.jfw.gui;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Bemerkungen zu einer Position: mehrzeiliger Text, gebunden (bind) an ein Textfeld des Modells. */
@SuppressWarnings("serial")
public class InfoPanel extends BasePanel {

  private final JTextArea text = new JTextArea(5, 60);
  private FieldBinding binding;
  private ch.talterio.jastine.model.DataHandler handler;

  public InfoPanel() {
    super(new BorderLayout());
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    add(new JScrollPane(text), BorderLayout.CENTER);
    text.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        commit();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        commit();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        commit();
      }
    });
  }

  public void bind(Object node, String path) {
    // The field listener defers refresh with invokeLater, so a field change is applied to the text
    // area on the event thread after the current event has finished.
    binding = new FieldBinding(node, path, () -> SwingUtilities.invokeLater(this::refresh));
    refresh();
  }

  private void refresh() {
    if (binding != null && !binding.getText().equals(text.getText())) {
      text.setText(binding.getText());
    }
  }

  private void commit() {
    if (binding != null && !binding.getText().equals(text.getText())) {
      // Without a handler, the text goes straight to the field through the binding.
      if (handler == null) {
        binding.input(text.getText());
      } else {
        handler.input(binding, text.getText());
      }
    }
  }

  /** Die Eingaben gehen ueber den Handler an das Feld. */
  public void setBinder(ch.talterio.jastine.model.DataHandler handler) {
    this.handler = handler;
  }

  @Override
  public void requestFocus() {
    // Focus goes to the text area, where typing happens, and not to the panel.
    text.requestFocus();
  }
}
