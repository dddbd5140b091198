/*
 * Lays out three label and field rows in a two-column GridBag grid: a numeric field in row 0 and
 * two FormattedFields in rows 1 and 2, each labeled in column 0. The constructor builds the grid
 * at once through buildLayout. Fields are built lazily by their protected getters and cached, so
 * the label linked through setLabelFor and the grid share one instance.
 */
package ch.talterio.securities.ui;

import ch.talterio.jfw.components.ComponentUtil;
import ch.talterio.jfw.gui.FieldLabel;
import ch.talterio.jfw.gui.FormPanel;
import ch.talterio.jfw.gui.FormattedField;
import ch.talterio.jfw.components.NumericFormat;
import ch.talterio.jfw.gui.TitledPanel;
import ch.talterio.securities.ModuleContext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class SecurityIdentityPanel extends TitledPanel {
	private FormPanel detailsPanel = null;
	private FieldLabel valorenNoLabel = null;
	private FieldLabel typeLabel = null;
	private FormattedField valorenNoField = null;
	private FormattedField typeField = null;
	private FieldLabel kindLabel = null;
	private FormattedField kindField = null;
	/**
	 * Stored by the constructor but not read anywhere in this class.
	 */
	ModuleContext context;
	
	/**
	 * Delegates with a fixed title string to the two-argument constructor.
	 */
	public SecurityIdentityPanel(ModuleContext context){
		this("_Wertschrift.AngabenWertpapier", context);
	}

	public SecurityIdentityPanel(String alias, ModuleContext context) {
		super(alias);
		this.context = context;
		buildLayout();
	}

	private void buildLayout() {
		add(createMainPanel(), null);
	}

	/**
	 * The null guard returns the built panel on later calls. Rows: row 0 holds the ValorenNr pair,
	 * row 1 kindLabel and kindField, row 2 typeLabel and typeField.
	 */
	private FormPanel createMainPanel() {
		if (detailsPanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 5, 5, 0);
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 0.0D;
			gridBagConstraints5.fill = GridBagConstraints.NONE;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.insets = new Insets(0, 0, 5, 0);
			// Linking kindLabel calls getKindField, so kindField is created here.
			kindLabel = new FieldLabel("_Wertschrift.Art");
			kindLabel.setLabelFor(getKindField());
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(0, 5, 5, 0);
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.weightx = 0.0D;
			gridBagConstraints3.fill = GridBagConstraints.NONE;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 5, 5, 0);
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 0.0D;
			gridBagConstraints2.fill = GridBagConstraints.NONE;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 2;
			gridBagConstraints4.insets = new Insets(0, 0, 5, 0);
			typeLabel = new FieldLabel();
			typeLabel.setLabelFor(getTitleField());
			typeLabel.setText("_Wertschrift.Titelbezeichnung");
			// These constraints keep the default RELATIVE gridx and gridy; since the label using
			// them is added first, it takes column 0, row 0.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
			detailsPanel = new FormPanel();
			detailsPanel.setLayout(new GridBagLayout());
			detailsPanel.setOpaque(false);
			detailsPanel.add(getValorenNoLabel(), gridBagConstraints1);
			detailsPanel.add(typeLabel, gridBagConstraints4);
			detailsPanel.add(getValorenNoField(), gridBagConstraints2);
			detailsPanel.add(getTitleField(), gridBagConstraints3);
			detailsPanel.add(kindLabel, gridBagConstraints6);
			detailsPanel.add(getKindField(), gridBagConstraints5);
		}
		return detailsPanel;
	}

	protected FieldLabel getValorenNoLabel() {
		if (valorenNoLabel == null) {
			valorenNoLabel = new FieldLabel();
			valorenNoLabel.setLabelFor(getValorenNoField());
			valorenNoLabel.setText("_Wertschrift.ValorenNr");
		}
		return valorenNoLabel;
	}

	protected FormattedField getValorenNoField() {
		if (valorenNoField == null) {
			// The inner getValorenNoField call returns the field just assigned, so the width of 20
			// characters is measured on it.
			valorenNoField = new FormattedField(new NumericFormat(9, false));
			valorenNoField.setPreferredSize(ComponentUtil.sizeForChars(getValorenNoField(), 20));
		}
		return valorenNoField;
	}

	protected FormattedField getTitleField() {
		if (typeField == null) {
			typeField = new FormattedField();
			// Same pattern as getKindField: the inner call returns the cached typeField, sized to
			// 40 characters.
			typeField.setPreferredSize(ComponentUtil.sizeForChars(getTitleField(), 40));
		}
		return typeField;
	}

	protected FormattedField getKindField() {
		if (kindField == null) {
			kindField = new FormattedField();
			kindField.setPreferredSize(ComponentUtil.sizeForChars(getKindField(), 40));
		}
		return kindField;
	}
}
