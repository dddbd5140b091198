/*
 * Computes the interest rate of an income entry in WE0_NZinssatz, shown with six decimals. When
 * the grandparent flag WV0_BESteuerAuszugUnchanged is true, the base value is kept. Otherwise
 * computeQuantity picks a date from the category and WV0_NWertart. With neither the list flag nor
 * the IUP flag set, category 3 with no date or no grandparent rate yields 0, and any other case
 * copies the grandparent's WV0_NZinssatz with quantity type 11. With either flag set, the base
 * value is kept. validate limits manual input to 0 through 100000 unless the list flag is set, and
 * listeners cover every field read.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.InputValue;

public class InterestRateField extends NumberField implements CalculatedField
  {

    public InterestRateField()
      {
        super();
        setPattern("#,##0.######");
        setDecimals(6);
        setDbColumnRef("WE0_NZinssatz");
        setQuantityType(13);

      }

    @Override
    public double computeQuantity()
      {

        if (getParent().getParent().getField("WV0_BESteuerAuszugUnchanged")
                .isTrue())
          {
            return super.computeQuantity();
          }
        else
          {
            // The date stays null unless a rule below sets it; further down it is only checked in
            // the category 3 user-only test.
            DateValue date = null;
            double dKategorie = getParent().getParent().getDouble("WV0_NKategorie");
            double dWertart = getParent().getParent().getDouble("WV0_NWertart");

            if (dWertart == 2)
              {

                // The category is compared after truncation to int, so 3.7 counts as 3.
                if (new Double(dKategorie).intValue() == 3)
                    date = getDate("WE0_DtZinstermin");
                if (new Double(dKategorie).intValue() == 2)
                  {
                    // For category 2 with Wertart 2, a manually set ex date wins over a manually
                    // set payable date; if neither was set by hand the date stays null.
                    if (getField("WE0_DtEx").isManuallySet())
                        date = getDate("WE0_DtEx");
                    else
                      {
                        if (getField("WE0_DtZahlbar").isManuallySet())
                            date = getDate("WE0_DtZahlbar");
                      }
                  }

              }
            else
              {

                // With any Wertart other than 2, categories 2 and 3 both take the interest date.
                if (new Double(dKategorie).intValue() == 3)
                    date = getDate("WE0_DtZinstermin");
                if (new Double(dKategorie).intValue() == 2)
                    date = getDate("WE0_DtZinstermin");
              }

            // Category 5 applies the ex-date-then-payable-date rule whatever the Wertart is.
            if (new Double(dKategorie).intValue() == 5)
              {
                if (getField("WE0_DtEx").isManuallySet())
                    date = getDate("WE0_DtEx");
                else
                  {
                    if (getField("WE0_DtZahlbar").isManuallySet())
                        date = getDate("WE0_DtZahlbar");
                  }
              }

            boolean bKursliste = getParent().getParent().getBoolean(
                    "WV0_BAusKursliste");

            boolean bIup = getParent().getParent().getBoolean(
                    "WV0_BKlIup");

            // Example: neither flag set, category 3, interest date present but the grandparent
            // rate empty, gives 0 with default editability.
            if (!bKursliste && !bIup && new Double(dKategorie).intValue() == 3
                    && (date == null || !getParent().getParent().getField("WV0_NZinssatz").hasValue()))
              {
                // Feld User-Only
                setReadOnly(isReadOnlyByDefault());
                return 0.0;
              }
            else if (!bKursliste && !bIup)
              {
                // A rate copied from the grandparent is marked with quantity type 11 before it is
                // returned.
                setQuantityType(11);
                return getParent().getParent().getDouble("WV0_NZinssatz");
              }
            else
              {
                // With the list flag or the IUP flag set, the rate is left to the base
                // computation.
                return super.computeQuantity();
              } // if (!bKursliste && !bIup &&
          } // WV0_BESteuerAuszugUnchanged

      }

    @Override
    public boolean validate(final InputValue input)
      {
        // With the list flag set, both range checks are skipped and only base validation runs.
        boolean bKursliste = getParent().getParent().getBoolean(
                "WV0_BAusKursliste");
        if (bKursliste)
            return super.validate(input);

        // A null input passes both range checks and goes on to base validation.
        Double dInput = (Double)input.getValue();

        // check value range
        if (dInput != null && dInput < 0.0)
          {
            addError("_Validierung.WertNegativ");
            return false;
          }

        // The upper bound is inclusive: 100000 is accepted and 100000.5 is rejected with the
        // min-max message.
        if (dInput != null && dInput > 100000.0)
          {
            addFormattedError("_NumberMethoden_MinMaxValue", new String[] { "0", "100000" });
            return false;
          }

        // A value that passes the range checks is marked with quantity type 11, just like a copied
        // rate.
        setQuantityType(11);
        return super.validate(input);
      }

    @Override
    public void registerListeners()
      {
        super.registerListeners();

        getParent().getParent().getField("WV0_BESteuerAuszugUnchanged")
                .addListener(this);

        getParent().getParent().getField("WV0_NKategorie").addListener(this);
        getParent().getParent().getField("WV0_NWertart").addListener(this);
        getField("WE0_DtZinstermin").addListener(this);
        getField("WE0_DtEx").addListener(this);
        getField("WE0_DtZahlbar").addListener(this);

        getParent().getParent().getField("WV0_BAusKursliste").addListener(this);
        getParent().getParent().getField("WV0_BKlIup").addListener(this);

        getParent().getParent().getField("WV0_NZinssatz").addListener(this);

      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();

        if (null != getParent().getParent().getField("WV0_BESteuerAuszugUnchanged"))
            getParent().getParent().getField("WV0_BESteuerAuszugUnchanged")
                    .removeListener(this);

        if (null != getParent().getParent().getField("WV0_NKategorie"))
            getParent().getParent().getField("WV0_NKategorie").removeListener(this);

        if (null != getParent().getParent().getField("WV0_NWertart"))
            getParent().getParent().getField("WV0_NWertart").removeListener(this);

        if (null != getField("WE0_DtZinstermin"))
            getField("WE0_DtZinstermin").removeListener(this);

        if (null != getField("WE0_DtEx"))
            getField("WE0_DtEx").removeListener(this);

        if (null != getField("WE0_DtZahlbar"))
            getField("WE0_DtZahlbar").removeListener(this);

        if (null != getParent().getParent().getField("WV0_BAusKursliste"))
            getParent().getParent().getField("WV0_BAusKursliste").removeListener(this);

        if (null != getParent().getParent().getField("WV0_BKlIup"))
            getParent().getParent().getField("WV0_BKlIup").removeListener(this);

        if (null != getParent().getParent().getField("WV0_NZinssatz"))
            getParent().getParent().getField("WV0_NZinssatz").removeListener(this);

      }

  }
