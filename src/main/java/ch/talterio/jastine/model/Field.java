package ch.talterio.jastine.model;

import ch.talterio.jfw.events.FieldChangeEvent;
import ch.talterio.jfw.util.FieldValue;

/**
 * Ein Eingabe- oder Rechenfeld. Eine Eingabe (setInputValue) geht durch alle Pruefmethoden, die die
 * Felder der verschiedenen Dialekte ueberschreiben (validate mit jeder Art von Eingabe, onFieldChanged, ...).
 */
public abstract class Field extends Component {
  /** Wert einer leeren Zahleneingabe (ch.talterio.jfw.value.FieldValue). */
  public static final double UNDEFINED = Double.NaN;
  /** Keine Kontoart. */
  public static final double L_NON = 0;
  /** Quelle einer Eingabe beim Laden gespeicherter Daten (die Pruefungen der Eingabe im Dialog entfallen). */
  public static final Object LOAD_SOURCE = new Object();
  /** Zustaende vor dem Anmelden (wie im Konstruktor gesetzt). */
  private boolean[] defaults;

  @Override
  public void bind() {
    if (!isBound()) defaults = snapshot();
    super.bind();
  }

  private boolean[] snapshot() {
    return new boolean[] {isReadOnly(), isEditable(), isVisible(), isComputed(), isActive(), isTakenOver(), isMarked()};
  }

  private boolean byDefault(int i) {
    return (defaults == null ? snapshot() : defaults)[i];
  }

  public boolean isReadOnlyByDefault() { return byDefault(0); }
  public boolean isEditableByDefault() { return byDefault(1); }
  public boolean isVisibleByDefault() { return byDefault(2); }
  public boolean isComputedByDefault() { return byDefault(3); }
  public boolean isActiveByDefault() { return byDefault(4); }
  public boolean isTakenOverByDefault() { return byDefault(5); }
  public boolean getDefaultMarked() { return byDefault(6); }

  /** Pflichtfeld (von den Feldern ueberschrieben). */
  public boolean getIsMandatory() { return false; }
  /** Vollstaendig: kein Pflichtfeld oder ausgefuellt. */
  public boolean isComplete() { return !getIsMandatory() || hasValue(); }
  /** Die Meldung der letzten abgelehnten Eingabe; ein leeres Pflichtfeld meldet "_Validierung.Pflichtfeld". */
  @Override
  public ch.talterio.jastine.messages.Message getValidationMessage() {
    ch.talterio.jastine.messages.Message m = super.getValidationMessage();
    return m == null && !isComplete() ? new ch.talterio.jastine.messages.Message("_Validierung.Pflichtfeld") : m;
  }

  /** Ruft jede Pruefmethode mit der Eingabe auf; alle muessen einverstanden sein. */
  @Override
  protected boolean checkInput(FieldChangeEvent e) {
    boolean ok = validate((ch.talterio.jfw.util.FieldValue) e);
    ok = ok && validate(e.asNumber());
    ok = ok && validate((ch.talterio.jfw.event.ValueChange) e);
    ok = ok && validate((ch.talterio.jfw.event.ValueChangeEvent) e);
    ok = ok && validate((ch.talterio.jfw.event.ValueEvent) e);
    ok = ok && validate((ch.talterio.jfw.util.FieldInput) e);
    ok = ok && validate((ch.talterio.jfw.util.InputValue) e);
    ok = ok && onFieldValidating(e) && onFieldChanged(e) && onFieldChanged((FieldValue) e);
    ok = ok && validateValue(e) && validateInput(e) && verify(e);
    ok = ok && (e.getValue() != null || (isEmptyAllowed(e) && isEmptyAllowed(e.asNumber()))) && validateComplete(e);
    return ok && acceptValue(e.getValue()) && checkValue(e.getValue()) && isAcceptable(convert(e.getValue()));
  }

  // Pruefmethoden der Dialekte: ohne eigene Regel ist eine Eingabe gueltig, wenn sie zum Feldtyp passt.
  public boolean validate(ch.talterio.jfw.util.FieldValue e) { return acceptValue(e.getValue()); }
  public boolean validate(ch.talterio.jfw.value.FieldValue e) { return acceptValue(e.getRawValue()); }
  public boolean validate(ch.talterio.jfw.event.ValueChange e) { return acceptValue(e.getValue()); }
  public boolean validate(ch.talterio.jfw.event.ValueChangeEvent e) { return acceptValue(e.getValue()); }
  public boolean validate(ch.talterio.jfw.event.ValueEvent e) { return acceptValue(e.getValue()); }
  public boolean validate(ch.talterio.jfw.util.FieldInput e) { return acceptValue(e.getValue()); }
  public boolean validate(ch.talterio.jfw.util.InputValue e) { return acceptValue(e.getValue()); }
  public boolean onFieldChanged(FieldValue e) { return acceptValue(e.getValue()); }
  public boolean onFieldChanged(FieldChangeEvent e) { return acceptValue(e.getValue()); }
  public boolean onFieldValidating(FieldChangeEvent e) { return acceptValue(e.getValue()); }
  public boolean validateValue(FieldValue e) { return acceptValue(e.getValue()); }
  public boolean validateInput(FieldValue e) { return acceptValue(e.getValue()); }
  public boolean validateComplete(FieldValue e) { return e.getValue() != null || !getIsMandatory(); }
  public boolean verify(ch.talterio.jfw.util.FieldInput e) { return acceptValue(e.getValue()); }
  /** Ob das Feld leer sein darf (Pflichtfelder nicht). */
  public boolean isEmptyAllowed(FieldValue e) { return !getIsMandatory(); }
  public boolean isEmptyAllowed(ch.talterio.jfw.value.FieldValue e) { return !getIsMandatory(); }
  /** Ob der Wert (in der Form der Eingabe) zum Feld passt. */
  public boolean acceptValue(Object v) {
    try {
      return isAcceptable(convert(v));
    } catch (RuntimeException ex) {
      return false;
    }
  }
  public boolean checkValue(Object v) { return acceptValue(v); }

  /** Ob der Wert das Feld vollstaendig macht (ein Pflichtfeld braucht einen Wert). */
  public boolean isComplete(ch.talterio.jfw.util.ValueWrapper v) { return !getIsMandatory() || v.getValue() != null; }
}
