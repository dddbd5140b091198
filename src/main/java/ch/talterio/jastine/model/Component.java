package ch.talterio.jastine.model;

import ch.talterio.jastine.messages.Message;
import ch.talterio.jastine.messages.ValidationMessage;
import ch.talterio.jfw.events.FieldChangeEvent;
import ch.talterio.jfw.types.date.CalendarDate;
import ch.talterio.jfw.types.date.DateValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Knoten des Feldmodells: Feld, Zeile, Tabelle oder Formular.
 * Ein Knoten hat einen Namen, einen Elternknoten, benannte Kinder, Zuhoerer, Zustaende und Meldungen.
 * Felder werden ueber ihren Namen gesucht: zuerst bei den Kindern, dann beim Elternknoten.
 * Aendert sich ein Wert, werden alle angemeldeten Zuhoerer ueber ihre Berechnungsmethode neu berechnet.
 */
public abstract class Component implements FieldListener {
  private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger.getLogger(Component.class);
  private String id;
  private Component parent;
  /**
   * Insertion order is kept, so bind, computeAll and copyValues visit children in the order added;
   * re-adding an id replaces that child in place.
   */
  private final Map<String, Component> components = new LinkedHashMap<>();
  private final List<FieldListener> listeners = new ArrayList<>();
  private final Map<String, Object> attributes = new HashMap<>();
  private final List<Message> messages = new ArrayList<>();
  private boolean bound;
  /**
   * Guards against a listener cycle calling back into this field's recompute while it runs.
   */
  private boolean computing;
  /** Der gespeicherte Wert (Zahl: Double, Datum: CalendarDate, Text: String), null = leer. */
  private Object value;

  // ---------------------------------------------------------------- Name und Baum

  public String getId() { return id; }
  public String getName() { return id; }
  public void setId(String id) { this.id = id; }
  public void setName(String name) { setId(name); }
  public void setFieldName(String name) { setId(name); }
  public void setKey(String name) { setId(name); }
  public void setDbColumnRef(String name) { setId(name); }

  public Component getParent() { return parent; }
  public Component getOwner() { return parent; }
  public Component getContainer() { return parent; }
  public void setParent(Component parent) { this.parent = parent; }
  public void setOwner(Component owner) { setParent(owner); }
  public void setContainer(Component container) { setParent(container); }
  public void setTable(Component table) { setParent(table); }
  /** Nimmt den Knoten in das Formular auf. */
  public void attach(Component owner) { owner.addComponent(this); }

  /** Nimmt den Knoten in seinen Elternknoten auf. */
  public void init() {
    // Rows are skipped because a table keeps them in its row list, not among named children; the
    // identity check avoids re-adding an already attached child when bind calls register.
    if (parent != null && !(this instanceof TableRow) && parent.components.get(id) != this) {
      parent.addComponent(this);
    }
  }
  public void install() { init(); }

  public Map<String, Component> getComponents() { return components; }
  public Map<String, Component> getFieldMap() { return components; }
  public void addComponent(Component component) {
    // A child under the same id is replaced but keeps its parent reference.
    components.put(component.getId(), component);
    component.setParent(this);
  }
  public void addField(Field field) { addComponent(field); }

  /** Die naechste Zeile (Position, Ertrags-, Veraenderungs- oder Spesenzeile), zu der der Knoten gehoert. */
  public TableRow getRecord() {
    Component c = this;
    while (c != null && !(c instanceof TableRow)) c = c.parent;
    return (TableRow) c;
  }
  /** Das Formular der Position, zu der der Knoten gehoert. */
  public FormModel getModel() {
    Component c = this;
    while (c != null && !(c instanceof FormModel)) c = c.parent;
    return (FormModel) c;
  }

