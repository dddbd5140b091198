package ch.talterio.wv.rules;

import ch.talterio.dialogs.types.SecurityTypeLabels;
import ch.talterio.jastine.model.RowPreparer;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jastine.transfer.RowChecker;
import ch.talterio.jastine.transfer.XmlValues;
import ch.talterio.jfw.Messages;
import ch.talterio.jfw.types.date.JfwDate;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.events.AppSession;

import org.w3c.dom.Node;

/**
 * Lese diese Zeile ein oder nicht? Wann geben wir einen Wert (z.B. Waehrungscode) aus der Kursliste zurueck?
 */
public class WertschriftenRowHandler extends RowChecker implements RowPreparer {
  /**
   * A row is dropped if it carries an eSteuerauszug id or matured before 1 January of the tax
   * year. A row from the dialog is also dropped if it has an excluded type, or a zero quantity in
   * categories 2, 3 or 5.
   */
  @Override
  public boolean isRelevantRow(final Node row) {
    // For tax year 2023 the cutoff built below is "01.01.2023".
    final int curYear = AppSession.getInstance().getContext().getTaxYear();

    final String aktiveVeraenderungid = XmlValues.getString(row, "DataElement", "WV0_CESteuerAuszugId");

    // Zeilen mit eSteuerauszug-Id werden nicht uebernommen
    if (aktiveVeraenderungid != null) {
      return false;
    }
    // Faelligkeitsdatum gegen den Beginn des laufenden Jahres pruefen
    final String bis = XmlValues.getString(row, "DataElement", "WV0_DtFaelligkeit");
    // Rows without a maturity date always pass this check.
    if (bis != null) {
      final JfwDate endJahr = new JfwDate();
      endJahr.parse(bis, "yyyy-MM-dd", false);
      final JfwDate start = new JfwDate();
      start.parse("01.01." + curYear, "dd.MM.yyyy", true);
      // With tax year 2023, a maturity of 2022-12-31 lies before the cutoff and the row is
      // skipped.
      if (JfwDate.isAfter(start, endJahr)) {
        return false;
      }
    }

    // Nur nicht-ausgeschlossene Zeilen laden.
    final boolean inAusweis = (XmlValues.getDouble(row, "DataElement", "WV0_BAusDialog") > 0);
    // Type and quantity filters apply only when WV0_BAusDialog is above 0. Other rows pass
    // whatever their type.
    if (inAusweis) {
      // Diese Wertschriftarten kommen nicht mit
      final double art = XmlValues.getDouble(row, "DataElement", "WV0_NWertschriftArt");
      if ((18.0 == art) || (23.0 == art)) {
        return false;
      }
      if (art == 21.0) {
        return false;
      }
      // Positionen ohne Menge in diesen Kategorien werden nicht mitgenommen.
      final double kategorie = XmlValues.getDouble(row, "DataElement", "WV0_NKategorie");
      if ((kategorie == 2.0) || (kategorie == 5.0) || (kategorie == 3.0)) {
        // The comparison is exact, so a quantity such as 0.0001 keeps the row.
        if (XmlValues.getDouble(row, "DataElement", "WV0_NMenge") == 0) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Zusaetzliche GUI-orientierte Nachbearbeitung. In prepareRow wird ausserdem dafuer
   * gesorgt, dass Waehrungen jeweils auf die aktuelle Version resolved werden. Dies bedeutet aber, dass wir den
   * Vorjahresbestand gegebenenfalls umbrechen muessen, falls sich die Waehrung in der Zwischenzeit geaendert hat.
   */
  @Override
  public boolean prepareRow(final Node dataModel, final TableRow rowModel) {
    // The type is read from the XML, not the row model. It stays usable after the non-dialog
    // clearing below empties WV0_NWertschriftArt in the row.
    final double wvart = XmlValues.getDouble(dataModel, "DataElement", "WV0_NWertschriftArt");
    // Fuer diese Wertschriftarten werden Valor-Nr und Emissionsdatum nicht uebernommen
    if ((15.0 == wvart) //
        || (16.0 == wvart) //
        || (17.0 == wvart) //
        || (19.0 == wvart) //
        || (18.0 == wvart) //
        || (21.0 == wvart) //
        || (16.0 == wvart) //
        || (20.0 == wvart) //
        || (23.0 == wvart)) {
      ((TableCell) rowModel.getElement("WV0_NValorNr")).setCellValue(null);
      // Bei gewissen Typen ist nur das Abloesedatum von Belang
      ((TableCell) rowModel.getElement("WV0_DtEmission")).setCellValue(null);
      // For types 15 to 21 and 23, the maturity survives only if it falls in the tax year. With
      // tax year 2024, 2025-06-30 is cleared and 2024-06-30 is kept.
      final String faellig = XmlValues.getString(dataModel, "DataElement", "WV0_DtFaelligkeit");
      if (faellig != null) {
        final JfwDate faelligDatum = new JfwDate();
        faelligDatum.parse(faellig, "yyyy-MM-dd", false);
        if (faelligDatum.getYear() != AppSession.getInstance().getContext().getTaxYear()) {
          ((TableCell) rowModel.getElement("WV0_DtFaelligkeit")).setCellValue(null);
        }
      }
    }

    // Nur im Steuerjahr 2010: Valor-Nr wird als Konto-Nr uebernommen.
    if ((AppSession.getInstance().getContext().getTaxYear() == 2010) && ((10.0 == wvart) || (7.0 == wvart))) {
      // Read from the XML, because the row cell is emptied on the next line.
      final String valor = XmlValues.getString(dataModel, "DataElement", "WV0_NValorNr");
      ((TableCell) rowModel.getElement("WV0_NValorNr")).setCellValue(null);
      ((TableCell) rowModel.getElement("WV0_CKontoNr")).setCellValue(valor);
    }

    // ------------------
    // Werte, welche nur fuer den Ausweis verwendet werden, sonst leeren.
    // ------------------
    final boolean inAusweis = (XmlValues.getDouble(dataModel, "DataElement", "WV0_BAusDialog") > 0);
    // The Postkonto step further down reads WV0_NKontoArt from the row model, after this clearing
    // has run.
    if (!inAusweis) {
      ((TableCell) rowModel.getElement("WV0_NKategorie")).setCellValue(null);
      ((TableCell) rowModel.getElement("WV0_NWertschriftArt")).setCellValue(null);
      ((TableCell) rowModel.getElement("WV0_NKontoArt")).setCellValue(null);
      ((TableCell) rowModel.getElement("WV0_NWertart")).setCellValue(null);
    }

    // Waehrung jeweils auf aktuelle Variante bringen (so dass die Weiterverarbeitung immer mit der letzten Version
    // arbeitet
    String waehrungCode = null;
    final String waehrung = XmlValues.getString(dataModel, "DataElement", "WV0_NWaehrung");
    Integer waehrungNr = null;
    // An empty or non-numeric currency leaves waehrungNr, and so waehrungCode, null.
    if (StringUtils.isNotEmpty(waehrung)) {
      try {
        waehrungNr = Integer.parseInt(waehrung);
      } catch (NumberFormatException e) {
        // do nothing.
      }
    }

    if (waehrungNr != null) {
      waehrungCode = CurrencyWExRate.convertNumber2Iso(waehrungNr);
    }

    // Both the code cell and the numeric WV0_NWaehrung are overwritten with the newer code. This
    // also happens when no currency was entered.
    final String neuerWaehrungCode = AppSession.getInstance().getKursliste().getNewerCurrencyCode(waehrungCode);
    ((TableCell) rowModel.getElement("WV0_CWaehrungCode")).setCellValue(neuerWaehrungCode);
    final Long waehrungId = CurrencyWExRate.convertIso2Id(neuerWaehrungCode);
    ((TableCell) rowModel.getElement("WV0_NWaehrung")).setCellValue(waehrungId);

    // Hat sich die Waehrung geaendert, wird der Vorjahrbestand an die aktuelle Waehrung angepasst.
    if ((waehrungCode != null) && !waehrungCode.equals(neuerWaehrungCode)) { // null = keine Waehrung erfasst
      // Only for value kind 1. The quantity comes from the XML, and the result replaces the
      // WV0_NMengeVorjahr value that the column spec copied from WV0_NMenge.
      if (1.0 == XmlValues.getDouble(dataModel, "DataElement", "WV0_NWertart")) {
        final double menge = XmlValues.getDouble(dataModel, "DataElement", "WV0_NMenge");
        final double konvertier = AppSession.getInstance().getKursliste().transformCurrencyValue(waehrungCode,
            neuerWaehrungCode, menge);
        ((TableCell) rowModel.getElement("WV0_NMengeVorjahr")).setCellValue(konvertier);
      }
    }

    // Staat auf aktuellen Code bringen
    String staatCode = XmlValues.getString(dataModel, "DataElement", "WV0_CStaatCode");

    // map tbl_Country code new id
    staatCode = AppSession.getInstance().getKursliste().getNewerCountryCode(staatCode);
    ((TableCell) rowModel.getElement("WV0_CStaatCode")).setCellValue(staatCode);
    // The id is derived from the updated code, so WV0_CStaatCode and WV0_NStaat stay consistent.
    final Long staat = Country.convertIso2Id(staatCode);
    ((TableCell) rowModel.getElement("WV0_NStaat")).setCellValue(staat);

    // Only the exact string "1" counts as set.
    final boolean isMAtitel = "1".equals(XmlValues.getString(dataModel, "DataElement", "WV0_BMitarbeiTitel"));
    if (isMAtitel) {
      // Laeuft die Sperre im aktuellen Jahr ab, werden Flag und Datum zurueckgesetzt
      final JfwDate sperr = rowModel.getDate("WV0_DtAblaufSperr");
      // Only a lock ending in the tax year is reset. With tax year 2024, 2024-09-30 clears flag
      // and date, while 2025-03-31 and 2023-05-31 stay.
      if (sperr != null) {
        if (sperr.getYear() == AppSession.getInstance().getContext().getTaxYear()) {
          rowModel.setColumnValue("WV0_BMitarbeiTitel", false);
          rowModel.setColumnValue("WV0_DtAblaufSperr", null);
        }
      }
    }

    // ---------------------------
    // Fehlt die Vermoegensart, wird sie aus dem Vermoegenscode errechnet
    // ---------------------------
    if ((rowModel.getElement("WV0_NVermoegenArt").getDoubleValue() <= 0.0) && (rowModel.getValue("WV0_CVermoegenCode") != null)) {
      // Runs only when the type is missing or not positive and a code exists. Default type index 0
      // is the fallback.
      final int vermoegenart = SecurityTypeLabels.toVermoegenArt(rowModel.getValue("WV0_CVermoegenCode"),
          SecurityTypeLabels.getDefaultArt(0));
      ((TableCell) rowModel.getElement("WV0_NVermoegenArt")).setCellValue(vermoegenart);
    }

    // Postkonto: Kontoart und Name umsetzen
    if ((wvart == 16.0) && (rowModel.getElement("WV0_NKontoArt").getDoubleValue() == 4.0)) {
      // Type 16 has already lost Valor-Nr and emission date above. Here account kind 4 becomes 2
      // and the name is replaced by the Postkonto text.
      rowModel.getElement("WV0_NKontoArt").setValue(2);
      rowModel.getElement("WV0_CName").setValue(Messages.getInstance().getText("_WvArt.Postkonto"));
    }

    // ---------------------------
    return super.prepareRow(dataModel, rowModel);
  }
}
