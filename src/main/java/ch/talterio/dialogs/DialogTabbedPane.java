/*
 * Translates tab titles from text keys when tabs are added and, on request, walks the whole
 * component tree under the tabs once, hooking text fields, toggle buttons, combo boxes and table
 * models so that any input sets the tracker dirty.
 */
package ch.talterio.dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.text.JTextComponent;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.DirtyTrackable;

/**
 * Die Reiter des Erfassungsdialogs (Titel sind Schluessel der Texte). registerDirtyTracker meldet jede
 * Eingabe in den Reitern (Tasten in Textfeldern, Auswahl, Aenderungen der Tabellen) dem Dialog als Aenderung.
 */
@SuppressWarnings("serial")
public class DialogTabbedPane extends JTabbedPane {

  @Override
  public void addTab(String key, Icon icon, Component component, String tip) {
    // Only the title key is translated; the tooltip is passed through as given.
    super.addTab(Texts.getInstance().getText(key), icon, component, tip);
  }

  public void registerDirtyTracker(DirtyTrackable tracker) {
    register(this, tracker);
  }

  /**
   * Listeners go only to components present at the time of the call; a second call adds a second
   * set of listeners.
   */
  private static void register(Component c, DirtyTrackable tracker) {
    if (c instanceof JTextComponent) {
      c.addKeyListener(new KeyAdapter() {
        @Override
        public void keyTyped(KeyEvent e) {
          tracker.setDirty(true);
        }
      });
      // Compares the text at focus gain and focus loss to catch edits made without typed keys;
      // before any focus gain the saved text is null and nothing is marked.
      c.addFocusListener(new FocusAdapter() {
        private String text;

        @Override
        public void focusGained(FocusEvent e) {
          text = ((JTextComponent) c).getText();
        }

        @Override
        public void focusLost(FocusEvent e) {
          if (text != null && !text.equals(((JTextComponent) c).getText())) {
            tracker.setDirty(true);
          }
        }
      });
    } else if (c instanceof AbstractButton && !(c instanceof javax.swing.JButton)) {
      ((AbstractButton) c).addItemListener(e -> tracker.setDirty(e.getStateChange() != ItemEvent.ITEM_STATE_CHANGED || true));
    } else if (c instanceof javax.swing.JComboBox) {
      ((javax.swing.JComboBox<?>) c).addActionListener(e -> tracker.setDirty(true));
    } else if (c instanceof JTable) {
      ((JTable) c).getModel().addTableModelListener(e -> {
        // Skips only the structure-change event (UPDATE with the header row); inserted, deleted
        // and updated rows count as changes.
        if (e.getType() != TableModelEvent.UPDATE || e.getFirstRow() != TableModelEvent.HEADER_ROW) {
          tracker.setDirty(true);
        }
      });
    }
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        register(child, tracker);
      }
    }
  }
}
