/*
 * Builds the security-details form as a titled panel: one inner GridBag panel holds labels, text
 * fields, combo boxes, a search button, an info icon and a "more" button. Each component is
 * created lazily by its own getter and cached in a field, so later calls return the same instance.
 * The constructor runs initLayout, which calls getMainPanel, which calls nearly every getter; that
 * is when the components are created and placed. After that, updateEnabledState switches groups of
 * components on or off, updateSearchIcon swaps the search icon, and paintComponent draws a line
 * below the Valoren-Nummer row.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.jfw.ResourceLoader;
import ch.talterio.jfw.TextProvider;
import ch.talterio.jfw.gui.CheckField;
import ch.talterio.jfw.gui.FormPanel;
import ch.talterio.jfw.gui.IconTextButton;
import ch.talterio.jfw.gui.InfoPopup;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.gui.MaxLengthDocument;
import ch.talterio.jfw.gui.NoteBox;
import ch.talterio.jfw.gui.NumericDocument;
import ch.talterio.jfw.gui.TitledPanel;
import ch.talterio.jfw.gui.UiHelper;
import ch.talterio.jfw.gui.ValueField;
import ch.talterio.securities.SecurityForm;
import ch.talterio.securities.controls.CategoryComboBox;
import ch.talterio.securities.controls.CodeComboBox;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

/**
 * Holds every component in a lazily filled field; the protected getters let subclasses and the
 * package reach them without caring whether they were built yet.
 */
public class SecurityDetailsPanel extends TitledPanel {

	/**
	 * Set by getHintNote and shown in row 0 across the full width of the form.
	 */
	private NoteBox hintNote = null;

	/**
	 * Inner GridBag container; built once by getMainPanel and is the only child that initLayout
	 * adds to this panel.
	 */
	private FormPanel mainPanel = null;

	private ch.talterio.jfw.gui.FieldLabel valorenNrLabel = null;

	private ch.talterio.jfw.gui.FieldLabel isinLabel = null;

	private ch.talterio.jfw.gui.FieldLabel artLabel = null;

	private ch.talterio.jfw.gui.FieldLabel assetTypeLabel = null;

	private InputField valorenNrField = null;

	private InputField isinField = null;

	private ch.talterio.jfw.gui.FieldLabel uidLabel = null;

	private ch.talterio.jfw.gui.FormattedField uidField = null;

	private CodeComboBox artField = null;

	private CategoryComboBox assetTypeField = null;

	private CodeComboBox stateField = null;

	private ch.talterio.jfw.gui.FieldLabel titleLabel = null;

	private InputField titleField = null;

	private ch.talterio.jfw.gui.IconButton searchButton = null;

	private IconTextButton moreButton = null;

	private ch.talterio.jfw.gui.FieldLabel stateLabel = null;

	private FormPanel emissionPanel = null;

	private FormPanel redemptionPanel = null;

	private ch.talterio.jfw.gui.FieldLabel emissionLabel = null;

	private ch.talterio.jfw.gui.FieldLabel redemptionLabel = null;

	private ch.talterio.jfw.gui.FieldLabel interestRateLabel = null;

	private ValueField emissionInput = null;

	private ValueField redemptionInput = null;

	private InputField interestRateField = null;

	private FormPanel depotPanel = null;

	private CheckField depotField = null;

	/**
	 * A label rather than a button: it only reacts to the mouse entering and leaving it, through
	 * the listener added in getInfoButton.
	 */
	private ch.talterio.jfw.gui.FieldLabel infoButton = null;

	/**
	 * Like redemptionLabel and quoteLabel, this has no getter of its own; it stays null until its
	 * enclosing sub-panel getter runs, which getMainPanel does during construction.
	 */
	private ch.talterio.jfw.gui.FieldLabel depotLabel = null;

	private InputField quoteField = null;

	private FormPanel quotePanel = null;

	private ch.talterio.jfw.gui.FieldLabel quoteLabel = null;

	private ch.talterio.jfw.gui.FieldLabel kontoDepotLabel = null;

	private InputField kontoDepotField = null;

	/**
	 * Left null by the String constructor; only the SecurityForm constructor assigns it.
	 */
	protected SecurityForm owner;

	/**
	 * titleKey goes to TitledPanel unchanged; the layout is built at once, so every component
	 * exists by the time the constructor returns.
	 */
	public SecurityDetailsPanel(String titleKey) {
		super(titleKey);
		initLayout();

	}

