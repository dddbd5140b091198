/*
 * Gets the income of an IUP security from the web service in two steps. First getCalcIUPRequest
 * builds a request from the position's prior-year quantity and its dated changes. The caller sends
 * it, then passes the answers to applyIUPResponses, which writes the summed taxable income back
 * into the same position. Remarks from every applied answer collect in one instance list, and
 * getRemarks returns that list itself.
 */
package ch.talterio.kursliste.implement._2_0_0.ews;

import ch.admin.estv.xmlns.ews._2_0_0.ews_service.CalcSecurityRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.CalcSecurityResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.Remark;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SecurityEntryCalculated;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SecurityStock;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jastine.table.RowValues;
import ch.talterio.jfw.util.date.DateCalendar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Ertrag einer IUP-Wertschrift (ueberwiegende Einmalverzinsung) durch den Web-Service: die Anfrage aus
 * dem Anfangsbestand und den Veraenderungen der Position, die Antwort in die Kursliste-Ertraege der Position.
 */
public class IUPCalculator {

	/**
	 * Grows with each applyIUPResponses call. No method shown here empties it.
	 */
	private final List<String> remarks = new ArrayList<String>();

	/** Die Anfrage fuer die Position; null, wenn sie keine Valorennummer oder keine Veraenderung hat. */
	public List<CalcSecurityRequest> getCalcIUPRequest(RowValues rowValues, DateCalendar referenceDate, String domain) {
		// Without a numeric valor number (for example null or text), no request is built.
		Object valor = rowValues.getValue("child(WV0_NValorNr)");
		// The cast assumes the changes field always holds a TableModel.
		TableModel changes = (TableModel) rowValues.getField("child(WM0_TblVeraenderungen)");
		if (!(valor instanceof Number) || !changes.hasRows()) {
			return null;
		}
		CalcSecurityRequest request = new CalcSecurityRequest();
		request.setDomain(domain);
		request.setValorNumber(Long.valueOf(((Number) valor).longValue()));
		// Only the year of the reference date counts. Any day of a year becomes 31 December of
		// that year.
		int year = referenceDate.get(Calendar.YEAR);
		request.setReferenceDate(SearchSecurityRequestBuilder.date(new DateCalendar(year, Calendar.DECEMBER, 31).getTime()));

		SecurityStock balance = new SecurityStock();
		// The opening stock is flagged as a balance on 1 January and carries the prior-year
		// quantity.
		balance.setBalance(true);
		balance.setMutationDate(SearchSecurityRequestBuilder.date(new DateCalendar(year, Calendar.JANUARY, 1).getTime()));
		balance.setQuantity(BigDecimal.valueOf(rowValues.getRow().getDouble("WV0_NMengeVorjahr")));
		request.getSecurityStock().add(balance);

		for (Iterator<TableRow> i = changes.rowIterator(); i.hasNext();) {
			TableRow row = i.next();
			double quantity = row.getDouble("WM0_NMengeMitVorzeichen");
			// Changes with quantity 0 or without a date are left out. The quantity keeps its sign,
			// so disposals go in as negative stock.
			if (quantity != 0 && row.getDate("WM0_DtVeraenderung") != null) {
				SecurityStock stock = new SecurityStock();
				stock.setMutationDate(SearchSecurityRequestBuilder.date(row.getDate("WM0_DtVeraenderung").getTime()));
				stock.setQuantity(BigDecimal.valueOf(quantity));
				request.getSecurityStock().add(stock);
			}
		}
		List<CalcSecurityRequest> requests = new ArrayList<CalcSecurityRequest>();
		requests.add(request);
		return requests;
	}

	/**
	 * Summiert die berechneten Ertraege (mit und ohne Verrechnungssteuer) in die Kursliste-Ertraege der
	 * Position und merkt die Bemerkungen; false, wenn der Service nichts berechnet hat.
	 */
	public boolean applyIUPResponses(List<CalcSecurityResponse> responses, RowValues rowValues) {
		// Example: entries of 120 with withholding tax, 30 without and 5 with give withTax 125 and
		// withoutTax 30.
		double withTax = 0;
		double withoutTax = 0;
		int entries = 0;
		for (CalcSecurityResponse response : responses) {
			for (Remark remark : response.getRemark()) {
				remarks.add(remark.getText());
			}
			for (SecurityEntryCalculated entry : response.getSecurityEntryCalculated()) {
				entries++;
				if (entry.isWithHoldingTax()) {
					withTax += entry.getTaxableIncomeCHF().doubleValue();
				} else {
					withoutTax += entry.getTaxableIncomeCHF().doubleValue();
				}
			}
		}
		// With no entries the position is left untouched, but the remarks of these answers have
		// already been collected.
		if (entries == 0) {
			return false;
		}
		rowValues.setValue("child(WV0_NErtragMitVstKursliste)", Double.valueOf(withTax), false);
		rowValues.setValue("child(WV0_NErtragOhneVstKursliste)", Double.valueOf(withoutTax), false);
		// Marks the position as having its list income computed through IUP.
		rowValues.setValue("child(WV0_BKlIup)", Double.valueOf(1), false);
		return true;
	}

	public List<String> getRemarks() {
		return remarks;
	}
}
