/*
 * Computes the effective exchange rate for an income entry and stores it in column
 * WE0_NWaehrungKurs, shown with four decimals. computeQuantity returns 0 when there is no income
 * date. It returns 1 when the grandparent marks the security as list-sourced or IUP, or when its
 * currency equals the Swiss currency id. Otherwise it copies the sibling list rate
 * WE0_NWaehrungKursKursliste. registerListeners subscribes to every field computeQuantity reads,
 * and unregisterListeners removes those subscriptions, skipping any field that no longer resolves.
 * validate rejects negative input and switches the quantity type from 13 to 11 when it accepts a
 * value.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.InputValue;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

public class ExchangeRateField extends NumberField implements CalculatedField
  {

    public ExchangeRateField()
      {
        super();
        setPattern("#,##0.0000");
        setDecimals(4);
        setDbColumnRef("WE0_NWaehrungKurs");
        setQuantityType(13);

      }

    @Override
    public double computeQuantity()
      {
        double dResult;
        DateValue date = getDate("WE0_DtErtragDatum");
        // Without an income date the rate is 0, and neither flag nor the currency is looked at.
        if (date == null)
            return 0.0;

        // Both flags are read as doubles, so any non-zero value counts as set.
        double dAusKursliste = getParent().getParent().getDouble("WV0_BAusKursliste");
        double dKlIup = getParent().getParent().getDouble("WV0_BKlIup");

        // Wenn Kursliste oder IUP, dann Kurs 1
        if ((dAusKursliste != 0) || (dKlIup != 0))
          {
            // The two rate-1 branches do not touch the read-only state, so it stays as it was
            // before.
            dResult = 1;
          }
        else if (getParent().getParent().getField("WV0_NWaehrung").hasValue()
                && getParent().getParent().getDouble("WV0_NWaehrung") == CurrencyWExRate.CURRENCY_SWITZERLAND_ID)
          {
            dResult = 1;
          }
        else if (date != null && getParent().getParent().getField("WV0_NWaehrung").hasValue())
          {
            // Reached only when a currency is set that is not the Swiss id and neither flag is
            // set; the rate comes straight from the list rate field, and default editability is
            // restored.
            dResult = getDouble("WE0_NWaehrungKursKursliste");
            setReadOnly(isReadOnlyByDefault());
          }
        else
          {
            // With no currency set the rate is 0.
            dResult = 0;
            setReadOnly(isReadOnlyByDefault());
          }

        return dResult;

      }

    @Override
    public boolean validate(final InputValue input)
      {

        // Werte kleiner 0 sind ungültig
        if (input.getNumber() < 0.0)
          {
            addError("_Validierung.WertNegativ");
            input.setNumber(null);
            return false;
          }

        // Only an accepted entry switches the quantity type to 11; the negative branch clears the
        // input and returns before this line.
        setQuantityType(11);
        return super.validate(input);
      }

    @Override
    public void registerListeners()
      {
        super.registerListeners();

        getField("WE0_DtErtragDatum").addListener(this);

        getParent().getParent().getField("WV0_BAusKursliste").addListener(this);
        getParent().getParent().getField("WV0_BKlIup").addListener(this);

        getParent().getParent().getField("WV0_NWaehrung").addListener(this);
        getField("WE0_NWaehrungKursKursliste").addListener(this);

      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();

        if (null != getField("WE0_DtErtragDatum"))
            getField("WE0_DtErtragDatum").removeListener(this);

        if (null != getParent().getParent().getField("WV0_BAusKursliste"))
            getParent().getParent().getField("WV0_BAusKursliste").removeListener(this);

        if (null != getParent().getParent().getField("WV0_BKlIup"))
            getParent().getParent().getField("WV0_BKlIup").removeListener(this);

        if (null != getParent().getParent().getField("WV0_NWaehrung"))
            getParent().getParent().getField("WV0_NWaehrung").removeListener(this);

        if (null != getField("WE0_NWaehrungKursKursliste"))
            getField("WE0_NWaehrungKursKursliste").removeListener(this);

      }

  }