	/**
	 * Chains to the String constructor with a fixed title key, so the layout is already built when
	 * owner is assigned.
	 */
	public SecurityDetailsPanel(SecurityForm owner) {
		this("_Wertschrift.AngabenWertpapier");
		this.owner = owner;
	}

	/**
	 * This method initializes this panel
	 */
	private void initLayout() {

		this.setLayout(new GridBagLayout());

		// weightx 1.0 with horizontal fill lets the main panel take the full width of this panel
		// when it is resized, while keeping its preferred height.
		GridBagConstraints c_MainPanel = new GridBagConstraints();
		c_MainPanel.fill = GridBagConstraints.HORIZONTAL;
		c_MainPanel.weightx = 1.0;
		this.add(getMainPanel(), c_MainPanel);
	}

	/**
	 * Enable / disable security function
	 *
	 */
	protected void updateEnabledState() {

		// The arrays are rebuilt on every call and read fields that getMainPanel filled during
		// construction. Calling this method before construction finishes would pass null entries
		// to UiHelper.setEnabled.
		JComponent[] ONLY_ACCOUNT_LINK = { artLabel, stateLabel, getInterestRateLabel(), moreButton };
		JComponent[] ONLY_DEPOT = { assetTypeLabel, depotLabel, emissionLabel, redemptionLabel, quoteLabel };
		JComponent[] ONLY_ART = { artField, stateField };
		JComponent[] ONLY_NON_ART = { assetTypeField, emissionInput, redemptionInput };

		// The first three groups are switched on and the fourth is switched off. Asset type,
		// emission and redemption therefore end up disabled on every call, whatever state they had
		// before.
		UiHelper.setEnabled(ONLY_ACCOUNT_LINK, true);
		UiHelper.setEnabled(ONLY_DEPOT, true);
		UiHelper.setEnabled(ONLY_ART, true);
		UiHelper.setEnabled(ONLY_NON_ART, false);

	}

