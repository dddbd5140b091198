package ch.talterio.jastine.ui.form.fields;

/** Ein Element des aktiven Formulars, das nach einer Erfassung neu gezeichnet wird. */
public interface RepaintableItem {

  void repaint();

  Object getComponent();
}
