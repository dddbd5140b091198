/*
 * Maps the securities of a web-service search answer to Security_View objects, the same shape the
 * local list loads from its database. It first indexes institutions by id, then takes every
 * security group in a fixed order, skips bearer certificates, and builds each view. It copies the
 * year-end value with the security's id and turns payments into Payment_View objects. Source is
 * set to KURSLISTE, and the bond-only interest fields stay null or false for other groups.
 */
package ch.talterio.kursliste.implement._2_0_0.ews;

import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchSecurityResponse;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Bond;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Institution;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Payment;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Security;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.InterestType;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityTypeESTV;
import ch.talterio.kursliste.implement._2_0_0.db.Payment_View;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;
import ch.talterio.kursliste.implement._2_0_0.db.Yearend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Macht aus den Wertschriften einer Antwort des Web-Service die Security_View der lokalen Kursliste.
 */
public class SecurityViewBuilder extends AbstractEntityBuilder {

	/** Die Wertschriften aller Gruppen, wie die lokale Kursliste ohne Inhaberzertifikate. */
	public static Collection<Security_View> createSecurityViews(SearchSecurityResponse response) {
		// A later institution with the same id replaces the earlier one.
		Map<Long, Institution> institutions = new HashMap<Long, Institution>();
		for (Institution institution : response.getInstitution()) {
			institutions.put(institution.getId(), institution);
		}
		// The result order follows this list: shares, bonds, funds, derivatives, coins and
		// bullion, currency notes, then Libor swaps, each in response order.
		List<Security> securities = new ArrayList<Security>();
		securities.addAll(response.getShare());
		securities.addAll(response.getBond());
		securities.addAll(response.getFund());
		securities.addAll(response.getDerivative());
		securities.addAll(response.getCoinBullion());
		securities.addAll(response.getCurrencyNote());
		securities.addAll(response.getLiborSwap());

		Collection<Security_View> views = new ArrayList<Security_View>();
		for (Security security : securities) {
			// Bearer certificates are left out, so SHARE.BEARERCERT never reaches the views built
			// here.
			if (security.getSecurityType() != SecurityTypeESTV.SHARE_BEARERCERT) {
				// An unknown institution id gives null, and the view then gets null uid,
				// institution appendix and city.
				views.add(createSecurityView(security, institutions.get(security.getInstitutionId())));
			}
		}
		return views;
	}

	private static Security_View createSecurityView(Security s, Institution institution) {
		BigDecimal interestRate = null;
		boolean variable = false;
		// Only bonds carry an interest rate and an interest type. For all other securities the
		// rate is null and variable is false.
		if (s instanceof Bond) {
			interestRate = ((Bond) s).getInterestRate();
			variable = ((Bond) s).getInterestType() == InterestType.VARIABLE;
		}
		// The year-end gets the security's own id, as the primary-key join in Security_View
		// expects. The quotation type is stored by enum name, such as PERCENT, which
		// _getTranslatedWertArt compares.
		Yearend yearend = s.getYearend() == null ? null
				: new Yearend(s.getId(), s.getYearend().getQuotationType() == null ? null : s.getYearend().getQuotationType().name(),
						s.getYearend().getTaxValueCHF(), s.getYearend().getPercent());
		List<Payment_View> payments = new ArrayList<Payment_View>();
		// Payments keep the response order, because the paymentDate ordering applies only when JPA
		// loads them.
		for (Payment p : s.getPayment()) {
			payments.add(new Payment_View(p.getId(), toDate(p.getPaymentDate()), toDate(p.getExDate()), p.getCurrency(),
					p.getPaymentValueCHF(), p.getPercent(), p.getSign(), p.getPaymentType(), p.isWithHoldingTax(),
					p.isCapitalGain(), p.isGratis()));
		}
		// The group is stored by enum name, which translate needs for valueOf. The type uses
		// value(), the text that SECURITYTYPE.fromValue compares against.
		return new Security_View(s.getId(), s.getValorNumber(), s.getIsin(), institution == null ? null : institution.getUid(),
				s.getSecurityGroup() == null ? null : s.getSecurityGroup().name(),
				s.getSecurityType() == null ? null : s.getSecurityType().value(), s.getSecurityName(), s.getSecurityAppendix(),
				s.getInstitutionName(), institution == null ? null : institution.getAppendix(), s.getCountry(),
				institution == null ? null : institution.getCity(), s.getCurrency(), s.getNominalValue(), interestRate, variable,
				toDate(s.getIssueDate()), toDate(s.getRedemptionDate()), s.isIup(), s.isBfp(), "KURSLISTE", yearend, payments);
	}
}
