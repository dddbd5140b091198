/*
 * Copies a security chosen from the reader into the data tree and income table of the session
 * returned by AppSession.getSession(). saveToTaxModel is the entry point. It writes identity,
 * type, currency and valuation fields and calls applyDefaultsToTaxModel once the type code is in
 * the tree. It then hands off to a writer for the security group, which empties the income table
 * and asks a per-payment method, one payment at a time, whether to fill the next row. Afterwards
 * it sets country, rate and source flags, and updateIncomeExchangeRate picks the income rate from
 * dates already in the tree. Every field lives in that shared session, so a later write replaces
 * an earlier one, and the order of the steps matters.
 */
package ch.talterio.dialogs;

import ch.talterio.common.category.InstrumentClassifier;
import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jastine.AppContext;
import ch.talterio.jastine.controls.DateCell;
import ch.talterio.jastine.table.RowValues;
import ch.talterio.jastine.controls.TableCell;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.controls.ValueCell;
import ch.talterio.jfw.ApplicationConfig;
import ch.talterio.jfw.util.date.DateCalendar;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement.KlException;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.kursliste.implement._2_0_0.db.Payment_View;
import ch.talterio.kursliste.implement._2_0_0.db.SECURITYGROUP;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.QuotationType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Implements SecurityChecker through the session's data tree and form controls and declares no
 * instance fields, so all state it reads or changes belongs to the session.
 */
public class TaxModelSaverImpl implements SecurityChecker {

  static final Logger LOGGER = Logger.getLogger("wvgui.TaxModelSaverImpl");

  /**
   * Presets fields from the type and account codes already in the data tree, so the type code must
   * be written first, as saveToTaxModel does. The default asset type is applied only to an entry
   * not yet loaded. In the special-case setting, some codes then replace it. Code 22 also presets
   * name, country, quantity, tax value and one income row. Every path that does not throw returns
   * true.
   */
  public boolean applyDefaultsToTaxModel() throws KlNotAvailableException {
    // Both codes are read once, before any write below, so the writes in this method do not change
    // which branches run.
    final int wertschriftArt = AppSession.getSession().getInt("child(WV0_NWertschriftArt)");
    final int kontoArt = AppSession.getSession().getInt("child(WV0_NKontoArt)");

    // Set default asset type only in case of new entry!
    if (!AppSession.getSession().isLoaded()) { // new entry
      final int assetType = AppSession.getSession().getSettings().getDefaultAssetType();
      AppSession.getSession().getDataTree().setValue("child(WV0_NVermoegenArt)", Integer.valueOf(assetType), true);
    }

    // These checks run after the default, so for a new entry they replace the configured asset
    // type. Codes 15, 23 or 5, or account code 10, give 21, and code 26 gives 20. If account code
    // 10 meets code 26, both checks run and the second leaves 20.
    if (AppSession.getSession().getSettings().isSpecialCase()) {
      if (wertschriftArt == 15 ||
          wertschriftArt == 23 ||
          wertschriftArt == 5 ||
          kontoArt == 10) {
        AppSession.getSession().getDataTree().setValue("child(WV0_NVermoegenArt)", Integer.valueOf(21), true);
      }
      if (wertschriftArt == 26) {
        AppSession.getSession().getDataTree().setValue("child(WV0_NVermoegenArt)", Integer.valueOf(20), true);
      }
    }

    // Preset institution name, country and a default income row
    if (wertschriftArt == 22) {
      // When this is reached from saveToTaxModel, the institution name written later replaces this
      // name, and a country found there replaces this country id.
      String raiffeisenName = ApplicationConfig.getInstance().getMessage("_Name.Raiffeisen");
      AppSession.getSession().getDataTree().setValue("child(WV0_CName)", raiffeisenName, true);
      Country country = AppSession.getSession().getReader().getCountryByIsoCode("CH");
      AppSession.getSession().getDataTree().setValue("child(WV0_NStaat)", country.getId(), true);
      AppSession.getSession().getDataTree().setValue("child(WV0_CStaatCode)", "CH", true);
      AppSession.getSession().getDataTree().setValue("child(WV0_NMenge)", new Double(200), true);
      AppSession.getSession().getDataTree().setValue("child(WV0_NSteuerwertTotal)", new Double(200), true);

      // Ertragsliste
      RowValues row = new RowValues();
      // The table is emptied and its row count set to zero before row 0 is bound, so the default
      // row is written into an empty table rather than beside rows from an earlier selection.
      TableModel table = (TableModel) AppSession.getSession().getForm().getControl("WE0_TblErtraege");
      // *Clear model/data
      table.clearRows();
      table.setRowCount(0);
      row.bind(table.getRowAt(0));
      SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
      Date date = null;
      // Builds day 01, month 04 of the context period's year. If parsing fails, the exception is
      // dropped and the row's interest date is written as null.
      try {
        date = sdf.parse("01.04." + AppContext.getInstance().getPeriod().getYear());
      } catch (ParseException e) {
        // Nix.
      }
      row.setValue("child(WE0_DtZinstermin)", date, true);
      row.setValue("child(WE0_NZinssatz)", "6", true);
      row.setValue("child(WE0_BIstVstPflichtig)", new Boolean(true), true);
      // Selection 2 goes with the withholding flag set to true, the same 2-or-1 pairing the
      // payment writers use.
      row.setValue("child(WE0_NErtragTypAuswahl)", new Integer(2), true);
    }

    return true;
  }

