/*
 * Computes the income amount for entries whose WE0_NErtragTypAuswahl is 2. It uses quantity,
 * per-unit income or rate, currency rate and factor, nominal value and a retention share, all read
 * on each call from sibling elements and from the grandparent element. Manual mode, some
 * WV0_NWertschriftArt values and the WV0_BESteuerAuszugUnchanged flag keep the stored value
 * instead. Reading the value can also change the lock state, so the getter has side effects on
 * whether the field is editable. addDependencies subscribes the field to every input used, and
 * validate rejects negative typed values outside manual mode.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.elements.ModelElement;
import ch.talterio.jastine.elements.NumericElement;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.jfw.event.ValueChangeEvent;

/**
 * Ertrag mit Vst.<br>
 * Bei "Ertrag Manuell" Übernahme manuell, ansonsten Berechnung mit Vst.<br>
 * Bei der Berechnung wird abhängig von der Wertschriftart die
 * Rückbehaltung zugeschaltet.<br>
 */
public class IncomeWithTaxField extends NumericElement implements ModelElement {

    public IncomeWithTaxField() {
        this.setName("WE0_NErtragMitVst");
        this.setMaxLength(9);
        this.setGroup(5);
    }

    @Override
    public double getNumericValue() {

		double lValue = 0.00D;
		// When WV0_BESteuerAuszugUnchanged is set, the stored value wins over every rule below.
		if (getParent().getParent().getElement("WV0_BESteuerAuszugUnchanged").getBooleanValue())
			return super.getNumericValue();

		lValue = super.getNumericValue();
		double lWertArt = getParent().getParent().getNumber("WV0_NWertart");
		double lKat = getParent().getParent().getNumber("WV0_NKategorie");

		double lKl = getParent().getParent().getNumber("WV0_NWertschriftArt");

		boolean lManuell = getParent().getParent().getBoolean("WV0_BStErtragManuell");

		// Wertschriftart 7 and manual mode both return the stored value without computing anything
		// or touching the lock.
		if (lKl == 7)
			return lValue;
		if (lManuell)
			return lValue;
		// bei Wertschriftart 6 wird nur gerechnet, wenn der Ertrag aus der Kursliste kommt
		boolean bAusKursliste = getParent().getParent().getBoolean("WV0_BAusKursliste");
		if (!bAusKursliste && lKl == 6)
			return lValue;

		// Sperrzustand neu setzen
		setLocked(isLocked());

		// Only for income type 2 can a filled date lock the field. Kategorie 3 uses
		// WE0_DtZinstermin. Kategorie 2 uses the date that matches Wertart: WE0_DtZahlbar for 2
		// and WE0_DtZinstermin for 1.
		if (getNumber("WE0_NErtragTypAuswahl") == 2) {
			if (lKat == 3 && getElement("WE0_DtZinstermin").isFilled())
				setLocked(true);
			// abh. von Wertart
			if (lKat == 2) {
				if (lWertArt == 2 && getElement("WE0_DtZahlbar").isFilled())
					setLocked(true);
				if (lWertArt == 1 && getElement("WE0_DtZinstermin").isFilled())
					setLocked(true);
			}
		}

		// nur beim Ertragstyp 2 wird gerechnet
		if (getNumber("WE0_NErtragTypAuswahl") != 2) {
			// Any other income type gives 0, not the stored value.
			return 0D;
		}

		boolean isIUP = getParent().getParent().getBoolean("WV0_BKlIup");
		boolean lForce = false;
		double lMenge = 0.00D;
		double lErtrag = 0.00D;
		double lWaehrungsKurs = 1.00D;
		double lWaehrungsFaktor = 1.00D;
		double lNominalwert = 1.00D;
		double lRueckbehalt = 0.00D;
		double lDiverGesetzeselement = 1.00D;
		boolean lIstGA = false;

		// Without a quantity nothing is computed and the stored value is returned.
		if (getElement("WE0_NMenge").isFilled()) {

			lMenge = getNumber("WE0_NMenge");

			// Achtung je nach Ausgangslage zwei unterschiedliche Beträge
			lErtrag = 0;
			// The per-unit source is chosen in this order: WE0_NErtragStueck when the data comes
			// from the Kursliste, then WE0_NErtragStueck for Wertart 2 if it is filled, else
			// WE0_NZinssatz. If none of these applies, the stored value is returned early.
			if (bAusKursliste)
				lErtrag = getNumber("WE0_NErtragStueck");
			else if (lWertArt == 2 && getElement("WE0_NErtragStueck").isFilled())
				lErtrag = getNumber("WE0_NErtragStueck");
			else if (getElement("WE0_NZinssatz").isFilled())
				lErtrag = getNumber("WE0_NZinssatz");
			else
				return lValue;

			lIstGA = false;
			// Both currency inputs must be filled. Otherwise lForce stays false and the stored
			// value is returned at the end.
			if (getElement("WE0_NWaehrungKurs").isFilled() && getParent().getParent().getElement("WV0_NWaehrungFaktor").isFilled()) {
				lWaehrungsKurs = getNumber("WE0_NWaehrungKurs");
				// For Kursliste data WV0_NWaehrungFaktor is ignored and the divisor is 1.
				lWaehrungsFaktor = bAusKursliste ? 1 : getParent().getParent().getNumber("WV0_NWaehrungFaktor");
				// Nominalwert
				lNominalwert = 1.00D;
				// Wertart 2 always divides by 1. Other Wertart use WV0_NNominalWert, with 0
				// replaced by 1 so the division stays finite, and 100 whenever the data is neither
				// from the Kursliste nor flagged WV0_BKlIup.
				if (lWertArt != 2) {
					lNominalwert = getParent().getParent().getNumber("WV0_NNominalWert");
					if (lNominalwert == 0)
						lNominalwert = 1;
					if (!bAusKursliste && !isIUP)
						lNominalwert = 100;
				}
				// Rückbehalt nur bei Wertschriftart 1
				lRueckbehalt = getNumber("WE0_NPauschSteueranrechnungProzent") / 100;
				// The percentage is turned into a share, so 15 becomes 0.15, and the share is kept
				// only for Wertschriftart 1.
				if (lKl != 1)
					lRueckbehalt = 0;

				lIstGA = getBoolean("WE0_BIstGA");
				boolean lBIstTaxEvent = false;
				// WE0_BIstTaxEvent only counts for Kategorie 2.
				if (lKat == 2)
					lBIstTaxEvent = getBoolean("WE0_BIstTaxEvent");

				double lFaktor = 1D;
				// The multiplier is 1 - share by default. It is 1 for Wertart 2 when WE0_BIstGA or
				// the tax event is set, and 1 for other Wertart when the tax event is set.
				if (lWertArt == 2) {
					if (!lIstGA && !lBIstTaxEvent)
						lDiverGesetzeselement = (1D - lRueckbehalt);
				} else {
					if (lBIstTaxEvent)
						lDiverGesetzeselement = (1D);
					else
						lDiverGesetzeselement = (1D - lRueckbehalt);
				}

				// zuweisen
				lForce = true;
			}
		}
		// wenn die Abgrenzungsfelder gefüllt sind
		if (lForce) {
			double lSteuerBetrag = 0;
			// A computed result locks the field against typing.
			setLocked(true);
			// Example: quantity 1000, WE0_NZinssatz 2.5, nominal forced to 100, currency rate 1.1,
			// factor 1, Wertschriftart 1 with 15 percent gives 1000 * 2.5 / 100 * 1.1 / 1 * 0.85 =
			// 23.375.
			lSteuerBetrag = lMenge * lErtrag / lNominalwert * lWaehrungsKurs / lWaehrungsFaktor
					* lDiverGesetzeselement;
			// For Wertschriftart 2 a negative result is raised to 0.
			if (getParent().getParent().getNumber("WV0_NWertschriftArt") == 2)
				lSteuerBetrag = Math.max(0, lSteuerBetrag);
			return lSteuerBetrag;


		} else
			return lValue;

    }
    
