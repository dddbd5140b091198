/*
 * Derives WV0_CValorSignet from two sources, preferring WV0_CAusEStA and falling back to
 * WV0_CAusKursliste. It listens to both, so it is notified when either changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.StringFieldModel;
import ch.talterio.jfw.util.FieldValue;

/**
 * Model für das Field <code>WV0_CValorSignet</code>.
 * 
 */
public class ValorSignet	extends StringFieldModel	implements FieldListener	 {
	public ValorSignet() {
		setFieldName("WV0_CValorSignet");
		setDisplayMode(5);
	}
	@Override
	public String calculateString() {
		String result = null;
		// Wenn EStA gefüllt
		if (getString("WV0_CAusEStA") != null) {
			result = getString("WV0_CAusEStA");
		} else if (getString("WV0_CAusKursliste") != null) {
			result = getString("WV0_CAusKursliste");
		}
		return (result);
	}
	@Override
	public boolean onFieldChanged(final FieldValue feld) {
		return (super.onFieldChanged(feld));
	}
	@Override
	public void registerListeners() {
		super.registerListeners();
		getField("WV0_CAusEStA").addListener(this);
		getField("WV0_CAusKursliste").addListener(this);
	}
	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
		if (getField("WV0_CAusEStA") != null) {
			getField("WV0_CAusEStA").removeListener(this);
		}
		if (getField("WV0_CAusKursliste") != null) {
			getField("WV0_CAusKursliste").removeListener(this);
		}
	}
}
