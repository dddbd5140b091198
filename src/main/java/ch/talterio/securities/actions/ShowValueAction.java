/*
 * Shows how the position's total tax value is made up when the button is pressed. It reads four
 * fields from the session document, fills them into the text `_Wertschrift.SteuerwertBerechnung`,
 * and shows the result both as the value renderer's tooltip and as a message at that renderer.
 */
package ch.talterio.securities.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ch.talterio.events.AppSession;
import ch.talterio.events.SessionContext;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.panel.MessageDisplay;
import ch.talterio.securities.ui.SecurityPanelView;

/** Zeigt unter der Schaltflaeche, wie sich der Steuerwert der Position zusammensetzt. */
@SuppressWarnings("serial")
public class ShowValueAction extends AbstractAction {

  private final SecurityPanelView form;

  public ShowValueAction(SecurityPanelView form) {
    super("...");
    this.form = form;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    SessionContext values = AppSession.getInstance().getDocument();
    // A set percent field switches the per-unit part to that field and appends " %", e.g. "98.50"
    // becomes "98.50 %".
    boolean percent = values.getValue("child(WV0_NSteuerwertProzent)") != null;
    String unit = text(values, percent ? "child(WV0_NSteuerwertProzent)" : "child(WV0_NSteuerwertStueck)");
    // The argument order (quantity, per-unit, exchange rate, total) must match the placeholders of
    // the text key.
    String text = Texts.getInstance().format("_Wertschrift.SteuerwertBerechnung", new Object[] {
        text(values, "child(WV0_NMenge)"), percent ? unit + " %" : unit, text(values, "child(WV0_NWaehrungKurs)"),
        text(values, "child(WV0_NSteuerwertTotal)") });
    form.getValueRenderer().setToolTipText(text);
    MessageDisplay.getInstance().show(form.getValueRenderer(), "_Wertschrift.SteuerwertTotal", text, 1);
  }

  /**
   * A missing field or an empty one gives "-", so every placeholder gets text.
   */
  private static String text(SessionContext values, String path) {
    ch.talterio.jastine.model.Field field = values.getField(path);
    return field == null || !field.hasValue() ? "-" : field.getFormattedValue();
  }
}
