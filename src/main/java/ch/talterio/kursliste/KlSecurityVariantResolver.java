package ch.talterio.kursliste;

import ch.talterio.jfw.MessageBox;
import ch.talterio.kursliste.implement._2_0_0.db.Payment_View;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;

import java.awt.Component;

/**
 * Sonderfaelle einer in der Kursliste gewaehlten Wertschrift nach ihren Ausschuettungen und deren
 * Kennzeichen; wo der Benutzer Bescheid wissen muss, mit Hinweis.
 */
public class KlSecurityVariantResolver {
  /** Hat eine Ausschuettung das Kennzeichen? */
  public static boolean containsErtragSign(String sign, Security_View view) {
    return view._existSignInPayments(sign);
  }

  /** Auslaendische Wertschrift mit Kennzeichen (P): gehoert ins Wertschriftenverzeichnis statt ins DA-1. */
  public static boolean isDA1SignPMoveToWV(Security_View view) {
    return isForeign(view) && containsErtragSign("(P)", view);
  }

  /** Auslaendische Wertschrift, deren Ausschuettungen alle ohne Quellensteuer sind. */
  public static boolean isAllErtraegeQuellensteuerfrei(Security_View view) {
    if (!isForeign(view) || view.getPayments().isEmpty()) {
      return false;
    }
    for (Payment_View payment : view.getPayments()) {
      if (payment.isWithHoldingTax()) {
        return false;
      }
    }
    return true;
  }

  /** Wird mindestens eine Ausschuettung bar bezahlt (nicht als Gratisaktie oder Kapitalgewinn)? */
  public static boolean isPaymentVariantsInBar(Security_View view) {
    for (Payment_View payment : view.getPayments()) {
      if (!payment.isGratis() && !payment.isCapitalGain()) {
        return true;
      }
    }
    return false;
  }

  /** Auslaendische Wertschrift ohne Ertrag im Steuerjahr: nichts zurueckzufordern, mit Hinweis. */
  public static boolean isDA1NoErtrag(Security_View view, Component parent) {
    boolean noErtrag = isForeign(view) && !isPaymentVariantsInBar(view);
    if (noErtrag) {
      MessageBox.showMessage(parent, "_Kursliste", "_Kursliste.DA1KeinErtrag");
    }
    return noErtrag;
  }

  /** Ertraege nicht bekannt (Kennzeichen (I)): der Benutzer erfasst sie selbst, mit Hinweis. */
  public static boolean isErtraegeUnbekannt(Security_View view, Component parent) {
    boolean unknown = containsErtragSign("(I)", view);
    if (unknown) {
      MessageBox.showMessage(parent, "_Kursliste", "_Kursliste.ErtraegeUnbekannt");
    }
    return unknown;
  }

  private static boolean isForeign(Security_View view) {
    return view.getCountry() != null && !"CH".equals(view.getCountry());
  }
}
