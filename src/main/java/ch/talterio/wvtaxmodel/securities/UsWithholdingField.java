/*
 * Computes the US withholding amount WE0_NRueckbehaltUSA. computeQuantity returns 0 with default
 * editability when the entry is GA or tax event, or when the grandparent state is not 539. With
 * state 539, a manually set lump-sum percentage and a Swiss depot, it derives total income times
 * percentage over 100 and locks the field, and otherwise it returns 0. validate does nothing extra
 * for an unchanged value. A non-null new entry clears and unlocks the percentage and sets quantity
 * type 11 on the percentage, the lump-sum amount and itself. WithholdingTotalField adds this
 * amount to the lump-sum amount.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.InputValue;
import ch.talterio.jfw.util.StringUtils;

public class UsWithholdingField extends NumberField implements CalculatedField
  {

    public UsWithholdingField()
      {
        super();
        setPattern("#,##0.##");
        setDbColumnRef("WE0_NRueckbehaltUSA");
        setWidth(9);
        setQuantityType(13);
      }

    @Override
    public double computeQuantity()
      {
        // super berechnet den Default
        double dResult = super.computeQuantity();

        // The state is truncated to int before it is compared with 539.
        int iL = new Double(getParent().getParent().getDouble("WV0_NStaat")).intValue();
        boolean bDepotSchweiz = getParent().getParent().getBoolean("WV0_BDepotSchweiz");
        boolean bIstGA = getBoolean("WE0_BIstGA");
        boolean bIstTax = getBoolean("WE0_BIstTaxEvent");

        // The GA and tax-event flags take precedence over the state check.
        if (bIstGA || bIstTax)
          {
            setReadOnly(isReadOnlyByDefault());
            return 0.0;
          }

        // Nur für Staat 539
        if (iL != 539)
          {
            dResult = 0.0;
            setReadOnly(isReadOnlyByDefault());
            return dResult;
          }

        // Wenn Pauschale Anrechnung von Hand erfasst und Depot Schweiz, dann
        if (getField("WE0_NPauschSteueranrechnungProzent").isManuallySet() && bDepotSchweiz)
          {
            setReadOnly(true);
            dResult = getDouble("WE0_NErtragTotal") / 100.0
                    * getDouble("WE0_NPauschSteueranrechnungProzent");
            return dResult;
          }

        dResult = 0.0;
        setReadOnly(isReadOnlyByDefault());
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
                // A negative input records an error and clears the number, but validation goes on.
                addError("_Validierung.WertNegativ");
                input.setNumber(null);
              }

            // A hand-entered amount replaces the percentage as the source, so the percentage is
            // emptied and the related amounts are marked with quantity type 11.
            if (input.getValue() != null)
              {
                // User hat etwas erfasst, also
                // Pauschal zurücksetzen
                ((NumberField) getField("WE0_NPauschSteueranrechnungProzent")).setValue(null);
                ((NumberField) getField("WE0_NPauschSteueranrechnungProzent"))
                        .setReadOnly(false);
                ((NumberField) getField(
                        "WE0_NPauschSteueranrechnungProzent"))
                        .setQuantityType(11);

                ((NumberField) getField(
                        "WE0_NPauschSteueranrechnungWaehrung"))
                        .setQuantityType(11);
                setQuantityType(11);
              }

          }
        return super.validate(input);
      }

    @Override
    public void registerListeners()
      {
        super.registerListeners();
        getParent().getParent().getField("WV0_NStaat").addListener(this);
        getParent().getParent().getField("WV0_BDepotSchweiz").addListener(this);
        getField("WE0_BIstGA").addListener(this);
        getField("WE0_BIstTaxEvent").addListener(this);
        getField("WE0_NPauschSteueranrechnungProzent").addListener(this);
        getField("WE0_NErtragTotal").addListener(this);

      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();
        if (null != getParent().getParent().getField("WV0_NStaat"))
            getParent().getParent().getField("WV0_NStaat").removeListener(this);

        if (null != getParent().getParent().getField("WV0_BDepotSchweiz"))
            getParent().getParent().getField("WV0_BDepotSchweiz").removeListener(this);

        if (null != getField("WE0_BIstGA"))
            getField("WE0_BIstGA").removeListener(this);

        if (null != getField("WE0_BIstTaxEvent"))
            getField("WE0_BIstTaxEvent").removeListener(this);

        if (null != getField("WE0_NPauschSteueranrechnungProzent"))
            getField("WE0_NPauschSteueranrechnungProzent")
                    .removeListener(this);

        if (null != getField("WE0_NErtragTotal"))
            getField("WE0_NErtragTotal").removeListener(this);

      }

  }