	/**
	 * This method initializes mainPanel
	 */
	private FormPanel getMainPanel() {
		// Builds the panel on the first call only. stateLabel and artLabel are created inline here
		// and have no getters, so they exist only after this method runs.
		if (mainPanel == null) {
			stateLabel = new ch.talterio.jfw.gui.FieldLabel();
			stateLabel.setLabelFor(getStateField());
			stateLabel.setText("_Wertschrift.Staat");
			artLabel = new ch.talterio.jfw.gui.FieldLabel();

			artLabel.setLabelFor(getArtField());
			artLabel.setText("_Wertschrift.Art");
			mainPanel = new FormPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.setOpaque(false);

			// One constraints object is reused for every add. Each property keeps its last value
			// until it is set again, so a later component inherits anchor, weightx, gridheight and
			// insets from earlier ones unless they are reset.
			GridBagConstraints cq = new GridBagConstraints();
			cq.weightx = 1;
			cq.weighty = 1;

			cq.fill = GridBagConstraints.NONE;
			cq.anchor = GridBagConstraints.NORTHWEST;

			// Construct the Constraints of Hint note
			cq.gridwidth = 8;
			// Row 0 spans columns 0 to 7 with horizontal fill, so the hint note is as wide as the
			// title, search and valoren rows beneath it.
			cq.gridx = 0;
			cq.gridy = 0;
			cq.fill = GridBagConstraints.HORIZONTAL;
			cq.insets = new Insets(0, 2, 10, 10);
			mainPanel.add(getHintNote(), cq);

			// Construct the Constraints of Valoren-Nummer Panel
			cq.gridwidth = 1;

			// Row 2 is added before row 1. GridBag places components by gridx and gridy, not by
			// the order of add calls, so the rows still appear in grid order.
			cq.gridx = 0;
			cq.gridy = 2;
			cq.insets = new Insets(0, 5, 25, 0);
			cq.fill = GridBagConstraints.NONE;
			mainPanel.add(getValorenNrLabel(), cq);

			cq.gridx = 1;
			cq.gridy = 2;
			cq.insets = new Insets(0, 0, 25, 20);
			cq.fill = GridBagConstraints.HORIZONTAL;
			mainPanel.add(getValorenNrField(), cq);

			// Construct the Constraints of ISIN-Nummer and UID-Nummer
			// Panel

			cq.gridx = 2;
			// The EAST anchor set here stays in force for the ISIN label. The next block resets it
			// to WEST so the ISIN field sits against its label.
			cq.gridy = 2;
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(0, 0, 25, 20);
			cq.anchor = GridBagConstraints.EAST;
			mainPanel.add(getIsinLabel(), cq);

			cq.anchor = GridBagConstraints.WEST;
			cq.gridx = 3;
			cq.gridy = 2;
			cq.fill = GridBagConstraints.HORIZONTAL;
			cq.insets = new Insets(0, 0, 25, 20);
			mainPanel.add(getIsinField(), cq);

			// Column 4 is left empty in row 2, so the UID label and field start at column 5, to
			// the right of the ISIN field.
			cq.gridx = 5;
			cq.gridy = 2;
			cq.fill = GridBagConstraints.NONE;
			cq.anchor = GridBagConstraints.EAST;
			cq.insets = new Insets(0, 0, 25, 10);
			mainPanel.add(getUidLabel(), cq);

			cq.gridx = 6;
			cq.gridy = 2;
			cq.fill = GridBagConstraints.HORIZONTAL;
			cq.anchor = GridBagConstraints.WEST;
			cq.insets = new Insets(0, 0, 25, 10);
			mainPanel.add(getUidField(), cq);

			// Construct the Constraints of Titelbezeichnung Panel
			cq.gridx = 0;
			cq.gridy = 1;
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(0, 5, 5, 0);
			mainPanel.add(getTitleLabel(), cq);

			// gridwidth 6 stretches the title field across columns 1 to 6, the span used by the
			// valoren, ISIN and UID controls in the row below.
			cq.gridwidth = 6;
			cq.gridx = 1;
			cq.gridy = 1;
			cq.fill = GridBagConstraints.HORIZONTAL;
			cq.insets = new Insets(0, 0, 5, 10);
			mainPanel.add(getTitleField(), cq);

			// Construct the Constraints of search button Panel
			cq.gridwidth = 1;
			// gridheight 2 makes the search button cover rows 1 and 2, and vertical fill stretches
			// it over the title and valoren rows. The top inset of 5 moves it down slightly.
			cq.gridheight = 2;
			cq.gridx = 7;
			cq.gridy = 1;
			cq.fill = GridBagConstraints.VERTICAL;
			cq.anchor = GridBagConstraints.EAST;
			cq.insets = new Insets(5, 5, 25, 10);
			mainPanel.add(getSearchButton(), cq);

			// Construct the Constraints of information button Panel

			cq.gridwidth = 1;
			cq.gridheight = 1;
			// gridheight is reset to 1 so the info icon does not inherit the search button's
			// two-row span. Column 8 lies just right of the eight columns that the hint note
			// spans.
			cq.gridx = 8;
			cq.gridy = 1;
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(0, 0, 25, 0);
			mainPanel.add(getInfoButton(), cq);

			// Construct the Constraints of Art Panel

			cq.gridwidth = 1;
			cq.gridheight = 1;
			// Resets the anchor to NORTHWEST because EAST, inherited from the search button, would
			// otherwise still apply to the art label and the rows after it.
			cq.anchor = GridBagConstraints.NORTHWEST;
			cq.gridx = 0;
			cq.gridy = 4;
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(0, 5, 5, 0);
			mainPanel.add(artLabel, cq);

			cq.gridwidth = 3;
			cq.gridx = 1;
			cq.gridy = 4;
			cq.fill = GridBagConstraints.HORIZONTAL;
			cq.insets = new Insets(0, 0, 5, 20);
			mainPanel.add(getArtField(), cq);

			// Construct the Constraints of Staat Panel
			cq.gridwidth = 1;
			cq.gridx = 0;
			cq.gridy = 6;
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(0, 5, 5, 0);
			mainPanel.add(stateLabel, cq);

			cq.gridwidth = 3;
			cq.gridx = 1;
			cq.gridy = 6;
			// From here on weightx stays 0 for every later component, so only the components added
			// earlier share the extra horizontal space.
			cq.weightx = 0;
			cq.fill = GridBagConstraints.HORIZONTAL;
			cq.insets = new Insets(0, 0, 5, 20);
			mainPanel.add(getStateField(), cq);

			// Construct the Constraints of Vermoegensart Panel
			cq.gridwidth = 2;
			// The asset-type label and field share row 4 with art, in columns 4–5 and 6–7, so both
			// pairs fit beside one another.
			cq.gridx = 4;
			cq.gridy = 4;
			cq.fill = GridBagConstraints.NONE;
			cq.anchor = GridBagConstraints.EAST;
			cq.insets = new Insets(0, 0, 5, 5);
			mainPanel.add(getAssetTypeLabel(), cq);

			cq.gridwidth = 2;
			cq.gridx = 6;
			cq.gridy = 4;
			cq.fill = GridBagConstraints.HORIZONTAL;
			cq.anchor = GridBagConstraints.WEST;
			cq.insets = new Insets(0, 0, 5, 5);
			mainPanel.add(getAssetTypeField(), cq);

			// Construct the Constraints of Zinssatz Panel
			cq.gridwidth = 1;
			cq.gridx = 0;
			cq.gridy = 7;
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(0, 5, 5, 0);
			mainPanel.add(getInterestRateLabel(), cq);

			cq.gridwidth = 3;
			cq.gridx = 1;
			cq.gridy = 7;
			// Fill NONE keeps the interest rate field at its preferred width of about 15 columns,
			// even though it spans three cells.
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(0, 0, 5, 15);
			mainPanel.add(getInterestRateField(), cq);

			// Construct the Constraints of Redemption Panel
			cq.gridwidth = 4;
			// The redemption, quote and depot sub-panels all start at column 4 and span four
			// columns, forming a right-hand column beside the rows started in column 0.
			cq.gridx = 4;
			cq.gridy = 8;
			cq.fill = GridBagConstraints.HORIZONTAL;
			cq.insets = new Insets(0, 0, 0, 0);
			mainPanel.add(getRedemptionPanel(), cq);

			// Construct the Constraints of Quote Panel
			cq.gridwidth = 4;
			cq.gridx = 4;
			cq.gridy = 6;
			cq.fill = GridBagConstraints.HORIZONTAL;
			cq.insets = new Insets(0, 0, 0, 0);
			mainPanel.add(getQuotePanel(), cq);

			// Construct the Constraints of Depot Panel
			cq.gridwidth = 4;
			cq.gridx = 4;
			cq.gridy = 7;
			cq.fill = GridBagConstraints.HORIZONTAL;
			mainPanel.add(getDepotPanel(), cq);

			// Construct the Constraints of Emission Panel
			cq.gridx = 4;
			cq.gridy = 7;
			cq.fill = GridBagConstraints.HORIZONTAL;
			mainPanel.add(getEmissionPanel(), cq);

			// Construct the Constraints of Konto - / Lager Panel
			cq.gridwidth = 1;
			cq.gridx = 0;
			cq.gridy = 8;
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(0, 5, 5, 0);
			mainPanel.add(getKontoDepotLabel(), cq);

			cq.gridwidth = 4;
			cq.gridx = 1;
			cq.gridy = 8;
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(0, 0, 5, 20);
			mainPanel.add(getKontoDepotField(), cq);

			// Construct the Constraints of more button

			cq.gridwidth = 5;
			cq.gridx = 1;
			// Row 10 leaves rows 3, 5 and 9 empty. Empty GridBag rows take no height, so the gap
			// above the button comes only from its top inset of 5.
			cq.gridy = 10;
			cq.fill = GridBagConstraints.NONE;
			cq.insets = new Insets(5, 0, 5, 0);
			mainPanel.add(getMoreButton(), cq);

		}
		return mainPanel;
	}

