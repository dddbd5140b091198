package ch.talterio.jfw.gui;

/**
 * Abschnitt mit Titel, der sich seine Aenderung merkt: setDirty meldet sie als Eigenschaft "dirty"
 * an die Zuhoerer des Panels.
 */
@SuppressWarnings("serial")
public class EditablePanel extends ch.talterio.jfw.ui.Panel {

  private boolean dirty;

  public EditablePanel(String titleKey) {
    super(titleKey);
  }

  public void setDirty(boolean dirty) {
    boolean old = this.dirty;
    this.dirty = dirty;
    firePropertyChange("dirty", old, dirty);
  }
}