  /** Das Feld (oder die Tabelle) mit dem Namen: bei den Kindern, sonst beim Elternknoten gesucht. */
  public Field getField(String name) {
    Component c = components.get(name);
    // The nearest match wins, so a child hides a same-named field of any ancestor. A child under
    // the name that is not a Field fails the cast instead of searching upward.
    return c == null ? parent == null ? null : parent.getField(name) : (Field) c;
  }
  public Field getCell(String name) { return getField(name); }
  public Field getElement(String name) { return getField(name); }
  public Field getComponent(String name) { return getField(name); }
  public Field getChild(String name) { return getField(name); }
  public Field getTable(String name) { return getField(name); }
  public Field lookupField(String name) { return getField(name); }

  // ---------------------------------------------------------------- Werte anderer Felder

  public double getDouble(String name) { Component c = getField(name); return c == null ? 0 : c.getNumber(); }
  public double getDoubleValue(String name) { return getDouble(name); }
  public double getNumber(String name) { return getDouble(name); }
  public double getNumberValue(String name) { return getDouble(name); }
  public double getFieldNumber(String name) { return getDouble(name); }
  public boolean getBoolean(String name) { Component c = getField(name); return c != null && c.getBoolean(); }
  public boolean getBooleanValue(String name) { return getBoolean(name); }
  public boolean getFieldFlag(String name) { return getBoolean(name); }
  public boolean isChecked(String name) { return getBoolean(name); }
  public boolean isFlagSet(String name) { return getBoolean(name); }
  public String getString(String name) { Component c = getField(name); return c == null ? null : c.getString(); }
  public String getStringValue(String name) { return getString(name); }
  public String getText(String name) { return getString(name); }
  public CalendarDate getDate(String name) { Component c = getField(name); return c == null ? null : c.dateValue(); }
  public CalendarDate getDateValue(String name) { return getDate(name); }
  public CalendarDate getFieldDate(String name) { return getDate(name); }
  public CalendarDate getCellDate(String name) { return getDate(name); }
  public Object getFieldValue(String name) { Component c = getField(name); return c == null ? null : c.value; }
  public Object getCellValue(String name) { return getFieldValue(name); }
  public Object getValue(String name) { return getFieldValue(name); }

  // ---------------------------------------------------------------- eigener Wert

  public boolean hasValue() { return value != null; }
  public boolean isSet() { return hasValue(); }
  /** Leert das Feld. */
  public void reset() { setValue(null); }
  public boolean isFilled() { return hasValue(); }
  public boolean isNotEmpty() { return hasValue(); }
  public boolean hasNonZeroValue() { return getNumber() != 0; }
  public boolean isNonZero() { return hasNonZeroValue(); }
  public Object getObjectValue() { return value; }
  public Object getRawValue() { return value; }

  /** Der Wert als Zahl (leer = 0, Ja = 1). */
  public double getNumber() {
    // Booleans, dates and other objects read as 0; text is trimmed and parsed, so " 12.5 " gives
    // 12.5 and "abc" gives 0.
    if (value instanceof Number) return ((Number) value).doubleValue();
    if (value instanceof String) {
      try { return Double.parseDouble(((String) value).trim()); } catch (NumberFormatException e) { return 0; }
    }
    return 0;
  }
  public double getDouble() { return getNumber(); }
  public double getNumericValue() { return getNumber(); }
  public double getDoubleValue() { return getNumber(); }
  public double doubleValue() { return getNumber(); }
  public double numberValue() { return getNumber(); }
  /**
   * Truncates toward zero: 2.9 gives 2, -2.9 gives -2; larger values clamp to the int range.
   */
  public int getIntValue() { return (int) getNumber(); }
  /**
   * Any non-zero number counts as true, NaN included.
   */
  public boolean getBoolean() { return getNumber() != 0; }
  public boolean booleanValue() { return getBoolean(); }
  public boolean getBooleanValue() { return getBoolean(); }
  public boolean isChecked() { return getBoolean(); }
  public boolean isTrue() { return getBoolean(); }
  /** Der Wert als Text; Zahlen ohne Tausendertrennzeichen und ohne ueberfluessige Nullen (1000.5). */
  public String getString() {
    // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1; stripping zeros with
    // plain notation turns 1000.0 into "1000" and 1000.50 into "1000.5", never "1E+3". NaN and
    // infinity cannot become a BigDecimal and use toString.
    if (value instanceof Double && !((Double) value).isNaN() && !((Double) value).isInfinite()) {
      return java.math.BigDecimal.valueOf((Double) value).stripTrailingZeros().toPlainString();
    }
    return value == null ? null : value.toString();
  }
  public DateValue getDate() { return dateValue(); }
  public DateValue getDateValue() { return dateValue(); }
  public String getText() { return getString(); }
  public String getStringValue() { return getString(); }
  public String getDisplayText() { return getFormattedValue(); }
  /**
   * Only a CalendarDate is returned; other DateValue types give null.
   */
  public CalendarDate dateValue() { return value instanceof CalendarDate ? (CalendarDate) value : null; }
  public boolean hasDate() { return dateValue() != null; }

