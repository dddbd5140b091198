/*
 * Shows a list of Security_View rows as a twelve-column table whose cells ignore edits. Each
 * column index maps to a fixed class, a value read from the row by a helper, and a header text
 * looked up through Texts. The three switches share one column order and must stay in step with
 * each other.
 */
package ch.talterio.dialogs;

import ch.talterio.jfw.Texts;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Table model for table of searchable securities.
 */
public class SecurityTableModel extends CategoryTableModel
{
	public SecurityTableModel()
	{
	}

	public SecurityTableModel( List rows )
	{
		super(rows);
	}

	@Override
	public int getColumnCount()
	{
		// This count must equal the number of cases in the switches below, where index 11 is the
		// last column.
		return 12;
	}

	@Override
	public Class getColumnClass( int columnIndex )
	{
		// JTable picks cell renderers from these classes, so each one has to fit what the matching
		// case in getValueAt returns; any index outside 0 to 11 gets Object.
		switch (columnIndex)
		{
		case 0:
			return Long.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
		case 5:
			return String.class;
		case 6:
			return BigDecimal.class;
		case 7:
			return String.class;
		case 8:
			return Date.class;
		case 9:
			return Date.class;
		case 10:
			return BigDecimal.class;
		case 11:
			return String.class;
		}

		return Object.class;
	}

	@Override
	public Object getValueAt( int rowIndex, int columnIndex )
	{
		// Every entry in rows must be a Security_View, otherwise this cast throws
		// ClassCastException; a rowIndex outside the list fails in the lookup itself.
		Security_View security = (Security_View) rows.get(rowIndex);

		switch (columnIndex)
		{
		case 0:
			return valorNumberOf( security );
		case 1:
			return isinOf( security );
		case 2:
			return securityTypeLabel( security);
		case 3:
			return institutionNameOf( security );
		case 4:
			return locationOf( security );
		case 5:
			return currencyOf( security );
		case 6:
			return nominalValueOf( security );
		case 7:
			return interestRateText( security );
		case 8:
			return issueDateOf( security );
		case 9:
			return redemptionDateOf( security );
		case 10:
			return taxValueOf( security );
		case 11:
			return quotationUnitOf( security );
		}

		return null;
	}

	/**
	 * Any value passed in is discarded, so cells never change through the table.
	 */
	@Override
	public void setValueAt( Object value, int rowIndex, int columnIndex )
	{
		// nothing to do
	}

	@Override
	public String getColumnName( int column )
	{
		switch (column)
		{
		case 0:
			return Texts.getInstance().get( "_Ergebnis.ValorenNr" );
		case 1:
			return Texts.getInstance().get( "_Ergebnis.Isin" );
		case 2:
			return Texts.getInstance().get( "_Ergebnis.Art" );
		case 3:
			return Texts.getInstance().get( "_Ergebnis.Titel" );
		case 4:
			return Texts.getInstance().get( "_Ergebnis.Ort" );
		case 5:
			return Texts.getInstance().get( "_Ergebnis.Waehrung" );
		case 6:
			return Texts.getInstance().get( "_Ergebnis.Nennwert" );
		case 7:
			return Texts.getInstance().get( "_Ergebnis.Zins" );
		case 8:
			return Texts.getInstance().get( "_Ergebnis.LaufzeitVon" );
		case 9:
			return Texts.getInstance().get( "_Ergebnis.LaufzeitBis" );
		case 10:
			return Texts.getInstance().get( "_Ergebnis.Steuerwert" );
		case 11:
			// Column 11 gets a single-space header instead of a text lookup.
			return " ";
		}
		return null;
	}

}
