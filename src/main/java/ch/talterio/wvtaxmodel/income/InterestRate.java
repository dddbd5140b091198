/*
 * An interest rate field with four decimals, limited to 0 through 100 inclusive.
 */
package ch.talterio.wvtaxmodel.income;

public class InterestRate extends  ch.talterio.jastine.components.NumberComponent implements ch.talterio.jastine.components.ComponentListener
{
    public InterestRate ()
    {
        setFormat("###.####");
        setDecimals(4);
        setId("WV0_NZinssatz");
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

        // Values outside 0..100 are rejected with the range message, so 100 passes and 100.5 does
        // not. The rejected value is not cleared.
        if ( field.getNewNumber() < 0 || field.getNewNumber() > 100)
        {
                 showFormattedMessage( "_NumberMethoden_MinMaxValue", new String[] {"0", "100"});
                 return false;
        }
        // Any change that differs from the current value sets the WV0_BAusPerueb field to 0 before
        // the change is passed on to super.
        if (field.getNewNumber() != currentValue)
            ((ch.talterio.jastine.components.ValueComponent)getComponent("WV0_BAusPerueb")).setValue(new Double(0.0));

        return super.onFieldChanged(field);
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
