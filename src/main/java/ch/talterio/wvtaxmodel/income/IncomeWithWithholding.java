/*
 * Computes the income-with-withholding amount of a table row by one of three paths. If a
 * price-list value is present, it is used, and when a flag is set and that value is negative, it
 * is offset against the same column in the other flagged rows of the parent table. Otherwise, for
 * any category except 4, the amount is the sum of a column in a separate income table. For
 * category 4, a foreign amount is converted with a rate and a factor. Validation rejects negatives
 * and, for security type 16, amounts up to 200 unless overruled.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

public class IncomeWithWithholding extends ch.talterio.jastine.components.NumberComponent implements ch.talterio.jastine.components.ComponentListener, ch.talterio.wvtaxmodel.IncomeWithholdingRules
{

    public IncomeWithWithholding ()
    {
        setFormat("#,##0.00");
        setDecimals(2);
        setId("WV0_NErtragMitVst");
        setOptions(9);
    }

    @Override
    public double calculateValue()
    {
        getBooleanValue("WV0_BAusDialog");

        double result = super.calculateValue();
        // Compares the currency id, taken as an int, with the Swiss id. The flag is only consulted
        // in the category 4 branch.
        boolean bIsHome = (new Double( getNumberValue("WV0_NWaehrung"))).intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID;

        // A non-null price-list value takes precedence over both the income table and the currency
        // conversion.
        if ( getComponent("WV0_NErtragMitVstKursliste").getObjectValue() != null)
        {
            result = getNumberValue("WV0_NErtragMitVstKursliste");

            if ( getBooleanValue("WV0_BKlIup") )
            {
                if ( result < 0)
                {
                    // Der Ertrag ist negativ:
                    // Erträge der übrigen Zeilen mit gesetztem WV0_BKlIup einrechnen

                    double posFromIup = 0;
                    // The row is this component's parent and the table is the row's parent, so
                    // this component must sit inside a table row.
                    int selectedRow = ((ch.talterio.jastine.components.TableRow)getParent()).getRowIndex();
                    ch.talterio.jastine.components.TableComponent tbl = (ch.talterio.jastine.components.TableComponent)getParent().getParent();

                    // Adds up the stored value of this column over all other flagged rows. The
                    // current row is skipped because its own value is already in result.
                    for( int row = 0 ; row < tbl.getRowCount(); row++ )
                    {
                        ch.talterio.jastine.components.TableRow aktRow = (ch.talterio.jastine.components.TableRow)tbl.getRowAt(row);
                        if( aktRow.getBoolean("WV0_BKlIup"))
                        {
                            if ( row != selectedRow )
                            {
                                posFromIup += aktRow.getDouble("WV0_NErtragMitVst");
                            }
                        }
                    }
                    double newValueWithIup = result + posFromIup;

                    // Take result -100. If the others sum to -50, the total is -150, below result,
                    // so result becomes 0. If they sum to 40, the total is -60, negative but above
                    // result, so result becomes -100 - (-60) = -40. If they sum to 100, the total
                    // is 0 and the stored value is used. Above 100, result stays -100.
                    if ( (newValueWithIup < 0) && (newValueWithIup < result) )
                    {
                        result = 0;
                    }
                    else if ( newValueWithIup < 0 )
                    {
                        result = result - newValueWithIup;
                    }
                    else if ( newValueWithIup == 0 )
                    {
                        result = getNumberValue("WV0_NErtragMitVst");
                    }
                }
            }
        }
        else if (new Double(getNumberValue("WV0_NKategorie")).intValue() != 4)
        {
            // Read-only is first reset to the default and then forced to true as soon as any
            // income table row has a value. The default therefore holds only while no row has one.
            setReadOnly(isReadOnlyByDefault());
            ch.talterio.jastine.components.TableComponent tblErtraege = (ch.talterio.jastine.components.TableComponent)getComponent("WE0_TblErtraege");
			for (int i = 0; i < tblErtraege.getRowCount(); i++)
			{
				if ((tblErtraege.getRowAt(i)).getField("WE0_NErtragMitVst").hasValue())
				{
					setReadOnly(true);
					break;
				}
			}
            // The column sum replaces the inherited value even when no row has a value.
            result = tblErtraege.sumColumn("WE0_NErtragMitVst" );
        } else
        {
			// Conversion requires both a rate and a factor: amount times rate divided by factor,
			// so 1000 at rate 0.95 with factor 1 gives 950. For the home currency the product is
			// taken even when the foreign amount is empty. For other currencies it is taken only
			// when a foreign amount exists.
			if (getComponent("WV0_NWaehrungFaktor").hasValue() && getComponent("WV0_NWaehrungKursErtrag").hasValue()) {
				if (bIsHome) {
					result = getNumberValue("WV0_NErtragMitVstFremd") * getNumberValue("WV0_NWaehrungKursErtrag") / getNumberValue("WV0_NWaehrungFaktor");
				} else {
					if (getComponent("WV0_NErtragMitVstFremd").hasValue()) {
						result = getNumberValue("WV0_NErtragMitVstFremd") * getNumberValue("WV0_NWaehrungKursErtrag") / getNumberValue("WV0_NWaehrungFaktor");
					}
				}
			}
			// The field is locked while a foreign amount is entered and editable otherwise.
			if (getComponent("WV0_NErtragMitVstFremd").hasValue())
				setReadOnly(true);
			else
				setReadOnly(false);
        }
        return result;
    }

    @Override
    public boolean onFieldChanged( ch.talterio.jfw.events.FieldChangeEvent field )
    {

        if ( field.getNewNumber() < 0)
        {
            // Security types 16 and 2 get a different negative-value message. In each case the
            // value is cleared and rejected.
            double WA = getNumberValue("WV0_NWertschriftArt");
            if ( WA == 16.0 || WA == 2.0 )
            {
                showMessage("_Validierung.WertNegativInSvz");
            }
            else
            {
                showMessage("_Validierung.WertNegativ");
            }
            field.setNewValue(null);
            return false;

        }
		// A non-zero foreign amount clears the manual input of the income rate field and sets that
		// field's change type to 11 before delegating.
		if( getNumberValue("WV0_NErtragMitVstFremd") != 0) {
			((ch.talterio.jastine.model.NumberField)getComponent("WV0_NWaehrungKursErtrag")).setInputValue(null);
			((ch.talterio.jastine.model.NumberField)getComponent("WV0_NWaehrungKursErtrag")).setChangeType(11);
		}
        return super.onFieldChanged(field);
    }



    @Override
    public boolean onFieldValidating( ch.talterio.jfw.events.FieldChangeEvent field )
    {
        // Repeats the negative check, then rejects amounts of 200 or less for security type 16
        // when the overrule field is 0. For example, 150 is refused and 250 passes. The message is
        // built from the limit 200 and two texts looked up by key.
        if ( field.getNewNumber() < 0)
        {
            showMessage("_Validierung.WertNegativ");
            field.setNewValue(null);
            return false;
        }
        if ( field.getNewValue() != null &&  getNumberValue("WV0_NWertschriftArt") == 16  && getNumberValue("WV0_BErtragMitVstOverrule") == 0.0)
        {
            if ( field.getNewNumber() <= 200 )
            {

                String ohneVst =  ch.talterio.jfw.Texts.getInstance().getText("_Ertrag.OhneVst");
                String mitVstOverrule = ch.talterio.jfw.Texts.getInstance().formatText("_Ertrag.MitVstOverrule", new String[]{"200"});
                showFormattedMessage ( "_BetragNichtVSTPflichtig", new String[] {"200",ohneVst,mitVstOverrule }  );
                return false;
            }
        }
        return true;
    }

    @Override
    public void registerListeners()
    {

        // Listens to every field the calculation reads, to itself, to the income table and its
        // column, and to this column of its own parent table. The last one covers the sibling-row
        // values summed for the negative offset.
        super.registerListeners();
        getComponent("WV0_BAusDialog" ).addListener(this);
        getComponent("WV0_NWaehrung" ).addListener(this);
        getComponent("WV0_NErtragMitVstKursliste" ).addListener(this);
        getComponent("WV0_BKlIup" ).addListener(this);
        addListener(this);
        getComponent("WV0_NKategorie").addListener(this);
        ((ch.talterio.jastine.components.TableComponent)getComponent("WE0_TblErtraege")).addListener(this);
        ((ch.talterio.jastine.components.TableComponent)getComponent("WE0_TblErtraege")).addColumnListener( this, "WE0_NErtragMitVst"  );
		getComponent("WV0_NWaehrungFaktor").addListener(this);
		getComponent("WV0_NWaehrungKursErtrag").addListener(this);
   		getComponent("WV0_NErtragMitVstFremd").addListener(this);
		((ch.talterio.jastine.components.TableComponent)getParent().getParent()).addColumnListener(this,"WV0_NErtragMitVst");

    }

    @Override
    public void unregisterListeners()
    {
        // Mirrors registerListeners, with a null guard on each component looked up by id.
        super.unregisterListeners();

        if ( getComponent("WV0_BAusDialog" )!=null) getComponent("WV0_BAusDialog" ).removeListener(this);
        if ( getComponent("WV0_NWaehrung" )!=null) getComponent("WV0_NWaehrung" ).removeListener(this);
        if ( getComponent("WV0_NErtragMitVstKursliste" )!=null) getComponent("WV0_NErtragMitVstKursliste" ).removeListener(this);
        if ( getComponent("WV0_BKlIup" )!=null) getComponent("WV0_BKlIup" ).removeListener(this);
        if ( this !=null) removeListener(this);
        if ( getComponent("WV0_NKategorie") !=null) getComponent("WV0_NKategorie").removeListener(this);
        if ( (ch.talterio.jastine.components.TableComponent)getComponent("WE0_TblErtraege") !=null) ((ch.talterio.jastine.components.TableComponent)getComponent("WE0_TblErtraege")).removeListener(this);
        if ( (ch.talterio.jastine.components.TableComponent)getComponent("WE0_TblErtraege") !=null) ((ch.talterio.jastine.components.TableComponent)getComponent("WE0_TblErtraege")).removeColumnListener( this, "WE0_NErtragMitVst"  );
		if ( getComponent("WV0_NWaehrungFaktor") !=null) getComponent("WV0_NWaehrungFaktor").removeListener(this);
		if ( getComponent("WV0_NWaehrungKursErtrag") !=null) getComponent("WV0_NWaehrungKursErtrag").removeListener(this);
		if ( getComponent("WV0_NErtragMitVstFremd") !=null) getComponent("WV0_NErtragMitVstFremd").removeListener(this);
		((ch.talterio.jastine.components.TableComponent)getParent().getParent()).removeColumnListener(this,"WV0_NErtragMitVst");
    }



}