    @Override
	public boolean validate(ValueChangeEvent pEvent) {
		// An unchanged value is accepted at once, before any other check.
		if (StringUtils.isEqual(this.getObjectValue(), pEvent.getNewValue()))
			return true;
		// Bei manuellem Ertrag wird der Betrag unabhängig von der Berechnung übernommen.
		if (getParent().getParent().getBoolean("WV0_BStErtragManuell")) {
			// In manual mode the value is locked in and passed to the base validation without the
			// negative check below.
			this.setLocked(true);
		    return super.validate(pEvent);				
		} else {
			// Outside manual mode a negative value is rejected. The message key depends on whether
			// Wertschriftart is 16 or 2, the new value is cleared and false is returned.
			if (pEvent.getNewNumber() < 0) {
				double lKlass = getParent().getParent().getNumber("WV0_NWertschriftArt");
				if (lKlass == 16||lKlass == 2)
					setValidationMessage("_Validierung.WertNegativInSvz");
				else
					setValidationMessage("_Validierung.WertNegativ");
				pEvent.setNewValue(null);
				return false;//Validierung Meldung
			}
			// With a currency rate present, both per-unit inputs are unlocked and set to null.
			// getNumericValue falls back to the stored value when neither is filled and the data
			// is not from the Kursliste. The casts require those elements to be NumberField
			// instances.
			if (getElement("WE0_NWaehrungKurs").isFilled()) {
				((ch.talterio.jastine.model.NumberField) getElement("WE0_NErtragStueck")).setLocked(false);
				((ch.talterio.jastine.model.NumberField) getElement("WE0_NZinssatz")).setLocked(false);
				((ch.talterio.jastine.model.NumberField) getElement("WE0_NErtragStueck")).setValue(null);
				((ch.talterio.jastine.model.NumberField) getElement("WE0_NZinssatz")).setValue(null);
			}
		}
		return super.validate(pEvent);
	}    
    

