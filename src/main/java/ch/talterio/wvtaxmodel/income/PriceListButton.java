/*
 * A number component used for its flag 2. Each calculation sets the flag when
 * WV0_BAusDialogManuell is true, clears it otherwise, and returns 0. It listens to that field.
 */
package ch.talterio.wvtaxmodel.income;

public class PriceListButton extends ch.talterio.jastine.components.NumberComponent implements ch.talterio.jastine.components.ComponentListener
{
	    public PriceListButton ()
	    {
	        setId("WV0_NKurslisteButtonAktiv");
	    }

	    @Override
	    public double calculateValue()
	    {
	        // The flag is recomputed on every call, so it does not stay set once the manual field
	        // turns false.
	        if( getBooleanValue("WV0_BAusDialogManuell") )
	        {
     			addFlag(2);
	        } else
			{
				 removeFlag(2);
			}
	        return 0;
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
    	    getComponent("WV0_BAusDialogManuell" ).addListener(this);
	    }

	    @Override
	    public void unregisterListeners()
	    {
	        super.unregisterListeners();

   		    if ( getComponent("WV0_BAusDialogManuell" )!=null) getComponent("WV0_BAusDialogManuell" ).removeListener(this);
	    }



}
