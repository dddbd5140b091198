/*
 * Builds, holds and clears the components of one form model. The constructor does nothing, so the
 * form is filled only when initComponents runs. That method creates each component, attaches it to
 * this model, initializes it, and then passes control to the base class. addComponent skips any
 * component whose id is already registered. resetComponents clears every cell in one pass and
 * refreshes the cells in a second pass, so each refresh runs only after all values in the map have
 * been cleared. The string constants give the component ids as compile-time values, and the
 * read-only state comes from DialogHelper on every call.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.Cell;
import ch.talterio.jastine.model.Component;
import ch.talterio.jastine.model.FormModel;
import ch.talterio.util.DialogHelper;

/**
 * Overrides four base-class hooks: read-only state, component setup, component registration and
 * reset. It adds no instance fields, so all per-form state lives in the base class's component map
 * and in the components themselves.
 */
public class TaxStatementModel extends FormModel {

    /**
     * Intentionally empty: no component exists for this class until initComponents is called, so a
     * caller must run initComponents before expecting any field of the form to be present.
     */
    public TaxStatementModel() {
    }

    /* (non-Javadoc)
     * @see ch.talterio.jastine.model.FormModel#isReadOnly()
     */
    @Override
    public boolean isReadOnly() {
        // The answer is not stored in this model; it is computed by DialogHelper from this
        // instance on every call, so two calls can return different results if whatever the helper
        // inspects changes in between.
        return DialogHelper.isReadOnly(this);
    }

