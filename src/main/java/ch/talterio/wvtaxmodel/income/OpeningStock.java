/*
 * Computes an opening quantity with four decimals from the prior-year quantity. When a flag is
 * set, the quantity is adjusted by change table quantities summed per change code. Read-only
 * follows whether the enclosing table row is editable. Listeners cover the prior-year field, the
 * flag, the change table, and its quantity, date and kind columns, the last two being the columns
 * that ChangesTable.matchesChangeType reads.
 */
package ch.talterio.wvtaxmodel.income;

public class OpeningStock extends ch.talterio.jastine.components.NumberComponent implements ch.talterio.jastine.components.ComponentListener
{
    public OpeningStock ()
    {
        setFormat("#,##0.####");
        setDecimals(4);
        setId("WV0_NAnfangsbestand");
        setChangeType(5);
    }

    @Override
    public double calculateValue()
    {
        // Without the flag, the prior-year quantity is returned unchanged.
        double result = getNumberValue("WV0_NMengeVorjahr");
        boolean bIupWert = getBooleanValue("WV0_BKlIup");
        double dVorjahr = result;

		// A non-editable row forces read-only. Otherwise the default is restored, so the state is
		// set again on every calculation.
		if (!((ch.talterio.jastine.components.TableRow)getParent()).isEditable()){
			setReadOnly(true);
		} else {
			setReadOnly(isReadOnlyByDefault());
		}
        // Codes 4 and 32 are subtracted and codes 8 and 16 added. For example, prior year 100 with
        // sums 10, 30, 5 and 2 for codes 4, 8, 16 and 32 gives 100 - 10 + 30 + 5 - 2 = 123.
        if (bIupWert) {
			result = dVorjahr - ((ch.talterio.jastine.components.TableComponent)getParent().getField("WM0_TblVeraenderungen")).sumColumnForType( "WM0_NMenge", 4 )
							  + ((ch.talterio.jastine.components.TableComponent)getParent().getField("WM0_TblVeraenderungen")).sumColumnForType( "WM0_NMenge", 8 )
							  + ((ch.talterio.jastine.components.TableComponent)getParent().getField("WM0_TblVeraenderungen")).sumColumnForType( "WM0_NMenge", 16 )
							  - ((ch.talterio.jastine.components.TableComponent)getParent().getField("WM0_TblVeraenderungen")).sumColumnForType( "WM0_NMenge", 32 );
        }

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
        // Each table lookup casts the result of getComponent, so WM0_TblVeraenderungen must be a
        // TableComponent.
        super.registerListeners();
        getComponent("WV0_NMengeVorjahr" ).addListener(this);
        getComponent("WV0_BKlIup" ).addListener(this);
        ((ch.talterio.jastine.components.TableComponent) getComponent("WM0_TblVeraenderungen"))
			.addListener(this);
        ((ch.talterio.jastine.components.TableComponent) getComponent("WM0_TblVeraenderungen"))
			.addColumnListener( this, "WM0_NMenge"  );
        ((ch.talterio.jastine.components.TableComponent) getComponent("WM0_TblVeraenderungen"))
			.addColumnListener( this, "WM0_DtVeraenderung"  );
        ((ch.talterio.jastine.components.TableComponent) getComponent("WM0_TblVeraenderungen"))
			.addColumnListener( this, "WM0_NArt"  );
    }

    @Override
    public void unregisterListeners()
    {
        super.unregisterListeners();
        // Mirrors registerListeners, with a null guard before each removal.
        if ( getComponent("WV0_NMengeVorjahr" )!=null) getComponent("WV0_NMengeVorjahr" ).removeListener(this);
        if ( getComponent("WV0_BKlIup" )!=null) getComponent("WV0_BKlIup" ).removeListener(this);
        if ( (ch.talterio.jastine.components.TableComponent)getComponent("WM0_TblVeraenderungen") !=null) ((ch.talterio.jastine.components.TableComponent)getComponent("WM0_TblVeraenderungen")).removeListener(this);
        if ( (ch.talterio.jastine.components.TableComponent)getComponent("WM0_TblVeraenderungen") !=null) ((ch.talterio.jastine.components.TableComponent)getComponent("WM0_TblVeraenderungen")).removeColumnListener( this, "WM0_NMenge"  );
        if ( (ch.talterio.jastine.components.TableComponent)getComponent("WM0_TblVeraenderungen") !=null) ((ch.talterio.jastine.components.TableComponent)getComponent("WM0_TblVeraenderungen")).removeColumnListener( this, "WM0_DtVeraenderung"  );
        if ( (ch.talterio.jastine.components.TableComponent)getComponent("WM0_TblVeraenderungen") !=null) ((ch.talterio.jastine.components.TableComponent)getComponent("WM0_TblVeraenderungen")).removeColumnListener( this, "WM0_NArt"  );
    }

}
