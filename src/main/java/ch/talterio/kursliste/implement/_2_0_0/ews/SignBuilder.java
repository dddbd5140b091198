/*
 * Turns the sign explanations of a web-service search answer into local Sign objects. It copies
 * code, language and text for each entry, in response order, without an id.
 */
package ch.talterio.kursliste.implement._2_0_0.ews;

import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchSecurityResponse;
import ch.talterio.kursliste.implement._2_0_0.db.Sign;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Die Zeichenerklaerungen (Kennzeichen der Ausschuettungen) einer Antwort des Web-Service.
 */
public class SignBuilder {

	public static Collection<Sign> createSigns(SearchSecurityResponse response) {
		Collection<Sign> signs = new ArrayList<Sign>();
		for (ch.admin.estv.xmlns.ictax._2_0_0.ictax.Sign sign : response.getSign()) {
			signs.add(new Sign(sign.getSign(), sign.getLang(), sign.getText()));
		}
		return signs;
	}
}
