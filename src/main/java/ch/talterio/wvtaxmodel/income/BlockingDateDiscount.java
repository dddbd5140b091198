/*
 * Computes a discount factor for WV0_NMaDiskont from the date in WV0_DtAblaufSperr. Discounting
 * uses 6% per year on a 360-day year, counted from a start date derived from the tax period. The
 * result is 1.0 when no date is set or the date is not after the start. A listener on
 * WV0_DtAblaufSperr triggers recalculation when that date changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldInput;

public class BlockingDateDiscount extends NumberField implements CalculatedField
{
	public BlockingDateDiscount()
	{
		super();
		setDecimals(5);
		setName("WV0_NMaDiskont"); //$NON-NLS-1$
		setAttribute(5);
	}

	@Override
	public double calculate()
	{
		double discount=1.0;
		
		DateValue sperrfrist = getDateValue("WV0_DtAblaufSperr"); //$NON-NLS-1$
		if(sperrfrist != null){
			
			double skonto = 0.06;

			// last day of the tax year
			DateValue end_of_tax_year = new DateValue(AppSession.getInstance().getTaxPeriod().getYear(),11,31);
			DateValue today = AppSession.getInstance().getTaxPeriod().getEndDate();
			
			DateValue startDiskontierung;
			
			// The start is the later of the tax period's end date and the date built from the tax
			// year, each cloned so the add below does not alter the source object.
			if(DateValue.isAfter(today, end_of_tax_year)){
				// today after end_of_tax_year
				startDiskontierung  = (DateValue)today.clone();
			} else {
				startDiskontierung  = (DateValue)end_of_tax_year.clone();
			}
			
			startDiskontierung.add(5, 1);
			
			// diff in days
			int diff_days = DateValue.daysBetween(startDiskontierung, sperrfrist);
			
			// diff in complete years
			int diff_years = Math.abs(diff_days/360);
			
			// remaining days after the complete years
			int diff_rest_days = diff_days%360;
			
			// limit to 10 years
			if (diff_days > 0 && diff_years >= 10) {
				diff_years = 10;
				diff_days = 3600;
				diff_rest_days = 0;
			}
			
			// Zero or negative spans skip discounting, so a date on or before the start yields a
			// factor of 1.0.
			if (diff_days <= 0){
				// return 1.0 as skonto
				return 1.0;
			}
			
			// For example, 400 days gives 100 / (1.06 * (1 + 40/360 * 0.06)) = 100 / 1.06707,
			// about 93.715, which becomes 0.93715 after the division by 100.
			if (diff_rest_days == 0) {
				// Diskontobetrag = 100 / (1 + 6%)^diff_years
				discount = 100.00 / Math.pow((1 + skonto),(diff_years)); 
			} else if (diff_years == 0) {
				// Diskontobetrag = 100 / (1 + (diff_rest_days/360 * 6% ) )
				discount = 100.00 / (1 + ((double)diff_rest_days/(double)360 * skonto));
			} else {
				// Diskontobetrag = 100 / ( (1 + 6%)^diff_years * (1 + (diff_rest_days/360 * 6% ) )
				discount = 100.00 / (Math.pow((1 + skonto),(diff_years)) * (1 + ((double)diff_rest_days/(double)360 * skonto)));
			}
			discount = discount / 100.00;
		}
		return discount;
	}

	@Override
	public boolean validate(FieldInput field)
	{
		return super.validate(field);
	}
	
	@Override
	public void registerDependencies()
	{
		super.registerDependencies();
		// Without this listener, a changed WV0_DtAblaufSperr would not trigger recalculation of
		// the factor.
		getField("WV0_DtAblaufSperr").addListener(this); //$NON-NLS-1$
	}
	@Override
	public void unregisterDependencies()
	{
		super.unregisterDependencies();
		if (getField("WV0_DtAblaufSperr") != null) //$NON-NLS-1$
			getField("WV0_DtAblaufSperr").removeListener(this); //$NON-NLS-1$
	}
}
