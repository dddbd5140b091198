package ch.talterio.eStA;

import ch.talterio.events.AppSession;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

/**
 * Prueft einen E-Steuerauszug: beim Einlesen bricht ein Fehler im XML ab (PDF_NOT_VALID), danach muss
 * der Auszug eine Kennung haben und die Steuerperiode der Erklaerung betreffen.
 */
public class StatementValidator implements ValidationEventHandler {

  /** Ergebnis des Einlesens und der Pruefung. */
  public enum ResultCode {
    OK, PDF_NOT_VALID, WRONG_TAX_PERIOD
  }

  private ResultCode result = ResultCode.OK;

  /** Fehler im XML beenden das Einlesen; Warnungen nicht. */
  @Override
  public boolean handleEvent(ValidationEvent event) {
    if (event.getSeverity() == ValidationEvent.WARNING) {
      return true;
    }
    result = ResultCode.PDF_NOT_VALID;
    return false;
  }

  /** Der Auszug hat eine Kennung und gehoert zur Steuerperiode der Sitzung. */
  public boolean isValid(StatementDocument statement) {
    if (statement.getStatementId() == null || statement.getStatementId().isEmpty()) {
      result = ResultCode.PDF_NOT_VALID;
    } else if (statement.getTaxPeriod() == null
        || statement.getTaxPeriod().getYear() != AppSession.getInstance().getSettings().getTaxYear()) {
      result = ResultCode.WRONG_TAX_PERIOD;
    } else {
      result = ResultCode.OK;
    }
    return result == ResultCode.OK;
  }

  public ResultCode getResult() {
    return result;
  }
}
