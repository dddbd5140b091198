/*
 * Holds the income rows under the table name "WE0_TblErtraege". createRow builds each row as a
 * TaxModelDefinition that is named by the given prefix, parented to this table and initialized
 * before it is returned. checkGaFlag reports whether a row carries the "WE0_BIstGA" flag.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.Row;
import ch.talterio.jastine.model.Table;
import ch.talterio.wvtaxmodel.securities.TaxModelDefinition;

public class ErtragTable extends Table implements FieldListener
{
	public final static String ertragRowName = "WE0_RowErtraege";

	public ErtragTable()
	{
		super();
		setName("WE0_TblErtraege");
	}

	public Row createRow(String prefix)
	{
		TaxModelDefinition strukturoption = new TaxModelDefinition();
		strukturoption.setName(prefix);
		strukturoption.setParent(this);
		strukturoption.initialize();
		return strukturoption;
	}

	public boolean checkGaFlag(Row row, int column)
	{
		boolean ret = false;
		// Only column 4 is checked, so every other column yields false.
		switch (column)
		{
		case 4:
			if (row.isFlagSet("WE0_BIstGA"))
				ret = true;
			
			break;
		}
		return ret;
	}
}
