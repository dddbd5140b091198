package ch.talterio.kursliste.implement._2_0_0.ews;

import java.util.Date;

import javax.xml.datatype.XMLGregorianCalendar;

/** Grundlage der Klassen, die Daten aus XML in die Positionen und in die Eintraege der Kursliste schreiben. */
public abstract class AbstractEntityBuilder {

  /** Das Datum des XML-Werts, null ohne Wert. */
  protected static Date toDate(XMLGregorianCalendar value) {
    return value == null ? null : value.toGregorianCalendar().getTime();
  }
}