  /** Der Wert im Anzeigeformat des Felds. */
  public String getFormattedValue() { return getString(); }

  /** Wandelt einen Wert in die gespeicherte Form des Felds. */
  protected Object convert(Object v) { return v; }

  /** Nach dem Speichern eines neuen Werts (vor der Benachrichtigung). */
  protected void valueStored() { }

  /** Setzt den Wert ohne Pruefung (das Feld wird wieder berechnet) und benachrichtigt die Zuhoerer, wenn er sich aendert. */
  public void setValue(Object v) {
    // Clearing the manual flag lets recompute overwrite the field again.
    attributes.put("manual", Boolean.FALSE);
    store(v);
  }

  private void store(Object v) {
    // convert runs on every store, including values setInputValue already converted, so it must
    // accept its own output; its exceptions are not caught here.
    Object n = convert(v);
    // An equal value neither calls valueStored nor notifies, which also ends a recompute chain
    // once values settle.
    if (n == null ? value == null : n.equals(value)) return;
    value = n;
    valueStored();
    fireChanged();
  }
  public void setObjectValue(Object v) { setValue(v); }
  public void setRawValue(Object v) { setValue(v); }
  public void setCellValue(Object v) { setValue(v); }
  public void setDoubleValue(Double v) { setValue(v); }

  /**
   * Eingabe eines Werts: der Wert wird allen Pruefmethoden des Felds uebergeben; sind sie einverstanden,
   * wird der (evtl. von der Pruefung geaenderte) Wert gespeichert. Die letzte Meldung liefert getValidationMessage().
   * Ein eingegebener Wert wird nicht mehr berechnet, bis er mit setValue gesetzt oder geleert wird.
   */
  public boolean setInputValue(Object input) {
    messages.clear();
    Object v;
    try {
      v = convert(input);
    } catch (RuntimeException e) {
      addError("_Validierung.UngueltigeEingabe");
      return false;
    }
    if (!isAcceptable(v)) {
      if (messages.isEmpty()) addError("_Validierung.UngueltigeEingabe");
      return false;
    }
    // Checks see a DateValue as its getTime() result; whatever they leave in the event is what is
    // stored.
    FieldChangeEvent e = new FieldChangeEvent(this, v instanceof DateValue ? ((DateValue) v).getTime() : v);
    if (!checkInput(e)) {
      if (messages.isEmpty()) addError("_Validierung.UngueltigeEingabe");
      return false;
    }
    // Only a non-empty entry counts as manual; emptying makes the field computable again.
    attributes.put("manual", e.getValue() != null);
    attributes.put("dirty", Boolean.TRUE);
    store(e.getValue());
    // An emptied field gets its computed value back at once, if bound.
    if (e.getValue() == null) recompute();
    return true;
  }