  /* (non-Javadoc)
   * @see ch.talterio.dialogs.SecurityChecker#saveToTaxModel(ch.talterio.kursliste.implement._2_0_0.db.Security_View)
   */
  @Override
  public boolean saveToTaxModel(Security_View security) throws KlNotAvailableException {
    // Returns false for a null security, for a group that has no writer in the current mode, or
    // when a KlException is caught, and returns true otherwise. KlNotAvailableException and
    // runtime exceptions from the lookups reach the caller.
    Integer wertschriftArt;
    Integer wertschriftTyp;
    // Becomes true only when the year-end quotation is not per piece and the security's currency
    // is not found. It then skips the currency fields and the list rate and forces
    // WV0_BAusKursliste to 0 at the end.
    boolean currencyInCHF = false;
    CurrencyWExRate currency = null;
    CurrencyWExRate currencyCHF;
    boolean bfp = false;

    try {
      LOGGER.debug("saveToTaxmodel()");
      if (security == null) {
        LOGGER.error("onOK: valor is NULL.");
        return false;
      }
      // The classifier is stored on the session before any field is written, so anything that
      // consults it during the writes below sees the new security.
      InstrumentClassifier classifier = new InstrumentClassifier(security);
      AppSession.getSession().setClassifier(classifier.getClassifier());
      LOGGER.debug("EWS Angabe zum Ursprung des Titels:" + security.getSource());
      // NONQUOTED sets the from-list flag to 0 and the unquoted flag to 1. Any other source, null
      // included because equals is called on the constant, sets only the from-list flag to 1 and
      // leaves the unquoted flag as it was. Checks near the end may still reset the from-list flag
      // to 0.
      if ("NONQUOTED".equals(security.getSource())) {
        AppSession.getSession().getDataTree().setValue("child(WV0_BAusKursliste)", new Double(0), true);
        AppSession.getSession().getDataTree().setValue("child(WV0_BAusUnquoted)", new Double(1), true);
      } else {
        AppSession.getSession().getDataTree().setValue("child(WV0_BAusKursliste)", new Double(1), true);
      }
      AppSession.getSession().getDataTree().setValue("child(WV0_CID)", security.getId(), true);

      IKlKurslistenReader reader = AppSession.getSession().getReader();
      Country country = reader.getCountryByIsoCode(null, security.getCountry());

      AppSession.getSession().getDataTree().setValue("child(WV0_CDatenquelle)", AppSession.getSession().getReader().getDataSource());
      AppSession.getSession().getDataTree().setValue("child(WV0_CDatenQVersion)", AppSession.getSession().getReader().getVersion());

      wertschriftArt = new Integer(security._getTranslatedWertschriftArt());
      wertschriftTyp = new Integer(security._getTranslatedWertschriftTyp());

      LOGGER.trace("Setting art to: " + wertschriftArt);
      LOGGER.trace("Setting type to: " + wertschriftTyp);

      // validate signs
      if (wertschriftArt.intValue() == 1 && security._existSignInPayments("(P)")) {
        AppSession.getSession().getDataTree().setValue("child(WV0_BIstPaStaFromDbNotValid)", new Boolean(true), true);
      } else {
        AppSession.getSession().getDataTree().setValue("child(WV0_BIstPaStaFromDbNotValid)", new Boolean(false), true);
      }

      // This write must come before applyDefaultsToTaxModel, because that method reads the art
      // code from the tree and would otherwise see the previous entry's code. The same value is
      // written again after the defaults.
      AppSession.getSession().getDataTree().setValue("child(WV0_NWertschriftArt)", wertschriftArt, true);
      applyDefaultsToTaxModel();

      AppSession.getSession().getDataTree().setValue("child(WV0_CKlInstrumentGroup)", security.getSecurityGroup(), true);
      AppSession.getSession().getDataTree().setValue("child(WV0_CKlInstrumentType)", security.getSecurityType(), true);
      AppSession.getSession().getDataTree().setValue("child(WV0_CKlInstrumentIdentifier)", security.getSecurityName(), true);
      AppSession.getSession().getDataTree().setValue("child(WV0_CKlInstrumentIdentifierAppendix)", security.getSecurityAppendix(), true);
      // City and institution appendix are written only when present, so a null keeps the earlier
      // value, while the other fields here are overwritten even with null.
      if (security.getCity() != null) {
        AppSession.getSession().getDataTree().setValue("child(WV0_CKlCity)", security.getCity(), true);
      }
      if (security.getInstitutionAppendix() != null) {
        AppSession.getSession().getDataTree().setValue(
          "child(WV0_CKlInstitutionIdentifierAppendix)", security.getInstitutionAppendix(), true);
      }
      AppSession.getSession().getDataTree().setValue("child(WV0_NWertschriftArt)", wertschriftArt, true);
      AppSession.getSession().getDataTree().setValue("child(WV0_NWertschriftTyp)", wertschriftTyp, true);

      // Valor
      int formerValorNumber = AppSession.getSession().getInt("child(WV0_NValorNr)");
      // Nr vorhanden und veraendert
      boolean newValorNrAvailable = security.getValorNumber() != null;
      // Clears WV0_BAusPerueb only when the new security has a valor number that differs from the
      // stored one. For example, stored 1234 and new 5678 clears it, and new 1234 keeps it. A null
      // new number also keeps it, though the number field is still written as null.
      if ((newValorNrAvailable && formerValorNumber != security.getValorNumber().intValue())) {
        AppSession.getSession().getDataTree().setValue("child(WV0_BAusPerueb)", new Double(0), true);
      }
      AppSession.getSession().getDataTree().setValue("child(WV0_NValorNr)", security.getValorNumber(), true);

      AppSession.getSession().getDataTree().setValue("child(WV0_CIsin)", security.getIsin(), true);
      AppSession.getSession().getDataTree().setValue("child(WV0_CUidNr)", security.getUid(), true);
      // The institution name fills both the name and the list-name field and replaces any name
      // preset by applyDefaultsToTaxModel.
      AppSession.getSession().getDataTree().setValue("child(WV0_CName)", security.getInstitutionName(), true);
      AppSession.getSession().getDataTree().setValue("child(WV0_CBezeichnungKursliste)", security.getInstitutionName(), true);
      String weitereAngaben = AppSession.getSession().getReader().buildZusatzText4Security(security);
      AppSession.getSession().getDataTree().setValue("child(WV0_CWeitereAngaben)", weitereAngaben, true);

      // Wertart und Kurs
      AppSession.getSession().getDataTree().setValue("child(WV0_NWertart)", new Double(security._getTranslatedWertArt()), true);
      // A per-piece year-end quotation gives a CHF tax value per piece, any other quotation type
      // gives a percent value, and a security without year-end data gets neither.
      if (security.getYearend() != null) {
        if (QuotationType.PIECE.value().equals(security.getYearend().getQuotationType())) {
          AppSession.getSession().getDataTree().setValue("child(WV0_NSteuerwertStueck)", security.getYearend().getTaxValueCHF(), true);
        } else {
          AppSession.getSession().getDataTree().setValue(
            "child(WV0_NSteuerwertProzent)", security.getYearend().getPercent(), true);
        }
      }
      currency = reader.getCurrencyByIsoCode(security.getCurrency());
      if (currency != null) {
        AppSession.getSession().getDataTree().setValue("child(WV0_NWaehrungOriginal)", currency.getId(), true);
      }
      // Starts from the CHF entry. For a non-piece quotation the security's own currency replaces
      // it, so the fields below hold CHF for piece quotations and the security currency for
      // percent ones. If that currency was not found, the flag is set and the currency block is
      // skipped.
      currencyCHF = reader.getCurrencyByIsoCode("CHF");
      if (security.getYearend() != null) {
        AppSession.getSession().getDataTree().setValue("child(WV0_NWertart)", new Double(security._getTranslatedWertArt()), true);
        if (!QuotationType.PIECE.value().equals(security.getYearend().getQuotationType())) {
          // percent quotation: use the security's own currency, if known
          if (currency == null) {
            currencyInCHF = true;
          }
          currencyCHF = currency;
        }
      }
      // Writes the chosen currency's id, code and denomination, and its rate only when the rate is
      // not null, so a missing rate keeps the previous one.
      if (!currencyInCHF) {
        AppSession.getSession().getDataTree().setValue("child(WV0_NWaehrung)", currencyCHF.getId(), true);
        AppSession.getSession().getDataTree().setValue("child(WV0_CWaehrungCode)", currencyCHF.getCurrency(), true);
        if (currencyCHF.getValue() != null) {
          AppSession.getSession().getDataTree().setValue("child(WV0_NWaehrungKurs)", currencyCHF.getValue(), true);
        }
        AppSession.getSession().getDataTree().setValue("child(WV0_NWaehrungFaktor)", new Integer(currencyCHF.getDenomination()), true);
      }

      bfp = security.isBfp();
      AppSession.getSession().getDataTree().setValue("child(WV0_BKlBfp)", new Boolean(bfp), true);

      // *Save instrument data by security group.

      final SECURITYGROUP spath = SECURITYGROUP.valueOf(security.getSecurityGroup());

      // SECURITYGROUP.valueOf throws IllegalArgumentException for a name without a constant and
      // NullPointerException for null, and the KlException catch does not handle either. In Da1
      // mode only shares and funds have writers. Any other group logs and returns false before
      // country, rates and flags are written.
      if (AppSession.getSession().isDa1()) {

        switch (spath) {
          case SHARE:
            saveShareDa1ToTaxModel(security);
            break;
          case FUND:
            saveFundDa1ToTaxModel(security);
            break;
          default:
            LOGGER.error("onOK: Instrument (DA1) ist nicht speicherbar, keine Implementierung vorhanden [" + security + "]");
            return false;
        }

      } else {

        switch (spath) {
          case SHARE:
            saveShareValueToTaxModel(security);
            break;
          case FUND:
            saveFundValueToTaxModel(security);
            break;
          case DEVT:
            saveDevtValueToTaxModel2(security);
            break;
          // Bonds and options share one writer, so both get the same fields and the same payment
          // filter.
          case BOND: // fall through next case statement
          case OPTION:
            saveObliValueToTaxModel2(security);
            break;
          default:
            LOGGER.error("onOK: Instrument ist nihct speicherbar, keine Implementierung vorhanden [" + security + "]");
            return false;
        }

      }

      // Runs after the group writers, so the country id and its PaSta value, looked up by country
      // and art code, are the last values written. Nothing is written when the earlier lookup
      // found no country.
      if (country != null) {
        AppSession.getSession().getDataTree().setValue("child(WV0_NStaat)", country.getId(), true);
        double paStaValue = AppSession.getSession().getReader().getPaStaValue(country.getCountry(), wertschriftArt);
        AppSession.getSession().getDataTree().setValue("child(WV0_NPauschSteueranrechnungProzentInDlg)", Double.valueOf(paStaValue), true);
      }

      // Kursliste
      DateCalendar date = ((DateCell) AppSession.getSession().getForm().getControl("WV0_DtWaehrungKursDatum")).getDate();
      // The list rate for the date in the rate-date control is fetched only when that date is set
      // and the flag has not suppressed currency handling.
      if (date != null && !currencyInCHF) {
        double kurslisteRate = AppSession.getSession().getReader().getExchangeRateValueBy(security.getCurrency(), date);
        ((TableCell) AppSession.getSession().getForm().getControl("WV0_NWaehrungKursKursliste")).setDoubleValue(new Double(kurslisteRate));
      }

      // Must follow the group writers, because it reads the emission and maturity dates that the
      // devt and bond writers put into the tree.
      updateIncomeExchangeRate(security);

      // A payment signed (I) marks income as unknown and turns the from-list flag off. Without
      // one, the unknown-income flag is cleared but the from-list flag is left alone.
      if (security._existSignInPayments("(I)")) {
        AppSession.getSession().getDataTree().setValue("child(WV0_BErtraegeNichtBekannt)", new Boolean(true), true);
        AppSession.getSession().getDataTree().setValue("child(WV0_BAusKursliste)", new Double(0), true);
      } else {
        AppSession.getSession().getDataTree().setValue("child(WV0_BErtraegeNichtBekannt)", new Boolean(false), true);
      }

      // A non-exempt setting with an off-quoted entry also turns the from-list flag off, whatever
      // the source check set earlier.
      if (!AppSession.getSession().getSettings().isExempt() && AppSession.getSession().isOffQuoted()) {
        AppSession.getSession().getDataTree().setValue("child(WV0_BAusKursliste)", new Double(0), true);
      }

      if (currencyInCHF) {
        AppSession.getSession().getDataTree().setValue("child(WV0_BAusKursliste)", new Double(0), true);
      }

      ((TableCell) AppSession.getSession().getDataTree().getControl("child(WV0_BAusKursliste)")).setChanged();
      ((TableCell) AppSession.getSession().getDataTree().getControl("child(WV0_BAusKursliste)")).fireChange();

      return true;

    } catch (KlException e) {
      // Only KlException is caught. Fields already written before the failure stay in the tree,
      // and false is returned.
      LOGGER.error("onOK: Instrument ist nicht speicherbar [" + security + "]\n" + e.getMessage());
      return false;
    }
  }

