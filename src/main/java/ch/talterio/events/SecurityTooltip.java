/*
 * Builds the HTML tooltips for one security row of a table model: `buildTaxTooltip` gives the tax
 * view and `buildDetailTooltip` the detail view. Each method first renders the row's nested
 * changes table through one of the two private builders, then appends its own income table and a
 * series of optional text sections. All of it goes inside one `<html><table>` wrapper, and each
 * section becomes a row holding its own inner table. Labels come from the `Translator` singleton.
 * Some sections depend on settings read from `AppSession` when the tooltip is built.
 */
package ch.talterio.events;

import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.TextFormat;
import ch.talterio.jfw.Translator;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.model.labels.ValueTypeLabels;

/**
 * Stateless helper: every method is static and builds its result in a local string, so calls do
 * not affect one another.
 */
public class SecurityTooltip
{
	/**
	 * Returns the tax tooltip for the row at `index`, or null when the row has no changes, no
	 * income rows, no text fields and none of the flags that trigger the wrapper.
	 */
	public static String buildTaxTooltip(TableModel pividend, int index)
	{
		String dynamicTooltip = "";
		TableRow row = pividend.getRowAt(index);
		// The income and changes tables are stored as field values of the row and are cast
		// directly to `TableModel`, so both fields must hold nested tables.
		TableModel tblErtraege = (TableModel) row.getField("WE0_TblErtraege");
		TableModel tblChanges = (TableModel) row.getField("WM0_TblVeraenderungen");
		// The quantity column heading depends on the security type, which is `WV0_NWertart` read
		// as a double; the same label heads both the changes table and the income table.
		String price = ValueTypeLabels.getQuantityLabel(pividend.getContext().getConfiguration(), row.getField("WV0_NWertart").getDoubleValue());

		// The wide changes builder returns an empty string when there are no changes, so
		// `dynamicTooltip` stays empty unless some table has rows.
		dynamicTooltip += buildChangesTableWide(tblChanges, price);

		// Ertraege
		if (tblErtraege.getRowCount() > 0)
		{
			// The double is truncated to an int. Only the value 2 switches the income table to its
			// extra per-unit column.
			int nWertart = (int) (row.getField("WV0_NWertart").getDoubleValue());

			dynamicTooltip += "<tr>" +
					"<td><table>";
			// The title spans seven columns, which matches the widest layout (type 2); the
			// six-column layout uses the same title row.
			dynamicTooltip += "<tr><td colspan=\"7\"><b>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Ertraege");
			dynamicTooltip += "</b></td></tr>";

			dynamicTooltip += "<tr>" +
					"<td><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Datum");
			dynamicTooltip += "</i></td>" +
					"<td align=\"right\"><i>" + price + "</i></td>";
			// For type 2 an extra heading is inserted after the quantity column, so the header has
			// seven cells instead of six and matches the seven-placeholder data template below.
			if (nWertart == 2)
			{
				dynamicTooltip += "<td align=\"right\"><i>";
				dynamicTooltip += Translator.getInstance().translate("_FormToolTip.ErtragProStk");
				dynamicTooltip += "</i></td>";
			}
			dynamicTooltip += "<td align=\"right\"><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Bruttoertag");
			// The header cells after the gross amount are "%", tax credit and withholding. In the
			// data rows these hold, in order, the credit percentage, the credit amount in currency
			// and the withholding amount.
			dynamicTooltip += "</i></td>" +
					"<td align=\"right\"><i>" +
					"%" +
					"</i></td>" +
					"<td align=\"right\"><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Steueranrechnung");
			dynamicTooltip += "</i></td>" +
					"<td align=\"right\"><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Steuerrueckbehalt");
			dynamicTooltip += "</i></td>";
			dynamicTooltip += "</tr>";

			for (int i = 0; i < tblErtraege.getRowCount(); i++)
			{
				TableRow currentRow = tblErtraege.getRowAt(i);
				// Every value is taken in its formatted string form, so the tooltip shows what the
				// field formatter produces rather than raw numbers.
				String dtEx = currentRow.getField("WE0_DtEx").getFormattedValue();
				String dtZahlbar = currentRow.getField("WE0_DtZahlbar").getFormattedValue();
				String quota = currentRow.getField("WE0_NSteuerertragStueckProzent").getFormattedValue();
				String brutto = currentRow.getField("WE0_NErtragTotal").getFormattedValue();
				String anrechnung = currentRow.getField("WE0_NPauschSteueranrechnungProzent").getFormattedValue();
				String anrechnungWghg = currentRow.getField("WE0_NPauschSteueranrechnungWaehrung").getFormattedValue();
				String rueckbehalt = currentRow.getField("WE0_NRueckbehaltUSA").getFormattedValue();
				String menge = currentRow.getField("WE0_NMenge").getFormattedValue();

				// Each `...C` value starts as an empty string and takes the formatted value only
				// when `isNotEmpty` accepts it. A field the check rejects therefore renders as an
				// empty cell. `menge` skips this step and is passed as read.
				String ex = "";
				String pay = "";
				String quotaC = "";
				String bruttoC = "";
				String anrechnungC = "";
				String anrechnungWghgC = "";
				String rueckbehaltC = "";

				if (StringUtils.isNotEmpty(dtEx))
				{
					ex = dtEx;
				}
				if (StringUtils.isNotEmpty(dtZahlbar))
				{
					pay = dtZahlbar;
				}
				if (StringUtils.isNotEmpty(quota))
				{
					quotaC = quota;
				}
				if (StringUtils.isNotEmpty(brutto))
				{
					bruttoC = brutto;
				}
				if (StringUtils.isNotEmpty(anrechnung))
				{
					anrechnungC = anrechnung;
				}
				if (StringUtils.isNotEmpty(anrechnungWghg))
				{
					anrechnungWghgC = anrechnungWghg;
				}
				if (StringUtils.isNotEmpty(rueckbehalt))
				{
					rueckbehaltC = rueckbehalt;
				}

				if (nWertart == 2)
				{
					// Placeholders `{0}` to `{6}` are filled in order from the argument array. The
					// array order must match the header order above: date, quantity, per-unit
					// quota, gross, credit %, credit amount, withholding.
					String tmpl = "<tr>" +
							"<td>{0}</td>" +
							"<td align=\"right\">{1}</td>" +
							"<td align=\"right\">{2}</td>" +
							"<td align=\"right\">{3}</td>" +
							"<td align=\"right\">{4}</td>" +
							"<td align=\"right\">{5}</td>" +
							"<td align=\"right\">{6}</td>" +
							"</tr>";
					// The ex date is preferred as the row date. If it is empty, the payable date
					// is shown instead, which may itself be empty.
					if (StringUtils.isNotEmpty(ex))
					{
						dynamicTooltip += TextFormat.format(tmpl,
								new Object[]{ex, menge, quotaC, bruttoC, anrechnungC, anrechnungWghgC, rueckbehaltC});
					}
					else
					{
						dynamicTooltip += TextFormat.format(tmpl,
								new Object[]{pay, menge, quotaC, bruttoC, anrechnungC, anrechnungWghgC, rueckbehaltC});
					}
				}
				else
				{
					// Same layout as the type-2 row without the per-unit quota cell, giving six
					// cells that match the six-cell header.
					String tmpl = "<tr>" +
							"<td>{0}</td>" +
							"<td align=\"right\">{1}</td>" +
							"<td align=\"right\">{2}</td>" +
							"<td align=\"right\">{3}</td>" +
							"<td align=\"right\">{4}</td>" +
							"<td align=\"right\">{5}</td>" +
							"</tr>";

					if (StringUtils.isNotEmpty(ex))
					{
						dynamicTooltip += TextFormat.format(tmpl,
								new Object[]{ex, menge, bruttoC, anrechnungC, anrechnungWghgC, rueckbehaltC});
					}
					else
					{
						dynamicTooltip += TextFormat.format(tmpl,
								new Object[]{pay, menge, bruttoC, anrechnungC, anrechnungWghgC, rueckbehaltC});
					}
				}
			}
			// Closes the inner income table and its outer row, balancing the two opening tags
			// written before the header.
			dynamicTooltip += "</table></td>" +
					"</tr>";
		}
		// These fields are cast to `String`, so each must hold a string or null; any other type
		// would throw a `ClassCastException` here.
		String gratisaktie = (String) row.getField("WV0_CGratisaktie").getObjectValue();
		String qualitativeBeteiligung = (String) row.getField("WV0_CQualBeteiligungenErtrag").getObjectValue();
		boolean mitarbeiter = row.getField("WV0_BMitarbeiTitel").getBooleanValue();
		String weitereAngaben = (String) row.getField("WV0_CWeitereAngaben").getObjectValue();
		if (weitereAngaben != null)
		{
			// Line breaks are turned into `<br>` because HTML rendering would otherwise collapse
			// them into spaces.
			weitereAngaben = weitereAngaben.replaceAll("\n", "<br>");
		}
		String bemerkung = (String) row.getField("WV0_CBemerkung").getObjectValue();
		// Only the presence of a book/tax value matters here; the value itself is never shown,
		// just a translated note.
		boolean bBuchwert = row.getField("WV0_NBuchwertSteuerwert").isSet();
		boolean estAuszug = row.getBoolean("WV0_BESteuerAuszug");

		String beteiligung = "";

		String tooltip = null;
		// Every trigger is checked before any markup is built. When none fires, the method returns
		// null. `mitarbeiter` only decides whether the wrapper is built, because this method adds
		// no section for it: with only that flag set, the result is
		// `<html><table></table></html>`.
		if (StringUtils.isNotEmpty(gratisaktie) || StringUtils.isNotEmpty(qualitativeBeteiligung) || StringUtils.isNotEmpty(weitereAngaben) || StringUtils.isNotEmpty(bemerkung) || bBuchwert || mitarbeiter || estAuszug || dynamicTooltip.length() > 0)
		{
			// Sections are appended in a fixed order: income/changes, bonus shares, qualified
			// holdings, further details, remark/book value, e-tax statement.
			tooltip = "<html><table>";

			if (dynamicTooltip.length() > 0)
			{
				tooltip += dynamicTooltip;
			}

			if (StringUtils.isNotEmpty(gratisaktie))
			{
				tooltip += "<tr>" +
						"<td><table>" +
						"<tr><td><b>";
				// An application setting chooses between two headings for the bonus share section;
				// the content is the same either way.
				if (AppSession.getInstance().getSettings().isWahldividende())
				{
					tooltip += Translator.getInstance().translate("_FormToolTip.GA_Wahldividende");
				}
				else
				{
					tooltip += Translator.getInstance().translate("_FormToolTip.GA");
				}
				tooltip += "</b></td></tr>" +
						"<tr><td>" + gratisaktie + "</td></tr>" +
						"</table></td>" +
						"</tr>";
			}
			if (StringUtils.isNotEmpty(qualitativeBeteiligung))
			{
				tooltip += "<tr>" +
						"<td><table>" +
						"<tr><td><b>" +
						Translator.getInstance().translate("_FormToolTip.QualBeteiligung") +
						"</b></td></tr>";
				if (StringUtils.isNotEmpty(qualitativeBeteiligung))
				{
					tooltip += "<tr><td>" + qualitativeBeteiligung + "</td></tr>";
				}
				tooltip += "</table></td>" +
						"</tr>";
			}

			// The UID text is built here but used only inside the further-details section, so when
			// `weitereAngaben` is empty the UID does not appear.
			String uidText = null;
			Object uid = row.getField("WV0_CUidNr").getObjectValue();
			if (uid != null)
			{
				if (StringUtils.isNotEmpty((String) uid))
				{
					uidText = Translator.getInstance().translate("_Wertschrift.Uid") + " " + (String) uid;
				}
			}

			if (StringUtils.isNotEmpty(weitereAngaben))
			{
				// Text longer than 80 characters gets a 350px inner table so it wraps instead of
				// stretching the tooltip. The length is measured after the `<br>` substitution.
				// For example, 78 characters containing one newline become 81 characters and take
				// the wide layout.
				if (weitereAngaben.length() > 80)
				{
					tooltip += "<tr><td><table width=\"350px\">" +
							"<tr><td><b>";
				}
				else
				{
					tooltip += "<tr><td><table>" +
							"<tr><td><b>";
				}
				tooltip += Translator.getInstance().translate("_FormToolTip.Weiteres");
				// In this view the UID text is appended straight after the heading with no
				// separator or brackets.
				tooltip += uidText != null ? "" + uidText : "";
				tooltip += "</b></td></tr>" +
						"<tr><td>" + weitereAngaben + "</td></tr>" +
						"</table></td>" +
						"</tr>";
			}
			// The section opens when either a remark exists or a book value is set, so `bemerkung`
			// may be null here.
			if (StringUtils.isNotEmpty(bemerkung) || bBuchwert)
			{
				// The null check is needed because `bBuchwert` alone can open this section with no
				// remark present.
				if (bemerkung != null && bemerkung.length() > 80)
				{
					tooltip += "<tr><td><table width=\"350px\">" +
							"<tr><td><b>";
				}
				else
				{
					tooltip += "<tr><td><table>" +
							"<tr><td><b>";
				}
				tooltip += Translator.getInstance().translate("_FormToolTip.Bemerkung");
				// Each part present closes the bold heading row and adds its own content row and
				// closing tags.
				if (StringUtils.isNotEmpty(bemerkung))
				{
					tooltip += "</b></td></tr>" +
							"<tr><td>" + bemerkung + "</td></tr>" +
							"</table>" +
							"</td></tr>";
				}
				if (bBuchwert)
				{
					tooltip += "</b></td></tr>" +
							"<tr><td>" + Translator.getInstance().translate("_FormToolTip.Buchwert") + "</td></tr>" +
							"</table>" +
							"</td></tr>";
				}
			}
			// Renders a single line such as "label: value   [id]". The two fields are read as
			// strings at this point and concatenated as returned.
			if (estAuszug)
			{
				String pre = Translator.getInstance().translate("_EStA.ESteuerauszug");
				String id = row.getString("WV0_CESteuerAuszugId");
				String steuerAnteileAus = row.getString("WV0_CAusEStA");

				tooltip += "<tr><td>" + pre + ": " + steuerAnteileAus + "   [" + id + "]" + "</td></tr>";
			}
			// Closes the outer table opened with the wrapper; it is reached only when the wrapper
			// was built.
			tooltip += "</table></html>";
		}
		return tooltip;
	}

	/**
	 * Returns the detail tooltip for the row at `index`. It has the same null-or-HTML contract and
	 * section order as the tax variant, plus a lock-up period section, and shows income amounts
	 * scaled by the holding percentage.
	 */
	public static String buildDetailTooltip(TableModel pividend, int index)
	{
		String dynamicTooltip = "";
		TableRow row = pividend.getRowAt(index);
		TableModel tblErtraege = (TableModel) row.getField("WE0_TblErtraege");
		TableModel tblChanges = (TableModel) row.getField("WM0_TblVeraenderungen");
		row.getField("WV0_BESteuerAuszug").getBooleanValue();
		// The percentage is used directly as a multiplier for the income amounts below. For
		// example, 12.5 × 0.5 = 6.25.
		double proz = row.getField("WV0_NEStAProzBeteiligung").getDoubleValue();
		String price = ValueTypeLabels.getQuantityLabel(pividend.getContext().getConfiguration(), row.getField("WV0_NWertart").getDoubleValue());

		// Uses the narrow changes builder, which always shows both amount columns whenever any
		// amount is present.
		dynamicTooltip += buildChangesTable(tblChanges, price);

		// Ertraege
		if (tblErtraege.getRowCount() > 0)
		{
			int nWertart = (int) (row.getField("WV0_NWertart").getDoubleValue());
			dynamicTooltip += "<tr>" +
					"<td><table width=\"100%\">";
			// The title spans five columns, matching the five cells of every header and data row
			// in this table.
			dynamicTooltip += "<tr><td colspan=\"5\"><b>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Ertraege");
			dynamicTooltip += "</b></td></tr>";

			dynamicTooltip += "<tr>" +
					"<td width=\"50\" valign=\"top\"><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Datum");
			dynamicTooltip += "</i></td>" +
					"<td width=\"50\" valign=\"top\" align=\"right\"><i>" + price + "</i></td>";
			// Non-type-2 securities get an empty placeholder cell, so the header always has five
			// cells and lines up with the five-placeholder row template.
			if (nWertart == 2)
			{
				dynamicTooltip += "<td valign=\"top\" align=\"right\"><i>";
				dynamicTooltip += Translator.getInstance().translate("_FormToolTip.ErtragProStk");
				dynamicTooltip += "</i></td>";
			}
			else
			{
				// leere Zelle
				dynamicTooltip += "<td>&nbsp;</td>";
			}

			dynamicTooltip += "<td width=\"50\" valign=\"top\" align=\"right\"><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.BruttoertagMit");
			dynamicTooltip += "</i></td>" +
					"<td width=\"50\" valign=\"top\" align=\"right\"><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.BruttoertagOhne");
			dynamicTooltip += "</i></td>" +
					"</tr>";

			for (int i = 0; i < tblErtraege.getRowCount(); i++)
			{
				TableRow currentRow = tblErtraege.getRowAt(i);
				String dtEx = currentRow.getField("WE0_DtEx").getFormattedValue();
				String dtZahlbar = currentRow.getField("WE0_DtZahlbar").getFormattedValue();
				String dtZinstermin = currentRow.getField("WE0_DtZinstermin").getFormattedValue();
				String menge = currentRow.getField("WE0_NMenge").getFormattedValue();
				String quota = currentRow.getField("WE0_NSteuerertragStueckProzent").getFormattedValue();
				// The scaled doubles are what gets displayed, turned to text by plain
				// concatenation (for example "6.25"), not by the field formatter. The formatted
				// strings are read only to test whether the field has a value.
				double bruttoMitD = currentRow.getField("WE0_NErtragMitVst").getDoubleValue() * proz;
				double bruttoOhneD = currentRow.getField("WE0_NErtragOhneVst").getDoubleValue() * proz;
				String bruttoMit = currentRow.getField("WE0_NErtragMitVst").getFormattedValue();
				String bruttoOhne = currentRow.getField("WE0_NErtragOhneVst").getFormattedValue();
				String bruttoMitOut = "";
				String bruttoOhneOut = "";

				String dtExC = "";
				String dtZahlbarC = "";
				String dtZinsterminC = "";
				String quotaC = "";

				// Only one date variable ends up set, chosen by priority: ex date, then payable
				// date, then interest date. If all three are empty, the row shows an empty date
				// cell.
				if (StringUtils.isNotEmpty(dtEx))
				{
					dtExC = dtEx;
				}
				else
				{
					if (StringUtils.isNotEmpty(dtZahlbar))
					{
						dtZahlbarC = dtZahlbar;
					}
					else if (StringUtils.isNotEmpty(dtZinstermin))
					{
						dtZinsterminC = dtZinstermin;
					}
				}
				if (StringUtils.isNotEmpty(quota))
				{
					quotaC = quota;
				}
				// A scaled amount is output only when the field's formatted value is non-empty.
				// Otherwise the cell stays blank, even though the double was computed.
				if (StringUtils.isNotEmpty(bruttoMit))
				{
					bruttoMitOut = bruttoMitD + "";
				}
				if (StringUtils.isNotEmpty(bruttoOhne))
				{
					bruttoOhneOut = bruttoOhneD + "";
				}

				// An empty quantity is shown as "0" so the quantity column is never blank.
				if (!StringUtils.isNotEmpty(menge))
					menge = "0";

				String tmpl = "<tr>" +
						"<td>{0}</td>" +
						"<td align=\"right\">{1}</td>" +
						"<td align=\"right\">{2}</td>" +
						"<td align=\"right\">{3}</td>" +
						"<td align=\"right\">{4}</td>" +
						"</tr>";
				if (nWertart == 2)
				{
					// The same date priority is applied again when choosing the first argument;
					// the empty string from `dtZinsterminC` is the final fallback.
					if (StringUtils.isNotEmpty(dtExC))
					{
						dynamicTooltip += TextFormat.format(tmpl,
								new Object[]{dtExC, menge, quotaC, bruttoMitOut, bruttoOhneOut});
					}
					else
					{
						if (StringUtils.isNotEmpty(dtZahlbarC))
						{
							dynamicTooltip += TextFormat.format(tmpl,
									new Object[]{dtZahlbarC, menge, quotaC, bruttoMitOut, bruttoOhneOut});
						}
						else
						{
							dynamicTooltip += TextFormat.format(tmpl,
									new Object[]{dtZinsterminC, menge, quotaC, bruttoMitOut, bruttoOhneOut});
						}
					}
				}
				else
				{
					// For non-type-2 rows, the quota cell is filled with a non-breaking-space
					// marker to match the empty header cell above it.
					if (StringUtils.isNotEmpty(dtExC))
					{
						dynamicTooltip += TextFormat.format(tmpl,
								new Object[]{dtExC, menge, "&nbsp", bruttoMitOut, bruttoOhneOut});
					}
					else
					{
						if (StringUtils.isNotEmpty(dtZahlbarC))
						{
							dynamicTooltip += TextFormat.format(tmpl,
									new Object[]{dtZahlbarC, menge, "&nbsp", bruttoMitOut, bruttoOhneOut});
						}
						else
						{
							dynamicTooltip += TextFormat.format(tmpl,
									new Object[]{dtZinsterminC, menge, "&nbsp", bruttoMitOut, bruttoOhneOut});
						}
					}
				}
			}
			dynamicTooltip += "</table></td>" +
					"</tr>";
		}
		String gratisaktie = (String) row.getField("WV0_CGratisaktie").getObjectValue();
		String qualitativeBeteiligung = (String) row.getField("WV0_CQualBeteiligungenErtrag").getObjectValue();
		String weitereAngaben = (String) row.getField("WV0_CWeitereAngaben").getObjectValue();
		// The employee-title flag both triggers the wrapper and, further down, decides whether a
		// lock-up period section is shown.
		boolean mitarbeitertitel = row.getField("WV0_BMitarbeiTitel").getBooleanValue();
		boolean steuerAuszug = row.getBoolean("WV0_BESteuerAuszug");

		if (weitereAngaben != null)
		{
			weitereAngaben = weitereAngaben.replaceAll("\n", "<br>");
		}
		String bemerkung = (String) row.getField("WV0_CBemerkung").getObjectValue();
		boolean bBuchwert = row.getField("WV0_NBuchwertSteuerwert").isSet();

		String tooltip = null;
		String beteiligung = "";

		if (StringUtils.isNotEmpty(gratisaktie) || StringUtils.isNotEmpty(qualitativeBeteiligung) || StringUtils.isNotEmpty(weitereAngaben) || StringUtils.isNotEmpty(bemerkung) || bBuchwert || mitarbeitertitel || steuerAuszug || dynamicTooltip.length() > 0)
		{
			tooltip = "<html><table>";

			if (dynamicTooltip.length() > 0)
			{
				tooltip += dynamicTooltip;
			}

			if (StringUtils.isNotEmpty(gratisaktie))
			{
				tooltip += "<tr>" +
						"<td><table>" +
						"<tr><td><b>";
				// The detail view reads its own bonus-share heading setting, separate from the one
				// used by the tax tooltip.
				if (AppSession.getInstance().getSettings().isWahldividendeDetail())
				{
					tooltip += Translator.getInstance().translate("_FormToolTip.GA_Wahldividende");
				}
				else
				{
					tooltip += Translator.getInstance().translate("_FormToolTip.GA");
				}
				tooltip += "</b></td></tr>" +
						"<tr><td>" + gratisaktie + "</td></tr>" +
						"</table></td>" +
						"</tr>";
			}
			if (StringUtils.isNotEmpty(qualitativeBeteiligung))
			{
				tooltip += "<tr>" +
						"<td><table>" +
						"<tr><td><b>" +
						Translator.getInstance().translate("_FormToolTip.QualBeteiligung") +
						"</b></td></tr>";
				if (StringUtils.isNotEmpty(qualitativeBeteiligung))
				{
					tooltip += "<tr><td>" + qualitativeBeteiligung + "</td></tr>";
				}
				tooltip += "</table></td>" +
						"</tr>";
			}

			String uidText = null;
			Object uid = row.getField("WV0_CUidNr").getObjectValue();
			if (uid != null)
			{
				if (StringUtils.isNotEmpty((String) uid))
				{
					uidText = Translator.getInstance().translate("_Wertschrift.Uid") + " " + (String) uid;
				}
			}

			if (StringUtils.isNotEmpty(weitereAngaben))
			{
				if (weitereAngaben.length() > 80)
				{
					tooltip += "<tr><td><table width=\"350px\">" +
							"<tr><td><b>";
				}
				else
				{
					tooltip += "<tr><td><table>" +
							"<tr><td><b>";
				}
				tooltip += Translator.getInstance().translate("_FormToolTip.Weiteres");
				// In this view the UID is added after the heading with a leading space and in
				// parentheses.
				tooltip += uidText != null ? " (" + uidText + ")" : "";
				tooltip += "</b></td></tr>" +
						"<tr><td>" + weitereAngaben + "</td></tr>" +
						"</table></td>" +
						"</tr>";
			}

			// The lock-up expiry is shown only for employee titles that have a date set, formatted
			// as day.month.year, for example 01.03.2027.
			String sperrfrist = null;
			if (row.getField("WV0_BMitarbeiTitel").getBooleanValue())
			{
				if (row.getField("WV0_DtAblaufSperr").getObjectValue() != null)
				{
					sperrfrist = row.getField("WV0_DtAblaufSperr").getDateValue().format("dd.MM.yyyy");
				}
			}
			if (StringUtils.isNotEmpty(sperrfrist))
			{
				tooltip += "<tr><td><table>" +
						"<tr><td><b>";
				tooltip += Translator.getInstance().translate("_Wertschrift.Sperrfrist");
				tooltip += "</b></td></tr>" +
						"<tr><td>" + sperrfrist + "</td></tr>" +
						"</table></td>" +
						"</tr>";
			}
			// Same remark/book-value section as in the tax tooltip; the 80-character width rule
			// applies only to the remark.
			if (StringUtils.isNotEmpty(bemerkung) || bBuchwert)
			{
				if (bemerkung != null && bemerkung.length() > 80)
				{
					tooltip += "<tr><td><table width=\"350px\">" +
							"<tr><td><b>";
				}
				else
				{
					tooltip += "<tr><td><table>" +
							"<tr><td><b>";
				}
				tooltip += Translator.getInstance().translate("_FormToolTip.Bemerkung");
				if (StringUtils.isNotEmpty(bemerkung))
				{
					tooltip += "</b></td></tr>" +
							"<tr><td>" + bemerkung + "</td></tr>" +
							"</table>" +
							"</td></tr>";
				}
				if (bBuchwert)
				{
					tooltip += "</b></td></tr>" +
							"<tr><td>" + Translator.getInstance().translate("_FormToolTip.Buchwert") + "</td></tr>" +
							"</table>" +
							"</td></tr>";
				}
			}
			// Renders the e-tax statement line exactly as the tax tooltip does.
			if (steuerAuszug)
			{
				String pre = Translator.getInstance().translate("_EStA.ESteuerauszug");
				String id = row.getString("WV0_CESteuerAuszugId");
				String steuerAnteileAus = row.getString("WV0_CAusEStA");

				tooltip += "<tr><td>" + pre + ": " + steuerAnteileAus + "   [" + id + "]" + "</td></tr>";
			}
			tooltip += "</table></html>";
		}
		return tooltip;
	}

	/**
	 * Renders the changes table used by the detail tooltip. It returns an empty string when the
	 * table has no rows. Otherwise it returns one outer row holding an inner table with a title, a
	 * header and one line per change.
	 */
	private static String buildChangesTable(TableModel pChangesTable, String pPriceDesc)
	{
		String dynamicTooltip = "";
		// Show changes
		if (pChangesTable.getRowCount() > 0)
		{
			boolean withTaxUnknown = false;
			// A first pass over all rows sets `withTaxUnknown` if any row has a positive amount
			// with or without withholding tax. Only positive values count, so zero or negative
			// amounts leave the header without amount headings.
			for (int j = 0; j < pChangesTable.getRowCount(); j++)
			{
				TableRow currentRow2 = pChangesTable.getRowAt(j);
				double currentWithTax = currentRow2.getDouble("WM0_NBundMitVst");
				if (currentWithTax > 0)
				{
					withTaxUnknown = true;
				}
				double currentWithoutTax = currentRow2.getDouble("WM0_NBundOhneVst");
				if (currentWithoutTax > 0)
				{
					withTaxUnknown = true;
				}
			}
			dynamicTooltip += "<tr>" +
					"<td><table width=\"100%\">";
			dynamicTooltip += "<tr><td colspan=\"5\"><b>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.ZuAbgaenge");
			dynamicTooltip += "</b></td></tr>";

			dynamicTooltip += "<tr>" +
					"<td width=\"50\" valign=\"top\"><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Datum");
			dynamicTooltip += "</i></td>" +
					"<td width=\"50\" valign=\"top\" align=\"right\"><i>" + pPriceDesc + "</i></td>" +
					"<td valign=\"top\" ><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Bezeichnung");
			dynamicTooltip += "</i></td>";

			// The header always ends with two cells, either labelled or blank, so the five-column
			// title span stays consistent.
			if (withTaxUnknown)
			{
				dynamicTooltip += "<td width=\"50\" valign=\"top\" align=\"right\"><i>";
				dynamicTooltip += Translator.getInstance().translate("_FormToolTip.BruttoertagMit");
				dynamicTooltip += "</i></td>" +
						"<td width=\"50\" valign=\"top\" align=\"right\"><i>";
				dynamicTooltip += Translator.getInstance().translate("_FormToolTip.BruttoertagOhne");
				dynamicTooltip += "</i></td>";
			}
			else
			{
				dynamicTooltip += "<td width=\"50\" valign=\"top\" align=\"right\">&nbsp;</td>" +
						"<td width=\"50\" valign=\"top\" align=\"right\">&nbsp;</td>";
			}

			dynamicTooltip += "</tr>";

			// Einfuegen und Bezeichnung erhalten.
			for (int j = 0; j < pChangesTable.getRowCount(); j++)
			{
				TableRow currentRow = pChangesTable.getRowAt(j);

				double withTaxD = currentRow.getDouble("WM0_NBundMitVst");
				double withoutTaxD = currentRow.getDouble("WM0_NBundOhneVst");
				// The sum decides the row layout. A sum of zero gives a three-cell row with no
				// amounts, so amounts of 5 and -5 are treated the same as two zeros.
				double quota = withTaxD + withoutTaxD;

				boolean emptyRow = false;
				if (quota == 0)
				{
					emptyRow = true;
				}
				String bezeichnung = currentRow.getField("WM0_CGrund").getStringValue();
				String dtOut = currentRow.getField("WM0_DtVeraenderung").getFormattedValue();
				String menge = currentRow.getField("WM0_NMenge").getFormattedValue();
				// Non-zero amounts are shown as raw doubles, for example 3.5 becomes "3.5", and
				// zeros become empty cells.
				String withTax = withTaxD != 0 ? withTaxD + "" : "";
				String withoutTax = withoutTaxD != 0 ? withoutTaxD + "" : "";

				if (emptyRow)
				{
					dynamicTooltip += TextFormat.format("<tr>" +
							"<td>{0}</td>" +
							"<td align=\"right\">{1}</td>" +
							"<td>{2}</td>" +
							"</tr>", new Object[]{dtOut, menge, bezeichnung});
				}
				else
				{
					// This path runs when the sum is non-zero. It writes a full five-cell row only
					// if the first pass found a positive amount in some row.
					if (withTaxUnknown)
					{
						if (quota != 0)
						{
							dynamicTooltip += TextFormat.format("<tr>" +
									"<td>{0}</td>" +
									"<td align=\"right\">{1}</td>" +
									"<td>{2}</td>" +
									"<td align=\"right\">{3}</td>" +
									"<td align=\"right\">{4}</td>" +
									"</tr>", new Object[]{dtOut, menge, bezeichnung, withTax, withoutTax});
						}
					}
					else
					{
						// Reached when this row's sum is non-zero but no row had a positive
						// amount, for example -2 and 0. Two blank cells are appended in place of a
						// templated row.
						dynamicTooltip += "<td>&nbsp;</td>" +
								"<td>&nbsp;</td>";
					}
				}
			}
			// Closes the inner table and the outer row opened before the title.
			dynamicTooltip += "</table></td>" +
					"</tr>";
		}
		return dynamicTooltip;
	}

	/**
	 * Renders the changes table for the tax tooltip. Unlike the narrow version, it uses two amount
	 * columns only when the table has positive amounts of both kinds, and one shared column when
	 * only one kind is present.
	 */
	private static String buildChangesTableWide(TableModel pChangesTable, String pPriceDesc)
	{
		String dynamicTooltip = "";
		// Show changes
		if (pChangesTable.getRowCount() > 0)
		{
			// The first pass records separately whether any positive with-tax and any positive
			// without-tax amount exists. `withTaxUnknown` is true if either one is.
			boolean withTaxUnknown = false;
			boolean withTaxKnown = false;
			boolean withoutTaxKnown = false;
			for (int j = 0; j < pChangesTable.getRowCount(); j++)
			{
				TableRow currentRow2 = pChangesTable.getRowAt(j);
				double currentWithTax = currentRow2.getDouble("WM0_NBundMitVst");
				if (currentWithTax > 0)
				{
					withTaxUnknown = true;
					withTaxKnown = true;
				}
				double currentWithoutTax = currentRow2.getDouble("WM0_NBundOhneVst");
				if (currentWithoutTax > 0)
				{
					withTaxUnknown = true;
					withoutTaxKnown = true;
				}
			}
			dynamicTooltip += "<tr>" +
					"<td><table width=\"100%\">";
			dynamicTooltip += "<tr><td colspan=\"5\"><b>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.ZuAbgaenge");
			dynamicTooltip += "</b></td></tr>";

			dynamicTooltip += "<tr>" +
					"<td width=\"50\" valign=\"top\"><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Datum");
			dynamicTooltip += "</i></td>" +
					"<td width=\"50\" valign=\"top\" align=\"right\"><i>" + pPriceDesc + "</i></td>" +
					"<td valign=\"top\" ><i>";
			dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Bezeichnung");
			dynamicTooltip += "</i></td>";

			if (withTaxUnknown)
			{
				// Both kinds present gives two labelled columns. One kind gives a single generic
				// gross heading plus a blank cell, which keeps five header cells.
				if (withTaxKnown && withoutTaxKnown)
				{
					dynamicTooltip += "<td width=\"50\" valign=\"top\" align=\"right\"><i>";
					dynamicTooltip += Translator.getInstance().translate("_FormToolTip.BruttoertagMit");
					dynamicTooltip += "</i></td>" +
							"<td width=\"50\" valign=\"top\" align=\"right\"><i>";
					dynamicTooltip += Translator.getInstance().translate("_FormToolTip.BruttoertagOhne");
					dynamicTooltip += "</i></td>";
				}
				else
				{
					dynamicTooltip += "<td width=\"50\" valign=\"top\" align=\"right\"><i>";
					dynamicTooltip += Translator.getInstance().translate("_FormToolTip.Bruttoertag");
					dynamicTooltip += "</i></td>";
					dynamicTooltip += "<td width=\"50\" valign=\"top\" align=\"right\">&nbsp;</td>";
				}
			}
			else
			{
				dynamicTooltip += "<td width=\"50\" valign=\"top\" align=\"right\">&nbsp;</td>" +
						"<td width=\"50\" valign=\"top\" align=\"right\">&nbsp;</td>";
			}

			dynamicTooltip += "</tr>";

			// Einfuegen und Bezeichnung erhalten.
			for (int j = 0; j < pChangesTable.getRowCount(); j++)
			{
				TableRow currentRow = pChangesTable.getRowAt(j);

				double withTaxD = currentRow.getDouble("WM0_NBundMitVst");
				double withoutTaxD = currentRow.getDouble("WM0_NBundOhneVst");
				double quota = withTaxD + withoutTaxD;

				boolean emptyRow = false;
				if (quota == 0)
				{
					emptyRow = true;
				}
				String bezeichnung = currentRow.getField("WM0_CGrund").getStringValue();
				String dtOut = currentRow.getField("WM0_DtVeraenderung").getFormattedValue();
				String menge = currentRow.getField("WM0_NMenge").getFormattedValue();

				if (emptyRow)
				{
					dynamicTooltip += TextFormat.format("<tr>" +
							"<td>{0}</td>" +
							"<td align=\"right\">{1}</td>" +
							"<td>{2}</td>" +
							"</tr>", new Object[]{dtOut, menge, bezeichnung});
				}
				else
				{
					if (withTaxUnknown)
					{
						if (quota != 0)
						{
							// This condition mirrors the header choice, so each data row has the
							// same number of amount cells as the header.
							if (withoutTaxKnown && withTaxKnown)
							{
								dynamicTooltip += TextFormat.format("<tr>" +
										"<td>{0}</td>" +
										"<td align=\"right\">{1}</td>" +
										"<td>{2}</td>" +
										"<td align=\"right\">{3}</td>" +
										"<td align=\"right\">{4}</td>" +
										"</tr>", new Object[]{dtOut, menge, bezeichnung, withTaxD != 0 ? withTaxD + "" : "", withoutTaxD != 0 ? withoutTaxD + "" : ""});
							}
							else
							{
								// In single-column mode, the without-tax amount is shown if any
								// row had a positive one, otherwise the with-tax amount. For
								// example, if every row carries only a with-tax amount, each row
								// shows its `withTaxD`. The chosen value is printed even when it
								// is zero.
								dynamicTooltip += TextFormat.format("<tr>" +
										"<td>{0}</td>" +
										"<td align=\"right\">{1}</td>" +
										"<td>{2}</td>" +
										"<td align=\"right\">{3}</td>" +
										"<td align=\"right\">&nbsp;</td>" +
										"</tr>", new Object[]{dtOut, menge, bezeichnung, withoutTaxKnown ? withoutTaxD + "" : withTaxD + ""});
							}
						}
					}
					else
					{
						// Same case as in the narrow builder: a non-zero sum with no positive
						// amount in the whole table adds two blank cells in place of a row.
						dynamicTooltip += "<td>&nbsp;</td>" +
								"<td>&nbsp;</td>";
					}
				}
			}
			dynamicTooltip += "</table></td>" +
					"</tr>";
		}
		return dynamicTooltip;
	}
}