	/**
	 * Declared to return BaseLabel but builds a FieldLabel, like the other label getters. Callers
	 * typed on the return value see only the BaseLabel methods.
	 */
	protected ch.talterio.jfw.gui.BaseLabel getKontoDepotLabel() {
		if (kontoDepotLabel == null) {
			kontoDepotLabel = new ch.talterio.jfw.gui.FieldLabel();
			kontoDepotLabel.setText("_Wertschrift.KontoDepotNr");
			kontoDepotLabel.setLabelFor(getKontoDepotField());
		}
		return kontoDepotLabel;
	}

	protected ch.talterio.jfw.gui.FieldLabel getTitleLabel() {
		if (titleLabel == null) {
			titleLabel = new ch.talterio.jfw.gui.FieldLabel();
			titleLabel.setLabelFor(getTitleField());
			titleLabel.setText("_Wertschrift.Titelbezeichnung");
		}
		return titleLabel;
	}

	protected ch.talterio.jfw.gui.FieldLabel getValorenNrLabel() {
		if (valorenNrLabel == null) {
			valorenNrLabel = new ch.talterio.jfw.gui.FieldLabel();
			valorenNrLabel.setLabelFor(getValorenNrField());
			valorenNrLabel.setText("_Wertschrift.ValorenNr");
		}
		return valorenNrLabel;
	}

	protected ch.talterio.jfw.gui.FieldLabel getIsinLabel() {
		if (isinLabel == null) {
			isinLabel = new ch.talterio.jfw.gui.FieldLabel();
			isinLabel.setLabelFor(getIsinField());
			isinLabel.setText("_Wertschrift.Isin");
		}
		return isinLabel;
	}

