package ch.talterio.securities.controls;

import java.awt.Component;
import java.awt.event.ItemEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import ch.talterio.jastine.fields.HelpHandler;
import ch.talterio.jfw.components.BehaviorComponent;
import ch.talterio.jfw.gui.FieldBinding;
import ch.talterio.jfw.list.ListEntry;
import ch.talterio.jfw.model.CodeListModel;

/**
 * Auswahl aus einer Codeliste (Schluessel und Text, z.B. Waehrungen und Laender der Kursliste). Gebunden
 * zeigt sie den Eintrag zum Schluessel im Feld und gibt den Schlussel der Wahl an das Feld; nimmt das
 * Feld ihn nicht, zeigt sie wieder den Wert des Felds und die Meldung als Tooltip. Die Anzeigeart:
 * 1 Text, 2 Code, 3 Code und Text.
 */
@SuppressWarnings("serial")
public class CodeComboBox extends JComboBox<Object> implements BehaviorComponent {

  public static final int SHOW_TEXT = 1;
  public static final int SHOW_CODE = 2;
  public static final int SHOW_CODE_AND_TEXT = 3;

  private int displayMode = SHOW_TEXT;
  private FieldBinding binding;
  private boolean refreshing;
  private ch.talterio.jastine.validation.ChoiceValidator validator;

