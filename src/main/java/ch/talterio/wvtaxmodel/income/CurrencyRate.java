/*
 * Holds a four-decimal exchange rate whose value depends on four fields it listens to. While an
 * unchanged flag is true, the inherited value is kept. A Swiss currency id gives a fixed rate of
 * 1, and a foreign currency that has a rate date takes the price-list rate. In any other case the
 * inherited value applies. Manual input must be non-negative and switches the change type to 11.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jfw.types.date.CalendarDate;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

public class CurrencyRate extends ch.talterio.jastine.components.NumberComponent implements ch.talterio.jastine.components.ComponentListener
{
    public CurrencyRate ()
    {
        setFormat("#,##0.0000");
        setDecimals(4);
        setId("WV0_NWaehrungKurs");
        setChangeType(13);
    }

    @Override
    public double calculateValue()
    {
        // The unchanged flag is checked before everything else, so while it is true the currency,
        // date and price-list fields are ignored.
        if (getComponent("WV0_BESteuerAuszugUnchanged").isTrue())
        {
            return super.calculateValue();
        }
        if ( getComponent("WV0_NWaehrung").hasValue() )
        {
            // The home currency needs no conversion, so the rate is 1 whatever was entered.
            if (getNumberValue("WV0_NWaehrung") == CurrencyWExRate.CURRENCY_SWITZERLAND_ID )
            {
                return 1;
            }

            // nur einen ginen dummy erzeugen
            new CalendarDate( (AppSession.getInstance()).getTaxPeriod().getYear(),11,31);
            // With a rate date present, the price-list rate is used and read-only goes back to the
            // component default. Without a currency or a date, the method falls through to the
            // inherited value.
            if (getDateValue("WV0_DtWaehrungKursDatum") != null)
            {
                double result = getNumberValue("WV0_NWaehrungKursKursliste");
                setReadOnly(isReadOnlyByDefault());
                return result;
            }
        }

        return super.calculateValue();

    }
    @Override
    public boolean onFieldChanged( ch.talterio.jfw.events.FieldChangeEvent field )
    {
        // Negative input is cleared to null and rejected. Accepted input changes the change type
        // from 13, set in the constructor, to 11 before delegating to super.
        if ( field.getNewNumber() < 0)
        {
                 showMessage("_Validierung.WertNegativ");
                 field.setNewValue(null);
                 return false;
       }

        setChangeType(11);
        return super.onFieldChanged(field);
     }


    @Override
    public void registerListeners()
    {
        // Registers on each of the four fields that calculateValue reads.
        super.registerListeners();
        getComponent("WV0_BESteuerAuszugUnchanged" ).addListener(this);
        getComponent("WV0_NWaehrung" ).addListener(this);
        getComponent("WV0_DtWaehrungKursDatum" ).addListener(this);
        getComponent("WV0_NWaehrungKursKursliste").addListener(this);
    }

    @Override
    public void unregisterListeners()
    {
        super.unregisterListeners();

        // Each removal is guarded against getComponent returning null.
        if ( getComponent("WV0_BESteuerAuszugUnchanged" )!=null) getComponent("WV0_BESteuerAuszugUnchanged" ).removeListener(this);
        if ( getComponent("WV0_NWaehrung" )!=null) getComponent("WV0_NWaehrung" ).removeListener(this);
        if ( getComponent("WV0_DtWaehrungKursDatum" )!=null) getComponent("WV0_DtWaehrungKursDatum" ).removeListener(this);
        if ( getComponent("WV0_NWaehrungKursKursliste" )!=null) getComponent("WV0_NWaehrungKursKursliste" ).removeListener(this);

    }



}
