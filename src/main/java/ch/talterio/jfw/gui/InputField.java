package ch.talterio.jfw.gui;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ch.talterio.jastine.model.Field;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.BehaviorComponent;

/**
 * Eingabefeld der Masken. Mit bind(Knoten, "child(NAME)") zeigt es den Wert des Felds und gibt beim
 * Verlassen oder mit Enter die Eingabe an setInputValue des Felds; nimmt das Feld sie nicht, wird
 * das Eingabefeld rot markiert und zeigt die Meldung des Felds als Tooltip. Das Verhalten siehe
 * {@link BehaviorComponent}.
 */
public class InputField extends JTextField implements BehaviorComponent, BehaviorTextField {

  private static final Color ERROR_BACKGROUND = new Color(255, 200, 200);

  private int behavior = EDITABLE;
  private int defaultBehavior = EDITABLE;
  private FieldBinding binding;
  private String message;

  public InputField() {
    addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        commitInput();
      }
    });
    addActionListener(e -> commitInput());
  }

  public InputField(int columns) {
    this();
    setColumns(columns);
  }

  /** Eingabefeld mit eigenem Dokument (z.B. nur Ziffern). */
  public InputField(javax.swing.text.Document document) {
    this();
    setDocument(document);
  }

  /** Verbindet das Eingabefeld mit dem Feld des Pfads im Knoten und zeigt dessen Wert. */
  public void bind(Object node, String path) {
    binding = new FieldBinding(node, path, () -> {
      if (SwingUtilities.isEventDispatchThread()) {
        refresh();
      } else {
        SwingUtilities.invokeLater(this::refresh);
      }
    });
    refresh();
  }

  public FieldBinding getBinding() {
    return binding;
  }

  public Field getField() {
    return binding == null ? null : binding.getField();
  }

  /** Zeigt den Wert des gebundenen Felds (eine abgelehnte Eingabe bleibt stehen, bis sie korrigiert ist). */
  public void refresh() {
    if (binding != null && message == null) {
      String text = behavior == NOT_APPLICABLE ? "" : binding.getText();
      if (!text.equals(getText())) {
        setText(text);
      }
    }
  }

  /** Gibt die Eingabe an das gebundene Feld; true, wenn es sie nimmt. */
  public boolean commitInput() {
    if (binding == null || behavior != EDITABLE) {
      return true;
    }
    Field field = binding.getField();
    if (message == null && field != null && getText().equals(binding.getText())) {
      return true;
    }
    message = binding.input(getText());
    setBackground(message == null ? null : ERROR_BACKGROUND);
    setToolTipText(message == null ? null : Texts.getInstance().getText(message));
    refresh();
    return message == null;
  }

  /** Die Meldung zur letzten abgelehnten Eingabe, sonst null. */
  public String getMessage() {
    return message == null ? null : Texts.getInstance().getText(message);
  }

  @Override
  public int getBehavior() {
    return behavior;
  }

  @Override
  public void setBehavior(int behavior) {
    this.behavior = behavior;
    BehaviorComponent.apply(this, behavior);
    refresh();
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

  /** Zeigt den Text (z.B. formatiert), ohne ihn als Eingabe an das Feld zu geben. */
  @Override
  public void setDisplayText(String text) {
    setText(text);
  }
}
