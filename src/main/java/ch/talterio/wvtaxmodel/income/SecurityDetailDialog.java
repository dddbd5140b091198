/*
 * Keeps field WV0_BAusDialog equal to WV0_BAusDialogManuell while holding a fixed group of detail
 * fields in action mode 5. The constructor sets that mode on this field, and each calculate call
 * sets it again on thirty-seven other fields before returning the manual flag. register adds this
 * field as a listener to the same thirty-seven fields plus WV0_BAusDialogManuell, and unregister
 * removes those thirty-eight in the same order. An edit to one of these three lists therefore
 * needs matching edits to the others. AcquisitionDateField reads this field's id to decide whether
 * its validate rebuilds input.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.TableCell;
import ch.talterio.jfw.util.FieldValue;

public class SecurityDetailDialog extends ch.talterio.jastine.model.BooleanField implements ch
        .talterio.jastine.model.FieldListener{
    
    /**
     * Action mode 5 is set once here on this field itself; calculate applies the same mode to the
     * detail fields on every run.
     */
    public SecurityDetailDialog() {
        setId("WV0_BAusDialog");
        setActionMode(5);
    }
    
    /**
     * calculate is used for its side effects as well as its result: each call reapplies action
     * mode 5 to every listed field through a TableCell cast. Each id must therefore resolve to a
     * non-null TableCell, or the cast or the call throws. The list includes WV0_DtZugang and
     * WV0_DtEmission, the ids set by AcquisitionDateField and IssueDateField.
     */
    @Override
    public double calculate(){
        ((TableCell) getField("WV0_NKurslisteButtonAktiv")).setActionMode(5);
        ((TableCell) getField("WV0_CWertschriftArtBezeichnung")).setActionMode(5);
        ((TableCell) getField("WV0_CWertschriftArtKurzBez")).setActionMode(5);
        ((TableCell) getField("WV0_CBezeichnungFormular")).setActionMode(5);
        ((TableCell) getField("WV0_CStaatCode")).setActionMode(5);
        ((TableCell) getField("WV0_CVermoegenCode")).setActionMode(5);
        ((TableCell) getField("WV0_NWaehrungKursFormular")).setActionMode(5);
        ((TableCell) getField("WV0_CWaehrungCode")).setActionMode(5);
        ((TableCell) getField("WV0_CWaehrungOriginalUndMenge")).setActionMode(5);
        ((TableCell) getField("WV0_CSteuerertragInstanzCode")).setActionMode(5);
        ((TableCell) getField("WV0_DtAbgang")).setActionMode(5);
        ((TableCell) getField("WV0_DtEmission")).setActionMode(5);
        ((TableCell) getField("WV0_DtFaelligkeit")).setActionMode(5);
        ((TableCell) getField("WV0_DtZugang")).setActionMode(5);
        ((TableCell) getField("WV0_NAufwendungen")).setActionMode(5);
        ((TableCell) getField("WV0_NErtragMitVst")).setActionMode(5);
        ((TableCell) getField("WV0_NStErtragTotalMitVst")).setActionMode(5);
        ((TableCell) getField("WV0_NErtragOhneVst")).setActionMode(5);
        ((TableCell) getField("WV0_NStErtragTotalOhneVst")).setActionMode(5);
        ((TableCell) getField("WV0_NErtragTotal")).setActionMode(5);
        ((TableCell) getField("WV0_NQualBeteiligungenErtrag")).setActionMode(5);
        ((TableCell) getField("WV0_NMenge")).setActionMode(5);
        ((TableCell) getField("WV0_NPauschSteueranrechnungProzent")).setActionMode(5);
        ((TableCell) getField("WV0_NPauschSteueranrechnungWaehrung")).setActionMode(5);
        ((TableCell) getField("WV0_NStErtragPaStaRueckbehalt")).setActionMode(5);
        ((TableCell) getField("WV0_NRueckbehaltUSA")).setActionMode(5);
        ((TableCell) getField("WV0_NSteuerwertTotal")).setActionMode(5);
        ((TableCell) getField("WV0_NRueckbehaltProzent")).setActionMode(5);
        ((TableCell) getField("WV0_NSteuerwertStueckProzent")).setActionMode(5);
        ((TableCell) getField("WV0_NValorNr")).setActionMode(5);
        ((TableCell) getField("WV0_NBuchwertSteuerwert")).setActionMode(5);
        ((TableCell) getField("WV0_NErtragBrutto")).setActionMode(5);
        ((TableCell) getField("WV0_NQuoteBeteiligung")).setActionMode(5);
        ((TableCell) getField("WV0_NBuchwertSteuerertrag")).setActionMode(5);
        ((TableCell) getField("WV0_NBuchwertOderSteuerwert")).setActionMode(5);
        ((TableCell) getField("WV0_CIsinValor")).setActionMode(5);
        ((TableCell) getField("WV0_CValorIsin")).setActionMode(5);
        // The value of this field is the WV0_BAusDialogManuell flag read with getDouble, which
        // matches the double return type of calculate.
        return getDouble("WV0_BAusDialogManuell");
    }
    
    /**
     * No checks of its own: the inherited BooleanField validation decides the result.
     */
    @Override
    public boolean validate(FieldValue value) {
        boolean ABln = super.validate(value);
        return ABln;
    }
    
    /**
     * Listeners go on every field whose action mode calculate sets, plus the field whose value
     * calculate returns. getField results are used here without null checks, so each id must exist
     * when register runs.
     */
    @Override
    public void register() {
        super.register();
        // The order of these registrations matches the calculate list and the removals in
        // unregister, which keeps the three lists easy to compare.
        getField("WV0_NKurslisteButtonAktiv").addListener(this);
        getField("WV0_CWertschriftArtBezeichnung").addListener(this);
        getField("WV0_CWertschriftArtKurzBez").addListener(this);
        getField("WV0_CBezeichnungFormular").addListener(this);
        getField("WV0_CStaatCode").addListener(this);
        getField("WV0_CVermoegenCode").addListener(this);
        getField("WV0_NWaehrungKursFormular").addListener(this);
        getField("WV0_CWaehrungCode").addListener(this);
        getField("WV0_CWaehrungOriginalUndMenge").addListener(this);
        getField("WV0_CSteuerertragInstanzCode").addListener(this);
        getField("WV0_DtAbgang").addListener(this);
        // WV0_DtEmission is the field IssueDateField validates; here it is treated like any other
        // detail field.
        getField("WV0_DtEmission").addListener(this);
        getField("WV0_DtFaelligkeit").addListener(this);
        // WV0_DtZugang is the field AcquisitionDateField computes, and that class in turn listens
        // to WV0_BAusDialog, so each of the two is registered as a listener of the other.
        getField("WV0_DtZugang").addListener(this);
        getField("WV0_NAufwendungen").addListener(this);
        getField("WV0_NErtragMitVst").addListener(this);
        getField("WV0_NStErtragTotalMitVst").addListener(this);
        getField("WV0_NErtragOhneVst").addListener(this);
        getField("WV0_NStErtragTotalOhneVst").addListener(this);
        getField("WV0_NErtragTotal").addListener(this);
        getField("WV0_NQualBeteiligungenErtrag").addListener(this);
        // WV0_NMenge is also read by AcquisitionDateField for its quantity balance, so that field
        // and this one both listen to it.
        getField("WV0_NMenge").addListener(this);
        getField("WV0_NPauschSteueranrechnungProzent").addListener(this);
        getField("WV0_NPauschSteueranrechnungWaehrung").addListener(this);
        getField("WV0_NStErtragPaStaRueckbehalt").addListener(this);
        getField("WV0_NRueckbehaltUSA").addListener(this);
        getField("WV0_NSteuerwertTotal").addListener(this);
        getField("WV0_NRueckbehaltProzent").addListener(this);
        getField("WV0_NSteuerwertStueckProzent").addListener(this);
        getField("WV0_NValorNr").addListener(this);
        getField("WV0_NBuchwertSteuerwert").addListener(this);
        getField("WV0_NErtragBrutto").addListener(this);
        getField("WV0_NQuoteBeteiligung").addListener(this);
        getField("WV0_NBuchwertSteuerertrag").addListener(this);
        getField("WV0_NBuchwertOderSteuerwert").addListener(this);
        getField("WV0_CIsinValor").addListener(this);
        getField("WV0_CValorIsin").addListener(this);
        // This is the only listener here without a matching setActionMode call in calculate,
        // because it is the source of this field's value rather than a detail field.
        getField("WV0_BAusDialogManuell").addListener(this);
    }
    
    /**
     * Mirrors register in the same order but guards each lookup with a null check, so a field that
     * is no longer present is skipped instead of causing an exception.
     */
    @Override
    public void unregister() {
        super.unregister();
        // Removal starts with the same field register attached first, so the two methods can be
        // compared line by line.
        if (getField("WV0_NKurslisteButtonAktiv") != null){
            getField("WV0_NKurslisteButtonAktiv").removeListener(this);
        }
        if (getField("WV0_CWertschriftArtBezeichnung") != null){
            getField("WV0_CWertschriftArtBezeichnung").removeListener(this);
        }
        if (getField("WV0_CWertschriftArtKurzBez") != null){
            getField("WV0_CWertschriftArtKurzBez").removeListener(this);
        }
        if (getField("WV0_CBezeichnungFormular") != null){
            getField("WV0_CBezeichnungFormular").removeListener(this);
        }
        if (getField("WV0_CStaatCode") != null){
            getField("WV0_CStaatCode").removeListener(this);
        }
        if (getField("WV0_CVermoegenCode") != null){
            getField("WV0_CVermoegenCode").removeListener(this);
        }
        if (getField("WV0_NWaehrungKursFormular") != null){
            getField("WV0_NWaehrungKursFormular").removeListener(this);
        }
        if (getField("WV0_CWaehrungCode") != null){
            getField("WV0_CWaehrungCode").removeListener(this);
        }
        if (getField("WV0_CWaehrungOriginalUndMenge") != null){
            getField("WV0_CWaehrungOriginalUndMenge").removeListener(this);
        }
        if (getField("WV0_CSteuerertragInstanzCode") != null){
            getField("WV0_CSteuerertragInstanzCode").removeListener(this);
        }
        if (getField("WV0_DtAbgang") != null){
            getField("WV0_DtAbgang").removeListener(this);
        }
        if (getField("WV0_DtEmission") != null){
            getField("WV0_DtEmission").removeListener(this);
        }
        if (getField("WV0_DtFaelligkeit") != null){
            getField("WV0_DtFaelligkeit").removeListener(this);
        }
        // Only this field's listener on WV0_DtZugang is removed here; AcquisitionDateField
        // detaches its own listener on WV0_BAusDialog in its own unregister.
        if (getField("WV0_DtZugang") != null){
            getField("WV0_DtZugang").removeListener(this);
        }
        if (getField("WV0_NAufwendungen") != null){
            getField("WV0_NAufwendungen").removeListener(this);
        }
        if (getField("WV0_NErtragMitVst") != null){
            getField("WV0_NErtragMitVst").removeListener(this);
        }
        if (getField("WV0_NStErtragTotalMitVst") != null){
            getField("WV0_NStErtragTotalMitVst").removeListener(this);
        }
        if (getField("WV0_NErtragOhneVst") != null){
            getField("WV0_NErtragOhneVst").removeListener(this);
        }
        if (getField("WV0_NStErtragTotalOhneVst") != null){
            getField("WV0_NStErtragTotalOhneVst").removeListener(this);
        }
        if (getField("WV0_NErtragTotal") != null){
            getField("WV0_NErtragTotal").removeListener(this);
        }
        if (getField("WV0_NQualBeteiligungenErtrag") != null){
            getField("WV0_NQualBeteiligungenErtrag").removeListener(this);
        }
        if (getField("WV0_NMenge") != null){
            getField("WV0_NMenge").removeListener(this);
        }
        if (getField("WV0_NPauschSteueranrechnungProzent") != null){
            getField("WV0_NPauschSteueranrechnungProzent").removeListener(this);
        }
        if (getField("WV0_NPauschSteueranrechnungWaehrung") != null){
            getField("WV0_NPauschSteueranrechnungWaehrung").removeListener(this);
        }
        if (getField("WV0_NStErtragPaStaRueckbehalt") != null){
            getField("WV0_NStErtragPaStaRueckbehalt").removeListener(this);
        }
        if (getField("WV0_NRueckbehaltUSA") != null){
            getField("WV0_NRueckbehaltUSA").removeListener(this);
        }
        if (getField("WV0_NSteuerwertTotal") != null){
            getField("WV0_NSteuerwertTotal").removeListener(this);
        }
        if (getField("WV0_NRueckbehaltProzent") != null){
            getField("WV0_NRueckbehaltProzent").removeListener(this);
        }
        if (getField("WV0_NSteuerwertStueckProzent") != null){
            getField("WV0_NSteuerwertStueckProzent").removeListener(this);
        }
        if (getField("WV0_NValorNr") != null){
            getField("WV0_NValorNr").removeListener(this);
        }
        if (getField("WV0_NBuchwertSteuerwert") != null){
            getField("WV0_NBuchwertSteuerwert").removeListener(this);
        }
        if (getField("WV0_NErtragBrutto") != null){
            getField("WV0_NErtragBrutto").removeListener(this);
        }
        if (getField("WV0_NQuoteBeteiligung") != null){
            getField("WV0_NQuoteBeteiligung").removeListener(this);
        }
        if (getField("WV0_NBuchwertSteuerertrag") != null){
            getField("WV0_NBuchwertSteuerertrag").removeListener(this);
        }
        if (getField("WV0_NBuchwertOderSteuerwert") != null){
            getField("WV0_NBuchwertOderSteuerwert").removeListener(this);
        }
        if (getField("WV0_CIsinValor") != null){
            getField("WV0_CIsinValor").removeListener(this);
        }
        if (getField("WV0_CValorIsin") != null){
            getField("WV0_CValorIsin").removeListener(this);
        }
        // Removing the WV0_BAusDialogManuell listener last completes the set of thirty-eight that
        // register added.
        if (getField("WV0_BAusDialogManuell") != null){
            getField("WV0_BAusDialogManuell").removeListener(this);
        }
    }
    
}
