/*
 * Derives the private qualified-participation income for key WV0_NQualBetStErtragPrivat. A revoked
 * statement gives 0, and so does an asset type that SecurityTypeLabels.isQualifyingAssetType
 * rejects. For categories 4 and 6 the qualified-participation income is passed through. For other
 * categories the total income counts only when the participation quota is at least 10. attach
 * registers on all six fields that computeValue reads, and detach removes each one that is still
 * found.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.dialogs.types.SecurityTypeLabels;
import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class QualifiedParticipationPrivateIncomeField extends NumberField implements FieldDefinition
{

public QualifiedParticipationPrivateIncomeField()
{
	super.setKey( "WV0_NQualBetStErtragPrivat" );
	super.setVisibilityMask( 5 );
}

public double computeValue() {
	if(getBoolean("WV0_BESteuerAuszugRevoked"))
		return 0;
	// The cast truncates the stored asset type toward zero before the lookup, so 3.7 is checked as
	// 3.
	if (SecurityTypeLabels.isQualifyingAssetType ((int) getDouble("WV0_NVermoegenArt"))) {
		int wertschriftArt = new Double(getDouble("WV0_NKategorie")).intValue();
		if (wertschriftArt == 4 || wertschriftArt == 6) {
			return getDouble("WV0_NQualBeteiligungenErtrag");
		} else {
			// The boundary is inclusive: a quota of 10 returns the income total, while 9.99
			// returns 0.
			if (getDouble("WV0_NQuoteBeteiligung") >= 10) {
				return getDouble("WV0_NErtragTotal");
			} else {
				return 0;
			}
		}
	}
	return 0;
}

public boolean validate(FieldValue value) {
	return super.validate(value);
}

public void attach() {
	super.attach();
	getField("WV0_BESteuerAuszugRevoked").addListener(this);
	getField("WV0_NVermoegenArt").addListener(this);
	getField("WV0_NKategorie").addListener(this);
	getField("WV0_NQualBeteiligungenErtrag").addListener(this);
	getField("WV0_NQuoteBeteiligung").addListener(this);
	getField("WV0_NErtragTotal").addListener(this);
}

public void detach() {
	super.detach();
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