	protected ch.talterio.jfw.gui.FieldLabel getEmissionLabel() {
		if (emissionLabel == null) {
			emissionLabel = new ch.talterio.jfw.gui.FieldLabel();
			emissionLabel.setLabelFor(getEmissionInput());
			emissionLabel.setText("_Wertschrift.Emission");
		}
		return emissionLabel;
	}

	protected ch.talterio.jfw.gui.FieldLabel getAssetTypeLabel() {
		if (assetTypeLabel == null) {
			assetTypeLabel = new ch.talterio.jfw.gui.FieldLabel();
			assetTypeLabel.setLabelFor(getAssetTypeField());
			assetTypeLabel.setText("_Wertschrift.Vermoegensart");
		}
		return assetTypeLabel;
	}

	/**
	 * This method initializes ValorenNrField
	 */
	protected InputField getValorenNrField() {
		if (valorenNrField == null) {
			// The document passed to the constructor governs what text the field accepts.
			valorenNrField = new InputField(new NumericDocument(9, false));
			// The nested getValorenNrField call returns the field assigned just before, because
			// the null check is already false by then. The same pattern recurs in the other field
			// getters.
			valorenNrField.setPreferredSize(UiHelper.sizeForColumns(getValorenNrField(), 15));
		}
		return valorenNrField;
	}

	/**
	 * This method initializes IsinField
	 */
	protected InputField getIsinField() {
		if (isinField == null) {
			// A MaxLengthDocument limits how much text the ISIN field accepts; the preferred width
			// is set separately from it.
			isinField = new InputField(new MaxLengthDocument(12));
			isinField.setPreferredSize(UiHelper.sizeForColumns(getIsinField(), 15));
		}
		return isinField;
	}

	/**
	 * This method initializes uidLabel
	 */
	protected ch.talterio.jfw.gui.FieldLabel getUidLabel() {
		if (uidLabel == null) {
			uidLabel = new ch.talterio.jfw.gui.FieldLabel();
			uidLabel.setLabelFor(getUidField());
			uidLabel.setText("_Wertschrift.Uid");

		}
		return uidLabel;
	}

	/**
	 * This method initializes uidField
	 */
	protected ch.talterio.jfw.gui.FormattedField getUidField() {

		if (uidField == null) {
			// Created without a document or formatter argument; only its preferred width is set
			// here.
			uidField = new ch.talterio.jfw.gui.FormattedField();

			uidField.setPreferredSize(UiHelper.sizeForColumns(getUidField(), 15));

		}
		return uidField;
	}

	/**
	 * This method initializes art
	 */
	protected CodeComboBox getArtField() {
		if (artField == null) {
			artField = new CodeComboBox();
			// Its 35-column width is wider than the 15 used for state, though both combos span
			// three grid columns.
			artField.setPreferredSize(UiHelper.sizeForColumns(getArtField(), 35));
		}
		return artField;
	}

	/**
	 * This method initializes assetType
	 */
	protected CategoryComboBox getAssetTypeField() {

		if (assetTypeField == null) {
			assetTypeField = new CategoryComboBox();
			// The same numeric filter and button modes are applied to the state combo box in
			// getStateField.
			assetTypeField.setFilterMode(3);
			assetTypeField.setButtonMode(3);
			assetTypeField.setPreferredSize(UiHelper.sizeForColumns(getAssetTypeField(), 30));
		}
		return assetTypeField;
	}

	/**
	 * This method initializes state
	 */
	protected CodeComboBox getStateField() {
		if (stateField == null) {
			stateField = new CodeComboBox();
			stateField.setPreferredSize(UiHelper.sizeForColumns(getStateField(), 15));
			stateField.setButtonMode(3);
			stateField
					.setFilterMode(3);
		}
		return stateField;
	}

	/**
	 * This method initializes title
	 */
	protected InputField getTitleField() {
		if (titleField == null) {
			titleField = new InputField();
			titleField.setPreferredSize(UiHelper.sizeForColumns(getTitleField(), 40));
		}
		return titleField;
	}

	/**
	 * This method initializes searchButton
	 */
	protected ch.talterio.jfw.gui.IconButton getSearchButton() {
		if (searchButton == null) {
			searchButton = new ch.talterio.jfw.gui.IconButton();
			searchButton.setToolTipText("_Kategorie.Suche");
			// Loads the default icon; updateSearchIcon replaces it later from the same resource
			// loader.
			searchButton.setIcon(new ImageIcon(ResourceLoader.getInstance().getResource("find.png")));

		}
		return searchButton;
	}

