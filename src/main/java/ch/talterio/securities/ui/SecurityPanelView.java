/*
 * Declares the components a securities panel view exposes on top of PanelView: input fields,
 * localized labels, data models, category combo boxes, toggle boxes, an item list and a summary
 * panel, each reached through its own getter.
 */
package ch.talterio.securities.ui;

import ch.talterio.jfw.gui.DataModel;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.gui.ItemList;
import ch.talterio.jfw.gui.LocalizedLabel;
import ch.talterio.jfw.gui.PanelView;
import ch.talterio.jfw.gui.SummaryPanel;
import ch.talterio.jfw.gui.ToggleBox;
import ch.talterio.jfw.gui.ValueRenderer;
import ch.talterio.securities.controls.CategoryComboBox;

public interface SecurityPanelView extends PanelView {
	CategoryComboBox getSecurityModel();

	InputField getAmountField();

	LocalizedLabel getAmountLabel();

	InputField getCurrencyField();

	InputField getDateField();

	InputField getTaxField();

	ValueRenderer getValueRenderer();

	DataModel getSelectionModel();

	InputField getRateField();

	DataModel getYieldModel();

	CategoryComboBox getTaxModel();

	DataModel getPayoutModel();

	InputField getPayoutField();

	ToggleBox getCheckBox();

	ToggleBox getOptionBox();

	LocalizedLabel getTitleLabel();

	InputField getNoteField();

	LocalizedLabel getNoteLabel();

	InputField getCountField();

	ItemList getListModel();

	LocalizedLabel getHintLabel();

	SummaryPanel getSummaryPanel();

	LocalizedLabel getFooterLabel();

	/**
	 * The only setter declared here; every other member hands out a component for callers to read
	 * or configure.
	 */
	void setTitle(String title);
}