  /** Ruft die Pruefmethoden des Felds mit der Eingabe auf (siehe Field). */
  protected boolean checkInput(FieldChangeEvent e) { return true; }

  /** Ob der Wert zum Feld passt (Typ, Laenge). */
  public boolean isAcceptable(Object v) {
    Object max = attributes.get("maxLength");
    // maxLength is expected as an Integer, as setMaxLength stores it; only text is limited,
    // counted in UTF-16 chars; null passes.
    return !(v instanceof String && max != null && ((String) v).length() > (Integer) max);
  }

  public boolean isManuallySet() { return Boolean.TRUE.equals(attributes.get("manual")); }

  // ---------------------------------------------------------------- Zuhoerer und Berechnung

  public void addListener(FieldListener l) { if (!listeners.contains(l)) listeners.add(l); }
  public void removeListener(FieldListener l) { listeners.remove(l); }

  /** Benachrichtigt die Zuhoerer des Felds und den Elternknoten (Spaltenzuhoerer einer Tabelle). */
  public void fireChanged() {
    // A copy, so listeners may register or deregister while being notified.
    for (FieldListener l : new ArrayList<>(listeners)) l.fieldChanged(this);
    // Only a TableRow forwards childChanged, so a cell change reaches its table, which finds
    // column listeners by the cell's id; other parents stop here.
    if (parent != null) parent.childChanged(this);
  }
  public void fireChange() { fireChanged(); }
  public void setChanged() { fireChanged(); }

  /** Ein Kind hat sich geaendert; eine Zeile meldet das ihrer Tabelle weiter. */
  protected void childChanged(Component child) {
    if (parent != null && this instanceof TableRow) parent.childChanged(child);
  }

  /** Ein Feld, bei dem dieser Knoten angemeldet ist, hat sich geaendert: neu berechnen. */
  public void fieldChanged(Component source) { recompute(); }
  public void refresh() { recompute(); }

  /**
   * Berechnet den Wert neu (Berechnungsmethode des Felds) und speichert ihn, wenn er sich aendert.
   * Scheitert die Berechnung an unvollstaendigen Angaben, bleibt der Wert unveraendert.
   */
  public void recompute() {
    // Unbound nodes are not computed, manual entries are kept, and re-entrant calls return.
    if (computing || !bound || isManuallySet()) return;
    computing = true;
    try {
      // Starting from the current value, a failing calculation stores an equal value and notifies
      // nothing.
      Object v = value;
      try {
        v = computed();
      } catch (RuntimeException e) {
        LOG.debug("Berechnung von " + id + " nicht moeglich", e);
      }
      // Stored while computing is still set, so listeners leading back here do not recompute this
      // field again.
      store(v);
    } finally {
      computing = false;
    }
  }

  /** Das Ergebnis der Berechnungsmethode; ohne Berechnung der gespeicherte Wert. */
  protected Object computed() { return value; }

  /** Meldet das Feld bei den Feldern an, von denen es abhaengt (alle Anmeldemethoden der Dialekte). */
  public void bind() {
    if (bound) return;
    // Set before the registration methods, so a cycle reaching bind again returns, and changes
    // fired during registration already recompute.
    bound = true;
    registerDependencies();
    registerListeners();
    attach();
    connect();
    register();
    addListeners();
    addDependencies();
    // A copy, because a child's register calls init, which can put it into this map.
    for (Component c : new ArrayList<>(components.values())) c.bind();
  }

  /** Meldet das Feld bei allen Feldern ab. */
  public void unbind() {
    if (!bound) return;
    // Children are released first, the reverse of bind; bound stays true until this node is done.
    for (Component c : new ArrayList<>(components.values())) c.unbind();
    unregisterDependencies();
    unregisterListeners();
    detach();
    disconnect();
    unregister();
    removeListeners();
    removeDependencies();
    bound = false;
  }

  /** Berechnet das Feld und alle Kinder. */
  public void computeAll() {
    recompute();
    for (Component c : new ArrayList<>(components.values())) c.computeAll();
  }

