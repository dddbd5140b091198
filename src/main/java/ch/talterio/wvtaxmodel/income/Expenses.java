/*
 * A number field that keeps the inherited calculation and accepts only non-negative input.
 */
package ch.talterio.wvtaxmodel.income;

public class Expenses extends ch.talterio.jastine.components.NumberComponent implements ch.talterio.jastine.components.ComponentListener
{
    public Expenses ()
    {
        setId("WV0_NAufwendungen");
        setOptions(12);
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

        // A negative entry is cleared to null, a message is shown and the change is rejected.
        // Accepted input returns true directly, without calling super.onFieldChanged.
        if ( field.getNewNumber() < 0)
        {
                 showMessage("_Validierung.WertNegativ");
                 field.setNewValue(null);
                 return false;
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
