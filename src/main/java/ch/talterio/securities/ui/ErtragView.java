/*
 * Read-only contract for an income view. It exposes the code and category selectors, the currency
 * and country fields with their labels, the withholding and tax checkboxes, the amount and total
 * labels, a help button, the details panel and the owning host dialog. Only accessors are
 * declared, so an implementation decides how these widgets are created and laid out.
 */
package ch.talterio.securities.ui;

import ch.talterio.jfw.widgets.ButtonField;
import ch.talterio.jfw.widgets.CheckBoxField;
import ch.talterio.jfw.widgets.ContentPanel;
import ch.talterio.jfw.gui.FieldLabel;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.widgets.ValueLabel;
import ch.talterio.securities.HostDialog;
import ch.talterio.securities.controls.CategoryComboBox;
import ch.talterio.securities.controls.CodeComboBox;

public interface ErtragView {
	CodeComboBox getIncomeRoot();
	CodeComboBox getBonusNode();
	CodeComboBox getTaxNode();

	InputField getCurrencyField();
	FieldLabel getCurrencyLabel();
	InputField getCountryField();
	FieldLabel getCountryLabel();
	CategoryComboBox getKindSelector();
	
	FieldLabel getKindLabel();
	CheckBoxField getWithholdingBox();
	FieldLabel getWithholdingLabel();
	CheckBoxField getTaxBox();
	ValueLabel getWithTaxLabel();
	ValueLabel getWithoutTaxLabel();
	
	ButtonField getHelpButton();

	ValueLabel getTotalLabel();
	ContentPanel getDetailsPanel();
	HostDialog getHost();
}
