/*
 * A table of security movement rows, each created as a SecurityMovementForm, that decides whether
 * a row belongs to a requested change code. Codes 4 and 8 pick a direction from the row's kind
 * field and also require the row date to fall in the session's tax period year. Codes 16 and 32
 * use the direction alone. Code 2048 matches three specific kinds, but only while
 * AppSession.isBvbEnabled() is true.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jfw.types.date.CalendarDate;
import ch.talterio.wvtaxmodel.income.changes.SecurityMovementForm;

public class ChangesTable extends ch.talterio.jastine.components.FilterableTable implements ch.talterio.jastine.components.ComponentListener
{
	public static final String CHANGE_ROW_ID = "WM0_RowVeraenderungen";

    public ChangesTable(){
        setId("WM0_TblVeraenderungen");
    }

	/**
	 * Used for each new row. The row is returned already initialized, with this table as its
	 * owner.
	 */
	public ch.talterio.jastine.components.TableRow createRow(final String sId){
		final SecurityMovementForm row = new SecurityMovementForm();
		row.setId(sId);
		row.setOwner(this);
		row.initialize();
		return row; }

	public boolean matchesChangeType(ch.talterio.jastine.components.TableRow row, int changeNum){
		// For codes 4 and 8, a dated row outside the tax period year never matches, and a row
		// without a date still goes on to the direction test. Direction 1 matches code 4 and
		// direction 2 matches code 8. For example, a row dated in the tax year with direction 2
		// matches 8 but not 4.
		if(changeNum == 4 ||
	       changeNum == 8) {

			final CalendarDate dtChange = (row.getDate("WM0_DtVeraenderung"));
			if (dtChange != null) {
				if(dtChange.getYear() != AppSession.getInstance().getTaxPeriod().getYear()){
					return false;
				}
			}

			final int iArt = ch.talterio.dialogs.changes.ChangeKinds.getDirection( (row.getField("WM0_NArt").getNumber()) );
			return (iArt == (changeNum == 4 ? 1 : 2));
		}else if (changeNum == 16 ||
		          changeNum == 32) {

			row.getDate("WM0_DtVeraenderung");
			// Codes 16 and 32 use the same direction test with no year check: direction 1 matches
			// 16 and direction 2 matches 32.
			final int iArt = ch.talterio.dialogs.changes.ChangeKinds.getDirection( (row.getField("WM0_NArt").getNumber()) );
			return (iArt == (changeNum == 16 ? 1 : 2));
		}else if(changeNum == 2048 && AppSession.getInstance().isBvbEnabled()) {
			// Only kinds 20, 21 and 22 match code 2048. Every other code or kind falls through to
			// false.
			final double art = row.getField("WM0_NArt").getNumber();
			if (art == 21.0 || art == 20.0 || art == 22.0) {
				return true;
			}
		}

		return false;
	}


}