    @Override
    public void setLocked(boolean value) {
        super.setLocked(value);
    }

    /**
     * Always reports the field as mandatory.
     */
    public boolean getIsMandatory() {
        return true;
    }

    @Override
    public void addDependencies() {
        super.addDependencies();
        // Every element read in getNumericValue or validate is subscribed here, so a change to any
        // of them reaches this field. removeDependencies must cover the same set.
        getParent().getParent().getElement("WV0_BESteuerAuszugUnchanged").addListener(this);

        getParent().getParent().getElement("WV0_NWertart").addListener(this);
        getParent().getParent().getElement("WV0_NKategorie").addListener(this);

        getParent().getParent().getElement("WV0_NWertschriftArt").addListener(this);
        getParent().getParent().getElement("WV0_BStErtragManuell").addListener(this);
        getParent().getParent().getElement("WV0_BAusKursliste").addListener(this);

        getElement("WE0_NErtragTypAuswahl").addListener(this);
        getElement("WE0_DtZinstermin").addListener(this);// Saven abhängig von Datum im Detail
        getElement("WE0_DtZahlbar").addListener(this);
        getParent().getParent().getElement("WV0_BKlIup").addListener(this);

        getElement("WE0_NMenge").addListener(this);
        getElement("WE0_NErtragStueck").addListener(this);
        getElement("WE0_NZinssatz").addListener(this);
        getElement("WE0_NWaehrungKurs").addListener(this);
        getParent().getParent().getElement("WV0_NWaehrungFaktor").addListener(this);
        getParent().getParent().getElement("WV0_NNominalWert").addListener(this);

        getElement("WE0_NPauschSteueranrechnungProzent").addListener(this);
        getElement("WE0_BIstGA").addListener(this);
        getElement("WE0_BIstTaxEvent").addListener(this);

    }

    @Override
    public void removeDependencies() {
        super.removeDependencies();
        // Null checks let removal proceed when an input can no longer be found.
        if (this.getParent().getParent().getElement("WV0_BESteuerAuszugUnchanged") != null)
            this.getParent().getParent().getElement("WV0_BESteuerAuszugUnchanged").removeListener(this);

        if (this.getParent().getParent().getElement("WV0_NWertart") != null)
            this.getParent().getParent().getElement("WV0_NWertart").removeListener(this);
        if (this.getParent().getParent().getElement("WV0_NKategorie") != null)
            this.getParent().getParent().getElement("WV0_NKategorie").removeListener(this);

        if (this.getParent().getParent().getElement("WV0_NWertschriftArt") != null)
            this.getParent().getParent().getElement("WV0_NWertschriftArt").removeListener(this);
        if (this.getParent().getParent().getElement("WV0_BStErtragManuell") != null)
            this.getParent().getParent().getElement("WV0_BStErtragManuell").removeListener(this);
        if (this.getParent().getParent().getElement("WV0_BAusKursliste") != null)
            this.getParent().getParent().getElement("WV0_BAusKursliste").removeListener(this);

        if (this.getElement("WE0_NErtragTypAuswahl") != null)
            this.getElement("WE0_NErtragTypAuswahl").removeListener(this);
        if (this.getElement("WE0_DtZinstermin") != null)
            this.getElement("WE0_DtZinstermin").removeListener(this);
        if (this.getElement("WE0_DtZahlbar") != null)
            this.getElement("WE0_DtZahlbar").removeListener(this);
        if (this.getParent().getParent().getElement("WV0_BKlIup") != null)
            this.getParent().getParent().getElement("WV0_BKlIup").removeListener(this);

        if (this.getElement("WE0_NMenge") != null)
            this.getElement("WE0_NMenge").removeListener(this);
        if (this.getElement("WE0_NErtragStueck") != null)
            this.getElement("WE0_NErtragStueck").removeListener(this);
        if (this.getElement("WE0_NZinssatz") != null)
            this.getElement("WE0_NZinssatz").removeListener(this);
        if (this.getElement("WE0_NWaehrungKurs") != null)
            this.getElement("WE0_NWaehrungKurs").removeListener(this);
        if (this.getParent().getParent().getElement("WV0_NWaehrungFaktor") != null)
            this.getParent().getParent().getElement("WV0_NWaehrungFaktor").removeListener(this);
        if (this.getParent().getParent().getElement("WV0_NNominalWert") != null)
            this.getParent().getParent().getElement("WV0_NNominalWert").removeListener(this);

        if (this.getElement("WE0_NPauschSteueranrechnungProzent") != null)
            this.getElement("WE0_NPauschSteueranrechnungProzent").removeListener(this);
        if (this.getElement("WE0_BIstGA") != null)
            this.getElement("WE0_BIstGA").removeListener(this);
        if (this.getElement("WE0_BIstTaxEvent") != null)
            this.getElement("WE0_BIstTaxEvent").removeListener(this);
    }

}