	/**
	 * Change search button icon from search to re-evaluate
	 * 
	 * @param b
	 *            true for the re-evaluate icon, false for the search icon
	 */
	protected void updateSearchIcon(boolean b) {
		// Each call builds a new ImageIcon from the resource, even if the requested icon is
		// already showing.
		if (b) {
			getSearchButton().setIcon(new ImageIcon(ResourceLoader.getInstance().getResource("neubewerten.png")));
		} else {
			getSearchButton().setIcon(new ImageIcon(ResourceLoader.getInstance().getResource("find.png")));
		}
	}

	/**
	 * This method initializes infoButton
	 */
	protected ch.talterio.jfw.gui.FieldLabel getInfoButton() {
		if (infoButton == null) {
			infoButton = new ch.talterio.jfw.gui.FieldLabel();
			infoButton.setIcon(new ImageIcon(ResourceLoader.getInstance().getResource("info.gif")));

			infoButton.addMouseListener(new MouseAdapter() {
				/*
				 * @see
				 * java.awt.event.MouseAdapter#mouseEntered(java.awt.
				 * event.MouseEvent)
				 */
				@Override
				public void mouseEntered(MouseEvent e) {
					// Read each time the pointer enters, so the popup reflects the current session
					// settings rather than a value captured at construction.
					int offset = AppSession.getInstance().getSettings().getYear();

					// The second format argument is computed as offset + 1 before it is turned
					// into a string, because the expression is evaluated left to right. A setting
					// of 10 yields the arguments "10" and "11", not "101".
					InfoPopup.getInstance().show(infoButton,
							TextProvider.getInstance().getText("_Kursliste.NichtVerfuegbar"),
							TextProvider.getInstance().formatText("_Kursliste.Info", new String[] { offset + "", offset + 1 + "" }));
				}

				/*
				 * @see
				 * java.awt.event.MouseAdapter#mouseExited(java.awt.
				 * event.MouseEvent)
				 */
				@Override
				public void mouseExited(MouseEvent e) {
					// Hides the single shared popup, which mouseEntered showed anchored to
					// infoButton.
					InfoPopup.getInstance().hide();
					super.mouseExited(e);
				}
			});
		}

		return infoButton;
	}

	/**
	 * This method initializes the more button
	 */
	protected IconTextButton getMoreButton() {
		if (moreButton == null) {
			// An anonymous subclass, so the setToolTipText override also applies to the call made
			// from inside IconTextButton.
			moreButton = new IconTextButton(new ImageIcon(ResourceLoader.getInstance().getResource("information2_small.png"))) {

				/*
				 * Keeps the tooltip text but removes the component from the
				 * tooltip manager.
				 * 
				 * @see javax.swing.JComponent#setToolTipText(java.lang.String)
				 */
				@Override
				public void setToolTipText(String text) {
					// JComponent.setToolTipText registers the component with the shared
					// ToolTipManager when the text is not null. Unregistering right after keeps
					// the text stored but stops Swing from showing it on hover.
					super.setToolTipText(text);
					ToolTipManager.sharedInstance().unregisterComponent(this);

				}

			};
			moreButton.setText("_Wertschrift.Weiteres");
			// Derives a bold copy of the button's current font, so the size and family stay as set
			// by the look and feel.
			moreButton.setFont(moreButton.getFont().deriveFont(Font.BOLD));
		}
		return moreButton;
	}

	/**
	 * This method initializes hintNote
	 */
	protected NoteBox getHintNote() {
		if (hintNote == null) {
			hintNote = new NoteBox();
			// The note is set from a key-like string in the same way the labels receive theirs
			// through setText.
			hintNote.setNote("_Allgemein.Hinweis");
		}
		return hintNote;
	}

