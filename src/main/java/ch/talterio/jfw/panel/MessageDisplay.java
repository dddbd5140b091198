package ch.talterio.jfw.panel;

import javax.swing.JComponent;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.HintPopup;

/** Zeigt eine Meldung (Titel und Text als Schluessel) als Hinweis unter einem Element, ohne Dialog. */
public class MessageDisplay {

  private static final MessageDisplay INSTANCE = new MessageDisplay();

  public static MessageDisplay getInstance() {
    return INSTANCE;
  }

  /** Art 1 Information, 2 Warnung, 3 Fehler: der Titel erhaelt das Zeichen der Art. */
  public void show(JComponent component, String titleKey, String messageKey, int type) {
    String mark = type == 3 ? "\u26D4 " : type == 2 ? "\u26A0 " : "";
    component.setToolTipText(Texts.getInstance().getText(messageKey));
    HintPopup.getInstance().show(component, mark + Texts.getInstance().getText(titleKey),
        Texts.getInstance().getText(messageKey));
  }
}
