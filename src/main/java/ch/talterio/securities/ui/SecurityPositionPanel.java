/*
 * Builds the titled block that shows a security's account number, type and name. The constructor
 * adds a content panel that is created once, a three-row grid with labels in column 0 and fields
 * in column 1. The fields and the account label are created lazily by protected getters, so
 * subclasses reach the same instances that the grid holds and can bind or restyle them.
 */
package ch.talterio.securities.ui;

import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.gui.LocalizedLabel;
import ch.talterio.jfw.gui.SizeHelper;
import ch.talterio.jfw.gui.TitledPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class SecurityPositionPanel extends TitledPanel {

	/**
	 * Doubles as the guard that makes createContentPanel build the grid only once; the other
	 * fields are filled lazily in the same way.
	 */
	private BasePanel contentPanel = null;
	private LocalizedLabel accountNoLabel = null;
	private LocalizedLabel nameLabel = null;
	private InputField accountNoField = null;
	private InputField nameField = null;
	private LocalizedLabel typeLabel = null;
	private InputField typeField = null;

	/**
	 * With no title given, the panel uses the position-details key as its title.
	 */
	public SecurityPositionPanel() {
		this("_Wertschrift.AngabenPosition");
	}

	public SecurityPositionPanel(final String title) {
		super(title);
		initialize();
	}
	
	private void initialize() {
		// The null constraint leaves placement to the layout of the TitledPanel superclass.
		add(createContentPanel(), null);
	}

	private BasePanel createContentPanel() {
		// Rows: account number at 0, type at 1, name at 2. Field constraints use a left inset of 5
		// to separate them from their labels; every cell has a bottom inset of 5 and west anchor,
		// while fill NONE with weightx 0 keeps each field at its preferred size.
		if (contentPanel == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 5, 5, 0);
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 0.0D;
			gridBagConstraints2.fill = GridBagConstraints.NONE;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
			// The text set right after construction replaces the key passed to the constructor, so
			// the label shows the description key.
			typeLabel = new LocalizedLabel("_Wertschrift.Art");
			typeLabel.setLabelFor(getTypeField());
			typeLabel.setText("_Wertschrift.Bezeichnung");
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 5, 5, 0);
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 2;
			gridBagConstraints4.weightx = 0.0D;
			gridBagConstraints4.fill = GridBagConstraints.NONE;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(0, 5, 5, 0);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 0.0D;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.insets = new Insets(0, 0, 5, 0);
			nameLabel = new LocalizedLabel();
			nameLabel.setLabelFor(getNameField());
			nameLabel.setText("_Wertschrift.Name");
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			// No gridx or gridy is set, so both stay RELATIVE; as the first component added, the
			// account label takes the top-left cell, beside the account field at gridx 1, gridy 0.
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 0, 5, 0);
			contentPanel = new BasePanel();
			contentPanel.setLayout(new GridBagLayout());
			contentPanel.setOpaque(false);
			contentPanel.add(getAccountNoLabel(), gridBagConstraints6);
			contentPanel.add(nameLabel, gridBagConstraints5);
			contentPanel.add(getAccountNoField(), gridBagConstraints);
			contentPanel.add(getNameField(), gridBagConstraints4);
			contentPanel.add(typeLabel, gridBagConstraints1);
			contentPanel.add(getTypeField(), gridBagConstraints2);
		}
		return contentPanel;
	}

	protected InputField getAccountNoField() {
		// The field is assigned before the preferred size is computed, so the nested getter call
		// returns this new instance instead of recursing again. The width is 20 columns here, 40
		// for the name field and 20 for the type field.
		if (accountNoField == null) {
			accountNoField = new InputField();
			accountNoField.setPreferredSize(SizeHelper.forColumns(
					getAccountNoField(), 20));
		}
		return accountNoField;
	}

	protected LocalizedLabel getAccountNoLabel() {
		if (accountNoLabel == null) {
			accountNoLabel = new LocalizedLabel();
			accountNoLabel.setLabelFor(getAccountNoField());
			accountNoLabel.setText("_Wertschrift.KontoNr");
		}
		return accountNoLabel;
	}

	protected InputField getNameField() {
		if (nameField == null) {
			nameField = new InputField();
			nameField.setPreferredSize(SizeHelper.forColumns(
					getNameField(), 40));
		}
		return nameField;
	}

	protected InputField getTypeField() {
		if (typeField == null) {
			typeField = new InputField();
			typeField.setPreferredSize(SizeHelper.forColumns(
					getTypeField(), 20));
		}
		return typeField;
	}

}
