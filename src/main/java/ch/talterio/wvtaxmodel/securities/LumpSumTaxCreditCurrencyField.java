/*
 * Computes the lump-sum tax credit amount in WE0_NPauschSteueranrechnungWaehrung. computeQuantity
 * returns 0 when the entry is flagged GA or tax event, and keeps the base value when the
 * grandparent's unchanged flag is set. Otherwise, if a percentage is filled, it derives the amount
 * as total income times percentage over 100 and locks the field. validate accepts an unchanged
 * value at once. A new value must be non-negative and within 5 percent of the helper
 * WE0_NPauschSteueranrechnungHilf. Once it passes, the percentage field is cleared and quantity
 * type 11 is set on itself, the percentage and the US withholding field.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.InputValue;
import ch.talterio.jfw.util.StringUtils;

public class LumpSumTaxCreditCurrencyField extends NumberField implements CalculatedField
  {

    public LumpSumTaxCreditCurrencyField()
      {
        super();
        setPattern("#,##0.##");
        setDbColumnRef("WE0_NPauschSteueranrechnungWaehrung");
        setWidth(9);
        setQuantityType(13);

      }

    @Override
    public double computeQuantity()
      {
        boolean bIstGA = getBoolean("WE0_BIstGA");
        boolean bIstTax = getBoolean("WE0_BIstTaxEvent");
        boolean bUnchanged = getParent().getParent().getBoolean(
                "WV0_BESteuerAuszugUnchanged");

        // The GA and tax-event flags are checked before the base value is computed, so they
        // override any stored amount.
        if (bIstGA || bIstTax)
          {
            setReadOnly(isReadOnlyByDefault());
            return 0.0;
          }

        double dResult = super.computeQuantity();

        // Readonly
        setReadOnly(isReadOnlyByDefault());

        if (bUnchanged)
          return dResult;

        // Wenn Feld Pauschal in Prozent gefüllt ist, Betrag errechnen
        if (getField("WE0_NPauschSteueranrechnungProzent").hasValue())
          {
            // Prozentsatz in Betrag wandeln
            dResult = getDouble("WE0_NErtragTotal") / 100.0
                    * getDouble("WE0_NPauschSteueranrechnungProzent");
            // Feld = Readonly
            setReadOnly(true);
          }

        return dResult;

      }

    @Override
    public boolean validate(final InputValue input)
      {

        // Wenn sich nichts ändert dann nichts tun
        if (StringUtils.areEqual(getObjectValue(), input.getValue()))
            return true;
        else
          {
            // Werte kleiner 0 sind ungültig
            if (input.getNumber() < 0.0)
              {
                addError("_Validierung.WertNegativ");
                input.setNumber(null);
                return false;
              }

            // A helper value of 0 or less disables the deviation check.
            double dError = getDouble("WE0_NPauschSteueranrechnungHilf");
            double dNew = (Double)input.getValue();

            // Darf nicht mehr als 5% abweichen
            if (dError > 0 && Math.abs(100 - (100 / dError) * dNew) > 5)
              {
                addError("_Validierung.WertAbweichung5");
                return false;
              }

            // User hat Pauschal erfasst, also
            // Prozentfeld zurücksetzen
            ((NumberField) getField("WE0_NPauschSteueranrechnungProzent")).setValue(null);
            ((NumberField) getField("WE0_NPauschSteueranrechnungProzent")).setReadOnly(false);
            ((NumberField) getField("WE0_NPauschSteueranrechnungProzent")).setQuantityType(11);
            // Betrags Feld US Quellensteuer zurücksetzen
            ((NumberField) getField("WE0_NRueckbehaltUSA")).setQuantityType(11);
            setQuantityType(11);

          }
        return super.validate(input);
      }

    @Override
    public void registerListeners()
      {
        super.registerListeners();
        getField("WE0_BIstGA").addListener(this);
        getField("WE0_BIstTaxEvent").addListener(this);
        getParent().getParent().getField("WV0_BESteuerAuszugUnchanged")
                .addListener(this);
        getField("WE0_NPauschSteueranrechnungProzent").addListener(this);
        getField("WE0_NErtragTotal").addListener(this);

      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();

        if (null != getField("WE0_BIstGA"))
            getField("WE0_BIstGA").removeListener(this);

        if (null != getField("WE0_BIstTaxEvent"))
            getField("WE0_BIstTaxEvent").removeListener(this);

        if (null != getParent().getParent().getField("WV0_BESteuerAuszugUnchanged"))
            getParent().getParent().getField("WV0_BESteuerAuszugUnchanged")
                    .removeListener(this);

        if (null != getField("WE0_NPauschSteueranrechnungProzent"))
            getField("WE0_NPauschSteueranrechnungProzent").removeListener(this);

        if (null != getField("WE0_NErtragTotal"))
            getField("WE0_NErtragTotal").removeListener(this);
      }

  }
