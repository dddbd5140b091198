/*
 * A text component that passes short name, change handling and listener registration to
 * TextComponent. It adds one rule: it reports itself as mandatory only for security type 26.
 */
package ch.talterio.wvtaxmodel.income;

public class TaxExemptableSecurity extends ch.talterio.jastine.components.TextComponent implements ch.talterio.jastine.components.ComponentListener
{
    public TaxExemptableSecurity ()
    {
       setId("WV0_CUnveStpfl");
    }

    @Override
    public String getShortName()
    {
        String result = super.getShortName();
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
    }

    @Override
    public void unregisterListeners()
    {
        super.unregisterListeners();
    }

    public boolean getIsMandatory()
    {
        // Only type 26 returns true. Any other type value, such as 16, makes the field optional.
        if( getNumberValue("WV0_NWertschriftArt") == 26.0 || getNumberValue("WV0_NWertschriftArt") == 26.0  )
                    return true;

        return false;
    }



}
