package ch.talterio.jastine.fields;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.function.Supplier;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import ch.talterio.jastine.table.RowValues;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.HintPopup;

/** Zeigt mit F1 die Hilfe zum Feld eines Elements: den Text "_Hilfe.NAME" (falls es ihn gibt) unter dem Element. */
public class HelpHandler {

  public void showHelp(JComponent component, String path) {
    if (path != null) {
      String key = "_Hilfe." + RowValues.fieldName(path);
      String text = Texts.getInstance().getText(key);
      HintPopup.getInstance().show(component, Texts.getInstance().getText("_Hilfe"),
          text.equals(key) ? Texts.getInstance().getText("_Hilfe.KeineHilfe") : text);
    }
  }

  /** Legt F1 des Elements auf die Hilfe des Pfads, den path liefert. */
  public static void install(JComponent component, HelpHandler handler, Supplier<String> path) {
    component.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "help");
    component.getActionMap().put("help", new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        if (handler != null) {
          handler.showHelp(component, path.get());
        }
      }
    });
  }
}
