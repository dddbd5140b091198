/*
 * Picks the income type code (0, 1 or 2) stored in WE0_NErtragTypAuswahl for an income entry.
 * computeQuantity works through a fixed order of rules. Categories 5 and 6 yield 0. With an
 * interest date and an initialValue of 0, security kinds 10 and 8 yield 2 and kind 5 yields 1. A
 * filled amount with withholding yields 2 and one without yields 1, and both make the field
 * read-only. Otherwise the grandparent's state decides. registerListeners watches each field those
 * rules read, and getIsMandatory reports the field as mandatory.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.InputValue;

public class IncomeTypeSelectionField extends NumberField implements CalculatedField
  {
    public IncomeTypeSelectionField()
      {
        super();
        setDbColumnRef("WE0_NErtragTypAuswahl");
        setQuantityType(5);
      }

    @Override
    public double computeQuantity()
      {
        double iKategorie = getParent().getParent().getDouble("WV0_NKategorie");

        // Bei Kategorie 5 und 6 keine Berechnung
        if (iKategorie == 5 || iKategorie == 6)
            return 0;

        DateValue date = getDate("WE0_DtZinstermin");
        double dWertschriftArt = getParent().getParent().getDouble("WV0_NWertschriftArt");

        // These two rules fire only while the inherited initialValue is 0 and an interest date
        // exists; for example, a date with security kind 8 gives 2.
        if (initialValue == 0 && date != null
                && (dWertschriftArt == 10 || dWertschriftArt == 8))
            return 2;

        if (initialValue == 0 && date != null && dWertschriftArt == 5)
            return 1;

        if (iKategorie == 5 || iKategorie == 6)
            return 0;

        // Read-only is set before the two amount checks so it stays on when either returns; if
        // neither amount has a value, the field is made editable again below.
        setReadOnly(true);

        if (getField("WE0_NErtragMitVst").hasValue())
            return 2;

        if (getField("WE0_NErtragOhneVst").hasValue())
            return 1;

        setReadOnly(false);

        // The state value may be null; a null state skips both state rules and falls through to
        // the user-only branch.
        Double iState = getParent().getParent().getField("WV0_NStaat").getDoubleValue();

        // Example: state 40 gives 1, while state 60 with no amount without withholding gives 2.
        if (iState != null && iState.doubleValue() != 60)
          {
            return 1;
          }
        else if (iState != null && iState.doubleValue() == 60 && !getField("WE0_NErtragOhneVst").hasValue())
          {
            return 2;
          }
        // user only
        else if (getObjectValue() != null)
            return super.computeQuantity();
        else
            return 0;

      }

    @Override
    public boolean validate(final InputValue input)
      {
        return super.validate(input);
      }

    @Override
    public void registerListeners()
      {
        super.registerListeners();

        getParent().getParent().getField("WV0_NKategorie").addListener(this);
        getField("WE0_DtZinstermin").addListener(this);
        getParent().getParent().getField("WV0_NWertschriftArt")
                .addListener(this);

        getField("WE0_NErtragMitVst").addListener(this);
        getField("WE0_NErtragOhneVst").addListener(this);

        getParent().getParent().getField("WV0_NStaat").addListener(this);

      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();

        if (null != getParent().getParent().getField("WV0_NKategorie"))
            getParent().getParent().getField("WV0_NKategorie").removeListener(this);

        if (null != getField("WE0_DtZinstermin"))
            getField("WE0_DtZinstermin").removeListener(this);

        if (null != getParent().getParent().getField("WV0_NWertschriftArt"))
            getParent().getParent().getField("WV0_NWertschriftArt").removeListener(this);

        if (null != getField("WE0_NErtragMitVst"))
            getField("WE0_NErtragMitVst").removeListener(this);

        if (null != getField("WE0_NErtragOhneVst"))
            getField("WE0_NErtragOhneVst").removeListener(this);

        if (null != getParent().getParent().getField("WV0_NStaat"))
            getParent().getParent().getField("WV0_NStaat").removeListener(this);

      }

    public boolean getIsMandatory()
      {
        // Always mandatory
        return true;
      }

    @Override
    public boolean checkValue(final Object argObject)
      {
        return super.checkValue(argObject);
      }
  }