  public boolean isBound() { return bound; }

  /** Leert die Werte aller Felder des Knotens. */
  public void resetComponents() {
    for (Component c : components.values()) {
      // Cells are emptied through setValue, which clears the manual flag and notifies; other nodes
      // recurse, and tables remove their rows. Other Fields keep their value.
      if (c instanceof Cell) c.setValue(null); else c.resetComponents();
    }
  }

  // Anmeldemethoden der Dialekte; die Felder melden sich darin mit getField(name).addListener(this) an.
  public void registerDependencies() { }
  public void unregisterDependencies() { }
  public void registerListeners() { }
  public void unregisterListeners() { }
  public void attach() { }
  public void detach() { }
  public void connect() { }
  public void disconnect() { }
  /** Nimmt das Feld in seinen Container auf (auch Anmeldemethode eines Dialekts). */
  public void register() { init(); }
  public void unregister() { }
  public void addListeners() { }
  public void removeListeners() { }
  public void addDependencies() { }
  public void removeDependencies() { }

  // ---------------------------------------------------------------- Meldungen

  /** Die letzte Meldung (Schluessel, Argumente, Text), null ohne Meldung. */
  public Message getValidationMessage() { return messages.isEmpty() ? null : messages.get(messages.size() - 1); }

  public void addMessage(Message m) { messages.add(m); }
  public void setErrorMessage(Message m) { addMessage(m); }
  public void showMessage(Message m) { addMessage(m); }
  public void showValidationMessage(ValidationMessage m) { addMessage(m); }
  public void addError(String key) { addMessage(new ValidationMessage(key)); }
  public void addErrorMessage(String key) { addError(key); }
  public void setError(String key) { addError(key); }
  public void showError(String key) { addError(key); }
  public void showMessage(String key) { addError(key); }
  public void setValidationMessage(String key) { addError(key); }
  public void showMessage(String key, Object[] args) { addMessage(new ValidationMessage(key, args)); }
  public void showErrorWithArgs(String key, Object[] args) { showMessage(key, args); }
  public void showFormattedError(String key, Object[] args) { showMessage(key, args); }
  public void showFormattedMessage(String key, Object[] args) { showMessage(key, args); }
  public void showParameterizedMessage(String key, Object[] args) { showMessage(key, args); }
  public void addFormattedError(String key, Object[] args) { showMessage(key, args); }
  public void setFormattedError(String key, Object[] args) { showMessage(key, args); }
  public void setErrorWithArgs(String key, Object[] args) { showMessage(key, args); }
  public void reportError(String key, Object[] args) { showMessage(key, args); }

  // ---------------------------------------------------------------- Zustaende und Darstellung

  protected Object attr(String key) { return attributes.get(key); }
  protected void attr(String key, Object v) { attributes.put(key, v); }
  private boolean flag(String key) { return Boolean.TRUE.equals(attributes.get(key)); }
  private int number(String key) { Object v = attributes.get(key); return v == null ? 0 : (Integer) v; }

  /**
   * A computed field is always read-only, whatever readOnly says.
   */
  public boolean isReadOnly() { return flag("readOnly") || flag("locked") || isComputed(); }
  public void setReadOnly(boolean b) { attr("readOnly", b); }
  public boolean isEditable() { return !isReadOnly(); }
  public void setEditable(boolean b) { attr("readOnly", !b); }
  public boolean isLocked() { return flag("locked"); }
  public void setLocked(boolean b) { attr("locked", b); }
  public boolean isComputed() { return flag("computed"); }
  public void setComputed(boolean b) { attr("computed", b); }
  public boolean isDefined() { return flag("defined"); }
  public void setDefined(boolean b) { attr("defined", b); }
  public boolean isVisible() { return !flag("hidden"); }
  public void setVisible(boolean b) { attr("hidden", !b); }
  public boolean isActive() { return !flag("inactive"); }
  public void setActive(boolean b) { attr("inactive", !b); }
  public boolean isMarked() { return flag("marked"); }
  public void setMarked(boolean b) { attr("marked", b); }
  public boolean isTakenOver() { return flag("takenOver"); }
  public void setTakenOver(boolean b) { attr("takenOver", b); }
  public boolean isDirty() { return flag("dirty"); }
  public void setModified(boolean b) { attr("dirty", b); }
  /** Uebernimmt die Eingabe: das Feld gilt nicht mehr als geaendert. */
  public void commit() { attr("dirty", false); }