  public CodeComboBox() {
    setRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
          boolean focus) {
        return super.getListCellRendererComponent(list, getDisplayText(value), index, selected, focus);
      }
    });
    addItemListener(e -> {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        commitSelection();
      }
    });
  }

  /** Der angezeigte Text eines Eintrags nach der Anzeigeart. */
  public String getDisplayText(Object value) {
    if (!(value instanceof ListEntry)) {
      return value == null ? "" : value.toString();
    }
    ListEntry entry = (ListEntry) value;
    String code = entry.getCode();
    if (code == null || displayMode == SHOW_TEXT) {
      return entry.getName();
    }
    return displayMode == SHOW_CODE ? code : code + " - " + entry.getName();
  }

  public void setDisplayMode(int mode) {
    displayMode = mode;
    repaint();
  }

  public void setListModel(CodeListModel model) {
    setListModel((javax.swing.ComboBoxModel<Object>) model);
  }

  /** Setzt die Eintraege und zeigt den Eintrag zum Wert des Felds. */
  public void setListModel(javax.swing.ComboBoxModel<Object> model) {
    refreshing = true;
    setModel(model);
    refreshing = false;
    refresh();
  }

  /** Verbindet die Auswahl mit dem Feld des Pfads und zeigt dessen Eintrag. */
  public void bind(Object node, String path) {
    binding = new FieldBinding(node, path, () -> SwingUtilities.invokeLater(this::refresh));
    refresh();
  }

  /** Waehlt den Eintrag zum Schluessel im gebundenen Feld (keinen ohne Wert). */
  public void refresh() {
    if (binding == null) {
      return;
    }
    Object value = binding.getValue();
    Object selected = adapter != null ? adapter.toItem(value)
        : value instanceof Number ? getEntry(((Number) value).intValue()) : null;
    if (selected != getSelectedItem()) {
      refreshing = true;
      setSelectedItem(selected);
      refreshing = false;
    }
  }

  /** Der Eintrag zum Schluessel, null wenn keiner. */
  public ListEntry getEntry(int key) {
    for (int i = 0; i < getItemCount(); i++) {
      Object item = getItemAt(i);
      if (item instanceof ListEntry && ((ListEntry) item).getKey() == key) {
        return (ListEntry) item;
      }
    }
    return null;
  }

  private void commitSelection() {
    if (refreshing || binding == null || getBehavior() != EDITABLE || !(getSelectedItem() instanceof ListEntry)) {
      return;
    }
    double key = ((ListEntry) getSelectedItem()).getKey();
    if (validator != null && !validator.isValid(this, key)) {
      refresh();
      return;
    }
    Object value = binding.getValue();
    if (value instanceof Number && ((Number) value).doubleValue() == key) {
      return;
    }
    String message = handler == null ? binding.input(key) : handler.input(binding, key);
    setToolTipText(message == null ? null : ch.talterio.jfw.Texts.getInstance().getText(message));
    if (message != null) {
      refresh();
    }
  }

  /** F1 zeigt die Hilfe zum gebundenen Feld. */
  public void setHelpHandler(HelpHandler handler) {
    HelpHandler.install(this, handler, () -> binding == null ? null : binding.getPath());
  }

  public void setCellRenderer(ListCellRenderer<Object> renderer) {
    setRenderer(renderer);
  }

  // ---------------------------------------------------------------- weitere Namen der Panels

  /** Anzeigeart (siehe {@link #setDisplayMode}). */
  public void setCodeType(int mode) {
    setDisplayMode(mode);
  }

  public void setDisplayType(int mode) {
    setDisplayMode(mode);
  }

  public void setAddMode(int mode) {
    setDisplayMode(mode);
  }

  public void setSortMode(int mode) {
    setDisplayMode(mode);
  }

  public void setCategory(int mode) {
    setDisplayMode(mode);
  }

  public void setMode(int mode) {
    setDisplayMode(mode);
  }

  public void setChoiceModel(ch.talterio.jfw.model.ChoiceListModel model) {
    setListModel(model);
  }

  public void setSelector(ch.talterio.jfw.selection.KeySelector selector) {
    setKeySelectionManager(selector);
  }

  public void setDisplayConverter(ch.talterio.jfw.convert.ChoiceConverter converter) {
    setRenderer(converter);
  }

  /** Prueft die Wahl vor der Uebergabe an das Feld. */
  public void setValidator(ch.talterio.jastine.validation.ChoiceValidator validator) {
    this.validator = validator;
  }

  /** Zeigt die Herkunft des Werts in der Schriftfarbe (siehe ValueInfo). */
  public void setValueInfo(ch.talterio.jastine.data.ValueInfo info) {
    setForeground(binding == null ? null : info.getColor(binding.getField()));
  }

  // ---------------------------------------------------------------- Namen der Positions-Panels

  private ch.talterio.jfw.binding.ComboBoxAdapter adapter;
  private ch.talterio.jastine.model.DataHandler handler;

  public void setItems(CodeListModel model) {
    setListModel(model);
  }

  public void setCodeModel(CodeListModel model) {
    setListModel(model);
  }

  /** Die Uebersetzung zwischen Wert des Felds und Eintrag (siehe ComboBoxAdapter). */
  public void setSelectionBinding(ch.talterio.jfw.binding.ComboBoxAdapter adapter) {
    this.adapter = adapter;
    refresh();
  }

  public void setAdapter(ch.talterio.jfw.binding.ComboBoxAdapter adapter) {
    setSelectionBinding(adapter);
  }

  public void setValueConverter(ch.talterio.jfw.binding.ComboBoxAdapter adapter) {
    setSelectionBinding(adapter);
  }

  public void setItemRenderer(ListCellRenderer<Object> renderer) {
    setRenderer(renderer);
  }

  public void setCodeRenderer(ListCellRenderer<Object> renderer) {
    setRenderer(renderer);
  }

  /** Die Wahl geht ueber den Handler an das Feld; zeigt den Eintrag zum Wert. */
  public void setDataHandler(ch.talterio.jastine.model.DataHandler handler) {
    this.handler = handler;
    refresh();
  }

  public void setEditHandler(ch.talterio.jastine.model.DataHandler handler) {
    setDataHandler(handler);
  }

  public void setBinder(ch.talterio.jastine.model.DataHandler handler) {
    setDataHandler(handler);
  }

  /** Anzeigeart (siehe {@link #setDisplayMode}). */
  public void setSearchMode(int mode) {
    setDisplayMode(mode);
  }

  public void setFilterMode(int mode) {
    setDisplayMode(mode);
  }

  public void setButtonMode(int mode) {
    setDisplayMode(mode);
  }

  public void setCodeLength(int mode) {
    setDisplayMode(mode);
  }

  public void setTraversal(ch.talterio.jastine.swing.ComboTraversal traversal) {
    traversal.install(this);
  }
}
