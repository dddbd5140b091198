/*
 * Validates the change date "WM0_DtVeraenderung" of a movement. Normally the date must fall within
 * DateRange. For records flagged "WV0_BKlIup" or "WV0_BKlBfp", it is instead checked against the
 * tax period end and the record's emission and maturity dates. Each violation adds one message.
 * The field always reports itself as mandatory.
 */
package ch.talterio.wvtaxmodel.income.changes;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.messages.Message;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.event.ValueEvent;
import ch.talterio.jfw.types.date.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangeDateField extends DateField implements FieldListener
{
	public ChangeDateField()
	{
		super();
		setName("WM0_DtVeraenderung");
	}

	@Override
	public CalendarDate computeDate()
	{
		return super.computeDate();
	}

	@Override
	public boolean validate(ValueEvent e)
	{
		// An empty date passes without any message.
		if (e.getValue() == null)
		{
			return true;
		}

		// This is the default result. For flagged records it is replaced further down.
		boolean ret = DateRange.contains((Date) e.getValue());
		Message error = null;
		// The field's parent is the movement form, and that form's parent holds the security's
		// flags and dates.
		if (getParent().getParent().getFieldFlag("WV0_BKlIup") || getParent().getParent().getFieldFlag("WV0_BKlBfp"))
		{
			ret = true;
			CalendarDate steuerEnde = AppSession.getInstance().getTaxPeriod().getEnd();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			CalendarDate change = new CalendarDate();
			change.setTime((Date) e.getValue());
			CalendarDate faelligkeit = null;
			if (getParent().getParent().getField("WV0_DtFaelligkeit").dateValue() != null)
			{
				faelligkeit = getParent().getParent().getField("WV0_DtFaelligkeit").dateValue();
			}
			CalendarDate emission = null;
			if (getParent().getParent().getField("WV0_DtEmission").dateValue() != null)
			{
				emission = getParent().getParent().getField("WV0_DtEmission").dateValue();
			}

			// With no emission date, the change must not lie after the period end or after the
			// maturity date. Example: period end 31.12, maturity 30.06 of the next year, change
			// 15.01 of the next year gives the period-end message.
			if (emission == null)
			{
				if (faelligkeit != null && CalendarDate.isBefore(steuerEnde, faelligkeit) && CalendarDate.isBefore(steuerEnde, change))
				{
					error = new Message("_Datum.VorGleichX", new Object[]{
							Texts.current().getText("_Datum.Steuerpflicht.Ende"),
							CalendarDate.format(AppSession.getInstance().getTaxPeriod().getEnd())});
					addMessage(error);
				}
				else if (faelligkeit != null && CalendarDate.isBefore(faelligkeit, change))
				{
					// The maturity is not after the period end and the change comes after the
					// maturity, so the message cites the maturity date.
					error = new Message("_Datum.VorGleichX", new Object[]{
							Texts.current().getText("_Datum.Abkuerzung.Rueckzahlung"),
							CalendarDate.format(getParent().getParent().getField("WV0_DtFaelligkeit").dateValue())});
					addMessage(error);
				}
				else if (CalendarDate.isBefore(steuerEnde, change))
				{
					error = new Message("_Datum.VorGleichX", new Object[]{
							Texts.current().getText("_Datum.Steuerpflicht.Ende"),
							CalendarDate.format(AppSession.getInstance().getTaxPeriod().getEnd())});
					addMessage(error);
				}
			}
			else
			{
				// With an emission date but no maturity, the change must lie between the emission
				// date and the period end inclusive.
				if (faelligkeit == null && (CalendarDate.isBefore(change, emission) || CalendarDate.isBefore(steuerEnde, change)))
				{
					error = new Message("_Datum.AusserhalbX", new Object[]{
							Texts.current().getText("_Datum.Abkuerzung.Emmision"),
							CalendarDate.format(getParent().getParent().getField("WV0_DtEmission").dateValue()),
							Texts.current().getText("_Datum.Steuerpflicht.Ende"),
							CalendarDate.format(AppSession.getInstance().getTaxPeriod().getEnd())});
					addMessage(error);
				}
				else if (faelligkeit != null && emission != null && (CalendarDate.isBefore(change, emission)
						|| CalendarDate.isBefore(faelligkeit, change) || CalendarDate.isBefore(steuerEnde, change)))
				{
					// With both dates, the upper bound cited in the message is the earlier of
					// maturity and period end, and the branches below select it. Example: maturity
					// 30.06, period end 31.12, change 15.08 gives smallest = maturity.
					ret = false;
					CalendarDate smallest;					
					if(CalendarDate.isBefore(faelligkeit, steuerEnde) && CalendarDate.isBefore(steuerEnde, change) && CalendarDate.isBefore(faelligkeit, change))
					{
						smallest = faelligkeit;
					}
					else if(CalendarDate.isBefore(faelligkeit, steuerEnde) && CalendarDate.isBefore(change, steuerEnde) && CalendarDate.isBefore(faelligkeit, change))
					{
						smallest = faelligkeit;
					}
					else if(CalendarDate.isBefore(steuerEnde, faelligkeit) && CalendarDate.isBefore(steuerEnde, change) && CalendarDate.isBefore(faelligkeit, change))
					{
						smallest = steuerEnde;
					}
					else if(CalendarDate.isBefore(steuerEnde, faelligkeit) && CalendarDate.isBefore(steuerEnde, change) && CalendarDate.isBefore(steuerEnde, faelligkeit))
					{
						smallest = steuerEnde;
					}
					else if(CalendarDate.isBefore(faelligkeit, steuerEnde))
					{
						smallest = faelligkeit;
					}
					else
					{
						smallest = steuerEnde;
					}
					error = new Message("_Datum.IUPAusserhalb", new Object[]{
							CalendarDate.format(getParent().getParent().getField("WV0_DtEmission").dateValue()),
							CalendarDate.format(smallest)});
					addMessage(error);
				}
			}
			// For flagged records, validity depends only on whether a message was produced, which
			// overrides the DateRange result.
			ret = error == null;
		}

		// This generic out-of-period message appears only when the date failed without a specific
		// message, which means an unflagged record failed DateRange.
		if (!ret && error == null)
		{
			addMessage(new Message("_Datum.AusserhalbX", new Object[]{
					Texts.current().getText("_Datum.Steuerpflicht.Beginn"),
					CalendarDate.format(AppSession.getInstance().getTaxPeriod().getStart()),
					Texts.current().getText("_Datum.Steuerpflicht.Ende"),
					CalendarDate.format(AppSession.getInstance().getTaxPeriod().getEnd())}));
		}

		return ret;
	}

	@Override
	public void connect()
	{
		super.connect();
	}

	@Override
	public void disconnect()
	{
		super.disconnect();
	}

	public boolean getIsMandatory()
	{
		return true;
	}

}