  public int getState() { return number("state"); }
  public void setState(int v) { attr("state", v); }
  public void setMode(int v) { attr("mode", v); }
  public void setActionMode(int v) { setMode(v); }
  public void setEditMode(int v) { setMode(v); }
  public void setDisplayMode(int v) { setMode(v); }
  public int getValueState() { return number("valueState"); }
  public void setValueState(int v) { attr("valueState", v); }
  public int getInputState() { return number("inputState"); }
  public void setInputState(int v) { attr("inputState", v); }
  public int getFlags() { return number("flags"); }
  public void setFlags(int v) { attr("flags", v); }
  /**
   * Flags 0b0101 with addFlag(0b0010) become 0b0111; removeFlag(0b0100) then gives 0b0011.
   */
  public void addFlag(int v) { setFlags(getFlags() | v); }
  public void removeFlag(int v) { setFlags(getFlags() & ~v); }
  /**
   * Adds bits to the flags instead of replacing them, like setOptions.
   */
  public void setAttribute(int v) { addFlag(v); }
  public void setMaxLength(int v) { attr("maxLength", v); }
  public void setFormat(String pattern) { attr("format", pattern); }
  public void setFormatPattern(String pattern) { setFormat(pattern); }
  public void setPattern(String pattern) { setFormat(pattern); }
  public void setNumberFormat(String pattern) { setFormat(pattern); }
  public void setSize(int v) { attr("size", v); }
  public void setWidth(int v) { setSize(v); }
  public void setDisplayWidth(int v) { setSize(v); }
  public void setAlignment(int v) { attr("alignment", v); }
  public void setFieldKind(int v) { attr("kind", v); }
  public void setQuantityType(int v) { attr("kind", v); }
  public void setChangeType(int v) { attr("kind", v); }
  public void setDueReason(int v) { attr("dueReason", v); }
  public void setPartlyDueReason(int v) { attr("partlyDueReason", v); }
  public void setOptions(int v) { addFlag(v); }
  public void setVisibilityMask(int v) { attr("visibility", v); }
  public void setGroup(int v) { attr("group", v); }


  // ---------------------------------------------------------------- Werte uebernehmen

  /**
   * Uebernimmt Werte und Eingabestatus des gleich aufgebauten Knotens; Tabellen mit ihren Zeilen.
   * So stellt die Sitzung eine Position auf den Stand beim Oeffnen des Dialogs zurueck.
   */
  public void copyValues(Component from) {
    // The source must have the same shape: a table copies only from a table, with rows matched by
    // position, not id.
    if (this instanceof TableModel) {
      TableModel table = (TableModel) this;
      TableModel source = (TableModel) from;
      table.setRowCount(source.getRowCount());
      for (int i = 0; i < source.getRowCount(); i++) table.getRowAt(i).copyValues(source.getRowAt(i));
      return;
    }
    for (Component c : new ArrayList<>(components.values())) {
      // Children without a same-named counterpart keep their current values.
      Component other = from.components.get(c.getId());
      if (other != null) c.copyValues(other);
    }
    // Rows carry no value of their own. The manual flag is copied first and store is used instead
    // of setValue, so a restored entry stays manual and is not recomputed.
    if (!(this instanceof TableRow)) {
      attributes.put("manual", from.isManuallySet());
      store(from.value);
    }
  }
}
