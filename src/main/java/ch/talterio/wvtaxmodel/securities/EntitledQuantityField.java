/*
 * Derives a quantity for one WE0 row from the WV0_NMenge quantity two parents up, corrected by the
 * rows of the WM0_TblVeraenderungen change table. getValue first decides whether to keep a stored
 * value. If not, it picks a calculation date from WV0_NKategorie, WV0_NWertart and the row's date
 * fields, then sums the change rows dated on or after that date. registerListeners subscribes to
 * every one of those inputs so the field hears about changes, and unregisterListeners removes the
 * same subscriptions.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.dialogs.util.NumberUtils;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.ChangeListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.event.ValueEvent;
import ch.talterio.jfw.types.date.DateValue;

import java.util.Iterator;

public class EntitledQuantityField
    extends NumberField
    implements ChangeListener
{
  public EntitledQuantityField()
  {
    // The pattern allows up to four decimals, so a fractional quantity such as 12.5 is shown
    // rather than rounded to a whole number.
    setNumberFormat("#,##0.####");

    setAlignment(4);

    setFieldName("WE0_NMenge");

    setSize(5);
  }

  /**
   * Checks run in a fixed order. WV0_BESteuerAuszugUnchanged wins outright, then a kept stored
   * value, then the computed quantity. When no calculation date can be found or WV0_NMenge is
   * empty, the result is 0.0.
   */
  @Override
  public double getValue()
  {
    double additions = 0.0;
    double subtractions = 0.0;

    DateValue calculationDate = null;
    // Record-level WV0_ values are read two parents up, while the row's WE0_ dates are reached
    // through getField and getFieldDate.
    double category = getParent().getParent().getDouble(
      "WV0_NKategorie");
    boolean iup = getParent().getParent().getField(
      "WV0_BKlIup").booleanValue();
    boolean bfp = getParent().getParent().getField(
      "WV0_BKlBfp").booleanValue();
    boolean useOwnData = getParent().getParent().getField(
      "WV0_BESteuerAuszugUnchanged").booleanValue();

    // use always own data
    if (useOwnData)
    {
      return super.getValue();
    }

    // stored value is kept when an income value from the price list exists
    if ((iup || bfp) && hasValue())
    {
      if (getParent().getParent().getField("WV0_NErtragOhneVstKursliste").hasValue() ||
        getParent().getParent().getField("WV0_NErtragMitVstKursliste").hasValue())
      {
        // This returns the value member directly rather than super.getValue(). A stored quantity
        // survives while iup or bfp is set and either price-list income field has a value.
        return value;
      }
    }

    // With WV0_NWertart 2, category 3 uses the Zinstermin date as is. Category 2 prefers the ex
    // date and falls back to the payment date, so with only WE0_DtZahlbar filled the payment date
    // is used. The category is truncated to an int, so 3.0 and 3.9 both count as 3.
    if (getParent().getParent().getDouble("WV0_NWertart") == 2)
    {
      if (new Double(category).intValue() == 3)
      {
        calculationDate = getFieldDate("WE0_DtZinstermin");
      }

      if (new Double(category).intValue() == 2)
      {
        if (getField("WE0_DtEx").hasDate())
        {
          calculationDate = getFieldDate("WE0_DtEx");
        }
        else if (getField("WE0_DtZahlbar").hasDate())
        {
          calculationDate = getFieldDate("WE0_DtZahlbar");
        }
      }

    }
    else
    {
      // Otherwise category 3 takes the Zinstermin date only if it lies within the tax liability,
      // bounds included; outside it, calculationDate stays null and the result is 0.0. Category 2
      // takes the Zinstermin date without that range check.
      DateValue endDate = AppSession.
          getCurrent().getTaxLiability().getEnd();
      DateValue beginDate = AppSession.
          getCurrent().getTaxLiability().getBegin();
      DateValue date =
        getFieldDate("WE0_DtZinstermin");

      // Zinstermin nur innerhalb der Steuerpflicht
      if (new Double(category).intValue() == 3)
      {
        if (DateValue.isBeforeOrEqual(beginDate, date) &&
          DateValue.isBeforeOrEqual(date, endDate))
        {
          calculationDate = date;
        }
      }

      if (new Double(category).intValue() == 2)
      {
        calculationDate = date;
      }
    }

    // This runs after both branches, so category 5 always uses the ex date, or the payment date
    // when no ex date is set, whatever WV0_NWertart is.
    if (new Double(category).intValue() == 5)
    {
      if (getField("WE0_DtEx").hasDate())
      {
        calculationDate = getFieldDate("WE0_DtEx");
      }
      else if (getField("WE0_DtZahlbar").hasDate())
      {
        calculationDate = getFieldDate("WE0_DtZahlbar");
      }
    }

    // A calculation date alone is not enough: with WV0_NMenge empty the code takes the else path
    // and returns 0.0.
    if ((calculationDate != null) &&
        getParent().getParent().getField("WV0_NMenge").hasValue())
    {
      // Veränderungen
      TableModel m =
        (TableModel) getParent().
          getParent().getParent().getChild("WM0_TblVeraenderungen");
      // Only rows whose WM0_DtVeraenderung is on or after the calculation date count. Normalized
      // type 1 subtracts the row quantity, type 2 adds it, and other types are ignored. Example:
      // WV0_NMenge is 100, a type-2 row of 10 falls on the calculation date, a type-1 row of 30
      // comes later, and an earlier row is skipped, giving 100 + 10 - 30 = 80.
      Iterator it = m.rows();
      while (it.hasNext())
      {
        TableRow row = (TableRow) it.next();
        DateValue changeDate =
          row.getCell("WM0_DtVeraenderung").dateValue();

        if (changeDate != null &&
          calculationDate != null &&
          DateValue.isBeforeOrEqual(calculationDate,
            changeDate))
        {
          double type = NumberUtils.normalize(
            row.getCell("WM0_NArt").doubleValue());

          if (type == 1.0)
          {
            subtractions += row.getCell(
              "WM0_NMenge").doubleValue();
          }
          else if (type == 2.0)
          {
            additions += row.getCell(
              "WM0_NMenge").doubleValue();
          }
        }
      }
      double quantity = getParent().getParent().getDouble(
        "WV0_NMenge");
      // A derived result marks the field as computed. The 0.0 path instead resets the flag to
      // isComputedByDefault.
      setComputed(true);
      return quantity + additions - subtractions;

    }
    else
    {
      setComputed(isComputedByDefault());
    }
    return 0.0;
  }

  @Override
  public boolean validate(ValueEvent event)
  {
    boolean validate = super.validate(event);

    return validate;
  }

  /**
   * Subscribes to every record field and row date that getValue reads, plus the change table
   * itself and its date, type and quantity columns. An edit to any of these inputs therefore
   * reaches this listener.
   */
  @Override
  public void registerListeners()
  {
    super.registerListeners();

    getParent().getParent().getField("WV0_NKategorie").
      addListener(this);
    getParent().getParent().getField("WV0_BKlIup").addListener(this);
    getParent().getParent().getField("WV0_BKlBfp").addListener(this);
    getParent().getParent().getField("WV0_BESteuerAuszugUnchanged")
      .addListener(this);

    getParent().getParent().getField("WV0_NErtragOhneVstKursliste").
      addListener(this);
    getParent().getParent().getField("WV0_NErtragMitVstKursliste").
      addListener(this);

    getParent().getParent().getField("WV0_NWertart").addListener(this);

    getField("WE0_DtZinstermin")
      .addListener(this);
    getField("WE0_DtEx").addListener(this);
    getField("WE0_DtZahlbar").addListener(this);

    getParent().getParent().getField("WV0_NMenge").
      addListener(this);

    ((TableModel) getParent().getParent().getField(
      "WM0_TblVeraenderungen")).addListener(this);
    ((TableModel) getParent().getParent().getField(
      "WM0_TblVeraenderungen")).addColumnListener(this,
                                     "WM0_DtVeraenderung");
    ((TableModel) getParent().getParent().getField(
      "WM0_TblVeraenderungen")).addColumnListener(this,
                                     "WM0_NArt");
    ((TableModel) getParent().getParent().getField(
      "WM0_TblVeraenderungen")).addColumnListener(this,
                                     "WM0_NMenge");
  }

  /**
   * Undoes each registration made in registerListeners, skipping any lookup that returns null.
   */
  @Override
  public void unregisterListeners()
  {
    super.unregisterListeners();

    if (getParent().getParent().getField("WV0_NKategorie") != null)
    {
      getParent().getParent().getField("WV0_NKategorie").removeListener(
        this);
    }
    if (getParent().getParent().getField("WV0_BKlIup") !=
        null)
    {
      getParent().getParent().getField("WV0_BKlIup").removeListener(this);
    }
    if (getParent().getParent().getField("WV0_BKlBfp") !=
        null)
    {
      getParent().getParent().getField("WV0_BKlBfp").removeListener(this);
    }

    if (getParent().getParent().getField("WV0_BESteuerAuszugUnchanged")
        != null)
    {
      getParent().getParent().getField("WV0_BESteuerAuszugUnchanged").
        removeListener(this);
    }

    if (getParent().getParent().getField("WV0_NErtragOhneVstKursliste") !=
        null)
    {
      getParent().getParent().getField("WV0_NErtragOhneVstKursliste").removeListener(
        this);
    }
    if (getParent().getParent().getField("WV0_NErtragMitVstKursliste") !=
        null)
    {
      getParent().getParent().getField("WV0_NErtragMitVstKursliste").removeListener(
        this);
    }

    if (getParent().getParent().getField("WV0_NWertart") !=
        null)
    {
      getParent().getParent().getField("WV0_NWertart").removeListener(
        this);
    }

    if (getField("WE0_DtZinstermin") !=
        null)
    {
      getField("WE0_DtZinstermin").removeListener(this);
    }
    if (getField("WE0_DtEx") != null)
    {
      getField("WE0_DtEx").
        removeListener(this);
    }
    if (getField("WE0_DtZahlbar") != null)
    {
      getField("WE0_DtZahlbar").removeListener(this);
    }

    if (getParent().getParent().getField("WV0_NMenge") !=
        null)
    {
      getParent().getParent().getField("WV0_NMenge").removeListener(
        this);
    }

    if ((TableModel) getParent().getParent().getField(
      "WM0_TblVeraenderungen") != null)
    {
      ((TableModel) getParent().getParent().getField(
        "WM0_TblVeraenderungen")).removeListener(this);
    }
    if ((TableModel) getParent().getParent().getField(
      "WM0_TblVeraenderungen") != null)
    {
      ((TableModel) getParent().getParent().getField(
        "WM0_TblVeraenderungen")).removeColumnListener(this,
        "WM0_DtVeraenderung");
    }
    if ((TableModel) getParent().getParent().getField(
      "WM0_TblVeraenderungen") != null)
    {
      ((TableModel) getParent().getParent().getField(
        "WM0_TblVeraenderungen")).removeColumnListener(this,
        "WM0_NArt");
    }
    if ((TableModel) getParent().getParent().getField(
      "WM0_TblVeraenderungen") != null)
    {
      ((TableModel) getParent().getParent().getField(
        "WM0_TblVeraenderungen")).removeColumnListener(this,
        "WM0_NMenge");
    }
  }
}
