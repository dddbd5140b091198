/*
 * Produces a text built from WV0_NQualBeteiligungenErtrag. It recomputes whenever that number
 * changes, through the listener added in registerListeners.
 */
package ch.talterio.wvtaxmodel.income;

import java.text.DecimalFormat;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.Phrases;
import ch.talterio.jfw.value.FieldValue;

public class QualifiedParticipationIncomeLabel extends StringField implements FieldListener {

    public QualifiedParticipationIncomeLabel() {
        setFieldName("WV0_CQualBeteiligungenErtrag");
        setDueReason(5);
    }


    @Override
    public String getLabel() {
        String toolTip = null;
        
		double value = getField("WV0_NQualBeteiligungenErtrag").doubleValue();
		DecimalFormat formatter = new DecimalFormat("###,###,##0");
		// Only positive amounts yield text; zero or negative returns null. The result is the
		// phrase, one space, then the amount rounded to whole units with the default locale's
		// grouping, so 1234567.8 becomes 1,234,568 in an English locale.
		if (value > 0) {
		    toolTip = Phrases.getInstance().getText("_FormToolTip.QualBeteiligungErtrag") + " " + formatter.format(value);
		}
		return toolTip;
    }


    @Override
    @SuppressWarnings("unused")
    public boolean validate(FieldValue fld) {
        return super.validate(fld);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        getField("WV0_NQualBeteiligungenErtrag").addListener(this);
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        if (getField("WV0_NQualBeteiligungenErtrag") != null) {
            getField("WV0_NQualBeteiligungenErtrag").removeListener(this);
        }
    }
}