    // Component IDs
    public final static String ertraegeTableName = "WE0_TblErtraege";
    /**
     * Because these are public static final String literals, the Java compiler inlines their
     * values into any class that references them, so changing a value here requires recompiling
     * those classes too.
     */
    public final static String veraenderungenTableName = "WM0_TblVeraenderungen";
    public final static String spesenTableName = "WSP0_TblSpesen";
    /**
     * From here on, the ids are grouped by the letter or letters that follow the WV0_ prefix (B,
     * then C, then Dt, then N), and initComponents creates the matching components in the same
     * order as this list.
     */
    public final static String ausDialogName = "WV0_BAusDialog";
    public final static String ausDialogManuellName = "WV0_BAusDialogManuell";
    public final static String ausKurslisteName = "WV0_BAusKursliste";
    public final static String ausKurslisteVorjahrName = "WV0_BAusKurslisteVorjahr";
    public final static String ausPeruebName = "WV0_BAusPerueb";
    public final static String ausPeruebSaveName = "WV0_BAusPeruebSave";
    public final static String ausUnquotedName = "WV0_BAusUnquoted";
    /**
     * The id string stays exactly as written; code that looks up a component by id must match the
     * case and spelling used here.
     */
    public final static String coinbullName = "WV0_BCoinbull";
    public final static String depotSchweizName = "WV0_BDepotSchweiz";
    public final static String detailAnzeigenName = "WV0_BDetailAnzeigen";
    public final static String eSteuerAuszugName = "WV0_BESteuerAuszug";
    public final static String eSteuerAuszugChangedName = "WV0_BESteuerAuszugChanged";
    public final static String eSteuerAuszugRevokedName = "WV0_BESteuerAuszugRevoked";
    public final static String eSteuerAuszugUnchangedName = "WV0_BESteuerAuszugUnchanged";
    public final static String ertraegeNichtBekanntName = "WV0_BErtraegeNichtBekannt";
    public final static String ertragMitVstOverruleName = "WV0_BErtragMitVstOverrule";
    public final static String istNichtNeuName = "WV0_BIstNichtNeu";
    public final static String istPaStaFromDbNotValidName = "WV0_BIstPaStaFromDbNotValid";
    public final static String klBfpName = "WV0_BKlBfp";
    public final static String klIupName = "WV0_BKlIup";
    public final static String lendingFeeName = "WV0_BLendingFee";
    public final static String mitarbeiTitelName = "WV0_BMitarbeiTitel";
    public final static String stErtragManuellName = "WV0_BStErtragManuell";
    public final static String zinssatzVariableName = "WV0_BZinssatzVariable";
    /**
     * Start of the WV0_C group. The field name keeps the c prefix, so it does not clash with
     * qualBeteiligungenErtragName further down, whose id uses the N group instead.
     */
    public final static String cAusEStaName = "WV0_CAusEStA";
    public final static String cAusKurslisteName = "WV0_CAusKursliste";
    public final static String bemerkungName = "WV0_CBemerkung";
    public final static String bemerkungKurslisteName = "WV0_CBemerkungKursliste";
    public final static String bezeichnungFormularName = "WV0_CBezeichnungFormular";
    public final static String bezeichnungKurslisteName = "WV0_CBezeichnungKursliste";
    public final static String buchwertSteuerwertSignName = "WV0_CBuchwertSteuerwertSign";
    public final static String datenQVersionName = "WV0_CDatenQVersion";
    public final static String datenquelleName = "WV0_CDatenquelle";
    public final static String eSteuerAuszugIdName = "WV0_CESteuerAuszugId";
    public final static String gratisaktieName = "WV0_CGratisaktie";
    public final static String idName = "WV0_CID";
    public final static String isinName = "WV0_CIsin";
    public final static String isinValorName = "WV0_CIsinValor";
    public final static String klCityName = "WV0_CKlCity";
    public final static String klInstitutionIdentifierAppendixName = "WV0_CKlInstitutionIdentifierAppendix";
    public final static String klInstrumentGroupName = "WV0_CKlInstrumentGroup";
    public final static String klInstrumentIdentifierName = "WV0_CKlInstrumentIdentifier";
    public final static String klInstrumentIdentifierAppendixName = "WV0_CKlInstrumentIdentifierAppendix";
    public final static String klInstrumentTypeName = "WV0_CKlInstrumentType";
    public final static String kontoNrName = "WV0_CKontoNr";
    public final static String kurzBemerkungKurslisteName = "WV0_CKurzBemerkungKursliste";
    public final static String nameName = "WV0_CName";
    /**
     * Paired with qualBeteiligungenErtragName at the N group: both fields share the same stem, and
     * only the letter after WV0_ and the c prefix on this field tell them apart, so the two are
     * easy to mix up when editing.
     */
    public final static String cQualBeteiligungenErtragName = "WV0_CQualBeteiligungenErtrag";
    public final static String staatCodeName = "WV0_CStaatCode";
    public final static String steuerertragInstanzCodeName = "WV0_CSteuerertragInstanzCode";
    public final static String uidName = "WV0_CUID";
    public final static String uidNrName = "WV0_CUidNr";
    public final static String unveAnschriftVertreterName = "WV0_CUnveAnschriftVertreter";
    public final static String unveNameVollName = "WV0_CUnveNameVoll";
    public final static String unveStpflName = "WV0_CUnveStpfl";
    public final static String valorIsinName = "WV0_CValorIsin";
    public final static String valorKontoName = "WV0_CValorKonto";
    public final static String valorSignetName = "WV0_CValorSignet";
    public final static String vermoegenCodeName = "WV0_CVermoegenCode";
    public final static String waehrungCodeName = "WV0_CWaehrungCode";
    public final static String waehrungOriginalUndMengeName = "WV0_CWaehrungOriginalUndMenge";
    public final static String weitereAngabenName = "WV0_CWeitereAngaben";
    public final static String wertschriftArtBezeichnungName = "WV0_CWertschriftArtBezeichnung";
    public final static String wertschriftArtKurzBezName = "WV0_CWertschriftArtKurzBez";
    /**
     * Start of the WV0_Dt group, followed directly by the WV0_N group at the next block; new ids
     * should go into the matching group to keep the list aligned with the order of construction in
     * initComponents.
     */
    public final static String dtAbgangName = "WV0_DtAbgang";
    public final static String dtAblaufSperrName = "WV0_DtAblaufSperr";
    public final static String dtEmissionName = "WV0_DtEmission";
    public final static String dtFaelligkeitName = "WV0_DtFaelligkeit";
    public final static String dtWaehrungKursDatumName = "WV0_DtWaehrungKursDatum";
    public final static String dtZinsterminName = "WV0_DtZinstermin";
    public final static String dtZugangName = "WV0_DtZugang";
    /**
     * Start of the WV0_N group, which is the largest block and runs to the end of the constant
     * list.
     */
    public final static String anfangsbestandName = "WV0_NAnfangsbestand";
    public final static String anteilGuthabenName = "WV0_NAnteilGuthaben";
    public final static String aufwendungenName = "WV0_NAufwendungen";
    public final static String buchwertOderSteuerwertName = "WV0_NBuchwertOderSteuerwert";
    public final static String buchwertSteuerertragName = "WV0_NBuchwertSteuerertrag";
    public final static String buchwertSteuerwertName = "WV0_NBuchwertSteuerwert";
    public final static String bundMitVstName = "WV0_NBundMitVst";
    public final static String bundOhneVstName = "WV0_NBundOhneVst";
    public final static String dialogButtonAktivName = "WV0_NDialogButtonAktiv";
    public final static String differenzName = "WV0_NDifferenz";
    public final static String differenzHelpName = "WV0_NDifferenzHelp";
    /**
     * Three ids share the EStAProzBeteil stem and differ only in their suffix (100, Hilf, iguing);
     * each one gets its own component in initComponents, so they must stay distinct strings.
     */
    public final static String eStAProzBeteil100Name = "WV0_NEStAProzBeteil100";
    public final static String eStAProzBeteilHilfName = "WV0_NEStAProzBeteilHilf";
    public final static String eStAProzBeteiligungName = "WV0_NEStAProzBeteiligung";
    public final static String eSteuerAuszugNrName = "WV0_NESteuerAuszugNr";
    public final static String ertragBruttoName = "WV0_NErtragBrutto";
    public final static String ertragBruttoFinalName = "WV0_NErtragBruttoFinal";
    public final static String ertragMitVstName = "WV0_NErtragMitVst";
    public final static String ertragMitVstFremdName = "WV0_NErtragMitVstFremd";
    public final static String ertragMitVstKurslisteName = "WV0_NErtragMitVstKursliste";
    public final static String ertragOhneVstName = "WV0_NErtragOhneVst";
    public final static String ertragOhneVstFremdName = "WV0_NErtragOhneVstFremd";
    public final static String ertragOhneVstKurslisteName = "WV0_NErtragOhneVstKursliste";
    public final static String ertragPaStaTypName = "WV0_NErtragPaStaTyp";
    public final static String ertragTotalName = "WV0_NErtragTotal";
    public final static String ertragTotalFremdName = "WV0_NErtragTotalFremd";
    public final static String ertragTotalKurslisteName = "WV0_NErtragTotalKursliste";
    public final static String ertragTypName = "WV0_NErtragTyp";
    public final static String kategorieName = "WV0_NKategorie";
    public final static String kontoArtName = "WV0_NKontoArt";
    public final static String kurslisteButtonAktivName = "WV0_NKurslisteButtonAktiv";
    public final static String maDiskontName = "WV0_NMaDiskont";
    public final static String maDiskontHelpName = "WV0_NMaDiskontHelp";
    public final static String mengeName = "WV0_NMenge";
    public final static String mengeVorjahrName = "WV0_NMengeVorjahr";
    public final static String mengeVorjahrHelpName = "WV0_NMengeVorjahrHelp";
    public final static String nominalWertName = "WV0_NNominalWert";
    public final static String pauschSteueranrechnungFinalName = "WV0_NPauschSteueranrechnungFinal";
    public final static String pauschSteueranrechnungProzentName = "WV0_NPauschSteueranrechnungProzent";
    public final static String pauschSteueranrechnungProzentInDlgName = "WV0_NPauschSteueranrechnungProzentInDlg";
    public final static String pauschSteueranrechnungWaehrungName = "WV0_NPauschSteueranrechnungWaehrung";
    public final static String pauschSteueranrechnungWaehrungFremdName = "WV0_NPauschSteueranrechnungWaehrungFremd";
    public final static String qualBetStErtragGeschaeftName = "WV0_NQualBetStErtragGeschaeft";
    public final static String qualBetStErtragPrivatName = "WV0_NQualBetStErtragPrivat";
    public final static String qualBeteiligungenErtragName = "WV0_NQualBeteiligungenErtrag";
    public final static String qualBeteiligungenErtragFremdName = "WV0_NQualBeteiligungenErtragFremd";
    public final static String quoteBeteiligungName = "WV0_NQuoteBeteiligung";
    public final static String rechnEndbestandName = "WV0_NRechnEndbestand";
    /**
     * Like every other constant here, this is only an id string; initComponents does not reference
     * any of these fields, so the link between an id and its component class is not checked by the
     * code shown.
     */
    public final static String rowNrName = "WV0_NRowNr";
    public final static String rueckbehaltProzentName = "WV0_NRueckbehaltProzent";
    public final static String rueckbehaltUSAName = "WV0_NRueckbehaltUSA";
    public final static String rueckbehaltUSAFinalName = "WV0_NRueckbehaltUSAFinal";
    public final static String rueckbehaltUSAFremdName = "WV0_NRueckbehaltUSAFremd";
    public final static String stErtragMitVstFinalName = "WV0_NStErtragMitVstFinal";
    public final static String stErtragOhneVstFinalName = "WV0_NStErtragOhneVstFinal";
    public final static String stErtragPaStaRueckbehaltName = "WV0_NStErtragPaStaRueckbehalt";
    public final static String stErtragSparzinsName = "WV0_NStErtragSparzins";
    public final static String stErtragTeilLiqGeschaeftName = "WV0_NStErtragTeilLiqGeschaeft";
    public final static String stErtragTeilLiqMitVstBundName = "WV0_NStErtragTeilLiqMitVstBund";
    public final static String stErtragTeilLiqOhneVstBundName = "WV0_NStErtragTeilLiqOhneVstBund";
    public final static String stErtragTeilLiqPrivatName = "WV0_NStErtragTeilLiqPrivat";
    public final static String stErtragTotalMitVstName = "WV0_NStErtragTotalMitVst";
    public final static String stErtragTotalOhneVstName = "WV0_NStErtragTotalOhneVst";
    public final static String staatName = "WV0_NStaat";
    public final static String steuerertragInstanzName = "WV0_NSteuerertragInstanz";
    public final static String steuerwertFinalName = "WV0_NSteuerwertFinal";
    public final static String steuerwertFremdOhneDisName = "WV0_NSteuerwertFremdOhneDis";
    public final static String steuerwertFremdwaehrungName = "WV0_NSteuerwertFremdwaehrung";
    public final static String steuerwertProzentName = "WV0_NSteuerwertProzent";
    public final static String steuerwertStueckName = "WV0_NSteuerwertStueck";
    public final static String steuerwertStueckCHFName = "WV0_NSteuerwertStueckCHF";
    public final static String steuerwertStueckProzentName = "WV0_NSteuerwertStueckProzent";
    public final static String steuerwertTotalName = "WV0_NSteuerwertTotal";
    public final static String valorNrName = "WV0_NValorNr";
    public final static String vermoegenArtName = "WV0_NVermoegenArt";
    public final static String verzeichnisTypName = "WV0_NVerzeichnisTyp";
    public final static String waehrungName = "WV0_NWaehrung";
    public final static String waehrungFaktorName = "WV0_NWaehrungFaktor";
    public final static String waehrungKursName = "WV0_NWaehrungKurs";
    public final static String waehrungKursErtragName = "WV0_NWaehrungKursErtrag";
    public final static String waehrungKursErtragKurslisteName = "WV0_NWaehrungKursErtragKursliste";
    public final static String waehrungKursFormularName = "WV0_NWaehrungKursFormular";
    public final static String waehrungKursKurslisteName = "WV0_NWaehrungKursKursliste";
    public final static String waehrungOriginalName = "WV0_NWaehrungOriginal";
    public final static String wertartName = "WV0_NWertart";
    public final static String wertschriftArtName = "WV0_NWertschriftArt";
    public final static String wertschriftTypName = "WV0_NWertschriftTyp";
    public final static String zinsSparkapitalienName = "WV0_NZinsSparkapitalien";
    public final static String zinssatzName = "WV0_NZinssatz";
    public final static String zuAbgaengeName = "WV0_NZuAbgaenge";
    public final static String zuAbgaengeHelpName = "WV0_NZuAbgaengeHelp";
    /**
     * Last id in the list; its component is also the last one created before
     * super.initComponents() runs.
     */
    public final static String zuAbgaengeTotalName = "WV0_NZuAbgaengeTotal";

