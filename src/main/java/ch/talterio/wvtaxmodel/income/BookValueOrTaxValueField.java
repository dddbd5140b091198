/*
 * Derives the number stored under key WV0_NBuchwertOderSteuerwert from three other fields. If the
 * revoked-statement flag is set, the result is 0. Otherwise it is the book/tax value when present,
 * and the tax value total after that. attach registers this field on all three inputs. detach
 * removes it from each input that getField still returns.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class BookValueOrTaxValueField extends NumberField implements FieldDefinition
{

public BookValueOrTaxValueField()
{
	super.setKey( "WV0_NBuchwertOderSteuerwert" );
}

public double computeValue() {
	boolean wirdAusgedrucktOhneSteuerwert = getBoolean("WV0_BESteuerAuszugRevoked");
	// The computed flag is set before the checks. It is cleared only when neither source has a
	// value, so the fallback 0 is marked not computed, while the 0 for a revoked statement stays
	// computed.
	setComputed(true);
	if(wirdAusgedrucktOhneSteuerwert)
		return 0;
	if (getField("WV0_NBuchwertSteuerwert").hasValue()) {
		return getDouble("WV0_NBuchwertSteuerwert");
	} else if (getField("WV0_NSteuerwertTotal").hasValue()) {
		return getDouble("WV0_NSteuerwertTotal");
	} else {
		setComputed(false);
		return 0;
	}
}

public boolean validate(FieldValue value) {
	return true;
}

public void attach() {
	super.attach();
	
	getField("WV0_BESteuerAuszugRevoked").addListener(this);
	getField("WV0_NBuchwertSteuerwert").addListener(this);
	getField("WV0_NSteuerwertTotal").addListener(this);
}

public void detach() {
	super.detach();
	
	if (getField("WV0_BESteuerAuszugRevoked") != null) {
		getField("WV0_BESteuerAuszugRevoked").removeListener(this);
	}
	if (getField("WV0_NBuchwertSteuerwert") != null) {
		getField("WV0_NBuchwertSteuerwert").removeListener(this);
	}
	if (getField("WV0_NSteuerwertTotal") != null) {
		getField("WV0_NSteuerwertTotal").removeListener(this);
	}
}
}