	/**
	 * This method initializes emissionPanel
	 */
	protected FormPanel getEmissionPanel() {
		if (emissionPanel == null) {
			// Label in column 0 and input in column 1, both in row 1 with weightx 1, so they split
			// extra width within the sub-panel.
			GridBagConstraints c2 = new GridBagConstraints();
			c2.fill = GridBagConstraints.HORIZONTAL;
			c2.weightx = 1.0;
			c2.anchor = GridBagConstraints.WEST;
			c2.insets = new Insets(0, 0, 5, 5);
			c2.gridy = 1;
			c2.gridx = 1;

			GridBagConstraints c4 = new GridBagConstraints();
			c4.anchor = GridBagConstraints.WEST;
			c4.insets = new Insets(0, 5, 5, 0);
			c4.fill = GridBagConstraints.HORIZONTAL;
			c4.weightx = 1;
			c4.gridx = 0;
			c4.gridy = 1;

			emissionPanel = new FormPanel();
			emissionPanel.setOpaque(false);
			emissionPanel.setLayout(new GridBagLayout());
			// Sub-panels are made visible explicitly, so a caller can hide a whole label-and-input
			// pair through its panel.
			emissionPanel.setVisible(true);

			emissionPanel.add(getEmissionLabel(), c4);
			emissionPanel.add(getEmissionInput(), c2);
		}
		return emissionPanel;
	}

	/**
	 * This method initializes redemptionPanel
	 */
	protected FormPanel getRedemptionPanel() {
		if (redemptionPanel == null) {
			GridBagConstraints c2 = new GridBagConstraints();
			c2.fill = GridBagConstraints.HORIZONTAL;
			c2.anchor = GridBagConstraints.WEST;
			c2.insets = new Insets(0, 0, 5, 5);
			c2.gridx = 1;
			c2.gridy = 1;
			c2.weightx = 1;

			GridBagConstraints c4 = new GridBagConstraints();
			c4.fill = GridBagConstraints.HORIZONTAL;
			c4.anchor = GridBagConstraints.WEST;
			c4.insets = new Insets(0, 5, 5, 0);
			c4.gridx = 0;
			c4.gridy = 1;
			c4.weightx = 1;

			// The label is created inline, so redemptionLabel exists only once this getter has
			// run. It is linked to the input the getter creates on the line below.
			redemptionLabel = new ch.talterio.jfw.gui.FieldLabel();
			redemptionLabel.setLabelFor(getRedemptionInput());

			redemptionLabel.setText("_Wertschrift.Rueckzahlung");
			redemptionPanel = new FormPanel();
			redemptionPanel.setLayout(new GridBagLayout());
			redemptionPanel.setOpaque(false);
			redemptionPanel.setVisible(true);
			redemptionPanel.add(redemptionLabel, c4);
			redemptionPanel.add(getRedemptionInput(), c2);
		}
		return redemptionPanel;
	}

	/**
	 * This method initializes emissionInput
	 */
	protected ValueField getEmissionInput() {
		if (emissionInput == null) {
			emissionInput = new ValueField();
			// Only keyPressed acts; the empty keyReleased and keyTyped methods are needed because
			// KeyListener is implemented directly rather than through KeyAdapter.
			emissionInput.addKeyListener(new java.awt.event.KeyListener() {
				@Override
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter key
					if (e.getKeyCode() == 10) {
						// Commits the typed value on Enter without waiting for focus to leave the
						// field.
						emissionInput.commitValue();
					}
				}

				@Override
				public void keyReleased(java.awt.event.KeyEvent e) {
				}

				@Override
				public void keyTyped(java.awt.event.KeyEvent e) {
				}
			});
			emissionInput.setPreferredSize(UiHelper.sizeForColumns(getEmissionInput(), 15));
			emissionInput.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return emissionInput;
	}

	/**
	 * This method initializes redemptionInput
	 */
	protected ValueField getRedemptionInput() {
		if (redemptionInput == null) {
			redemptionInput = new ValueField();
			// Same Enter handling as the emission input, with the listener methods declared in a
			// different order.
			redemptionInput.addKeyListener(new java.awt.event.KeyListener() {
				@Override
				public void keyTyped(java.awt.event.KeyEvent e) {
				}

				@Override
				public void keyReleased(java.awt.event.KeyEvent e) {
				}

				@Override
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter key
					if (e.getKeyCode() == 10) {
						redemptionInput.commitValue();
					}
				}
			});
			redemptionInput.setPreferredSize(UiHelper.sizeForColumns(getRedemptionInput(), 15));
			redemptionInput.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return redemptionInput;
	}

	/**
	 * This method initializes interestRateField
	 */
	protected InputField getInterestRateField() {
		if (interestRateField == null) {
			interestRateField = new InputField();
			interestRateField.setPreferredSize(UiHelper.sizeForColumns(getInterestRateField(), 15));
		}
		return interestRateField;
	}