  /**
   * The Da1 share path adds only a log line and writes exactly what the normal share writer
   * writes.
   */
  private void saveShareDa1ToTaxModel(Security_View security) throws KlException, KlNotAvailableException {
    LOGGER.debug("saveAktienDA1ToTaxModel(" + security + ")");
    saveShareValueToTaxModel(security);
  }

  /**
   * Writes the nominal value, empties the income table and fills rows in payment order. rowIndex
   * counts only accepted payments, so rejected ones leave no gap: payments A, B (rejected) and C
   * fill rows 0 and 1.
   */
  private void saveShareValueToTaxModel(Security_View security) throws KlException, KlNotAvailableException {
    LOGGER.debug("saveAktienValueToTaxModel(" + security + ")");

    AppSession.getSession().getDataTree().setValue("child(WV0_NNominalWert)", security.getNominalValue(), true);
    LOGGER.trace("saving ertr\u00e4ge [" + security.getPayments().size() + "]...");

    TableModel table = (TableModel) AppSession.getSession().getForm().getControl("WE0_TblErtraege");
    table.clearRows();

    int rowIndex = 0;
    for (Payment_View payment : security.getPayments()) {
      if (saveSharePayment(payment, rowIndex, table)) {
        rowIndex++;
      }
    }
    // Only the no-row case sets the count here; for accepted rows it is set inside
    // saveSharePayment before each bind.
    if (rowIndex < 1) {
      table.setRowCount(rowIndex);
    }

  }

