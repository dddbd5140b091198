/*
 * Numeric field with four decimals holding the exchange rate for income: 1.0 for the Swiss
 * currency, otherwise the rate-list field's value, and 0.0 when no currency is chosen. connect
 * registers it as a listener on the currency and rate-list fields, and disconnect removes it.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueEvent;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

public class ForeignCurrencyRateYield extends NumberField implements FieldListener
{
	public ForeignCurrencyRateYield()
	{
		super();
		setFormat("#,##0.0000");
		setScale(4);
		setName("WV0_NWaehrungKursErtrag");
		setMode(13);
	}

	@Override
	public double computeValue()
	{
		// Without a currency the rate is 0.0, not 1.0.
		if (getField("WV0_NWaehrung").hasValue())
		{
			if (getFieldNumber("WV0_NWaehrung") == CurrencyWExRate.CURRENCY_SWITZERLAND_ID)
			{
				return 1.0;
			}
			else
			{
				// Restores the default active state before taking the rate-list value.
				setActive(isActiveByDefault());
				return getFieldNumber("WV0_NWaehrungKursErtragKursliste");
			}
		}
		return 0.0;
	}

	@Override
	public boolean validate(ValueEvent e)
	{

		// Negative rates are rejected and the entered number is cleared.
		if (e.getNumber() < 0)
		{
			showMessage("_Validierung.WertNegativ");
			e.setNumber(null);
			return false;
		}

		setMode(11);
		return super.validate(e);
	}

	@Override
	public void connect()
	{
		super.connect();
		getField("WV0_NWaehrung").addListener(this);
		getField("WV0_NWaehrungKursErtragKursliste").addListener(this);
	}

	@Override
	public void disconnect()
	{
		super.disconnect();
		// Null checks keep disconnect from failing when a field cannot be found.
		if (getField("WV0_NWaehrung") != null)
			getField("WV0_NWaehrung").removeListener(this);
		if (getField("WV0_NWaehrungKursErtragKursliste") != null)
			getField("WV0_NWaehrungKursErtragKursliste").removeListener(this);
	}

	public boolean getIsMandatory()
	{
		// Only security types 16 or 2 in a non-Swiss currency qualify; for example, type 2 in a
		// foreign currency with both foreign incomes at 0 is not mandatory.
		boolean ret = getField("WV0_NWaehrung").hasValue() &&
				getField("WV0_NWertschriftArt").hasValue() &&
				(getFieldNumber("WV0_NWertschriftArt") == 16.0 || getFieldNumber("WV0_NWertschriftArt") == 2.0) &&
				getFieldNumber("WV0_NWaehrung") != CurrencyWExRate.CURRENCY_SWITZERLAND_ID;

		if (ret)
		{
			double gaMitVst = getFieldNumber("WV0_NErtragMitVstFremd");
			double gaOhneVst = getFieldNumber("WV0_NErtragOhneVstFremd");
			ret = (gaMitVst > 0.0) || (gaOhneVst > 0.0);
		}

		return ret;
	}
}
