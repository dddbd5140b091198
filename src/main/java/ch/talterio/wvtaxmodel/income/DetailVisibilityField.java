/*
 * Boolean field WV0_BDetailAnzeigen, computed as 1.0 when any of several detail sources holds data
 * and 0.0 otherwise. The sources are the row counts of two tables, four text fields and
 * WV0_NBuchwertSteuerwert. Listeners on every source make the flag follow edits. The same set is
 * detached in unregisterDependencies.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.util.FieldInput;

public class DetailVisibilityField extends BooleanField implements CalculatedField
{
	public DetailVisibilityField()
	{
		setName("WV0_BDetailAnzeigen"); //$NON-NLS-1$
		setAttribute(5);
	}

	@Override
	public double calculate()
	{
	  // Row counts are read through the record's cells, while the listeners in
	  // registerDependencies attach through getField under the same names.
	  int ertraege = ((TableModel)getRecord().getCell("WE0_TblErtraege")).getRowCount();  //$NON-NLS-1$ //$NON-NLS-2$
	  int veraenderungen = ((TableModel)getRecord().getCell("WM0_TblVeraenderungen")).getRowCount();  //$NON-NLS-1$ //$NON-NLS-2$
	  String gratisaktie = getStringValue("WV0_CGratisaktie");  //$NON-NLS-1$
	  String weitereAngaben = getStringValue("WV0_CWeitereAngaben"); //$NON-NLS-1$
	  String bemerkungen = getStringValue("WV0_CBemerkung");  //$NON-NLS-1$
	  boolean buchwertsteuerwert = getField("WV0_NBuchwertSteuerwert").isNotEmpty(); //$NON-NLS-1$
	  String qualbeteiligungen = getStringValue("WV0_CQualBeteiligungenErtrag"); //$NON-NLS-1$

	  // Only when every source is empty is the result 0.0: both tables have no rows, all four
	  // strings are null and WV0_NBuchwertSteuerwert is empty. For example, a single row in
	  // WM0_TblVeraenderungen alone yields 1.0.
	  if(ertraege<=0 && veraenderungen<=0 && gratisaktie==null && weitereAngaben==null && bemerkungen==null && 
			  buchwertsteuerwert==false && 
			  qualbeteiligungen==null) {
		  return 0.0;  
	  } else {
		  return 1.0;  
	  }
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
		
		((TableModel)getField("WE0_TblErtraege")).addListener(this); //$NON-NLS-1$
		((TableModel)getField("WM0_TblVeraenderungen")).addListener(this); //$NON-NLS-1$
		getField("WV0_CGratisaktie").addListener(this); //$NON-NLS-1$
		getField("WV0_CWeitereAngaben").addListener(this); //$NON-NLS-1$
		getField("WV0_CBemerkung").addListener(this); //$NON-NLS-1$
		getField("WV0_NBuchwertSteuerwert").addListener(this); //$NON-NLS-1$
		getField("WV0_CQualBeteiligungenErtrag").addListener(this); //$NON-NLS-1$
		

	}
	@Override
	public void unregisterDependencies()
	{
		super.unregisterDependencies();
		
		// Each removal is guarded, so unregistering continues when getField returns null for any
		// of the names.
		if ((TableModel)getField("WE0_TblErtraege") != null) //$NON-NLS-1$
			((TableModel)getField("WE0_TblErtraege")).removeListener(this); //$NON-NLS-1$
		if ((TableModel)getField("WM0_TblVeraenderungen") != null) //$NON-NLS-1$
			((TableModel)getField("WM0_TblVeraenderungen")).removeListener(this); //$NON-NLS-1$
		if (getField("WV0_CGratisaktie") != null) //$NON-NLS-1$
			getField("WV0_CGratisaktie").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_CWeitereAngaben") != null) //$NON-NLS-1$
			getField("WV0_CWeitereAngaben").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_CBemerkung") != null) //$NON-NLS-1$
			getField("WV0_CBemerkung").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NBuchwertSteuerwert") != null) //$NON-NLS-1$
			getField("WV0_NBuchwertSteuerwert").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_CQualBeteiligungenErtrag") != null) //$NON-NLS-1$
			getField("WV0_CQualBeteiligungenErtrag").removeListener(this); //$NON-NLS-1$
	}
}