  /**
   * Writes a share payment into the given table row; returns whether the row was used.
   */
  private boolean saveSharePayment(Payment_View payment, int rowIndex, TableModel table) throws KlNotAvailableException {

    // A payment is rejected, with nothing written, when DateRange finds its ex and payment dates
    // out of range, when its sign is KEP or (KG) in any letter case, or when it is a capital gain.
    RowValues row = new RowValues();

    // Aktien
    if (!DateRange.isInRange(payment.getExDate(), payment.getPaymentDate()) || "KEP".equalsIgnoreCase(payment.getSign()) || "(KG)".equalsIgnoreCase(payment.getSign())
        || payment.isCapitalGain()) {
      return false;
    }

    // The count is set to this index before the row is bound, and the caller moves to the next
    // index only when this returns true.
    table.setRowCount(rowIndex);
    row.bind(table.getRowAt(rowIndex));
    row.setValue("child(WE0_CKlSign)", payment.getSign(), true);
    row.setValue("child(WE0_DtZahlbar)", payment.getPaymentDate(), true);
    row.setValue("child(WE0_NErtragStueck)", payment.getPaymentValueCHF(), true);
    row.setValue("child(WE0_BIstVstPflichtig)", new Boolean(payment.isWithHoldingTax()), true);
    // 2 when the payment carries withholding tax and 1 otherwise, kept in step with the flag
    // written just above.
    row.setValue("child(WE0_NErtragTypAuswahl)", new Integer(payment.isWithHoldingTax() ? 2 : 1), true);

    // The row's own rate is fixed at 1. The list rate for the payment currency on the payment date
    // goes into a separate cell, and only when a payment date exists.
    row.setValue("child(WE0_NWaehrungKurs)", new BigDecimal(1), true);

    if (payment.getPaymentDate() != null) {
      DateCalendar paymentCalendar = new DateCalendar();
      paymentCalendar.setTime(payment.getPaymentDate());
      double paymentRate = AppSession.getSession().getReader().getExchangeRateValueBy(payment.getCurrency(), paymentCalendar);
      row.setValue("child(WE0_NWaehrungKursKursliste)", new Double(paymentRate), true);
    }
    row.setValue("child(WE0_DtEx)", payment.getExDate(), true);
    // Only the share rows get the gratis flag; the fund rows otherwise carry the same fields.
    row.setValue("child(WE0_BIstGA)", new Boolean(payment.isGratis()), true);
    row.setValue("child(WE0_CPaymentType)", payment.getPaymentType(), true);

    return true;
  }

