/*
 * Lists the eleven elements that a control-value panel hands out: two data models, two toggle
 * boxes, four labels, an input field, an item list and a summary panel. Every second name is a
 * default method that forwards to one abstract getter, so an implementor writes only the eleven
 * abstract methods, and both names give the same object.
 */
package ch.talterio.jfw.gui;

/**
 * Die Elemente eines Steuerwert-Panels, auch unter den zweiten Namen, unter denen Panels sie
 * liefern: jeder zweite Name gibt das Element des ersten.
 */
public interface PanelView {

  DataModel getSelectionModel();

  DataModel getPayoutModel();

  ToggleBox getCheckBox();

  ToggleBox getOptionBox();

  LocalizedLabel getTitleLabel();

  InputField getNoteField();

  LocalizedLabel getNoteLabel();

  ItemList getListModel();

  LocalizedLabel getHintLabel();

  SummaryPanel getSummaryPanel();

  LocalizedLabel getFooterLabel();

  /**
   * The defaults pair with the abstract getters above in declaration order, first with first;
   * overriding a default would make the two names return different elements.
   */
  default DataModel getCountField2() {
    return getSelectionModel();
  }

  default DataModel getNominalValueLabel() {
    return getPayoutModel();
  }

  default ToggleBox getYieldChfValueField() {
    return getCheckBox();
  }

  default ToggleBox getYieldChfValueField2() {
    return getOptionBox();
  }

  default LocalizedLabel getBookValueLabel() {
    return getTitleLabel();
  }

  default InputField getBookValueField() {
    return getNoteField();
  }

  default LocalizedLabel getExpensesLabel() {
    return getNoteLabel();
  }

  default ItemList getBonusReceiptBox() {
    return getListModel();
  }

  default LocalizedLabel getDebitLabel() {
    return getHintLabel();
  }

  default SummaryPanel getDebitBox() {
    return getSummaryPanel();
  }

  default LocalizedLabel getInfoLabel() {
    return getFooterLabel();
  }
}
