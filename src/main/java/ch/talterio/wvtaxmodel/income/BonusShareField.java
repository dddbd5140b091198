/*
 * Produces the display text of WV0_CGratisaktie as a tooltip built from the income table
 * WE0_TblErtraege. When the WE0_NErtragTotal column sum is positive, it picks one of two text keys
 * and appends the formatted sum. The choice of key depends on WV0_NKategorie and the session
 * settings. Listeners on the table, its WE0_BIstGA and WE0_NErtragTotal columns, and
 * WV0_NKategorie make the field hear a change to any of these inputs.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.common.category.InstrumentClassifier;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.event.ValueChange;

import java.text.DecimalFormat;

public class BonusShareField extends StringField implements FieldDefinition
{

	@Override
	public String getDisplayText()
	{
		String toolTip = null;
		// Sums WE0_NErtragTotal over the parent's income table and passes 4 to sumColumn as given.
		final double bfTotal = ((TableModel) getParent().getChild("WE0_TblErtraege")).sumColumn("WE0_NErtragTotal", 4);
		final DecimalFormat nf = new DecimalFormat("###,###,##0");

		// A sum of zero or less leaves toolTip null, so the method returns null and no text is
		// built.
		if (bfTotal > 0)
		{
			// The category is read as a double and cut to an int before it is classified, so 3.0
			// becomes 3.
			final int kategorie = (int) getField("WV0_NKategorie").getDoubleValue();
			String text = null;
			if (InstrumentClassifier.isSpecialCategory(kategorie))
			{
				// Special categories check isElectiveDividendForCategory and all other categories
				// check isElectiveDividend. Both branches choose between the same two text keys.
				if (AppSession.getInstance().getSettings().isElectiveDividendForCategory())
					text = Texts.getInstance().getText("_FormToolTip.GA_Wahldividende_Betreffnis");
				else
					text = Texts.getInstance().getText("_FormToolTip.GA_Betreffnis");
			}
			else
			{
				if (AppSession.getInstance().getSettings().isElectiveDividend())
					text = Texts.getInstance().getText("_FormToolTip.GA_Wahldividende_Betreffnis");
				else
					text = Texts.getInstance().getText("_FormToolTip.GA_Betreffnis");
			}
			// Example: a sum of 1234567.4 formats as 1,234,567 under the pattern above, and one
			// space separates it from the text. The grouping sign depends on the default locale.
			toolTip = text + ' ' + nf.format(bfTotal);
		}
		return toolTip;
	}

	public BonusShareField()
	{
		setFieldName("WV0_CGratisaktie");
		setMode(5);
	}

	@Override
	public boolean validate(ValueChange change)
	{
		return super.validate(change);
	}

	@Override
	public void registerListeners()
	{
		super.registerListeners();
		((TableModel) getField("WE0_TblErtraege")).addColumnListener(this, "WE0_BIstGA");
		((TableModel) getField("WE0_TblErtraege")).addListener(this);
		((TableModel) getField("WE0_TblErtraege")).addColumnListener(this, "WE0_NErtragTotal");
		getField("WV0_NKategorie").addListener(this);
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
		// Each removal checks first that the table or field exists, while registerListeners
		// assumes that they exist.
		if ((TableModel) getField("WE0_TblErtraege") != null) ((TableModel) getField("WE0_TblErtraege")).removeColumnListener(this, "WE0_BIstGA");
		if ((TableModel) getField("WE0_TblErtraege") != null) ((TableModel) getField("WE0_TblErtraege")).removeListener(this);
		if ((TableModel) getField("WE0_TblErtraege") != null) ((TableModel) getField("WE0_TblErtraege")).removeColumnListener(this, "WE0_NErtragTotal");
		if (getField("WV0_NKategorie") != null) getField("WV0_NKategorie").removeListener(this);
	}
}