    @Override
    public void initComponents() {
    	// initializing all contained elements
        ErtragTable ertrageTableTemp = new ErtragTable();
        // Each component is attached to this model before it is initialized, and every block in
        // this method keeps that order.
        ertrageTableTemp.attach(this);
        // The three table components are set up with initComponents(), while every other component
        // further down uses init(); a new component should follow the call used by others of its
        // kind.
        ertrageTableTemp.initComponents();

        ChangesTable veraenderungenTableTemp = new ChangesTable();
        veraenderungenTableTemp.attach(this);
        // Same attach-then-initComponents sequence as the table above, done for the second table.
        veraenderungenTableTemp.initComponents();

        ExpenseTable spesenTableTemp = new ExpenseTable();
        spesenTableTemp.attach(this);
        // Third and last component in this method set up with initComponents(); from here on,
        // every block calls init().
        spesenTableTemp.initComponents();

        SecurityDetailDialog ausDialogTemp = new SecurityDetailDialog();
        ausDialogTemp.attach(this);
        // From here on, each block follows the same three-step pattern: construct, attach(this),
        // init(). Each block stands alone, and no component is passed to another.
        ausDialogTemp.init();

        ManualDialogField ausDialogManuellTemp = new ManualDialogField();
        ausDialogManuellTemp.attach(this);
        // The components are created in the same order as the id constants, so this one
        // corresponds to ausDialogManuellName.
        ausDialogManuellTemp.init();

        FromPriceList ausKurslisteTemp = new FromPriceList();
        ausKurslisteTemp.attach(this);
        ausKurslisteTemp.init();

        PriorYearListingFlag ausKurslisteVorjahrTemp = new PriorYearListingFlag();
        ausKurslisteVorjahrTemp.attach(this);
        ausKurslisteVorjahrTemp.init();

        ReviewExclusion ausPeruebTemp = new ReviewExclusion();
        ausPeruebTemp.attach(this);
        ausPeruebTemp.init();

        ReviewSaveFlag ausPeruebSaveTemp = new ReviewSaveFlag();
        ausPeruebSaveTemp.attach(this);
        ausPeruebSaveTemp.init();

        UnquotedExclusion ausUnquotedTemp = new UnquotedExclusion();
        ausUnquotedTemp.attach(this);
        ausUnquotedTemp.init();

        CoinbullFlag coinbullTemp = new CoinbullFlag();
        coinbullTemp.attach(this);
        coinbullTemp.init();

        SwissDepotFlag depotSchweizTemp = new SwissDepotFlag();
        depotSchweizTemp.attach(this);
        depotSchweizTemp.init();

        DetailVisibilityField detailAnzeigenTemp = new DetailVisibilityField();
        detailAnzeigenTemp.attach(this);
        detailAnzeigenTemp.init();

        TaxStatementCheckbox eSteuerAuszugTemp = new TaxStatementCheckbox();
        eSteuerAuszugTemp.attach(this);
        // The four components that begin with eSteuerAuszug (this one and the three after it) are
        // created in a row and mirror the four ids with that stem in the constant list.
        eSteuerAuszugTemp.init();

        TaxStatementChangedFlag eSteuerAuszugChangedTemp = new TaxStatementChangedFlag();
        eSteuerAuszugChangedTemp.attach(this);
        eSteuerAuszugChangedTemp.init();

        TaxStatementRevokedFlag eSteuerAuszugRevokedTemp = new TaxStatementRevokedFlag();
        eSteuerAuszugRevokedTemp.attach(this);
        eSteuerAuszugRevokedTemp.init();

        UnchangedTaxStatementField eSteuerAuszugUnchangedTemp = new UnchangedTaxStatementField();
        eSteuerAuszugUnchangedTemp.attach(this);
        eSteuerAuszugUnchangedTemp.init();

        IncomeUnknownCheckbox ertraegeNichtBekanntTemp = new IncomeUnknownCheckbox();
        ertraegeNichtBekanntTemp.attach(this);
        ertraegeNichtBekanntTemp.init();

        IncomeWithWithholdingOverride ertragMitVstOverruleTemp = new IncomeWithWithholdingOverride();
        ertragMitVstOverruleTemp.attach(this);
        ertragMitVstOverruleTemp.init();

        IsNotNewFlag istNichtNeuTemp = new IsNotNewFlag();
        istNichtNeuTemp.attach(this);
        istNichtNeuTemp.init();

        PaStaInvalidFlag istPaStaFromDbNotValidTemp = new PaStaInvalidFlag();
        istPaStaFromDbNotValidTemp.attach(this);
        istPaStaFromDbNotValidTemp.init();

        FundClassification klBfpTemp = new FundClassification();
        klBfpTemp.attach(this);
        // The local variable is named after the id constant, not after the class, which is how
        // each block in this method can be matched to its id.
        klBfpTemp.init();

        IupFlag klIupTemp = new IupFlag();
        klIupTemp.attach(this);
        klIupTemp.init();

        SecuritiesLendingFee lendingFeeTemp = new SecuritiesLendingFee();
        lendingFeeTemp.attach(this);
        lendingFeeTemp.init();

        SecurityTransactionTable mitarbeiTitelTemp = new SecurityTransactionTable();
        mitarbeiTitelTemp.attach(this);
        // Although this class name ends in Table, it is set up with init() like the field
        // components around it, not with initComponents() like the three tables at the top.
        mitarbeiTitelTemp.init();

        ManualTaxableIncome stErtragManuellTemp = new ManualTaxableIncome();
        stErtragManuellTemp.attach(this);
        stErtragManuellTemp.init();

        VariableInterestFlag zinssatzVariableTemp = new VariableInterestFlag();
        zinssatzVariableTemp.attach(this);
        zinssatzVariableTemp.init();

        EStAOrigin cAusEStATemp = new EStAOrigin();
        cAusEStATemp.attach(this);
        // Start of the blocks that match the WV0_C ids; their order follows the constant list from
        // cAusEStAName onward.
        cAusEStATemp.init();

        ForeignIncomeField cAusKurslisteTemp = new ForeignIncomeField();
        cAusKurslisteTemp.attach(this);
        cAusKurslisteTemp.init();

        RemarkField bemerkungTemp = new RemarkField();
        bemerkungTemp.attach(this);
        bemerkungTemp.init();

        ExchangeRateRemarkField bemerkungKurslisteTemp = new ExchangeRateRemarkField();
        bemerkungKurslisteTemp.attach(this);
        bemerkungKurslisteTemp.init();

        FormDescriptionLabel bezeichnungFormularTemp = new FormDescriptionLabel();
        bezeichnungFormularTemp.attach(this);
        bezeichnungFormularTemp.init();

        ListingDescription bezeichnungKurslisteTemp = new ListingDescription();
        bezeichnungKurslisteTemp.attach(this);
        bezeichnungKurslisteTemp.init();

        BookValueTaxValueSign buchwertSteuerwertSignTemp = new BookValueTaxValueSign();
        buchwertSteuerwertSignTemp.attach(this);
        buchwertSteuerwertSignTemp.init();

        DataQualityVersionLabel datenQVersionTemp = new DataQualityVersionLabel();
        datenQVersionTemp.attach(this);
        datenQVersionTemp.init();

        DataSourceField datenquelleTemp = new DataSourceField();
        datenquelleTemp.attach(this);
        datenquelleTemp.init();


        // The block above matches datenquelleName and this one matches eSteuerAuszugIdName, which
        // are adjacent in the constant list as well.
        TaxStatementId eSteuerAuszugIdTemp = new TaxStatementId();
        eSteuerAuszugIdTemp.attach(this);
        eSteuerAuszugIdTemp.init();

        BonusShareField gratisaktieTemp = new BonusShareField();
        gratisaktieTemp.attach(this);
        gratisaktieTemp.init();

        IdentifierField idTemp = new IdentifierField();
        idTemp.attach(this);
        idTemp.init();

        IsinField isinTemp = new IsinField();
        isinTemp.attach(this);
        isinTemp.init();

        IsinValorField isinValorTemp = new IsinValorField();
        isinValorTemp.attach(this);
        isinValorTemp.init();

        ClCityField klCityTemp = new ClCityField();
        klCityTemp.attach(this);
        klCityTemp.init();

        InstitutionIdentifierLabel klInstitutionIdentifierAppendixTemp = new InstitutionIdentifierLabel();
        klInstitutionIdentifierAppendixTemp.attach(this);
        klInstitutionIdentifierAppendixTemp.init();

        InstrumentGroup klInstrumentGroupTemp = new InstrumentGroup();
        klInstrumentGroupTemp.attach(this);
        klInstrumentGroupTemp.init();

        SecurityIdentifier klInstrumentIdentifierTemp = new SecurityIdentifier();
        klInstrumentIdentifierTemp.attach(this);
        klInstrumentIdentifierTemp.init();

        InstrumentIdentifierLabel klInstrumentIdentifierAppendixTemp = new InstrumentIdentifierLabel();
        klInstrumentIdentifierAppendixTemp.attach(this);
        klInstrumentIdentifierAppendixTemp.init();

        InstrumentType klInstrumentTypeTemp = new InstrumentType();
        klInstrumentTypeTemp.attach(this);
        klInstrumentTypeTemp.init();

        AccountNumberField kontoNrTemp = new AccountNumberField();
        kontoNrTemp.attach(this);
        kontoNrTemp.init();

        ShortRemarkListed kurzBemerkungKurslisteTemp = new ShortRemarkListed();
        kurzBemerkungKurslisteTemp.attach(this);
        kurzBemerkungKurslisteTemp.init();

        SecurityNameField nameTemp = new SecurityNameField();
        nameTemp.attach(this);
        nameTemp.init();


        // Matches cQualBeteiligungenErtragName from the C group; the component for the N-group id
        // with a similar name is created much later, in the qualBeteiligungenErtragTemp block.
        QualifiedParticipationIncomeLabel cQualBeteiligungenErtragTemp = new QualifiedParticipationIncomeLabel();
        cQualBeteiligungenErtragTemp.attach(this);
        cQualBeteiligungenErtragTemp.init();

        CountryCodeField staatCodeTemp = new CountryCodeField();
        staatCodeTemp.attach(this);
        staatCodeTemp.init();

        TaxIncomeInstanceCodeField steuerertragInstanzCodeTemp = new TaxIncomeInstanceCodeField();
        steuerertragInstanzCodeTemp.attach(this);
        steuerertragInstanzCodeTemp.init();

        CompanyUidField uidTemp = new CompanyUidField();
        uidTemp.attach(this);
        uidTemp.init();

        UidNumberField uidNrTemp = new UidNumberField();
        uidNrTemp.attach(this);
        uidNrTemp.init();

        RepresentativeAddress unveAnschriftVertreterTemp = new RepresentativeAddress();
        unveAnschriftVertreterTemp.attach(this);
        unveAnschriftVertreterTemp.init();

        SecurityFullNameField unveNameVollTemp = new SecurityFullNameField();
        unveNameVollTemp.attach(this);
        unveNameVollTemp.init();

        TaxExemptableSecurity unveStpflTemp = new TaxExemptableSecurity();
        unveStpflTemp.attach(this);
        unveStpflTemp.init();

        ValorIsinField valorIsinTemp = new ValorIsinField();
        valorIsinTemp.attach(this);
        valorIsinTemp.init();

        ValorAccount valorKontoTemp = new ValorAccount();
        valorKontoTemp.attach(this);
        valorKontoTemp.init();

        ValorSignet valorSignetTemp = new ValorSignet();
        valorSignetTemp.attach(this);
        valorSignetTemp.init();

        AssetCodeField vermoegenCodeTemp = new AssetCodeField();
        vermoegenCodeTemp.attach(this);
        vermoegenCodeTemp.init();

        CurrencyCode waehrungCodeTemp = new CurrencyCode();
        waehrungCodeTemp.attach(this);
        waehrungCodeTemp.init();

        CurrencyOriginalAndQuantity waehrungOriginalUndMengeTemp = new CurrencyOriginalAndQuantity();
        waehrungOriginalUndMengeTemp.attach(this);
        waehrungOriginalUndMengeTemp.init();

        AdditionalInformation weitereAngabenTemp = new AdditionalInformation();
        weitereAngabenTemp.attach(this);
        weitereAngabenTemp.init();

        SecurityTypeDescriptionField wertschriftArtBezeichnungTemp = new SecurityTypeDescriptionField();
        wertschriftArtBezeichnungTemp.attach(this);
        wertschriftArtBezeichnungTemp.init();

        SecurityTypeShortName wertschriftArtKurzBezTemp = new SecurityTypeShortName();
        wertschriftArtKurzBezTemp.attach(this);
        wertschriftArtKurzBezTemp.init();

        DepartureDateField dtAbgangTemp = new DepartureDateField();
        dtAbgangTemp.attach(this);
        // Start of the blocks that match the WV0_Dt ids, running through dtZugangTemp.
        dtAbgangTemp.init();

        TaxPeriodField dtAblaufSperrTemp = new TaxPeriodField();
        dtAblaufSperrTemp.attach(this);
        dtAblaufSperrTemp.init();

        IssueDateField dtEmissionTemp = new IssueDateField();
        dtEmissionTemp.attach(this);
        dtEmissionTemp.init();

        DueDateField dtFaelligkeitTemp = new DueDateField();
        dtFaelligkeitTemp.attach(this);
        dtFaelligkeitTemp.init();

        CurrencyRateDate dtWaehrungKursDatumTemp = new CurrencyRateDate();
        dtWaehrungKursDatumTemp.attach(this);
        dtWaehrungKursDatumTemp.init();

        InterestDate dtZinsterminTemp = new InterestDate();
        dtZinsterminTemp.attach(this);
        dtZinsterminTemp.init();

        AcquisitionDateField dtZugangTemp = new AcquisitionDateField();
        dtZugangTemp.attach(this);
        dtZugangTemp.init();

        OpeningStock anfangsbestandTemp = new OpeningStock();
        anfangsbestandTemp.attach(this);
        // Start of the blocks that match the WV0_N ids, which make up the rest of the method.
        anfangsbestandTemp.init();

        CreditShare anteilGuthabenTemp = new CreditShare();
        anteilGuthabenTemp.attach(this);
        anteilGuthabenTemp.init();

        Expenses aufwendungenTemp = new Expenses();
        aufwendungenTemp.attach(this);
        aufwendungenTemp.init();

        BookValueOrTaxValueField buchwertOderSteuerwertTemp = new BookValueOrTaxValueField();
        buchwertOderSteuerwertTemp.attach(this);
        buchwertOderSteuerwertTemp.init();

        BookValueTaxIncome buchwertSteuerertragTemp = new BookValueTaxIncome();
        buchwertSteuerertragTemp.attach(this);
        buchwertSteuerertragTemp.init();

        BookValueTaxValue buchwertSteuerwertTemp = new BookValueTaxValue();
        buchwertSteuerwertTemp.attach(this);
        buchwertSteuerwertTemp.init();

        FederalIncomeWithWithholding bundMitVstTemp = new FederalIncomeWithWithholding();
        bundMitVstTemp.attach(this);
        bundMitVstTemp.init();

        NetOfWithholdingTaxField bundOhneVstTemp = new NetOfWithholdingTaxField();
        bundOhneVstTemp.attach(this);
        bundOhneVstTemp.init();

        DialogButtonActiveField dialogButtonActiveTemp = new DialogButtonActiveField();
        dialogButtonActiveTemp.attach(this);
        // The local name here differs from its constant (dialogButtonAktivName); the order of the
        // blocks, not the variable name, is what lines it up with the id list.
        dialogButtonActiveTemp.init();

        DifferenceField differenzTemp = new DifferenceField();
        differenzTemp.attach(this);
        differenzTemp.init();

        DifferenceHelp differenzHelpTemp = new DifferenceHelp();
        differenzHelpTemp.attach(this);
        differenzHelpTemp.init();

        StaParticipationPercent eStAProzBeteil100Temp = new StaParticipationPercent();
        eStAProzBeteil100Temp.attach(this);
        eStAProzBeteil100Temp.init();

        TaxShareHelperField eStAProzBeteilHilfTemp = new TaxShareHelperField();
        eStAProzBeteilHilfTemp.attach(this);
        eStAProzBeteilHilfTemp.init();

        ParticipationRatioField eStAProzBeteiligungTemp = new ParticipationRatioField();
        eStAProzBeteiligungTemp.attach(this);
        eStAProzBeteiligungTemp.init();

        TaxStatementNumber eSteuerAuszugNrTemp = new TaxStatementNumber();
        eSteuerAuszugNrTemp.attach(this);
        eSteuerAuszugNrTemp.init();

        GrossIncome ertragBruttoTemp = new GrossIncome();
        ertragBruttoTemp.attach(this);
        ertragBruttoTemp.init();

        GrossIncomeFinal ertragBruttoFinalTemp = new GrossIncomeFinal();
        ertragBruttoFinalTemp.attach(this);
        ertragBruttoFinalTemp.init();

        IncomeWithWithholding ertragMitVstTemp = new IncomeWithWithholding();
        ertragMitVstTemp.attach(this);
        ertragMitVstTemp.init();

        IncomeWithWithholdingForeign ertragMitVstFremdTemp = new IncomeWithWithholdingForeign();
        ertragMitVstFremdTemp.attach(this);
        ertragMitVstFremdTemp.init();

        IncomeWithWithholdingListed ertragMitVstKurslisteTemp = new IncomeWithWithholdingListed();
        ertragMitVstKurslisteTemp.attach(this);
        ertragMitVstKurslisteTemp.init();

        IncomeWithoutWithholdingTax ertragOhneVstTemp = new IncomeWithoutWithholdingTax();
        ertragOhneVstTemp.attach(this);
        ertragOhneVstTemp.init();

        ForeignIncomeWithoutWithholding ertragOhneVstFremdTemp = new ForeignIncomeWithoutWithholding();
        ertragOhneVstFremdTemp.attach(this);
        ertragOhneVstFremdTemp.init();

        IncomeNoWithholdingListed ertragOhneVstKurslisteTemp = new IncomeNoWithholdingListed();
        ertragOhneVstKurslisteTemp.attach(this);
        ertragOhneVstKurslisteTemp.init();

        IncomeLumpSumType ertragPaStaTypTemp = new IncomeLumpSumType();
        ertragPaStaTypTemp.attach(this);
        ertragPaStaTypTemp.init();

        TotalIncome ertragTotalTemp = new TotalIncome();
        ertragTotalTemp.attach(this);
        ertragTotalTemp.init();

        TotalForeignIncomeField ertragTotalFremdTemp = new TotalForeignIncomeField();
        ertragTotalFremdTemp.attach(this);
        ertragTotalFremdTemp.init();

        TotalIncomeListed ertragTotalKurslisteTemp = new TotalIncomeListed();
        ertragTotalKurslisteTemp.attach(this);
        ertragTotalKurslisteTemp.init();

        ProvisionField ertragTypTemp = new ProvisionField();
        ertragTypTemp.attach(this);
        ertragTypTemp.init();

        IncomeTypeField kategorieTemp = new IncomeTypeField();
        kategorieTemp.attach(this);
        kategorieTemp.init();

        AccountTypeField kontoArtTemp = new AccountTypeField();
        kontoArtTemp.attach(this);
        kontoArtTemp.init();

        PriceListButton kurslisteButtonTemp = new PriceListButton();
        kurslisteButtonTemp.attach(this);
        // As with the dialog button above, the local name kurslisteButtonTemp differs from its
        // constant kurslisteButtonAktivName.
        kurslisteButtonTemp.init();

        BlockingDateDiscount maDiskontTemp = new BlockingDateDiscount();
        maDiskontTemp.attach(this);
        maDiskontTemp.init();

        DiscountMaturity maDiskontHelpTemp = new DiscountMaturity();
        maDiskontHelpTemp.attach(this);
        maDiskontHelpTemp.init();

        QuantityField mengeTemp = new QuantityField();
        mengeTemp.attach(this);
        mengeTemp.init();

        PriorYearQuantity mengeVorjahrTemp = new PriorYearQuantity();
        mengeVorjahrTemp.attach(this);
        mengeVorjahrTemp.init();

        PriorYearQuantityHelp mengeVorjahrHelpTemp = new PriorYearQuantityHelp();
        mengeVorjahrHelpTemp.attach(this);
        mengeVorjahrHelpTemp.init();

        NominalValueField nominalWertTemp = new NominalValueField();
        nominalWertTemp.attach(this);
        nominalWertTemp.init();

        FlatTaxCredit pauschSteueranrechnungFinalTemp = new FlatTaxCredit();
        pauschSteueranrechnungFinalTemp.attach(this);
        pauschSteueranrechnungFinalTemp.init();

        FlatTaxCreditPercentField pauschSteueranrechnungProzentTemp = new FlatTaxCreditPercentField();
        pauschSteueranrechnungProzentTemp.attach(this);
        pauschSteueranrechnungProzentTemp.init();

        LumpSumTaxCreditPercentField pauschSteueranrechnungProzentInDlgTemp = new LumpSumTaxCreditPercentField();
        pauschSteueranrechnungProzentInDlgTemp.attach(this);
        pauschSteueranrechnungProzentInDlgTemp.init();

        LumpSumTaxCreditCurrency pauschSteueranrechnungWaehrungTemp = new LumpSumTaxCreditCurrency();
        pauschSteueranrechnungWaehrungTemp.attach(this);
        pauschSteueranrechnungWaehrungTemp.init();

        LumpSumTaxCreditForm pauschSteueranrechnungWaehrungFremdTemp = new LumpSumTaxCreditForm();
        pauschSteueranrechnungWaehrungFremdTemp.attach(this);
        pauschSteueranrechnungWaehrungFremdTemp.init();

        QualifiedParticipationIncome qualBetStErtragGeschaeftTemp = new QualifiedParticipationIncome();
        qualBetStErtragGeschaeftTemp.attach(this);
        qualBetStErtragGeschaeftTemp.init();

        QualifiedParticipationPrivateIncomeField qualBetStErtragPrivatTemp = new QualifiedParticipationPrivateIncomeField();
        qualBetStErtragPrivatTemp.attach(this);
        qualBetStErtragPrivatTemp.init();

        QualifiedParticipationIncomeField qualBeteiligungenErtragTemp = new QualifiedParticipationIncomeField();
        qualBeteiligungenErtragTemp.attach(this);
        // The N-group counterpart of cQualBeteiligungenErtragTemp; the two are different classes
        // built for two different ids.
        qualBeteiligungenErtragTemp.init();

        QualifiedParticipationForeignIncome qualBeteiligungenErtragFremdTemp = new QualifiedParticipationForeignIncome();
        qualBeteiligungenErtragFremdTemp.attach(this);
        qualBeteiligungenErtragFremdTemp.init();

        ParticipationQuotaField quoteBeteiligungTemp = new ParticipationQuotaField();
        quoteBeteiligungTemp.attach(this);
        quoteBeteiligungTemp.init();

        InvoicedClosingStockField rechnEndbestandTemp = new InvoicedClosingStockField();
        rechnEndbestandTemp.attach(this);
        rechnEndbestandTemp.init();

        RowNumberField rowNrTemp = new RowNumberField();
        rowNrTemp.attach(this);
        rowNrTemp.init();

        WithholdingPercentField rueckbehaltProzentTemp = new WithholdingPercentField();
        rueckbehaltProzentTemp.attach(this);
        rueckbehaltProzentTemp.init();

        UsaWithholdingTaxCalc rueckbehaltUSATemp = new UsaWithholdingTaxCalc();
        rueckbehaltUSATemp.attach(this);
        rueckbehaltUSATemp.init();

        UsWithholding rueckbehaltUSAFinalTemp = new UsWithholding();
        rueckbehaltUSAFinalTemp.attach(this);
        rueckbehaltUSAFinalTemp.init();

        ForeignUsaWithholdingField rueckbehaltUSAFremdTemp = new ForeignUsaWithholdingField();
        rueckbehaltUSAFremdTemp.attach(this);
        rueckbehaltUSAFremdTemp.init();

        GrossIncomeWithTaxField stErtragMitVstFinalTemp = new GrossIncomeWithTaxField();
        stErtragMitVstFinalTemp.attach(this);
        stErtragMitVstFinalTemp.init();

        IncomeWithoutWithholdingFinal stErtragOhneVstFinalTemp = new IncomeWithoutWithholdingFinal();
        stErtragOhneVstFinalTemp.attach(this);
        stErtragOhneVstFinalTemp.init();

        ForeignWithholdingRetention stErtragPaStaRueckbehaltTemp = new ForeignWithholdingRetention();
        stErtragPaStaRueckbehaltTemp.attach(this);
        stErtragPaStaRueckbehaltTemp.init();

        SavingsInterestIncome stErtragSparzinsTemp = new SavingsInterestIncome();
        stErtragSparzinsTemp.attach(this);
        stErtragSparzinsTemp.init();

        PartialLiquidationIncome stErtragTeilLiqGeschaeftTemp = new PartialLiquidationIncome();
        stErtragTeilLiqGeschaeftTemp.attach(this);
        stErtragTeilLiqGeschaeftTemp.init();

        FederalIncomeChangesTotal stErtragTeilLiqMitVstBundTemp = new FederalIncomeChangesTotal();
        stErtragTeilLiqMitVstBundTemp.attach(this);
        stErtragTeilLiqMitVstBundTemp.init();

        PartialIncomeWithoutTaxField stErtragTeilLiqOhneVstBundTemp = new PartialIncomeWithoutTaxField();
        stErtragTeilLiqOhneVstBundTemp.attach(this);
        stErtragTeilLiqOhneVstBundTemp.init();

        PartialLiquidIncome stErtragTeilLiqPrivatTemp = new PartialLiquidIncome();
        stErtragTeilLiqPrivatTemp.attach(this);
        stErtragTeilLiqPrivatTemp.init();

        SwitchField stErtragTotalMitVstTemp = new SwitchField();
        stErtragTotalMitVstTemp.attach(this);
        // The variable name follows stErtragTotalMitVstName, even though the class it builds is
        // named SwitchField.
        stErtragTotalMitVstTemp.init();

        IncomeWithoutWithholdingTotal stErtragTotalOhneVstTemp = new IncomeWithoutWithholdingTotal();
        stErtragTotalOhneVstTemp.attach(this);
        stErtragTotalOhneVstTemp.init();

        ForeignTaxCreditForm staatTemp = new ForeignTaxCreditForm();
        staatTemp.attach(this);
        staatTemp.init();

        TaxIncomeInstanceField steuerertragInstanzTemp = new TaxIncomeInstanceField();
        steuerertragInstanzTemp.attach(this);
        steuerertragInstanzTemp.init();

        FinalTaxValueField steuerwertFinalTemp = new FinalTaxValueField();
        steuerwertFinalTemp.attach(this);
        steuerwertFinalTemp.init();

        ForeignTaxValueField steuerwertFremdOhneDisTemp = new ForeignTaxValueField();
        steuerwertFremdOhneDisTemp.attach(this);
        steuerwertFremdOhneDisTemp.init();

        ForeignTaxValue steuerwertFremdwaehrungTemp = new ForeignTaxValue();
        steuerwertFremdwaehrungTemp.attach(this);
        steuerwertFremdwaehrungTemp.init();

        TaxValuePercent steuerwertProzentTemp = new TaxValuePercent();
        steuerwertProzentTemp.attach(this);
        steuerwertProzentTemp.init();

        TaxValuePerUnitField steuerwertStueckTemp = new TaxValuePerUnitField();
        steuerwertStueckTemp.attach(this);
        steuerwertStueckTemp.init();

        TaxValuePerUnitChfField steuerwertStueckCHFTemp = new TaxValuePerUnitChfField();
        steuerwertStueckCHFTemp.attach(this);
        steuerwertStueckCHFTemp.init();

        TaxValuePerUnitPercentField steuerwertStueckProzentTemp = new TaxValuePerUnitPercentField();
        steuerwertStueckProzentTemp.attach(this);
        steuerwertStueckProzentTemp.init();

        TaxValueTotalField steuerwertTotalTemp = new TaxValueTotalField();
        steuerwertTotalTemp.attach(this);
        steuerwertTotalTemp.init();

        ValorNumberField valorNrTemp = new ValorNumberField();
        valorNrTemp.attach(this);
        valorNrTemp.init();

        AssetKind vermoegenArtTemp = new AssetKind();
        vermoegenArtTemp.attach(this);
        vermoegenArtTemp.init();

        InventoryTypeField verzeichnisTypTemp = new InventoryTypeField();
        verzeichnisTypTemp.attach(this);
        verzeichnisTypTemp.init();

        CurrencyField waehrungTemp = new CurrencyField();
        waehrungTemp.attach(this);
        waehrungTemp.init();

        CurrencyFactor waehrungFaktorTemp = new CurrencyFactor();
        waehrungFaktorTemp.attach(this);
        waehrungFaktorTemp.init();

        CurrencyRate waehrungKursTemp = new CurrencyRate();
        waehrungKursTemp.attach(this);
        waehrungKursTemp.init();

        ForeignCurrencyRateYield waehrungKursErtragTemp = new ForeignCurrencyRateYield();
        waehrungKursErtragTemp.attach(this);
        waehrungKursErtragTemp.init();

        ExchangeRateIncome waehrungKursErtragKurslisteTemp = new ExchangeRateIncome();
        waehrungKursErtragKurslisteTemp.attach(this);
        waehrungKursErtragKurslisteTemp.init();

        DiscountField waehrungKursFormularTemp = new DiscountField();
        waehrungKursFormularTemp.attach(this);
        waehrungKursFormularTemp.init();

        ExchangeRateListField waehrungKursKurslisteTemp = new ExchangeRateListField();
        waehrungKursKurslisteTemp.attach(this);
        waehrungKursKurslisteTemp.init();

        TaxClassField waehrungOriginalTemp = new TaxClassField();
        waehrungOriginalTemp.attach(this);
        waehrungOriginalTemp.init();

        ValueType wertartTemp = new ValueType();
        wertartTemp.attach(this);
        wertartTemp.init();

        SecurityTypeField wertschriftArtTemp = new SecurityTypeField();
        wertschriftArtTemp.attach(this);
        wertschriftArtTemp.init();

        SecurityTypeField2 wertschriftTypTemp = new SecurityTypeField2();
        wertschriftTypTemp.attach(this);
        wertschriftTypTemp.init();

        InterestSavingsField zinsSparkapitalienTemp = new InterestSavingsField();
        zinsSparkapitalienTemp.attach(this);
        zinsSparkapitalienTemp.init();

        InterestRate zinssatzTemp = new InterestRate();
        zinssatzTemp.attach(this);
        zinssatzTemp.init();

        AdditionsDisposals zuAbgaengeTemp = new AdditionsDisposals();
        zuAbgaengeTemp.attach(this);
        zuAbgaengeTemp.init();

        ChangesHelpField zuAbgaengeHelpTemp = new ChangesHelpField();
        zuAbgaengeHelpTemp.attach(this);
        zuAbgaengeHelpTemp.init();

        TotalChangesField zuAbgaengeTotalTemp = new TotalChangesField();
        zuAbgaengeTotalTemp.attach(this);
        // Last component block; after this, every component has gone through attach and init (or
        // initComponents for the three tables).
        zuAbgaengeTotalTemp.init();


        // The base-class initialization runs last, after every component of this form has been
        // attached and initialized, so whatever it does sees the full set.
        super.initComponents();
    }
        
