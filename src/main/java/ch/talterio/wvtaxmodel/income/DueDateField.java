/*
 * Date field WV0_DtFaelligkeit, whose logic sits in validate. A changed date first resets or flags
 * related cells. Unless WV0_BAusKursliste is set, the new date is then checked against the
 * emission date and the tax period, with a validation message on failure. The field is mandatory
 * only for WV0_NWertschriftArt 10 or 7.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.messages.ValidationMessage;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldInput;
import ch.talterio.jfw.util.StringUtils;

public class DueDateField extends DateField implements CalculatedField
{
	public DueDateField()
	{
		setName("WV0_DtFaelligkeit"); //$NON-NLS-1$
	}

	@Override
	public DateValue calculateDate()
	{
		return super.calculateDate();
	}

	@Override
	public boolean validate(FieldInput field)
	{
		// The parsed input is compared with the current getDate() to detect whether the date
		// actually changes.
		DateValue NewTimeValue = StringUtils.toDate(field.getValue()); //$NON-NLS-1$
		// Any change of date resets WV0_BAusPerueb to 0.
		if (!DateValue.isSameDay(getDate(),NewTimeValue))
		{
			TableCell Cell = (TableCell)getField("WV0_BAusPerueb"); //$NON-NLS-1$
			Cell.setCellValue(new Double(0.0)); //$NON-NLS-1$
		}
		
  	boolean keepRate = getBooleanValue("WV0_BAusKursliste");  //$NON-NLS-1$
  	double value = getDoubleValue("WV0_NWertschriftArt");  //$NON-NLS-1$
  	// For the listed WV0_NWertschriftArt values, a changed date sets attribute 13 on
  	// WV0_NWaehrungKursErtrag.
  	if (value == 15 || value == 16 || value == 17 || value == 19 || value == 16 || value ==11 || 	value == 5 || value == 20  	  ) //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-1$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
  	{
  	  if (!DateValue.isSameDay(getDate(),NewTimeValue))
  	  {
  	    TableCell Cell = (TableCell)getField("WV0_NWaehrungKursErtrag"); //$NON-NLS-1$
  	    Cell.setAttribute(13);
  	  }
  	}
		// The side effects above run before this check, so an input with a null value still passes
		// through them and is then accepted.
		if(field.getValue()==null)
			return true;
		// All range checks below are skipped when WV0_BAusKursliste is true.
		if(!keepRate) //---- START Only If no "Kursliste" active --------------------------------
		{
			DateValue TaxYearStart = AppSession.getInstance().getTaxPeriod().getStartDate();
			DateValue TaxYearEnd = AppSession.getInstance().getTaxPeriod().getEndDate();

			if(getField("WV0_DtEmission").isNotEmpty()) //$NON-NLS-1$
			{ 
				String Name = ch.talterio.jfw.Messages.getInstance().getText("_Datum.Abkuerzung.Emmision"); //$NON-NLS-1$
				DateValue emissionsDate = StringUtils.toDate(getDateValue("WV0_DtEmission")); //$NON-NLS-1$
				// The due date must be on or after a non-empty emission date. The message names
				// the emission label and its formatted date.
				if (!DateValue.isBeforeOrEqual(emissionsDate,NewTimeValue))
				{
					showValidationMessage(new ValidationMessage("_Datum.NachGleichX",new Object[]{Name,DateValue.format(emissionsDate)})); //$NON-NLS-1$
					return(false);
				}
			}
			
		  // For these types the date must lie within the tax period, with both the start and end
		  // dates inclusive.
		  if (value == 15 || value == 16 || value == 17 || value == 19 || value == 18 || value == 23 || value == 21 ||value == 16 || value ==20 ) //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			  {
				  	if (!DateValue.isAfterOrEqual(NewTimeValue,TaxYearStart))
				  	{
					  	showValidationMessage(new ValidationMessage("_Datum.InnerhalbSteuerjahr")); //$NON-NLS-1$
						return(false);
						}
				  	if (!DateValue.isBeforeOrEqual(NewTimeValue,TaxYearEnd))
				  	{
					  	showValidationMessage(new ValidationMessage("_Datum.InnerhalbSteuerjahr")); //$NON-NLS-1$
										return(false);
					}
			  }
			  
			  // This lower bound applies to every type. Types outside the previous list have no
			  // upper bound, so a date after the tax period end is accepted for them.
			  if (!DateValue.isAfterOrEqual(NewTimeValue,TaxYearStart))
			  	{
			    	String Name1 = ch.talterio.jfw.Messages.getInstance().getText("_Datum.Steuerpflicht.Beginn");  //$NON-NLS-1$
			    	showValidationMessage(new ValidationMessage("_Datum.NachGleichX",new Object[]{(String)Name1,DateValue.format(TaxYearStart)})); //$NON-NLS-1$
				return(false);
				}
		}//----- END Only If no "Kursliste" active --------------------------------
		// This runs even when WV0_BAusKursliste is set: in a restricted session, type 18 with a
		// changed date flags WV0_NWaehrungKursErtrag with attribute 13.
		if (AppSession.getInstance().isRestricted())
		{
		  	if (value == 18) //$NON-NLS-1$
		  	{
		  	  if (!DateValue.isSameDay(getDate(),NewTimeValue))
		  	  {
		  	    TableCell Cell = (TableCell)getField("WV0_NWaehrungKursErtrag"); //$NON-NLS-1$
		  	    Cell.setAttribute(13);
		  	  }
		  }
	  	}
		return true;
	}
	
	public boolean getIsMandatory()
	{
		if (getDoubleValue("WV0_NWertschriftArt")==10) //$NON-NLS-1$
			return true;
		if (getDoubleValue("WV0_NWertschriftArt")==7) //$NON-NLS-1$
			return true;
		return false;
	}
	
	@Override
	public void registerDependencies()
	{
		super.registerDependencies();
	}
	@Override
	public void unregisterDependencies()
	{
		super.unregisterDependencies();
	}
}
