/*
 * Builds a form panel for one security income entry: a FlowLayout wrapper holds a single
 * GridBagLayout content panel, which lays out a Devisenkurs row, mitVst and ohneVst rows of label,
 * input and value field with CHF labels above the columns, a Beteiligung row, an override check
 * box and, when the session settings enable it, a Zinssparkapitalien row with a hover info icon.
 * Every component is created lazily by its getter and cached in a field, so the layout code and
 * any outside caller share the same instances. The constructor stores the context and then builds
 * the whole tree once through initialize.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.jfw.Resources;
import ch.talterio.jfw.components.BasicPanel;
import ch.talterio.jfw.gui.CheckBox;
import ch.talterio.jfw.components.KeyedPanel;
import ch.talterio.jfw.components.ResourceLabel;
import ch.talterio.jfw.components.Sizes;
import ch.talterio.jfw.gui.TextLabel;
import ch.talterio.jfw.components.TooltipPopup;
import ch.talterio.jfw.gui.ValueField;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import ch.talterio.securities.SecuritiesContext;

public class SecurityIncomePanel extends KeyedPanel {

	private TextLabel mitVstLabel = null;

	private ValueField mitVstValue = null;

	private TextLabel ohneVstLabel = null;

	private ValueField ohneVstValue = null;

	private BasicPanel contentPanel = null;

	private ValueField mitVstInput = null;

	private ValueField ohneVstInput = null;

	private ValueField beteiligungInput = null;

	private ValueField beteiligungValue = null;

	private ValueField devisenKursInput = null;

	private TextLabel devisenKursLabel = null;
	
	private ResourceLabel mitVstChfField = null;
	
	private ResourceLabel ohneVstChfField =  null;
	
	private TextLabel beteiligungLabel = null;
	
	private CheckBox mitVstOverruleCheckBox = null;

	private ResourceLabel zinsSparkapitalienField = null;

	private ValueField zinsSparkapitalienValue = null;

	private TextLabel infoIconLabel = null;
	
	private SecuritiesContext context;

	public SecurityIncomePanel( SecuritiesContext context )
	{
		// Delegates with the default data key "_Wertschrift.Ertrag"; the two-argument constructor
		// lets callers pass another key to KeyedPanel.
		this ( "_Wertschrift.Ertrag", context );
	}
	
	public SecurityIncomePanel( String dataKey, SecuritiesContext context )
	{
		super(dataKey);
		this.context = context;
		// Runs after the context is stored and builds the component tree exactly once; later
		// getter calls return the already placed components.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {

		// Zero gaps and left alignment keep the content panel flush at the top left, so all
		// spacing comes from the grid insets.
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setHgap(0);
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setVgap(0);

		setLayout(flowLayout);
		add(getContentPanel(), null);

	}

	protected ValueField getMitVstValue()
	{
		if (mitVstValue == null) {
			mitVstValue = new ValueField();
			mitVstValue.setHorizontalAlignment(SwingConstants.RIGHT);
			// The nested getter call does not recurse endlessly: the field was assigned on the
			// line above, so it returns the new field, which Sizes.forColumns then measures for 15
			// columns.
			mitVstValue.setPreferredSize(Sizes.forColumns(getMitVstValue(), 15));
		}
		return mitVstValue;
	}
	
	protected ValueField getOhneVstValue()
	{
		if(ohneVstValue == null)
		{
			ohneVstValue = new ValueField(); 
			ohneVstValue.setHorizontalAlignment(SwingConstants.RIGHT);
			ohneVstValue.setPreferredSize(Sizes.forColumns(getOhneVstValue(), 15));
		}
		return ohneVstValue;
	}
	
	private BasicPanel getContentPanel()
	{
		if(contentPanel == null)
		{
			contentPanel = new BasicPanel();
			contentPanel.setLayout(new GridBagLayout());
			contentPanel.setOpaque(false);

			// One constraints object is reused for every add, and each add takes the values it
			// holds at that moment, so every setting carries over to later adds until it is
			// changed. For example, weightx = 1 set for the Devisenkurs input also applies to the
			// Beteiligung fields and both income inputs until it is reset to 0 for the mitVst
			// label.
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 0, 0, 0);
			constraints.fill = GridBagConstraints.NONE;
			
			/*
			 * Col 0: Devisen
			 * Col 1: Devisenkurs
			 * Col 2: Beschriftungen
			 * Col 3: Eingabefelder
			 * Col 4: Werte
			 */
			constraints.gridx = 0;
			// Column 0, row 2 puts the override check box on the same row as the mitVst label,
			// input and value.
			constraints.gridy = 2;
			
			//Overrule CheckBox
			contentPanel.add(getMitVstOverruleCheckBox(), constraints);
			
			
			//Felder fuer Chf-Codierung
			constraints.gridx = 4;
			constraints.gridy= 1;
			// Insets are top, left, bottom, right: value fields get a 10 px left gap, inputs 20 px
			// and labels 90 px, with 4 px below each row.
			constraints.insets = new Insets(0, 10, 4, 0);
			contentPanel.add(getOhneVstChfField(), constraints);
			
			constraints.gridx = 2;
			constraints.gridy = 5;
			constraints.insets = new Insets(0, 90, 4, 0);
			constraints.fill = GridBagConstraints.HORIZONTAL;
			contentPanel.add(getBeteiligungLabel(),constraints);

			constraints.gridx = 3;
			constraints.gridy = 1;
			constraints.insets = new Insets(0, 20, 4, 0);
			constraints.fill = GridBagConstraints.NONE;
			contentPanel.add(getMitVstChfField(),constraints);
			
			//Devisenkurs
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.insets = new Insets(0, 0, 5, 0);
			// ipadx = 100 widens only the Devisenkurs label by 100 px; it is set back to 0 before
			// the next add so no other cell inherits it.
			constraints.ipadx = 100;
			contentPanel.add(getDevisenKursLabel(), constraints);
			
			
			constraints.gridx = 1;
			constraints.gridy = 0;
			// From here weightx is 1, so the Devisenkurs input and the cells added after it take
			// extra horizontal space when the panel is wider than needed.
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.ipadx = 0;
			constraints.weightx = 1;
			constraints.insets = new Insets(0, 0, 4, 0);
			contentPanel.add(getDevisenKursInput(), constraints);
			
			constraints.gridx = 4;
			constraints.gridy = 5;
			constraints.fill = GridBagConstraints.NONE;
			constraints.insets = new Insets(0, 10, 4, 0);
			contentPanel.add(getBeteiligungValue(), constraints);
			
			constraints.gridx = 3;
			constraints.gridy = 5;
			constraints.insets = new Insets(0, 20, 4, 0);
			contentPanel.add(getBeteiligungInput(),constraints);
			
			constraints.gridx = 3;
			constraints.gridy = 3;
			constraints.insets = new Insets(0, 20, 4, 0);
			contentPanel.add(getOhneVstInput(), constraints);
			
			constraints.gridx = 3;
			constraints.gridy = 2;
			constraints.insets = new Insets(0, 20, 4, 0);
			contentPanel.add(getMitVstInput(), constraints);
			
			constraints.gridx = 2;
			constraints.gridy = 2;
			// Setting weightx back to 0 stops the labels and value fields added after this from
			// stretching.
			constraints.weightx = 0.0d;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(0, 90, 4, 0);
			contentPanel.add(getMitVstLabel(),constraints);
			
			constraints.gridx = 4;
			constraints.gridy= 2;
			constraints.fill = GridBagConstraints.NONE;
			constraints.insets = new Insets(0, 10, 4, 0);
			contentPanel.add(getMitVstValue(), constraints);
		
			constraints.gridx = 2;
			constraints.gridy = 3;
			constraints.insets = new Insets(0, 90, 4, 0);
			constraints.fill = GridBagConstraints.HORIZONTAL;
			contentPanel.add(getOhneVstLabel(),constraints);
		
			constraints.gridx = 4;
			constraints.gridy = 3;
			constraints.insets = new Insets(0, 10, 4, 0);
			constraints.fill = GridBagConstraints.NONE;
			contentPanel.add(getOhneVstValue(), constraints);
			
			// The setting is read only while the content panel is built, so changing it later does
			// not add or remove this row on an existing panel.
			if(AppSession.getInstance().getSettings().isSavingsInterestEnabled()) { 
				constraints.gridx = 2;
				constraints.gridy = 6;
				constraints.insets = new Insets(0, 90, 4, 0);
				constraints.fill = GridBagConstraints.HORIZONTAL;
				contentPanel.add(getZinsSparkapitalienField(),constraints);
			
				constraints.gridx = 4;
				constraints.gridy = 6;
				// The 15 px top inset and NORTHWEST anchor place the value field and icon lower
				// than the row 6 label, and the anchor stays in effect for the icon that follows.
				constraints.insets = new Insets(15, 10, 4, 0);
				constraints.fill = GridBagConstraints.NONE;
				constraints.anchor = GridBagConstraints.NORTHWEST;
				contentPanel.add(getZinsSparkapitalienValue(), constraints);

				constraints.gridx = 5;
				constraints.gridy = 6;
				// A gridwidth of 1 keeps the icon in the single column 5.
				constraints.gridwidth = 1;
				constraints.insets = new Insets(15, 5, 4, 0);
				constraints.fill = GridBagConstraints.NONE;
				constraints.anchor = GridBagConstraints.NORTHWEST;
				contentPanel.add(getInfoIconLabel(), constraints);
			}			
		}

		return contentPanel;
	}
	
	protected TextLabel getOhneVstLabel()
	{
		if(ohneVstLabel == null)
		{
			ohneVstLabel = new TextLabel();
			// setLabelFor ties this label to the ohneVst input; the getter builds that input first
			// if it does not exist yet.
			ohneVstLabel.setLabelFor(getOhneVstInput());
			// The text is the resource key, the same "_Ertrag." keys used by the ResourceLabels
			// and Texts lookups in this class.
			ohneVstLabel.setText("_Ertrag.OhneVst");
		}
		return ohneVstLabel;
	}

	protected TextLabel getMitVstLabel()
	{
		if (mitVstLabel == null) {
			mitVstLabel = new TextLabel();
			mitVstLabel.setLabelFor(getMitVstInput());
			mitVstLabel.setText("_Ertrag.MitVst");
		}
		return mitVstLabel;
	}
	
	protected TextLabel getBeteiligungLabel()
	{
		if(beteiligungLabel == null)
		{
			beteiligungLabel = new TextLabel();
			beteiligungLabel.setText("_Ertrag.Beteiligung");
			beteiligungLabel.setLabelFor(getBeteiligungInput());
		}
		
		return beteiligungLabel;
	}

	public ResourceLabel getMitVstChfField()
	{
		if(mitVstChfField == null)
			mitVstChfField = new ResourceLabel("_Ertrag.CHF");
		
		return mitVstChfField;
	}
	
	public ResourceLabel getOhneVstChfField()
	{
		if(ohneVstChfField == null)
			ohneVstChfField = new ResourceLabel("_Ertrag.CHF");
		
		return ohneVstChfField;
	}
	
	public ValueField getMitVstInput()
	{
		if (mitVstInput == null) {
			mitVstInput = new ValueField();
			mitVstInput.setHorizontalAlignment(SwingConstants.RIGHT);
			// Same self-sizing pattern as the value fields: the field is assigned before the
			// getter call, which returns it for measuring.
			mitVstInput.setPreferredSize(Sizes.forColumns(getMitVstInput(), 15));
		}
		return mitVstInput;
	}

	public ValueField getOhneVstInput()
	{
		if(ohneVstInput == null)
		{
			ohneVstInput = new ValueField();
			ohneVstInput.setHorizontalAlignment(SwingConstants.RIGHT);
			ohneVstInput.setPreferredSize(Sizes.forColumns(getOhneVstInput(), 15));
		}
		return ohneVstInput;
	}
	
	protected ValueField getBeteiligungInput()
	{
		if(beteiligungInput == null)
		{
			beteiligungInput = new ValueField();
			beteiligungInput.setHorizontalAlignment(SwingConstants.RIGHT);
			beteiligungInput.setPreferredSize(Sizes.forColumns(getBeteiligungInput(), 15));
		}
		return beteiligungInput;
	}

	protected ValueField getBeteiligungValue()
	{
		if(beteiligungValue == null)
		{
			beteiligungValue = new ValueField();
			beteiligungValue.setHorizontalAlignment(SwingConstants.RIGHT);
			beteiligungValue.setPreferredSize(Sizes.forColumns(getBeteiligungValue(), 15));
		}
		return beteiligungValue;
	}
	
	protected ValueField getDevisenKursInput()
	{
		if(devisenKursInput == null)
		{
			devisenKursInput = new ValueField();
			devisenKursInput.setHorizontalAlignment(SwingConstants.RIGHT);
			// Sized for 17 columns, wider than the 15 used by every other field.
			devisenKursInput.setPreferredSize(Sizes.forColumns(getDevisenKursInput(), 17));
		}
		return devisenKursInput;
	}
	
	protected TextLabel getDevisenKursLabel()
	{
		if(devisenKursLabel == null)
		{
			devisenKursLabel = new TextLabel();
			devisenKursLabel.setText("_Ertrag.DevisenKurs");
			devisenKursLabel.setLabelFor(getDevisenKursInput());
		}
		return devisenKursLabel;
	}

	protected CheckBox getMitVstOverruleCheckBox()
	{
		if(mitVstOverruleCheckBox == null)
		{
			mitVstOverruleCheckBox = new CheckBox();
			
			// Texts.format fills the key's placeholder with the given string array before the
			// result becomes the check box text.
			mitVstOverruleCheckBox.setText(ch.talterio.jfw.Texts.getInstance().format ("_Ertrag.MitVstOverrule", new String[] {"200"}));
			// Right-to-left orientation mirrors the check box's own layout.
			mitVstOverruleCheckBox.setComponentOrientation(
					java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		}
		
		return mitVstOverruleCheckBox;
	}
	
	
	/**
	 * @return the zinsSparkapitalienField
	 */
	protected ResourceLabel getZinsSparkapitalienField() {
		if (zinsSparkapitalienField == null) {
			zinsSparkapitalienField = new ResourceLabel("_Ertrag.zinsSparkapitalienLabel");
			zinsSparkapitalienField.setDefaultBehavior( 2 );
		}
		return zinsSparkapitalienField;
	}

	/**
	 * @return the zinsSparkapitalienValue
	 */
	protected ValueField getZinsSparkapitalienValue() {
		if (zinsSparkapitalienValue == null) {
			zinsSparkapitalienValue = new ValueField();
			zinsSparkapitalienValue.setHorizontalAlignment(SwingConstants.RIGHT);
			zinsSparkapitalienValue.setPreferredSize(Sizes.forColumns(getDevisenKursInput(), 15));
			zinsSparkapitalienValue.setDefaultBehavior( 2 );
		}
		return zinsSparkapitalienValue;
	}

	/**
	 * @return the infoIconLabel
	 */
	protected TextLabel getInfoIconLabel() {
		if (infoIconLabel == null) {
			infoIconLabel = new TextLabel();
			// The icon image is loaded through Resources by the name "info.gif".
			infoIconLabel.setIcon( new ImageIcon(Resources.getInstance().getResource("info.gif")));
			infoIconLabel.addMouseListener( new MouseAdapter()
			{
				@Override
				public void mouseEntered(MouseEvent event)
				{
					AppSession.getInstance().getSettings().getValue();
					// Hovering shows the shared TooltipPopup on the icon with the
					// Zinssparkapitalien label text and its hint text.
					TooltipPopup.getInstance().show(infoIconLabel,
							ch.talterio.jfw.Texts.getInstance().getText("_Ertrag.zinsSparkapitalienLabel"),
							ch.talterio.jfw.Texts.getInstance().getText("_Ertrag.zinsSparkapitalienHinweis"));
				}

				@Override
				public void mouseExited(MouseEvent event) {
					// TooltipPopup is one shared instance, so leaving the icon hides whatever
					// popup it is showing.
					TooltipPopup.getInstance().hide();
					super.mouseExited(event);
				}
			});			
		}
		// This call sits outside the null check, so it runs on every call to the getter, not only
		// when the label is first created.
		infoIconLabel.setDefaultBehavior( 3 );
		return infoIconLabel;
	}
}
