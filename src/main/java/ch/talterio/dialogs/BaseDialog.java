package ch.talterio.dialogs;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.components.DialogActions;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.kursliste.KlNotAvailableException;

/**
 * Erfassungsdialog mit Inhalt (getPanel) und Schaltflaechen: Zurueck, Weiter, Neu, Loeschen, Hilfe, OK,
 * Abbrechen. Die Schaltflaechen rufen die Aktionen (DialogActions); OK und Abbrechen schliessen den
 * Dialog, wenn die Aktion true gibt. Maus-Ereignisse im Dialog gehen zuerst an processEvent(Component, AWTEvent).
 */
@SuppressWarnings("serial")
public abstract class BaseDialog extends ch.talterio.jfw.ui.BaseDialog implements DialogActions, DialogContext {

  private final JPanel content = new JPanel(new BorderLayout());
  // onForward zeigt die vorherige Position, onBack die naechste (SecuritiesDialog)
  private final ActionButton previousButton = button("_Buttons.Zurueck", this::onForward);
  private final ActionButton nextButton = button("_Buttons.Weiter", this::onBack);
  private final ActionButton newButton = button("_Buttons.Neu", this::onNew);
  private final ActionButton deleteButton = button("_Buttons.Loeschen", this::onDelete);
  private final ActionButton helpButton = button("_Buttons.Hilfe", this::onHelp);
  /**
   * A false from onOk keeps the dialog open; the returned true is discarded by the listener.
   */
  private final ActionButton okButton = button("_Buttons.OK", () -> {
    if (onOk()) {
      close();
    }
    return true;
  });
  private final ActionButton cancelButton = button("_Buttons.Abbrechen", () -> {
    if (onCancel()) {
      close();
    }
    return true;
  });
  /**
   * Toolkit listeners see mouse events of every window, so this one filters for its own.
   */
  private final AWTEventListener mouseHook = e -> {
    // Events from other windows, including child dialogs, are skipped; the MouseEvent cast relies
    // on the MOUSE_EVENT_MASK registration.
    if (e.getSource() instanceof Component && SwingUtilities.getWindowAncestor((Component) e.getSource()) == this) {
      MouseEvent me = (MouseEvent) e;
      // processEvent gets a copy in dialog coordinates, and consuming that copy also consumes the
      // original.
      MouseEvent converted = SwingUtilities.convertMouseEvent(me.getComponent(), me, this);
      processEvent(this, converted);
      if (converted.isConsumed()) {
        me.consume();
      }
    }
  };

  public BaseDialog() {
    // Without a running application the dialog has no owner frame.
    this(JfwApplication.thisApp == null ? null : JfwApplication.thisApp.getMainFrame());
  }

  public BaseDialog(Frame owner) {
    // Modal: setVisible(true) does not return until the dialog is hidden.
    super(owner, true);
    JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
    left.add(previousButton);
    left.add(nextButton);
    left.add(newButton);
    left.add(deleteButton);
    JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    right.add(helpButton);
    right.add(okButton);
    right.add(cancelButton);
    JPanel bar = new JPanel(new BorderLayout());
    bar.add(left, BorderLayout.WEST);
    bar.add(right, BorderLayout.EAST);
    getContentPane().add(content, BorderLayout.CENTER);
    getContentPane().add(bar, BorderLayout.SOUTH);
  }

  private static ActionButton button(String key, java.util.function.BooleanSupplier action) {
    ActionButton button = new ActionButton();
    button.setText(key);
    // The action's boolean result is ignored here.
    button.addActionListener(e -> action.getAsBoolean());
    return button;
  }

  /** Der Inhalt des Dialogs. */
  public abstract JComponent getPanel() throws KlNotAvailableException;

  /** Setzt den Inhalt (getPanel) neu ein. */
  protected void rebuildContent() throws KlNotAvailableException {
    // Removing first leaves exactly one panel; if getPanel throws, the area stays empty.
    content.removeAll();
    content.add(getPanel(), BorderLayout.CENTER);
    // Children changed on a shown container need revalidate and repaint to appear.
    content.revalidate();
    content.repaint();
  }

  /** Nimmt den Inhalt heraus. */
  protected void releaseContent() {
    content.removeAll();
  }

  /** Abschluss des Aufbaus: Groesse nach dem Inhalt. */
  protected void finishSetup() {
    initDialog();
  }

  /** Verkleinert den Dialog auf die Flaeche des Bildschirms. */
  protected void packToMaxWindowSize() {
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    Dimension size = getSize();
    // This only shrinks the dialog and leaves its position unchanged.
    setSize(Math.min(size.width, screen.width), Math.min(size.height, screen.height));
  }

  /** Ein Maus-Ereignis im Dialog (in Koordinaten von c), bevor das Element es erhaelt; consume() haelt es auf. */
  protected void processEvent(Component c, AWTEvent evt) {
  }

  @Override
  public void setVisible(boolean visible) {
    // Removing first prevents a double registration and detaches the hook while hidden.
    Toolkit.getDefaultToolkit().removeAWTEventListener(mouseHook);
    if (visible) {
      // The hook must be added before super.setVisible, which blocks for a modal dialog.
      Toolkit.getDefaultToolkit().addAWTEventListener(mouseHook, AWTEvent.MOUSE_EVENT_MASK);
    }
    super.setVisible(visible);
  }

  public ActionButton getPreviousButton() {
    return previousButton;
  }

  public ActionButton getNextButton() {
    return nextButton;
  }

  public ActionButton getNewButton() {
    return newButton;
  }

  public ActionButton getDeleteButton() {
    return deleteButton;
  }

  public ActionButton getOkButton() {
    return okButton;
  }
}
