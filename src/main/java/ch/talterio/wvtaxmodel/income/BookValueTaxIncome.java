/*
 * Holds a two-decimal number and refuses negative input: onFieldChanged shows a validation message
 * and returns false for any new value below zero. Calculation and listener registration keep the
 * inherited NumberComponent behaviour.
 */
package ch.talterio.wvtaxmodel.income;

public class BookValueTaxIncome extends ch.talterio.jastine.components.NumberComponent implements ch.talterio.jastine.components.ComponentListener
{
    public BookValueTaxIncome ()
    {
        setDecimals(2);
        setId("WV0_NBuchwertSteuerertrag");
    }

    @Override
    public double calculateValue()
    {
        double result = super.calculateValue();
        return result;
    }

    @Override
    public boolean onFieldChanged( ch.talterio.jfw.events.FieldChangeEvent field )
    {

        // The new value is read as a Double, so a cleared field (null) skips the check and is
        // accepted. A rejected negative value is not reset to null here.
        Double value  = (Double)field.getNewValue();
        if( value != null )
        {
            if (value < 0)
            {
                showMessage("_Validierung.WertNegativ");
                return false;
            }
        }
        return true;
    }



    @Override
    public void registerListeners()
    {
        super.registerListeners();
    }

    @Override
    public void unregisterListeners()
    {
        super.unregisterListeners();
    }



}