	/**
	 * This method initializes interestRateLabel
	 */
	protected ch.talterio.jfw.gui.FieldLabel getInterestRateLabel() {
		if (interestRateLabel == null) {
			interestRateLabel = new ch.talterio.jfw.gui.FieldLabel();
			interestRateLabel.setLabelFor(getInterestRateField());
			interestRateLabel.setText("_Wertschrift.Zinssatz");
		}
		return interestRateLabel;
	}

	/**
	 * This method initializes depotPanel
	 */
	protected FormPanel getDepotPanel() {
		if (depotPanel == null) {
			// Constraints for the label in column 0. Neither constraint sets fill or weightx, so
			// the checkbox and label keep their preferred sizes.
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 1;
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(0, 5, 5, 0);

			depotLabel = new ch.talterio.jfw.gui.FieldLabel();
			depotLabel.setLabelFor(getDepotField());
			depotLabel.setText("_Wertschrift.Depot");

			GridBagConstraints c2 = new GridBagConstraints();
			c2.gridx = 1;
			c2.gridy = 1;
			c2.anchor = GridBagConstraints.WEST;
			c2.insets = new Insets(0, 0, 5, 15);
			depotPanel = new FormPanel();
			depotPanel.setOpaque(false);
			depotPanel.setLayout(new GridBagLayout());
			depotPanel.setVisible(true);
			// The field is added before its label, but column 1 still puts it to the label's
			// right, because GridBag positions by gridx.
			depotPanel.add(getDepotField(), c2);
			depotPanel.add(depotLabel, c);
		}
		return depotPanel;
	}

	protected CheckField getDepotField() {
		if (depotField == null) {
			depotField = new CheckField();
			depotField.setOpaque(false);

		}
		return depotField;
	}

	protected InputField getQuoteField() {
		if (quoteField == null) {
			quoteField = new InputField();
			quoteField.setPreferredSize(UiHelper.sizeForColumns(getQuoteField(), 15));

		}
		return quoteField;
	}

	protected FormPanel getQuotePanel() {
		if (quotePanel == null) {
			GridBagConstraints c2 = new GridBagConstraints();
			c2.anchor = GridBagConstraints.NORTHWEST;
			c2.insets = new Insets(0, 0, 5, 5);
			c2.gridx = 2;
			c2.gridy = 0;
			c2.weightx = 1;
			c2.gridwidth = 2;
			c2.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints c4 = new GridBagConstraints();
			c4.anchor = GridBagConstraints.NORTHWEST;
			c4.gridx = 0;
			c4.gridy = 0;
			c4.fill = GridBagConstraints.HORIZONTAL;
			c4.insets = new Insets(0, 0, 5, 0);
			c4.weightx = 1;
			c4.gridwidth = 2;

			// The label and quote field each span two columns (0–1 and 2–3) in row 0 with equal
			// weight, so extra width is split between them.
			quoteLabel = new ch.talterio.jfw.gui.FieldLabel();
			quoteLabel.setText("_Wertschrift.Quote");

			quoteLabel.setLabelFor(getQuoteField());

			quotePanel = new FormPanel();
			quotePanel.setLayout(new GridBagLayout());
			quotePanel.setOpaque(false);
			quotePanel.setVisible(true);
			quotePanel.add(quoteLabel, c4);
			quotePanel.add(getQuoteField(), c2);
		}
		return quotePanel;
	}

	/**
	 * This method initializes kontoDepotField
	 */
	protected InputField getKontoDepotField() {
		if (kontoDepotField == null) {
			kontoDepotField = new InputField();
			// Replaces the document given by the no-argument constructor, so the length limit
			// applies to everything entered afterwards.
			kontoDepotField.setDocument(new MaxLengthDocument(30));
			kontoDepotField.setPreferredSize(UiHelper.sizeForColumns(getKontoDepotField(), 15));
		}
		return kontoDepotField;
	}

	/*
	 * Draws a separator line below the Valoren-Nummer row.
	 * 
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// The line runs across the full current width of this panel.
		int width = getWidth();
		int height = 0;
		// The field's y is relative to the main panel, so the top border inset is added to reach
		// this panel's coordinates. A field at y 40, height 20, with a top inset of 25 gives 40 +
		// 20 + 10 + 25 = 95. A border must be set, because getBorder() is called without a null
		// check.
		int y = getValorenNrField().getY() + getValorenNrField().getHeight() + 10 + getBorder().getBorderInsets(this).top;
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(SystemColor.control);
		// The variable named height holds 0 and is used as the x start, so the line goes from x 0
		// to x width.
		g2.drawLine(height, y, height + width, y);

		// The line is drawn before the superclass paints, on the same Graphics object.
		super.paintComponent(g);
	}

}
