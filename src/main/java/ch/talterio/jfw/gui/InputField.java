package ch.talterio.jfw.gui;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ch.talterio.jastine.model.DataHandler;
import ch.talterio.jastine.model.Field;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.BehaviorComponent;

/**
 * Eingabefeld der Masken. Mit bind(Knoten, "child(NAME)") zeigt es den Wert des Felds und gibt beim
 * Verlassen oder mit Enter die Eingabe an setInputValue des Felds; nimmt das Feld sie nicht, wird
 * das Eingabefeld rot markiert und zeigt die Meldung des Felds als Tooltip. Das Verhalten siehe
 * {@link BehaviorComponent}.
 */
public class InputField extends JTextField implements BehaviorComponent, BehaviorTextField, com.fields.text.TextEditor,
    ch.talterio.jfw.fields.KeyedComponent {

  private static final Color ERROR_BACKGROUND = new Color(255, 200, 200);

  private FieldBinding binding;
  private String message;
  private DataHandler handler;

  public InputField() {
    // Leaving the field hands the input to the bound field, just as Enter does.
    addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        commitInput();
      }
    });
    // Enter uebernimmt die Eingabe und geht weiter an die Standard-Schaltflaeche des Dialogs
    addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          commitInput();
        }
      }
    });
  }

  /** Eingabefeld mit dem Dokument, das die erlaubten Zeichen bestimmt. */
  public InputField(javax.swing.text.Document document) {
    this();
    setDocument(document);
  }

  /** Verbindet das Eingabefeld mit dem Feld des Pfads im Knoten und zeigt dessen Wert. */
  public void bind(Object node, String path) {
    // The field can report a change from another thread. The refresh then goes to the event
    // thread, since Swing components are touched only there.
    binding = new FieldBinding(node, path, () -> {
      if (SwingUtilities.isEventDispatchThread()) {
        refresh();
      } else {
        SwingUtilities.invokeLater(this::refresh);
      }
    });
    // Shows the current value right after binding.
    refresh();
  }

  public FieldBinding getBinding() {
    return binding;
  }

  public Field getField() {
    return binding == null ? null : binding.getField();
  }

  /** Der zuletzt gezeigte Wert; weicht der Text im Fokus davon ab, ist eine Eingabe im Gang. */
  private String shownText = "";

  /**
   * Zeigt den Wert des gebundenen Felds (eine abgelehnte Eingabe bleibt stehen, bis sie korrigiert ist, eine
   * laufende Eingabe, bis sie uebergeben ist).
   */
  public void refresh() {
    // Nothing is shown while a rejection message stands. Nothing is shown while the focused text
    // differs from shownText, so a change of the field does not overwrite typing in progress.
    if (binding != null && message == null && !(isFocusOwner() && !getText().equals(shownText))) {
      // Fields in behavior NOT_APPLICABLE show an empty text whatever the value.
      String text = getBehavior() == NOT_APPLICABLE ? "" : getDisplayText();
      // Setting only a differing text avoids document events and a moved caret when nothing
      // changed.
      if (!text.equals(getText())) {
        setText(text);
      }
      shownText = text;
      if (valueInfo != null) {
        setForeground(valueInfo.getColor(binding.getField()));
      }
    }
  }

  /** Gibt die Eingabe an das gebundene Feld; true, wenn es sie nimmt. */
  public boolean commitInput() {
    // Unbound or non-editable fields accept anything without touching the bound field.
    if (binding == null || getBehavior() != EDITABLE) {
      return true;
    }
    Field field = binding.getField();
    // Unchanged text without a pending message is not sent again, so focus passing through does
    // not re-enter the value. After a rejection the same text is sent again.
    if (message == null && field != null && getText().equals(getDisplayText())) {
      return true;
    }
    // With a handler the input goes through it. The result is a text key, null when the field took
    // the input.
    message = handler == null ? binding.input(getInputValue()) : handler.input(binding, getInputValue());
    setBackground(message == null ? null : ERROR_BACKGROUND);
    setToolTipText(message == null ? null : Texts.getInstance().getText(message));
    // Setting shownText before refresh lets refresh replace the text after an accepted input, even
    // in focus. After a rejection the message blocks it.
    shownText = getText();
    refresh();
    return message == null;
  }

  private ValueConverter converter;

  /** Die Anzeige des Werts bildet der Umwandler (toComponentValue) statt des Formats des Felds. */
  public void setConverter(ValueConverter converter) {
    this.converter = converter;
    refresh();
  }

  public void setValueConverter(ValueConverter converter) {
    setConverter(converter);
  }

  private String getDisplayText() {
    // binding must be set here; callers check it first. With a converter, a null value or null
    // converted value shows as "".
    Object value = converter == null ? null : binding.getValue();
    Object shown = value == null ? null : converter.toComponentValue(value);
    return converter == null ? binding.getText() : shown == null ? "" : shown.toString();
  }

  /** Die Eingabe, wie sie an das Feld geht: der Text. */
  protected Object getInputValue() {
    return getText();
  }

  /** Die Eingaben gehen ueber den Handler an das Feld; zeigt den Wert des Felds. */
  public void setDataHandler(DataHandler handler) {
    this.handler = handler;
    refresh();
  }

  public void setEditHandler(DataHandler handler) {
    setDataHandler(handler);
  }

  public void setBinder(DataHandler handler) {
    setDataHandler(handler);
  }

  /** Die Meldung zur letzten abgelehnten Eingabe, sonst null. */
  public String getMessage() {
    // The message is kept as a key and translated on each call.
    return message == null ? null : Texts.getInstance().getText(message);
  }

  @Override
  public void setBehavior(int behavior) {
    BehaviorTextField.super.setBehavior(behavior);
    // A change to or from NOT_APPLICABLE changes the shown text, so the text is computed again.
    refresh();
  }

  /** Zeigt den Text (z.B. formatiert), ohne ihn als Eingabe an das Feld zu geben. */
  @Override
  public void setDisplayText(String text) {
    // shownText is left as is. In focus, a differing text blocks refresh and is sent on commit;
    // out of focus, the next refresh replaces it.
    setText(text);
  }

  // ---------------------------------------------------------------- Herkunft, Pruefung und Hilfe (Steuerwert- und Ertragspanels)

  private ch.talterio.jastine.data.ValueInfo valueInfo;

  public void bindNode(Object node, String path) {
    bind(node, path);
  }

  /** Die gebundenen Werte: die Position der Sitzung oder die Werte der gebundenen Zeile. */
  public ch.talterio.jastine.table.RowValues getModel() {
    // A RowValues node is returned as is; any other node is wrapped as a Component.
    Object node = binding == null ? null : binding.getNode();
    return node instanceof ch.talterio.jastine.table.RowValues ? (ch.talterio.jastine.table.RowValues) node
        : new ch.talterio.jastine.table.RowValues((ch.talterio.jastine.model.Component) node);
  }

  /** Der Wert des gebundenen Felds. */
  public Object getValue() {
    return binding == null ? null : binding.getValue();
  }

  /** Zeigt die Herkunft des Werts (eingegeben, berechnet, aus der Kursliste) in der Schriftfarbe. */
  public void setValueInfo(ch.talterio.jastine.data.ValueInfo info) {
    valueInfo = info;
    refresh();
  }

  public void setDisplaySource(ch.talterio.jastine.data.ValueSource source) {
    setValueInfo(source);
  }

  /** Die Pruefung des gebundenen Felds; null ohne Bindung. */
  public FieldCheck getValidator() {
    Field field = getField();
    // A new FieldCheck on each call.
    return field == null ? null : new FieldCheck(field);
  }

  public FieldCheck getLimits() {
    return getValidator();
  }

  /** Markiert den Wert als ungueltig (rot) oder hebt die Markierung auf. */
  public void setValid(boolean valid) {
    // A pending rejected input keeps the field red even when setValid(true) is called.
    setBackground(valid && message == null ? null : ERROR_BACKGROUND);
  }

  public void setMarkedRed(boolean red) {
    setValid(!red);
  }

  /** F1 zeigt die Hilfe zum gebundenen Feld. */
  public void setHelpHandler(ch.talterio.jastine.fields.HelpHandler handler) {
    // The path is read when help is asked for, so a later bind is reflected.
    ch.talterio.jastine.fields.HelpHandler.install(this, handler, () -> binding == null ? null : binding.getPath());
  }

  /** Meldet den Zuhoerer der Sitzung fuer Aenderungen des gebundenen Felds an. */
  public void setModelListener(ch.talterio.jastine.model.ModelListener listener) {
    // Registers only with the field bound at this call; a later bind does not move the listener.
    Field field = getField();
    if (field != null) {
      field.addListener(listener);
    }
  }

  /** Der Pfad des gebundenen Felds, null ungebunden. */
  @Override
  public String getKey() {
    return binding == null ? null : binding.getPath();
  }
}
