/*
 * A text component whose short name, change handling and listener registration all pass straight
 * through to TextComponent with no added behaviour.
 */
package ch.talterio.wvtaxmodel.income;

public class SecurityTypeShortName extends ch.talterio.jastine.components.TextComponent implements ch.talterio.jastine.components.ComponentListener
{
    public SecurityTypeShortName ()
    {
       setId("WV0_CWertschriftArtKurzBez");
    }

    @Override
    public String getShortName()
    {
        // The short name is returned exactly as the superclass computes it.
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



}
