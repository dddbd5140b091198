/*
 * Field container for a securities income entry. Its constants name the fields, and initFields
 * builds, attaches and registers one instance per field before handing over to the inherited
 * initialization. The calculated fields find each other through these names via getField, so the
 * name a field sets in its constructor must match the constant its readers use. For example,
 * FlatTaxCreditAmount sets PAUSCH_CREDIT_PERCENT_FIELD, which FlatTaxCreditPercent reads. addField
 * ignores a field whose name is already in the field map, and ContainerRules decides whether the
 * container is enabled.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.dialogs.ContainerRules;
import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.fields.FieldContainer;

/**
 * The constants are the keys that the fields pass to getField, both within this container and for
 * their own setFieldName.
 */
public class TaxModelDefinition
        extends FieldContainer {

    // GA-Flag
    public static final String GA_FLAG_FIELD = "WE0_BIstGA";

    // Indicates liable withholding tax
    public static final String VST_LIABLE_FLAG_FIELD = "WE0_BIstVstPflichtig";

    // Retrozession
    public static final String RETROZESSION_FLAG_FIELD = "WE0_BIstRetrozession";


    // Flag für Transaktionen, für die keine pauschale Steueranrechnung berechnet wird
    public static final String TAX_EVENT_FLAG_FIELD = "WE0_BIstTaxEvent";

    // Kl_Sign
    public static final String KL_SIGN_FIELD = "WE0_CKlSign";

    // Zahlungsart
    public static final String PAYMENT_TYPE_FIELD = "WE0_CPaymentType";

    // Erträge-Datum
    public static final String ERTRAG_DATE_FIELD = "WE0_DtErtragDatum";

    // Ex Datum
    public static final String EX_DATE_FIELD = "WE0_DtEx";


    // Zahlbar Datum
    public static final String PAYABLE_DATE_FIELD = "WE0_DtZahlbar";

    // Zinstermine
    public static final String INTEREST_DATE_FIELD = "WE0_DtZinstermin";


    // Ertrag inkl. Verrechnungssteuer
    public static final String ERTRAG_WITH_VST_FIELD = "WE0_NErtragMitVst";

    // Ertrag ohne Verrechnungssteuer
    public static final String ERTRAG_WITHOUT_VST_FIELD = "WE0_NErtragOhneVst";

    // Ertrag Pa-Sta-Typ
    public static final String ERTRAG_PA_STA_TYPE_FIELD = "WE0_NErtragPaStaTyp";


    // Ertrag pro Stück
    public static final String ERTRAG_PER_UNIT_FIELD = "WE0_NErtragStueck";

    // Ertrag Total
    public static final String ERTRAG_TOTAL_FIELD = "WE0_NErtragTotal";

    public static final String ERTRAG_TOTAL_INTEGER_FIELD = "WE0_NErtragTotal_Ganzzahl";

    // Ertragstypauswahl
    public static final String ERTRAG_TYPE_SELECTION_FIELD = "WE0_NErtragTypAuswahl";


    // Menge / Betrag
    public static final String QUANTITY_FIELD = "WE0_NMenge";


    // Pauschalsteueranrechnung Hilfsfeld
    public static final String PAUSCH_CREDIT_AUX_FIELD = "WE0_NPauschSteueranrechnungHilf";

    // Pauschalsteueranrechnung (in %)
    public static final String PAUSCH_CREDIT_PERCENT_FIELD = "WE0_NPauschSteueranrechnungProzent";

    // Pauschalsteueranrechnung (in Währung)
    public static final String PAUSCH_CREDIT_CURRENCY_FIELD = "WE0_NPauschSteueranrechnungWaehrung";


    // Rückbehalt
    public static final String RUECKBEHALT_PERCENT_FIELD = "WE0_NRueckbehaltProzent";

    // Rückbehalt USA
    public static final String RUECKBEHALT_USA_FIELD = "WE0_NRueckbehaltUSA";


    // St Ertrag Pa-Sta Rückbehalt
    public static final String ST_ERTRAG_PA_STA_RUECKBEHALT_FIELD = "WE0_NStErtragPaStaRueckbehalt";


    // Steuerertrag pro Stück CHF
    public static final String STEUERERTRAG_PER_UNIT_CHF_FIELD = "WE0_NSteuerertragStueckCHF";

    // Steuerertrag pro Stück (in %)
    public static final String STEUERERTRAG_PER_UNIT_PERCENT_FIELD = "WE0_NSteuerertragStueckProzent";


    // Währung Kurs
    public static final String WAEHRUNG_KURS_FIELD = "WE0_NWaehrungKurs";

    // Währung Kurs der Kursliste
    public static final String WAEHRUNG_KURS_KURSLISTE_FIELD = "WE0_NWaehrungKursKursliste";

    // Zinssatz
    public static final String ZINSSATZ_FIELD = "WE0_NZinssatz";


    public TaxModelDefinition() {
        super();
    }

    @Override
    public boolean isEnabled() {
        // Enablement is decided by ContainerRules for this container rather than by the fields.
        return ContainerRules.isEnabled(this);
    }

    /**
     * Each field is created, given this container and registered, always in that two-step order.
     */
    @Override
    public void initFields() {
        // GA-Flag
        GaFlag gaFlagField = new GaFlag();

        gaFlagField.setContainer(this);
        // Setting this flag makes FlatTaxCreditAmount zero and lock the percentage, and makes
        // FlatTaxCreditPercent yield 0.
        gaFlagField.register();
        // Retrozession
        RetrocessionAmountField retrocessionAmountField = new RetrocessionAmountField();

        retrocessionAmountField.setContainer(this);
        retrocessionAmountField.register();

        // Taxevent
        TaxEventFlag taxEventFlagField = new TaxEventFlag();

        taxEventFlagField.setContainer(this);
        // FlatTaxCreditPercent returns 0 whenever this flag is set, which happens for payment
        // types 1, 2, 3 and 5.
        taxEventFlagField.register();

        // Vst-Pflichtig
        WithholdingLiableField vstLiableFlagField = new WithholdingLiableField();

        vstLiableFlagField.setContainer(this);
        vstLiableFlagField.register();

        // Kl-Sign
        SignField klSignField = new SignField();

        klSignField.setContainer(this);
        klSignField.register();

        // Zahlungsart
        PaymentTypeField paymentTypeField = new PaymentTypeField();

        paymentTypeField.setContainer(this);
        paymentTypeField.register();

        // Ertragsdatum
        IncomeDateField incomeDateField = new IncomeDateField();

        incomeDateField.setContainer(this);
        incomeDateField.register();

        // _Datum.Ex
        ExDateField exDateField = new ExDateField();

        exDateField.setContainer(this);
        exDateField.register();

        // Zahlbar
        PaymentDateField paymentDateField = new PaymentDateField();

        paymentDateField.setContainer(this);
        paymentDateField.register();

        // Zinstermine
        InterestPaymentDate interestDateField = new InterestPaymentDate();

        interestDateField.setContainer(this);
        // Validates against the tax liability period and the grandparent's emission and maturity
        // dates.
        interestDateField.register();

        // Ertrag mit Vst.
        IncomeWithTaxField incomeWithTaxField = new IncomeWithTaxField();

        incomeWithTaxField.setContainer(this);
        incomeWithTaxField.register();

        // Ertrag ohne Vst.
        IncomeWithoutTaxField incomeWithoutTaxField = new IncomeWithoutTaxField();

        incomeWithoutTaxField.setContainer(this);
        incomeWithoutTaxField.register();

        // Ertrag Pa-Sta-Typ
        ForeignTaxType foreignTaxTypeField = new ForeignTaxType();

        foreignTaxTypeField.setContainer(this);
        // Computes its code from the currency credit and US withholding fields, which are
        // registered further down.
        foreignTaxTypeField.register();

        // Ertrag pro Stück
        IncomePerPieceField incomePerPieceField = new IncomePerPieceField();

        incomePerPieceField.setContainer(this);
        incomePerPieceField.register();

        // Ertrag Total
        IncomeTotal totalIncomeField = new IncomeTotal();

        totalIncomeField.setContainer(this);
        // Its value feeds FlatTaxCreditPercent through ERTRAG_TOTAL_FIELD.
        totalIncomeField.register();

        TotalIncomeField totalIncomeIntegerField = new TotalIncomeField();

        totalIncomeIntegerField.setContainer(this);
        totalIncomeIntegerField.register();

        // Ertragstypauswahl
        IncomeTypeSelectionField incomeTypeField = new IncomeTypeSelectionField();

        incomeTypeField.setContainer(this);
        incomeTypeField.register();

        // Menge
        EntitledQuantityField quantityField = new EntitledQuantityField();

        quantityField.setContainer(this);
        quantityField.register();

        // Pauschalsteueranrechnung
        FlatTaxCreditPercent creditPercentField = new FlatTaxCreditPercent();

        creditPercentField.setContainer(this);
        // Helper amount: the income total divided by 100 and multiplied by the percentage field.
        creditPercentField.register();

        FlatTaxCreditAmount creditAmountField = new FlatTaxCreditAmount();

        creditAmountField.setContainer(this);
        // This class sets PAUSCH_CREDIT_PERCENT_FIELD as its name, so it supplies the percentage
        // that the helper above reads and clears.
        creditAmountField.register();

        // Pauschalsteueranrechnung in Währung
        LumpSumTaxCreditCurrencyField creditCurrencyField = new LumpSumTaxCreditCurrencyField();

        creditCurrencyField.setContainer(this);
        creditCurrencyField.register();

        // Rückbehalt
        WithholdingPercentField withholdPercentField = new WithholdingPercentField();

        withholdPercentField.setContainer(this);
        withholdPercentField.register();

        // Rückbehalt USA
        UsWithholdingField usWithholdPercentField = new UsWithholdingField();

        usWithholdPercentField.setContainer(this);
        usWithholdPercentField.register();

        // Withholding Tax
        WithholdingTotalField wTotalField = new WithholdingTotalField();

        wTotalField.setContainer(this);
        wTotalField.register();

        TaxIncomePerPieceChfField taxIncomePerPieceChfField = new TaxIncomePerPieceChfField();

        taxIncomePerPieceChfField.setContainer(this);
        taxIncomePerPieceChfField.register();

        TaxIncomePerPieceRateField incomePerPieceRateField = new TaxIncomePerPieceRateField();

        incomePerPieceRateField.setContainer(this);
        incomePerPieceRateField.register();

        // Währungskurs
        ExchangeRateField    exchangeRateField      = new ExchangeRateField();

        exchangeRateField.setContainer(this);
        exchangeRateField.register();
        
        // Retrozessionsflag
        KursklisteExchangeRateField retrocessionFlag = new KursklisteExchangeRateField();
        
        retrocessionFlag.setContainer(this);
        retrocessionFlag.register();
        
        // Zinssatz

        InterestRateField interestRateField = new InterestRateField();

        interestRateField.setContainer(this);
        interestRateField.register();

        // The inherited initialization runs only after every field above has been registered.
        super.initFields();

    }

    /**
     * Duplicates by name are dropped: the first field added under a name stays, and later ones are
     * ignored without notice.
     */
    @Override
    public void addField(Field pCF) {
        // Felder nur einmal hinzufügen
        if (!getFieldMap().containsKey(pCF.getName()))
            super.addField(pCF);
    }


}
