/*
 * Adapts a list of Security_View rows to a read-only Swing table with nine columns: valor number,
 * ISIN, security type, institution, location, currency, nominal value, tax value and a quotation
 * unit. getValueAt casts the row and hands each column to its own protected method, so a subclass
 * can change one column by overriding that method. getColumnClass and getColumnName supply the
 * matching types and localized headers. Several helpers switch on the row's security group, and
 * SHARE, BOND, DEVT and FUND decide which values apply. Replacing the list through setRows is what
 * notifies listeners.
 */
package ch.talterio.dialogs;

import ch.talterio.jastine.JastineContext;
import ch.talterio.jastine.codes.CodeTable;
import ch.talterio.kursliste.implement._2_0_0.db.SECURITYGROUP;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;
import ch.talterio.kursliste.implement._2_0_0.db.Yearend;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.QuotationType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class CategoryTableModel extends DefaultTableModel {

    /** The rows (Security objects) of this table model. */
    protected List rows = null;

    /** Constructor. */
    public CategoryTableModel() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param rows
     *            The rows (Security objects) of this table model.
     */
    public CategoryTableModel(List rows) {
        // The implicit DefaultTableModel() constructor runs first, then the list is stored and a
        // data-changed event is fired.
        setRows(rows);
    }

    /**
     * Sets the table rows.
     * 
     * @param rows
     *            The rows (Security objects) of this table model.
     */
    public void setRows(List rows) {
        this.rows = rows;
        // Tells every registered listener, such as a JTable, to re-read all rows and cell values;
        // without it the view keeps showing the old list.
        fireTableDataChanged();
    }

    public int getColumnCount() {
        // Fixed at nine, and getColumnClass, getValueAt and getColumnName cover indexes 0 to 8.
        return 9;
    }

    public int getRowCount() {
        return (rows == null ? 0 : rows.size());
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, which matches the empty setValueAt below.
        return false;
    }

    public Class getColumnClass(int columnIndex) {
        // JTable picks a renderer by this class, so columns 0, 6 and 7 (Long and BigDecimal) get
        // number rendering while the rest render as text.
        Class result = null;

        switch (columnIndex) {
        case 0:
            result = Long.class;
            break;
        case 1:
            result = String.class;
            break;
        case 2:
            result = String.class;
            break;
        case 3:
            result = String.class;
            break;
        case 4:
            result = String.class;
            break;
        case 5:
            result = String.class;
            break;
        case 6:
            result = BigDecimal.class;
            break;
        case 7:
            result = BigDecimal.class;
            break;
        case 8:
            result = String.class;
            break;
        default:
            result = Object.class;
            break;
        }

        return result;

    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Casts without a check, so each element of rows has to be a Security_View.
        Security_View row = (Security_View) rows.get(rowIndex);
        Object result = null;

        switch (columnIndex) {
        case 0:
            result = valorNumberOf(row);
            break;
        case 1:
            result = isinOf(row);
            break;
        case 2:
            result = securityTypeLabel(row);
            break;
        case 3:
            result = institutionNameOf(row);
            break;
        case 4:
            result = locationOf(row);
            break;
        case 5:
            result = currencyOf(row);
            break;
        case 6:
            result = nominalValueOf(row);
            break;
        case 7:
            result = taxValueOf(row);
            break;
        case 8:
            result = quotationUnitOf(row);
            break;
        default:
            result = null;
            break;
        }

        return result;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // cell not editable
    }

    public String getColumnName(int column) {
        String result = null;

        // Headers come from the TextResources singleton under _Ergebnis keys, so their text
        // follows the loaded resources; column 8, the quotation unit, gets a single space as its
        // header.
        switch (column) {
        case 0:
            result = ch.talterio.jfw.TextResources.getInstance().getText(
                    "_Ergebnis.ValorenNr");
            break;
        case 1:
            result = ch.talterio.jfw.TextResources.getInstance().getText(
                    "_Ergebnis.Isin");
            break;
        case 2:
            result = ch.talterio.jfw.TextResources.getInstance().getText(
                    "_Ergebnis.Art");
            break;
        case 3:
            result = ch.talterio.jfw.TextResources.getInstance().getText(
                    "_Ergebnis.Titel");
            break;
        case 4:
            result = ch.talterio.jfw.TextResources.getInstance().getText(
                    "_Ergebnis.Ort");
            break;
        case 5:
            result = ch.talterio.jfw.TextResources.getInstance().getText(
                    "_Ergebnis.Waehrung");
            break;
        case 6:
            result = ch.talterio.jfw.TextResources.getInstance().getText(
                    "_Ergebnis.Nennwert");
            break;
        case 7:
            result = ch.talterio.jfw.TextResources.getInstance().getText(
                    "_Ergebnis.Steuerwert");
            break;
        case 8:
            result = (" ");
            break;
        default:
            result = null;
            break;
        }

        return result;
    }

    /**
     * Returns the row (Security object) at the given index. If the index is
     * invalid, <code>null</code> is returned.
     * 
     * @param rowIndex
     *            The index of the requested row (Security object).
     * @return The row (Security object) at the given index, or
     *         <code>null</code>.
     */
    public Security_View rowAt(int rowIndex) {
        // Index -1, which JTable reports when nothing is selected, and any index at or beyond the
        // list size both give null instead of an exception.
        if ((rowIndex < rows.size()) && (rowIndex != -1)) {
            return (Security_View) rows.get(rowIndex);
        } else {
            return null;
        }
    }
    
    protected Long valorNumberOf(Security_View row) {
        return row.getValorNumber();
    }

    protected String isinOf(Security_View row) {
        return row.getIsin();
    }

    protected String securityTypeLabel(Security_View row) {
        String wa = null;
        String rowSecgrp = row.getSecurityGroup();
        String name = null;

        // Bonds and DEVT share the bond code table, and shares and funds share the share code
        // table; for example, group "FUND" selects WertschriftArtAktien. Calling equals on the
        // constant's string lets a null group fall through to the plain security type.
        if (SECURITYGROUP.BOND.toString().equals(rowSecgrp) ) {
            wa = "WertschriftArtObligationen";
        } else if (SECURITYGROUP.DEVT.toString().equals(rowSecgrp) ) {
            wa = "WertschriftArtObligationen";
        } else if (SECURITYGROUP.SHARE.toString().equals(rowSecgrp) ) {
            wa = "WertschriftArtAktien";
        } else if (SECURITYGROUP.FUND.toString().equals(rowSecgrp) ) {
            wa = "WertschriftArtAktien";
        }

        if (wa != null) {

            // code table of the security type
            CodeTable codeTable = JastineContext.
                    getInstance().getCodeTables().getCodeTable(wa);

            // The translated key is looked up in the chosen code table; when the table has no
            // entry for it, the raw security type text is shown instead.
            int key = (row._getTranslatedWertschriftArt());
            if (codeTable.getFromKey(key) != null)
                name = codeTable.getFromKey(key).getText();
            else
                name = row.getSecurityType();
        } else {
        	name = row.getSecurityType();
        }

        return name;
    }
    
    protected String institutionNameOf(Security_View row) {
        return row.getInstitutionName();
    }

    protected String locationOf(Security_View row) {
        // Joins country and city with a comma, so country CH and city Bern give "CH, Bern"; with a
        // null city only the country is shown.
        StringBuffer b = new StringBuffer();
        b.append(row.getCountry());
        if (row.getCity() != null) {
            b.append(", ").append(row.getCity());
        }
        return b.toString();
    }

    protected String currencyOf(Security_View row) {
        return row.getCurrency();
    }

    protected BigDecimal nominalValueOf(Security_View row) {

        BigDecimal result = null;

        // SECURITYGROUP.valueOf needs the group text to be exactly a constant name; a null or
        // unmatched text throws before default is reached. Only the four listed groups report a
        // nominal value.
        switch (SECURITYGROUP.valueOf(row.getSecurityGroup())) {

        case SHARE:
        case BOND:
        case DEVT:
        case FUND:
            result = row.getNominalValue();
            break;
        default:
            result = null;
            break;
        }

        return result;
    }

    protected String interestRateText(Security_View row) {
        String result;

        switch (SECURITYGROUP.valueOf(row.getSecurityGroup())) {
        case SHARE: {
            result = null;
            break;
        }
        case BOND:
        case DEVT: {
            if (row.isInterestTypeVariable()) {
                result = "VAR.";
            } else {
                BigDecimal interestRate = row.getInterestRate(); 
                // The rate text is built from doubleValue, so a rate stored as 3 shows as "3.0"
                // and 2.50 shows as "2.5"; variable-rate rows show "VAR." instead of a number.
                result = (interestRate != null ? ""
                        + interestRate.doubleValue() : null);
            }
            break;
        }
        case FUND: {
            result = null;
            break;
        }
        default: {
            result = null;
            break;
        }
        }

        return result;
    }

    protected Date issueDateOf(Security_View row) {
        Date result = null;
        // Only BOND and DEVT rows carry an issue date; every other group yields null.
        switch (SECURITYGROUP.valueOf(row.getSecurityGroup())) {

        case BOND:
        case DEVT:
            result = row.getIssueDate();
            break;
        default:
            result = null;
            break;
        }

        return result;
    }

    protected Date redemptionDateOf(Security_View row) {
        Date result = null;
        // Like the issue date, the redemption date is given only for BOND and DEVT rows.
        switch (SECURITYGROUP.valueOf(row.getSecurityGroup())) {
        case BOND:
        case DEVT:
            result = row.getRedemptionDate();
            break;
        default:
            result = null;
            break;
        }

        return result;
    }

    protected BigDecimal taxValueOf(Security_View row) {

        // Returns the CHF tax value from the year-end record; a row without that record, or a
        // record without a CHF value, gives null.
        if (row.getYearend() != null) {
        	Yearend yearend = row.getYearend();
            if (yearend.getTaxValueCHF() != null)
            	return yearend.getTaxValueCHF();
        }

        return null;
    }

    protected String quotationUnitOf(Security_View row) {
        String result = null;
        if (row.getYearend() != null) {
            // Only the PERCENT quotation type gives "%"; any other type, including a null one, is
            // shown as "CHF", and rows with no year-end record get null.
            if (QuotationType.PERCENT.toString().equals(row.getYearend()
                    .getQuotationType())) {
                result = "%";
            } else {
                result = "CHF";
            }
            
            return result;
        }

        return null;
    }

}
