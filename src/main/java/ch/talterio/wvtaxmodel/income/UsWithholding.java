/*
 * Computes a final withholding amount from a base amount. When a statement flag is set, the base
 * is multiplied by a participation factor; otherwise the base is used unchanged. It listens to all
 * three inputs and keeps the inherited change handling.
 */
package ch.talterio.wvtaxmodel.income;

public class UsWithholding extends ch.talterio.jastine.components.NumberComponent implements ch.talterio.jastine.components.ComponentListener
{

    public UsWithholding ()
    {
        setFormat("#,##0.##");
        setId("WV0_NRueckbehaltUSAFinal");
        setChangeType(5);
    }

    @Override
    public double calculateValue()
    {
        double result;

        double originalValue = getNumberValue("WV0_NRueckbehaltUSA");

        if ( getBooleanValue("WV0_BESteuerAuszug") )
        {
            // The factor is applied as a plain multiplier: base 300 with factor 0.5 gives 150, and
            // a factor of 0 gives 0.
            result = originalValue * getNumberValue("WV0_NEStAProzBeteiligung");
        }
        else
            result = originalValue;

        return result;
    }


    @Override
    public boolean onFieldChanged( ch.talterio.jfw.events.FieldChangeEvent field )
    {
        return super.onFieldChanged(field);
    }
        
    @Override
    public void registerListeners()
    {
        super.registerListeners();

		// These are the three fields that calculateValue reads.
		getComponent("WV0_NRueckbehaltUSA").addListener(this);
        getComponent("WV0_BESteuerAuszug").addListener(this);
        getComponent("WV0_NEStAProzBeteiligung").addListener(this);

    }

    @Override
    public void unregisterListeners()
    {
        super.unregisterListeners();

        if ( getComponent("WV0_NRueckbehaltUSA") !=null) getComponent("WV0_NRueckbehaltUSA").removeListener(this);
        if ( getComponent("WV0_BESteuerAuszug") !=null) getComponent("WV0_BESteuerAuszug").removeListener(this);
        if ( getComponent("WV0_NEStAProzBeteiligung") !=null) getComponent("WV0_NEStAProzBeteiligung").removeListener(this);

    }



}
