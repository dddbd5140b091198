/*
 * Text field WV0_CBuchwertSteuerwertSign, derived from WV0_NBuchwertSteuerwert. It yields "B" when
 * that field is not empty and null otherwise. Listeners on WV0_NBuchwertSteuerwert and
 * WV0_NSteuerwertTotal make it recalculate when either changes. unregisterDependencies detaches
 * them again.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.util.FieldInput;

public class BookValueTaxValueSign extends StringField implements CalculatedField
{
  public BookValueTaxValueSign()
  {
    super();
    setName("WV0_CBuchwertSteuerwertSign"); //$NON-NLS-1$
    setAttribute(5);
  }

  @Override
  public String calculateText()
  {
		// WV0_NBuchwertSteuerwert is checked first, so a value there yields "B" whatever
		// WV0_NSteuerwertTotal holds.
		if(getField("WV0_NBuchwertSteuerwert").isNotEmpty()) //$NON-NLS-1$
			return "B"; //$NON-NLS-1$
		if(getField("WV0_NSteuerwertTotal").isNotEmpty()) //$NON-NLS-1$
			return null;
		return null; //$NON-NLS-1$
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
		getField("WV0_NBuchwertSteuerwert").addListener(this); //$NON-NLS-1$
		getField("WV0_NSteuerwertTotal").addListener(this); //$NON-NLS-1$
	}
	@Override
	public void unregisterDependencies()
	{
		super.unregisterDependencies();
		// The null checks let unregistering proceed when getField returns null for one of the
		// names.
		if (getField("WV0_NBuchwertSteuerwert") != null) //$NON-NLS-1$
			getField("WV0_NBuchwertSteuerwert").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NSteuerwertTotal") != null) //$NON-NLS-1$
			getField("WV0_NSteuerwertTotal").removeListener(this); //$NON-NLS-1$
	}
}
