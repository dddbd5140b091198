/*
 * Declares the nominal-value number field keyed WV0_NNominalWert, formatted with up to four
 * decimals and given a maximum length of 9. Computation, validation and attach/detach all defer to
 * NumberField unchanged.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class NominalValueField extends NumberField implements FieldDefinition
{

public NominalValueField()
{
	super.setFormatPattern( "#,##0.####" );
	super.setFractionDigits( 4 );
	super.setKey( "WV0_NNominalWert" );
	super.setMaxLength( 9 );
}

public double computeValue() {
	return super.computeValue();
}

public boolean validate(FieldValue value) {
	return super.validate(value);
}

public void attach() {
	super.attach();
}

public void detach() {
	super.detach();
}
}
