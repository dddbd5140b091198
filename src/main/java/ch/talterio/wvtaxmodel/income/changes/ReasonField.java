/*
 * Text field "WM0_CGrund" whose text comes from ChangeCatalog. The lookup uses the security type
 * of the enclosing record, the movement kind and the tax period's language. Listeners on the type
 * and the kind make the text follow changes to either.
 */
package ch.talterio.wvtaxmodel.income.changes;

import ch.talterio.dialogs.changes.ChangeCatalog;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.event.ValueEvent;

public class ReasonField extends TextField implements FieldListener
{
	public ReasonField()
	{
		super();

		setName("WM0_CGrund");
		setMode(5);
	}

	@Override
	public String computeText()
	{
		double typ = getParent().getParent().getField("WV0_NWertschriftArt").numberValue();
		double art = this.getField("WM0_NArt").numberValue();

		// Both numbers are cast to int before the lookup, for example 16.0 becomes 16.
		return ChangeCatalog.getReasons(getModel().getConnection(), (int) typ, (int) art,
				AppSession.getInstance().getTaxPeriod().getLanguage());
	}

	@Override
	public boolean validate(ValueEvent e)
	{
		return super.validate(e);
	}

	@Override
	public void connect()
	{
		super.connect();
		// The type listener sits on a field of the form's parent, so connect needs the form to be
		// attached to that parent already.
		getParent().getParent().getField("WV0_NWertschriftArt").addListener(this);
		this.getField("WM0_NArt").addListener(this);
	}

	@Override
	public void disconnect()
	{
		super.disconnect();
		if (getParent().getParent().getField("WV0_NWertschriftArt") != null)
			getParent().getParent().getField("WV0_NWertschriftArt").removeListener(this);
		if (this.getField("WM0_NArt") != null)
			this.getField("WM0_NArt").removeListener(this);
	}
}
