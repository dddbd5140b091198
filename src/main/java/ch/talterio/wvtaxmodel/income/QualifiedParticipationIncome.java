/*
 * Derives WV0_NQualBetStErtragGeschaeft through a chain of early returns. Revoked statements and
 * non-business asset kinds give 0. Categories 4 and 6 take WV0_NQualBeteiligungenErtrag directly.
 * Other categories take the whole WV0_NErtragTotal once WV0_NQuoteBeteiligung reaches 10.
 * Listeners on all six inputs keep the value current.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.common.asset.AssetTypes;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.value.FieldValue;

public class QualifiedParticipationIncome extends NumberField implements FieldListener {

    public QualifiedParticipationIncome() {
        setFieldName("WV0_NQualBetStErtragGeschaeft");
        setDueReason(5);
    }


    @Override
    public double getValue() {
    	
    	if (getBoolean("WV0_BESteuerAuszugRevoked")) {
    		return 0;
    	}

        // The asset kind is truncated to int before AssetTypes.isBusiness decides, so a fractional
        // code is judged by its whole part.
        if (!AssetTypes.isBusiness((int) getNumber("WV0_NVermoegenArt"))) {
            return 0;
        }
        
		Double category = new Double(getNumber("WV0_NKategorie"));
		// These two categories bypass the quota test entirely, even when the quota is below 10.
		if (category.intValue() == 4 || category.intValue() == 6) {
			return getNumber("WV0_NQualBeteiligungenErtrag");
		}

		// The bound is inclusive: a quota of 10 with a total of 500 returns 500, while 9.9 falls
		// through to 0.
		if (getNumber("WV0_NQuoteBeteiligung") >= 10) {
		    return getNumber("WV0_NErtragTotal");
		}

        return 0;
    }


    @Override
    public boolean validate(FieldValue fld) {

        return super.validate(fld);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        getField("WV0_BESteuerAuszugRevoked").addListener(this);
        getField("WV0_NVermoegenArt").addListener(this);
        getField("WV0_NKategorie").addListener(this);
        getField("WV0_NQualBeteiligungenErtrag").addListener(this);
        getField("WV0_NQuoteBeteiligung").addListener(this);
        getField("WV0_NErtragTotal").addListener(this);
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();

        if (getField("WV0_BESteuerAuszugRevoked") != null) {
            getField("WV0_BESteuerAuszugRevoked").removeListener(this);
        }
        if (getField("WV0_NVermoegenArt") != null) {
            getField("WV0_NVermoegenArt").removeListener(this);
        }
        if (getField("WV0_NKategorie") != null) {
            getField("WV0_NKategorie").removeListener(this);
        }
        if (getField("WV0_NQualBeteiligungenErtrag") != null) {
            getField("WV0_NQualBeteiligungenErtrag").removeListener(this);
        }
        if (getField("WV0_NQuoteBeteiligung") != null) {
            getField("WV0_NQuoteBeteiligung").removeListener(this);
        }
        if (getField("WV0_NErtragTotal") != null) {
            getField("WV0_NErtragTotal").removeListener(this);
        }
    }

}