    @Override
    public void addComponent(ch.talterio.jastine.model.Component pComponent) {
        // Registration is keyed by getId(): if a component with the same id is already in the map,
        // the new one is ignored without any error, so the first component added under an id stays
        // in place. Two components that report the same id therefore cannot both be registered,
        // and a later duplicate does not replace an earlier one.
        if (!getComponents().containsKey(pComponent.getId())) {
            super.addComponent(pComponent);
        }
    }

    @Override
    public void resetComponents() {
        // clear values in all dialog members
        java.util.Iterator it = getComponents().values().iterator();
        // Uses a raw Iterator with explicit casts, so every value in the map is treated as a
        // Component; any value of another type would fail with a ClassCastException here.
        while (it.hasNext()) {
            Component comp = (Component)it.next();
            if (comp instanceof Cell) {
                Cell cell = (Cell)comp;
                // Only a cell that is both dirty and in state 11 is committed before being
                // cleared; dirty cells in any other state are cleared without a commit, and clean
                // cells are never committed.
                if (cell.isDirty() && cell.getState()==11) {
                    cell.commit();
                }
                // Every cell, whether combo or not, is set to null after the optional commit, so
                // the commit always acts on the value held before the reset.
                cell.setValue(null);
                // For a combo cell, the selection is set after setValue(null) has run, so the
                // default selection is the last thing written and is what the combo holds after
                // the reset.
                if (cell instanceof ch.talterio.jastine.model.ComboCell) {
                    ch.talterio.jastine.model.ComboCell cmbCell = (ch.talterio.jastine.model.ComboCell)cell;
                    cmbCell.setSelection(cmbCell.getDefaultSelection());
                }
            }
            else {
                // Any component that is not a Cell is asked to reset itself, so nested components
                // handle their own cells; this loop does not look inside them.
                comp.resetComponents();
            }
        }

        // refresh all cells after the reset
        it = getComponents().values().iterator();
        while (it.hasNext()) {
            Component comp = (Component)it.next();
            // Only top-level cells in this model's map are refreshed here; components that are not
            // cells are not refreshed by this loop, and any refreshing of their inner cells is
            // left to their own resetComponents call made in the first pass.
            if (comp instanceof Cell) {
                Cell cell = (Cell)comp;
                // The refresh follows the clearing pass, so each cell is refreshed only after
                // every cell in this map has already been set to null or to its default selection.
                cell.refresh();
            }
        }
    }

}
