/*
 * Holds the per-piece income of an entry in column WE0_NErtragStueck, shown with up to six
 * decimals in a width of 10. Every method delegates to NumberField, and only validate adds a
 * check, so the value has no dependencies of its own and no extra listeners.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.InputValue;

public class IncomePerPieceField extends NumberField implements CalculatedField
  {

    public IncomePerPieceField()
      {
        super();
        setPattern("#,##0.######");
        setDecimals(6);
        setDbColumnRef("WE0_NErtragStueck");
        setWidth(10);
      }

    @Override
    public double computeQuantity()
      {
        return super.computeQuantity();

      }

    @Override
    public boolean validate(final InputValue input)
      {

        // Werte kleiner 0 sind ungültig
        if (input.getNumber() < 0.0)
          {
            // A negative input records the error and clears the number to null, and base
            // validation then runs on the cleared input.
            addError("_Validierung.WertNegativ");
            input.setNumber(null);
          }

        return super.validate(input);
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

    @Override
    public boolean checkValue(final Object argObject)
      {
        return super.checkValue(argObject);
      }
  }
