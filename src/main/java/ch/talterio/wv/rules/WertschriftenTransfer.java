package ch.talterio.wv.rules;

import ch.talterio.events.AppSession;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/** Der Periodenuebertrag: die Wertschriften der Vorjahreserklaerung (XML-Datei) in die Verzeichnisse der Sitzung. */
public class WertschriftenTransfer extends WertschriftenTransferBase {
  /** Liest die Erklaerung aus der Datei und uebertraegt ihre Verzeichnisse (transferAll). */
  public void transferFile(File file) throws IOException, SAXException, ParserConfigurationException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // externe Entitaeten und DTDs werden nicht geladen
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    Document declaration = factory.newDocumentBuilder().parse(file);
    transferAll(declaration.getDocumentElement(), AppSession.getInstance().getDeclarationModel());
  }
}
