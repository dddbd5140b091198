package ch.talterio.eStA;

import ch.talterio.events.AppSession;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

/** Liest das XML eines E-Steuerauszugs (eCH-0196 v2) mit JAXB. */
public class StatementParser {
  static Logger log = Logger.getLogger("eStA.StatementParser");

  /** Das Wurzelelement eines E-Steuerauszugs. */
  public static final QName ROOT = new QName("http://www.ech.ch/xmlns/eCH-0196/2", "taxStatement");

  /** Ergebnis des letzten Einlesens. */
  public static StatementValidator.ResultCode lastResult;

  private static JAXBContext context;

  /**
   * Liest die Datei; ist sie kein E-Steuerauszug, ist das Ergebnis null und lastResult PDF_NOT_VALID.
   * Der Auszug erhaelt die naechste Nummer der Steuererklaerung.
   */
  public static StatementDocument parse(File file, StatementValidator validator) {
    lastResult = StatementValidator.ResultCode.PDF_NOT_VALID;
    try {
      Unmarshaller unmarshaller = getContext().createUnmarshaller();
      unmarshaller.setEventHandler(validator);
      JAXBElement<StatementDocument> root = unmarshaller.unmarshal(new StreamSource(file), StatementDocument.class);
      if (!ROOT.equals(root.getName())) {
        log.info("Kein E-Steuerauszug: " + root.getName());
        return null;
      }
      StatementDocument statement = root.getValue();
      statement.setStatementNumber(AppSession.getInstance().getStatementTable().getRowCount() + 1);
      lastResult = StatementValidator.ResultCode.OK;
      return statement;
    } catch (JAXBException | RuntimeException e) {
      log.info("Datei " + file + " ist kein E-Steuerauszug", e);
      return null;
    }
  }

  private static synchronized JAXBContext getContext() throws JAXBException {
    if (context == null) {
      context = JAXBContext.newInstance(StatementDocument.class);
    }
    return context;
  }
}