  /**
   * Writes interest, issue, maturity and nominal fields before the rows, and
   * updateIncomeExchangeRate later reads the issue and maturity dates from these cells. It matches
   * the bond writer in every field and differs only in its payment filter.
   */
  private void saveDevtValueToTaxModel2(Security_View security) throws KlException, KlNotAvailableException {
    LOGGER.debug("saveDevtValueToTaxModel(" + security + ")");
    AppSession.getSession().getDataTree().setValue("child(WV0_NZinssatz)", security.getInterestRate(), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_BZinssatzVariable)", new Boolean(security.isInterestTypeVariable()), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_DtEmission)", security.getIssueDate(), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_DtFaelligkeit)", security.getRedemptionDate(), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_NNominalWert)", security.getNominalValue(), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_BKlIup)", new Boolean(security.isIup()), true);
    LOGGER.trace("saving ertr\u00e4ge [" + security.getPayments().size() + "]...");

    TableModel table = (TableModel) AppSession.getSession().getForm().getControl("WE0_TblErtraege");
    table.clearRows();

    int rowIndex = 0;
    for (Payment_View payment : security.getPayments()) {
      if (saveDevtPayment(payment, rowIndex, table)) {
        rowIndex++;
      }
    }
    if (rowIndex < 1) {
      table.setRowCount(rowIndex);
    }
  }

  /**
   * Writes a coupon payment into the given table row; returns whether the row was used.
   */
  private boolean saveDevtPayment(Payment_View payment, int rowIndex, TableModel table) throws KlNotAvailableException {
    // Accepts the same payments as the share filter, using nested tests: dates out of range log a
    // trace and return false, while an in-range KEP, (KG) or capital gain returns false without
    // logging. Rows get the interest date and percent instead of the due and ex dates.
    RowValues row = new RowValues();

    // Obli - Coupon
    if (DateRange.isInRange(payment.getExDate(), payment.getPaymentDate())) {
      if (!("KEP".equalsIgnoreCase(payment.getSign()) || "(KG)".equalsIgnoreCase(payment.getSign()) || payment.isCapitalGain())) {

        table.setRowCount(rowIndex);
        row.bind(table.getRowAt(rowIndex));
        row.setValue("child(WE0_CKlSign)", payment.getSign(), true);
        row.setValue("child(WE0_DtZinstermin)", payment.getPaymentDate(), true);
        row.setValue("child(WE0_NErtragStueck)", payment.getPaymentValueCHF(), true);
        row.setValue("child(WE0_NZinssatz)", payment.getPercent(), true);
        row.setValue("child(WE0_NWaehrungKurs)", new BigDecimal(1), true);

        if (payment.getPaymentDate() != null) {
          DateCalendar c = new DateCalendar();
          c.setTime(payment.getPaymentDate());
          double kurslisteRate = AppSession.getSession().getReader().getExchangeRateValueBy(payment.getCurrency(), c);
          row.setValue("child(WE0_NWaehrungKursKursliste)", new Double(kurslisteRate), true);
        }

        row.setValue("child(WE0_BIstVstPflichtig)", Boolean.valueOf(payment.isWithHoldingTax()), true);
        row.setValue("child(WE0_NErtragTypAuswahl)", new Integer(payment.isWithHoldingTax() ? 2 : 1), true);
        row.setValue("child(WE0_CPaymentType)", payment.getPaymentType(), true);

        return true;
      }
    } else {
      LOGGER.trace("Ausschuettung liegt nicht im g\u00fcltigen Bereich.");
    }

    return false;
  }

  /**
   * Like the Da1 share path, this only logs and delegates to the normal fund writer.
   */
  private void saveFundDa1ToTaxModel(Security_View security) throws KlException, KlNotAvailableException {
    LOGGER.debug("saveFondsValueDA1ToTaxModel(" + security + ")");
    saveFundValueToTaxModel(security);
  }

  /**
   * Same flow as the share writer, with saveFundPayment deciding which payments become rows.
   */
  private void saveFundValueToTaxModel(Security_View security) throws KlException, KlNotAvailableException {
    LOGGER.debug("saveFondsValueToTaxModel(" + security + ")");

    AppSession.getSession().getDataTree().setValue("child(WV0_NNominalWert)", security.getNominalValue(), true);
    LOGGER.trace("saving ertr\u00e4ge [" + security.getPayments().size() + "]...");

    TableModel table = (TableModel) AppSession.getSession().getForm().getControl("WE0_TblErtraege");
    table.clearRows();

    int rowIndex = 0;
    for (Payment_View payment : security.getPayments()) {
      if (saveFundPayment(payment, rowIndex, table)) {
        rowIndex++;
      }
    }
    if (rowIndex < 1) {
      table.setRowCount(rowIndex);
    }
  }

  /**
   * Writes a fund payment into the given table row; returns whether the row was used.
   */
  private boolean saveFundPayment(Payment_View payment, int rowIndex, TableModel table) throws KlNotAvailableException {
    // The condition negates the conjunction of the share filter's tests, so it accepts and rejects
    // the same payments. The row differs only in lacking the gratis flag.
    RowValues row = new RowValues();

    // Fonds
    if (!(DateRange.isInRange(payment.getExDate(), payment.getPaymentDate()) && !"KEP".equalsIgnoreCase(payment.getSign()) && !"(KG)".equalsIgnoreCase(payment.getSign())
        && !payment.isCapitalGain())) {
      return false;
    }

    table.setRowCount(rowIndex);
    row.bind(table.getRowAt(rowIndex));
    row.setValue("child(WE0_CKlSign)", payment.getSign(), true);
    row.setValue("child(WE0_DtZahlbar)", payment.getPaymentDate(), true);
    row.setValue("child(WE0_NErtragStueck)", payment.getPaymentValueCHF(), true);
    row.setValue("child(WE0_BIstVstPflichtig)", new Boolean(payment.isWithHoldingTax()), true);
    row.setValue("child(WE0_NErtragTypAuswahl)", new Integer(payment.isWithHoldingTax() ? 2 : 1), true);
    row.setValue("child(WE0_NWaehrungKurs)", new BigDecimal(1), true);
    if (payment.getPaymentDate() != null) {
      DateCalendar paymentCalendar = new DateCalendar();
      paymentCalendar.setTime(payment.getPaymentDate());
      double paymentRate = AppSession.getSession().getReader().getExchangeRateValueBy(payment.getCurrency(), paymentCalendar);
      row.setValue("child(WE0_NWaehrungKursKursliste)", new Double(paymentRate), true);
    }
    row.setValue("child(WE0_DtEx)", payment.getExDate(), true);
    row.setValue("child(WE0_CPaymentType)", payment.getPaymentType(), true);

    return true;
  }

  /**
   * Writes the same fields as the devt writer; only saveObliPayment, its filter, differs.
   */
  private void saveObliValueToTaxModel2(Security_View security) throws KlNotAvailableException {
    LOGGER.debug("saveObliValueToTaxModel(" + security + ")");
    AppSession.getSession().getDataTree().setValue("child(WV0_NZinssatz)", security.getInterestRate(), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_BZinssatzVariable)", new Boolean(security.isInterestTypeVariable()), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_DtEmission)", security.getIssueDate(), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_DtFaelligkeit)", security.getRedemptionDate(), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_NNominalWert)", security.getNominalValue(), true);
    AppSession.getSession().getDataTree().setValue("child(WV0_BKlIup)", new Boolean(security.isIup()), true);
    LOGGER.trace("saving ertr\u00e4ge [" + security.getPayments().size() + "]...");

    TableModel table = (TableModel) AppSession.getSession().getForm().getControl("WE0_TblErtraege");
    table.clearRows();

    int rowIndex = 0;
    for (Payment_View payment : security.getPayments()) {
      if (saveObliPayment(payment, rowIndex, table)) {
        rowIndex++;
      }
    }
    if (rowIndex < 1) {
      table.setRowCount(rowIndex);
    }
  }

  /**
   * Writes a bond or option coupon into the given table row; returns whether the row was used.
   */
  private boolean saveObliPayment(Payment_View payment, int rowIndex, TableModel table) throws KlNotAvailableException {
    // Unlike the other filters, the range check receives null where they pass the ex-date, so only
    // the payment date goes to DateRange. The sign and capital-gain tests match the others.
    RowValues row = new RowValues();

    // Obli - Coupon
    if (!(DateRange.isInRange(null, payment.getPaymentDate()) && !"KEP".equalsIgnoreCase(payment.getSign()) && !"(KG)".equalsIgnoreCase(payment.getSign()) && !payment
        .isCapitalGain())) {
      return false;
    }

    table.setRowCount(rowIndex);
    row.bind(table.getRowAt(rowIndex));
    row.setValue("child(WE0_CKlSign)", payment.getSign(), true);
    row.setValue("child(WE0_DtZinstermin)", payment.getPaymentDate(), true);
    row.setValue("child(WE0_NErtragStueck)", payment.getPaymentValueCHF(), true);
    row.setValue("child(WE0_NZinssatz)", payment.getPercent(), true);

    row.setValue("child(WE0_NWaehrungKurs)", new BigDecimal(1), true);

    if (payment.getPaymentDate() != null) {
      DateCalendar c = new DateCalendar();
      c.setTime(payment.getPaymentDate());
      double kurslisteRate = AppSession.getSession().getReader().getExchangeRateValueBy(payment.getCurrency(), c);
      row.setValue("child(WE0_NWaehrungKursKursliste)", new Double(kurslisteRate), true);
    }
    row.setValue("child(WE0_BIstVstPflichtig)", new Boolean(payment.isWithHoldingTax()), true);
    row.setValue("child(WE0_NErtragTypAuswahl)", new Integer(payment.isWithHoldingTax() ? 2 : 1), true);
    row.setValue("child(WE0_CPaymentType)", payment.getPaymentType(), true);
    return true;
  }

  /**
   * Sets the income exchange rate from the Kursliste at the emission, interest or maturity date.
   * @param security a {@link Security_View}
   */
  private void updateIncomeExchangeRate(Security_View security) throws KlNotAvailableException {
    // With no currency code, nothing is written. Otherwise up to three dates are tried in a fixed
    // order, and each match replaces the rate found before it: the emission date, then the
    // interest date if it falls in the tax year and is not after maturity, then maturity if it
    // falls in the tax year. For example, art 18 with an emission date, an interest date inside
    // the year and maturity in a later year ends with the interest-date rate. If no date matches,
    // the rate cell keeps its value.
    Double incomeRate = null;
    String currency = security.getCurrency();
    if (!StringUtils.hasText(currency)) {
      return;
    }

    // A date counts as in the tax year only if it shares the year of both the settings start date
    // and this year-end date.
    DateCalendar endOfYearCalendar = new DateCalendar(AppSession.getSession().getSettings().getTaxYear(), Calendar.DECEMBER, 31);
    double wertschriftArt = ((TableCell) AppSession.getSession().getDataTree().getControl("child(WV0_NWertschriftArt)")).getDoubleValue();
    DateCalendar beginOfYearCalendar = AppSession.getSession().getSettings().getStartDate();

    DateCell faelligkeit = ((DateCell) AppSession.getSession().getDataTree().getControl("child(WV0_DtFaelligkeit)"));
    faelligkeit.resetTime();
    DateCalendar maturityDate = faelligkeit.getDate();
    DateCalendar emissionDate = ((TableCell) AppSession.getSession().getDataTree().getControl("child(WV0_DtEmission)")).getDate();
    // The interest date is read from the data tree, and no method in this class writes that field,
    // so it holds whatever the entry already had.
    DateCalendar interestTerm = ((TableCell) AppSession.getSession().getDataTree().getControl("child(WV0_DtZinstermin)")).getDate();

    // the emission date counts only for Wertschrift types 18 and 21
    if (wertschriftArt != 18.0 &&
        wertschriftArt != 21.0) {
      emissionDate = null;
    }

    if (emissionDate != null) {
      incomeRate = new Double(AppSession.getSession().getReader().getExchangeRateValueBy(currency, emissionDate));
    }
    if (interestTerm != null &&
        (DateCalendar.isSameYear(interestTerm, beginOfYearCalendar) && DateCalendar.isSameYear(interestTerm, endOfYearCalendar) && DateCalendar.isNotAfter(
          interestTerm, maturityDate))) {
      incomeRate = new Double(AppSession.getSession().getReader().getExchangeRateValueBy(currency, interestTerm));
    }
    if (maturityDate != null && DateCalendar.isSameYear(maturityDate, beginOfYearCalendar) && DateCalendar.isSameYear(maturityDate, endOfYearCalendar)) {
      incomeRate = new Double(AppSession.getSession().getReader().getExchangeRateValueBy(currency, maturityDate));
    }
    if (incomeRate != null) {
      ((ValueCell) AppSession.getSession().getDataTree().getControl("child(WV0_NWaehrungKursErtragKursliste)")).setDoubleValue(
        new Double(incomeRate.doubleValue()));
    }
  }

  // --------------------------------------------------------------------

  public boolean savePayment(
      Payment_View payment, Security_View security, TableModel table, int rowIndex) throws KlNotAvailableException {

    // Applies the same group choice as saveToTaxModel to a single payment and returns whether row
    // rowIndex was filled. Callers should move to the next index only on true, as the group
    // writers do. In Da1 mode, devt, bond and option payments return false, and an unknown group
    // name makes valueOf throw.
    final SECURITYGROUP spath = SECURITYGROUP.valueOf(security.getSecurityGroup());

    if (AppSession.getSession().isDa1()) {

      switch (spath) {
        case SHARE:
          return saveSharePayment(payment, rowIndex, table);
        case FUND:
          return saveFundPayment(payment, rowIndex, table);
        default:
          return false;
      }

    } else {

      switch (spath) {
        case SHARE:
          return saveSharePayment(payment, rowIndex, table);
        case FUND:
          return saveFundPayment(payment, rowIndex, table);
        case DEVT:
          return saveDevtPayment(payment, rowIndex, table);
        case BOND: // fall through next case statement
        case OPTION:
          return saveObliPayment(payment, rowIndex, table);
        default:
          return false;
      }

    }
  }

}
