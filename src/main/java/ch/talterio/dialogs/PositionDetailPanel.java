/*
 * Builds the position detail dialog for a securities position out of the session data held by the
 * AppSession singleton. Section panels are created per tab index by a factory that the session
 * category selects, and each host is kept in a list that saving, validation, reset and focus
 * search walk in creation order. A change table gets its second column and row class from the
 * WV0_NWertart option, the category and the position type, and is rebuilt whenever that field
 * changes. initialize fixes the setup order, and property listeners on individual child fields
 * keep the tabs, the hints, the field behaviors and the nominal column header in step with edits.
 * The last step of both updateTabs and updateBehaviors is to recompute the hint panel, so any
 * change that touches tabs or behaviors also redraws the hint.
 */
package ch.talterio.dialogs;

import ch.talterio.securities.ui.ErtragPanel;
import ch.talterio.securities.ui.ErtragePanel;
import ch.talterio.dialogs.panels.OtherSecurityDetailPanel;
import ch.talterio.securities.ui.PositionPanelHost;
import ch.talterio.dialogs.panels.PositionPanelWrapper;
import ch.talterio.securities.ui.SecurityAccountPanel;
import ch.talterio.securities.ui.SecurityAccountPanel2;
import ch.talterio.securities.ui.SecurityDetailPanel;
import ch.talterio.securities.ui.SecurityDetailPanel2;
import ch.talterio.securities.ui.SecurityDialog;
import ch.talterio.securities.ui.SecurityValuePanel;
import ch.talterio.securities.ui.SecurityValuePanel2;
import ch.talterio.securities.ui.SecurityYieldPanel;
import ch.talterio.securities.ui.SteuerwertAndereTitledPanel;
import ch.talterio.securities.ui.WertschriftController;
import ch.talterio.dialogs.table.ChangeTable;
import ch.talterio.dialogs.table.ChangeTableModel;
import ch.talterio.dialogs.table.rows.BondChangeRow;
import ch.talterio.dialogs.table.rows.BondChangeRowAlt;
import ch.talterio.dialogs.table.rows.ShareChangeRow;
import ch.talterio.dialogs.table.rows.ShareChangeRowWithDescription;
import ch.talterio.eStA.EStAFormat;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.DataBinder;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.MessageBox;
import ch.talterio.jfw.TextResources;
import ch.talterio.jfw.panels.SectionPanel;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Overrides createSection and refresh from WertschriftDialogBase, and uses the tabs, fields,
 * buttons and panels that the inherited getters return.
 */
public class PositionDetailPanel extends WertschriftDialogBase {

    /**
     * These are tab indexes passed to getTabs(). TAB_CHANGE is where the change tab normally sits,
     * and updateTabs checks that position before disabling it, because updateBehaviors removes the
     * change tab for category 4.
     */
    static final int TAB_BASE = 0;
    static final int TAB_CHANGE = 1;
    static final int TAB_NOTE = 2;
    static final int TAB_EXTRA = 3;
    
    /**
     * Holds section hosts in the order createSection produced them, as a raw Vector, so each
     * reader casts its elements back to PositionPanelHost. getRows creates it on first use, so
     * every caller gets a non-null list even before any section exists.
     */
    private Vector rows;

    public PositionDetailPanel(DialogContext context)
        throws KlNotAvailableException 
    {
        super(context);
    }

    /**
     * The order matters. updateBehaviors may remove the change tab before addChangesTable installs
     * a model, and bindFields gives each field its data key before bindTables hands out the shared
     * binder. updateTabs clears or presets the name field before the listeners exist. Hints are
     * computed twice along the way, once at the end of updateBehaviors and once at the end of
     * updateTabs.
     */
    protected void initialize()
        throws KlNotAvailableException 
    {
        updateCategory();
        updateBehaviors();
        addChangesTable();
        bindFields();
        updateTabs();
        // The data is refreshed before registerListeners runs, so change events raised by this
        // refresh do not reach this panel's listeners.
        ch.talterio.events.AppSession.getInstance().getData().refresh();
        registerListeners();
        bindTables();
        onDataChanged();
    }

    private Vector getRows() 
    {
        if (rows == null) {
            rows = new Vector();
        }
        return rows;
    }

    /**
     * Picks the factory by session category and records the resulting host in rows. The category
     * must be one of 2 to 6 and i one of 0 to 3. Otherwise the factory yields null, a null is
     * added to rows, and the getPanel call fails.
     */
    @Override
    protected ch.talterio.jfw.gui.TitledPanel createSection(int i)
        throws KlNotAvailableException
    {
        PositionPanelHost ppp  = null;
        switch (ch.talterio.events.AppSession.getInstance().getCategory()) {
            case 2:
                ppp = createShareRow(i);
                break;
            case 3:
                ppp = createBondRow(i);
                break;
            case 4:
                ppp = createSecurityRow(i);
                break;
            case 5:
                ppp = createShareFundRow(i);
                break;
            case 6:
                ppp = createOtherFundRow(i);
                break;
        }
        getRows().add(ppp);
        // The host's panel is cast to TitledPanel, so every host the factories build must return a
        // TitledPanel from getPanel.
        return (ch.talterio.jfw.gui.TitledPanel)ppp.getPanel();
    }

    /**
     * Used for category 2. Index 0 is a SecurityDialog, 1 a WertschriftController around a
     * SecurityValuePanel2, 2 an ErtragePanel and 3 a SecurityAccountPanel2, which is the same
     * mapping as createBondRow.
     */
    private PositionPanelHost createShareRow(int i)
        throws KlNotAvailableException
    {
        PositionPanelHost ppp = null;
            switch (i) {
                case 0:
                    ppp = new SecurityDialog(context);
                    break;
                case 1:
                    ppp = new WertschriftController(new SecurityValuePanel2(), context);
                    break;
                case 2:
                    ppp = new ErtragePanel(context);
                    break;
                case 3:
                    ppp = new SecurityAccountPanel2(context);
                    break;
            }
        return ppp;
    }

    /**
     * Used for category 3, and builds the same four hosts for the same indexes as createShareRow.
     */
    private PositionPanelHost createBondRow(int i)
        throws KlNotAvailableException
    {
        PositionPanelHost ppp = null;
            switch (i) {
                case 0:
                    ppp = new SecurityDialog(context);
                    break;
                case 1:
                    ppp = new WertschriftController(new SecurityValuePanel2(), context);
                    break;
                case 2:
                    ppp = new ErtragePanel(context);
                    break;
                case 3:
                    ppp = new SecurityAccountPanel2(context);
                    break;
            }
        return ppp;
    }

    /**
     * Used for category 4. Index 0 depends on the session position type: type 26 gets a
     * SecurityDetailPanel2 directly, and any other type gets an OtherSecurityDetailPanel wrapped
     * in a PositionPanelWrapper, which is the host recorded in rows.
     */
    private PositionPanelHost createSecurityRow(int i)
        throws KlNotAvailableException
    {
        PositionPanelHost ppp = null;
            switch (i) {
                case 0:
                    if (ch.talterio.events.AppSession.getInstance().getPositionType() == 26) {
                        ppp = new SecurityDetailPanel2(context);
                    }
                    else {
                        ppp = new PositionPanelWrapper(
                                new OtherSecurityDetailPanel(context));
                    }
                    break;
                case 1:
                    ppp = new WertschriftController(new SteuerwertAndereTitledPanel(), context);
                    break;
                case 2:
                    ppp = new ErtragPanel(context);
                    break;
                case 3:
                    // Unlike the context-based account hosts of categories 2, 3 and 5, this
                    // account host is built from a text key alone.
                    ppp = new SecurityAccountPanel("_Wertschrift.AngabenPosition");
                    break;
            }
        return ppp;
    }

    /**
     * Used for category 5. It differs from createShareRow only in wrapping a SecurityValuePanel
     * instead of a SecurityValuePanel2 at index 1.
     */
    private PositionPanelHost createShareFundRow(int i)
        throws KlNotAvailableException
    {
        PositionPanelHost ppp = null;
            switch (i) {
                case 0:
                    ppp = new SecurityDialog(context);
                    break;
                case 1:
                    ppp = new WertschriftController(new SecurityValuePanel(), context);
                    break;
                case 2:
                    ppp = new ErtragePanel(context);
                    break;
                case 3:
                    ppp = new SecurityAccountPanel2(context);
                    break;
            }
        return ppp;
    }

    /**
     * Used for category 6. Index 0 follows the same type-26 split as createSecurityRow but wraps a
     * SecurityDetailPanel, index 2 is a SecurityYieldPanel, and the account host uses a different
     * text key.
     */
    private PositionPanelHost createOtherFundRow(int i)
        throws KlNotAvailableException
    {
        PositionPanelHost ppp = null;
            switch (i) {
                case 0:
                    if (ch.talterio.events.AppSession.getInstance().getPositionType() == 26) {
                        ppp = new SecurityDetailPanel2(context);
                    }
                    else {
                        ppp = new PositionPanelWrapper(
                                new SecurityDetailPanel(context));
                    }
                    break;
                case 1:
                    ppp = new WertschriftController(new SecurityValuePanel(), context);
                    break;
                case 2:
                    ppp = new SecurityYieldPanel(context);
                    break;
                case 3:
                    ppp = new SecurityAccountPanel("_Wertschrift.AngabenWertpapier");
                    break;
            }
        return ppp;
    }

    /**
     * Calls reset on every recorded host in creation order. Nothing in this class removes hosts
     * from rows, so every host created so far is reset.
     */
    public void refreshRows()
    {
        Iterator iterator = getRows().iterator();
        while (iterator.hasNext()) {
            PositionPanelHost ppp = (PositionPanelHost)iterator.next();
            ppp.reset();
        }
    }

    /**
     * Installs a change model only when WV0_NWertart has a value; otherwise the table keeps
     * whatever model it already has. Because refresh also calls this, a reload rebuilds the model
     * from the session's current getWertart value.
     */
    private void addChangesTable()
    {
        if (ch.talterio.events.AppSession.getInstance().getData().getValue("child(WV0_NWertart)") == null) {
            return;
        }
        
        // createChangeTable returns null for categories outside 2, 3, 5 and 6 (category 4, for
        // example), and then the existing model stays in place.
        ChangeTable def = createChangeTable(ch.talterio.events.AppSession.getInstance().getWertart());
        if (def != null) {
            getVeraenderungTable().setChangeModel(new ChangeTableModel(def));
        }
    }
    
    /**
     * Builds the column layout in two steps: option picks the second column header, then the
     * session category and position type pick the row class, the headers and the widths. Option 1
     * formats the _Veraenderung.Nennwert text with the currency name found under the session
     * currency key, option 2 uses the _Veraenderung.Stueckzahl key, and any other option leaves
     * the second header null.
     */
    private ChangeTable createChangeTable(int option)
    {
        String secondColumn = null;
        switch (option) {
            case 1:
                ch.talterio.jfw.list.ListEntry entry = null;
                // If the price list cannot be reached, the exception is swallowed and entry stays
                // null. The header text is then formatted with a null currency name instead of
                // failing.
                try {
                    entry = ch.talterio.events.AppSession.getInstance().getKursliste().getAllCurrencies(null)
                                                               .getFromKey(ch.talterio.events.AppSession.getInstance()
                                                              .getCurrencyKey());
                }
                catch (KlNotAvailableException e) {
                }
                String currencyName = null;
                if (entry != null) {
                    currencyName = ((CurrencyWExRate)entry.getObject()).getCurrency();
                }
                secondColumn = TextResources.getInstance().format("_Veraenderung.Nennwert",
                                                        new String[] { currencyName });
                break;

            case 2:
                secondColumn = "_Veraenderung.Stueckzahl";
                break;
        }
            
        ChangeTable ct = null;
        // Example: category 5 with hasBundColumns true gives five columns with widths 20, 20, 250,
        // 20 and 20 and the ShareChangeRowWithDescription row class. Without them it gives three
        // columns with widths 20, 20 and 350 and ShareChangeRow. Categories 3 and 6 use
        // BondChangeRow only for position type 5 and BondChangeRowAlt for any other type, both
        // with three columns.
        switch (ch.talterio.events.AppSession.getInstance().getCategory()) {
            case 2:
            case 5:
                if (ch.talterio.events.AppSession.getInstance().hasBundColumns()) {
                    ct = new ChangeTable("VeraenderungAktien", ShareChangeRowWithDescription.class,
                                         new String[] { "_Veraenderung.Datum", secondColumn, "_Veraenderung.ArtGrund", "_Veraenderung.BundA", "_Veraenderung.BundB" },
                                         new int[] { 20, 20, 250, 20, 20 }, null);
                }
                else {
                    ct = new ChangeTable("VeraenderungAktien", ShareChangeRow.class,
                                         new String[] { "_Veraenderung.Datum", secondColumn, "_Veraenderung.ArtGrund" },
                                         new int[] { 20, 20, 350 }, null);
                }
                break;

            case 3:
            case 6:
                if (5 == ch.talterio.events.AppSession.getInstance().getPositionType()) {
                    ct = new ChangeTable("VeraenderungObligation", BondChangeRow.class,
                                         new String[] { "_Veraenderung.Datum", secondColumn, "_Veraenderung.ArtGrund" },
                                         new int[] { 20, 20, 350 }, null);
                }
                else {
                    ct = new ChangeTable("VeraenderungObligation", BondChangeRowAlt.class, 
                            new String[] { "_Veraenderung.Datum", secondColumn, "_Veraenderung.ArtGrund" },
                            new int[] { 20, 20, 350 }, null);
                }
                break;
        }
        return ct;
    }
    
    /**
     * Rebuilds the change model from the new WV0_NWertart value, which the listener forwards only
     * when it is a Double. The value is truncated to int, so 2.0 selects option 2 and the
     * Stueckzahl header. Null leaves the model unchanged.
     */
    private void onChangeTypeChanged(Object value)
    {
        if (value == null) {
            return;
        }
        ChangeTable ct = createChangeTable(((Double)value).intValue());
        if (ct != null) {
            getVeraenderungTable().setChangeModel(new ChangeTableModel(ct));
        }
    }
    
    /**
     * Looks the column up by its identifier and replaces its header text. Any exception from the
     * lookup or the relabelling is ignored, so callers need not check first that the column exists
     * in the current layout.
     */
    private void setColumnHeader(String id, String value)
    {
        try {
            int colIndex = getVeraenderungTable().getColumnModel().getColumnIndex(id);
            getVeraenderungTable().getColumnModel().getColumn(colIndex).setHeaderValue(value);
        }
        catch (Exception ex) {
            // die spalte gibt es in diesem fall nicht --> Ignorieren
        }
    }

    /**
     * Chooses at most one hint text and shows it in the hint panel. The category and position-type
     * switch gives a base hint, a tax-statement position then overwrites it, and a revoked
     * statement overwrites both, because the last assignment to hint wins. It runs from
     * updateTabs, from updateBehaviors and from the WV0_NKontoArt and WV0_NStaat listeners.
     */
    private void updateHints() 
        throws KlNotAvailableException 
    {
        String hint = null;
        switch (ch.talterio.events.AppSession.getInstance().getCategory()) {
            case 4:
                switch (ch.talterio.events.AppSession.getInstance().getPositionType()) {
                    case 16:
                        // For category 4 and type 16 the account kind decides. Kind 5 shows
                        // _Hinweis.Konto only when WV0_NStaat equals the id of the country with
                        // ISO code CH in the price list. Kind 8 shows _Hinweis.Grabfonds with the
                        // amount, but only when the amount is above zero. Every other kind shows
                        // _Hinweis.KontoXFr.
                        switch (ch.talterio.events.AppSession.getInstance().getKontoArt()) {
                            case 5:
                                    Double staat = (Double)ch.talterio.events.AppSession.getInstance().getData().getValue("child(WV0_NStaat)");
                                    Country iCountry = ch.talterio.events.AppSession.getInstance().getKursliste().getCountryByIsoCode("CH");
                                    // Both ids are compared as doubles. A null WV0_NStaat skips
                                    // the hint, but the country lookup has already run and needs a
                                    // reachable price list.
                                    if ((staat != null) && (staat.doubleValue() == iCountry.getId().doubleValue())) {
                                        hint = TextResources.getInstance().getText("_Hinweis.Konto");
                                    }
                                break;
                            case 8:
                                double value = ch.talterio.events.AppSession.getInstance().getTaxParameters().getGrabfondsAmount();
                                if (value > 0.0) {
                                    hint = TextResources.getInstance().format("_Hinweis.Grabfonds", new Double[] { new Double(value) });
                                }
                                break;
                            default:
                                hint = TextResources.getInstance().format("_Hinweis.KontoXFr", new String[] { "200" });
                                break;
                        }
                        break;

                    case 17:
                        hint = TextResources.getInstance().getText("_Hinweis.Steuerauszug");
                        break;

                    case 18:
                        hint = TextResources.getInstance().getText("_Hinweis.Gewinne");
                        break;

                    case 19:
                        hint = TextResources.getInstance().getText("_Hinweis.GuthabenAnteil");
                        break;
                }
                break;

            case 6:
                if (ch.talterio.events.AppSession.getInstance().getPositionType() == 20) {
                    hint = TextResources.getInstance().getText("_Hinweis.Steuerauszug");
                }
                break;

            case 3:
                switch (ch.talterio.events.AppSession.getInstance().getPositionType()) {
                    case 7:
                        hint = TextResources.getInstance().format("_Hinweis.Festgeld", new String[] { "200" });
                        break;
                }
                break;
        }

        // For positions taken from a tax statement, the hint names the statement text and its id.
        // For example, a text "A" and an id "42" become the single argument "A [42]".
        if (ch.talterio.events.AppSession.getInstance().isFromEStA()) {
            String eStANr = ((TableCell)ch.talterio.events.AppSession.getInstance().getData()
                                                         .getCell("child(WV0_CESteuerAuszugId)")).getString();
            String esta = ((TableCell)ch.talterio.events.AppSession.getInstance().getData()
                                                     .getCell("child(WV0_CAusEStA)")).getString();

            hint = TextResources.getInstance().format("_EStA.is_EStA_Info", new String[] { 
                    esta + " [" + eStANr + "]"
                    });

            // The edit button is shown in every tax-statement case. It gets behavior 0 and a click
            // listener only while the statement is neither flagged as changed nor revoked. Both
            // flags are stored as Double values where 1 means set, so these fields must hold a
            // non-null Double.
            getEditButton().setVisible(true);

            boolean changed = ((Double)ch.talterio.events.AppSession.getInstance().getData()
                                         .getValue("child(WV0_BESteuerAuszugChanged)")).doubleValue() == 1;
            
            boolean revoked = ((Double)ch.talterio.events.AppSession.getInstance().getData()
                                         .getValue("child(WV0_BESteuerAuszugRevoked)")).doubleValue() == 1;

            if ((changed == false) && (revoked == false)) {
                getEditButton().setBehavior(0);
                // A click marks the statement as changed and writes WV0_CAusEStA as the
                // EStAFormat.CHANGED text for the current counter. It then disables the button so
                // the change is not recorded twice, and asks the context to reload the data.
                getEditButton().addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        ch.talterio.events.AppSession.getInstance().getData().setValue("child(WV0_BESteuerAuszugChanged)",
                                                    new Double(1), true);
                        // The counter is read from the session properties rather than from the
                        // position data, and is truncated to int before formatting.
                        int taxCounter = (int)ch.talterio.events.AppSession.getInstance().getProperties()
                                                            .getNumber("WV0_NESteuerAuszugNr");
                        ch.talterio.events.AppSession.getInstance().getData()
                                        .setValue("child(WV0_CAusEStA)",
                                             EStAFormat.CHANGED.format(taxCounter), true);
                        getEditButton().setEnabled(false);
                        context.reloadData();
                    }

                });
            }
            else {
                getEditButton().setEnabled(false);
            }
        }
        
        // A revoked statement replaces any earlier hint with the _EStA.is_Revoked text and hides
        // the edit button, even if the block above has just made it visible.
        if (ch.talterio.events.AppSession.getInstance().isEStARevoked()) {

            String eStANr = ((TableCell)ch.talterio.events.AppSession.getInstance().getData()
                                                         .getCell("child(WV0_CESteuerAuszugId)")).getString();
            String esta = ((TableCell)ch.talterio.events.AppSession.getInstance().getData()
                                                     .getCell("child(WV0_CAusEStA)")).getString();
            hint = TextResources.getInstance().format("_EStA.is_Revoked", new String[] { 
                    esta + " [" + eStANr + "]"
                    });
                    
            getEditButton().setVisible(false);
        }

        // A present hint is shown with message type 2, height 50 and behavior 1. When there is no
        // hint, the panel's behavior is reset instead, so a stale hint from an earlier call does
        // not stay visible.
        if (hint != null) {
            getHinweisPanel().setText(hint);
            getHinweisPanel().setMessageType(2);
            getHinweisPanel().setHintHeight(50);
            getHinweisPanel().setBehavior(1);
        }
        else {
            getHinweisPanel().resetBehavior();
        }
    }

    /**
     * Relabels the nominal column after a currency change. This only happens when WV0_NWertart is
     * set and getWertart is 1, the option for which createChangeTable builds a currency-based
     * second column. The text is wrapped in html tags so Swing renders the header as HTML. A
     * missing currency entry leaves the header as it is, and an unreachable price list is passed
     * up to the listener.
     */
    private void updateNominalHeader(Object value)
        throws KlNotAvailableException
    {
        if (ch.talterio.events.AppSession.getInstance().getData().getValue("child(WV0_NWertart)") == null) {
            return;
        }
        if (ch.talterio.events.AppSession.getInstance().getWertart() == 1) {
            int currencyKey = ch.talterio.events.AppSession.getInstance().getCurrencyKey();
            ch.talterio.jfw.list.ListEntry entry = ch.talterio.events.AppSession.getInstance().getKursliste().getAllCurrencies(null)
                                                                .getFromKey(currencyKey);
                                                                
            if (entry != null) {
                CurrencyWExRate curr = (CurrencyWExRate)entry.getObject();
                setColumnHeader("_Veraenderung.Nennwert", "<html>" + TextResources.getInstance().format("_Veraenderung.Nennwert", new String[] { curr.getCurrency() }) + "</html>");
            }
        }
    }
    
    /**
     * Links each watched child field to the update it affects. WV0_BAusKursliste calls
     * onDataChanged and WV0_NMenge calls checkQuantity. WV0_NWertschriftArt calls updateTabs, and
     * WV0_NWertart rebuilds the change model. WV0_NKontoArt and WV0_NStaat recompute the hints,
     * WV0_NWaehrung relabels the nominal header, and WV0_BAusPerueb calls updateBehaviors.
     */
    private void registerListeners() 
    {        
        // REVIEW: Kann man eventuell etwas generischer machen, als alle Listeners einzeln hinzu zu fügen???
        
        PropertyChangeListener kursListeListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                // Only Double values trigger the callback, so clearing the field to null or
                // setting a value of another type does nothing.
                if (e.getNewValue() instanceof Double) {
                    onDataChanged();
                }
            }
        };
        
        PropertyChangeListener mengeListeListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                checkQuantity();
            }
        };
        
        PropertyChangeListener inklWSListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                // Every listener that can reach the price list handles KlNotAvailableException the
                // same way: it shows the connection error box, then calls the session's
                // onKurslisteUnavailable hook. The checked exception is therefore not passed on to
                // the data model that fired the event.
                try {
                    updateTabs();
                }
                catch (KlNotAvailableException ex) {
                    MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
                    AppSession.getInstance().onKurslisteUnavailable();
                }
            }
        };

        PropertyChangeListener wertartListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                if (e.getNewValue() instanceof Double) {
                    onChangeTypeChanged(e.getNewValue());
                }
            }
        };
            
        PropertyChangeListener kontoArtListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                try {
                    updateHints();
                }
                catch (KlNotAvailableException ex) {
                    MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
                    AppSession.getInstance().onKurslisteUnavailable();
                }
            }
        };

        PropertyChangeListener waehrungListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                try {
                    updateNominalHeader(e.getNewValue());
                }
                catch (KlNotAvailableException ex) {
                    MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
                    AppSession.getInstance().onKurslisteUnavailable();
                }
            }
        };

        PropertyChangeListener staatListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                try {
                    updateHints();
                }
                catch (KlNotAvailableException ex) {
                    MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
                    AppSession.getInstance().onKurslisteUnavailable();
                }
            }
        };

        PropertyChangeListener perUebListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                try {
                    updateBehaviors();
                }
                catch (KlNotAvailableException ex) {
                    MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
                    AppSession.getInstance().onKurslisteUnavailable();
                }
            }
        };

        // Listeners registrieren:
        ch.talterio.events.AppSession.getInstance().getData().addPropertyChangeListener(kursListeListener, "child(WV0_BAusKursliste)");
        // Each listener is registered against a single child path. Nothing in this class removes
        // them, so they stay registered as long as the session data keeps them.
        ch.talterio.events.AppSession.getInstance().getData().addPropertyChangeListener(mengeListeListener, "child(WV0_NMenge)");
        ch.talterio.events.AppSession.getInstance().getData().addPropertyChangeListener(inklWSListener, "child(WV0_NWertschriftArt)");
        ch.talterio.events.AppSession.getInstance().getData().addPropertyChangeListener(wertartListener, "child(WV0_NWertart)");
        ch.talterio.events.AppSession.getInstance().getData().addPropertyChangeListener(kontoArtListener, "child(WV0_NKontoArt)");
        ch.talterio.events.AppSession.getInstance().getData().addPropertyChangeListener(waehrungListener, "child(WV0_NWaehrung)");
        ch.talterio.events.AppSession.getInstance().getData().addPropertyChangeListener(staatListener, "child(WV0_NStaat)");
        ch.talterio.events.AppSession.getInstance().getData().addPropertyChangeListener(perUebListener, "child(WV0_BAusPerueb)");
    }
    
    /**
     * Creates one DataBinder over the session data and shares it among the five quantity fields
     * and the info panel. initialize calls this after bindFields has given each of them its child
     * path.
     */
    private void bindTables()
    {
        DataBinder binder = new DataBinder();
        binder.setData(ch.talterio.events.AppSession.getInstance().getData());

        getEndbestandVorjahrField().setBinder(binder);
        getZuAbgaengeField().setBinder(binder);
        getEndbestandRechnerischField().setBinder(binder);
        getEndbestandErfasstField().setBinder(binder);
        getDifferenzField().setBinder(binder);
        getInfoPanel().setBinder(binder);
    }

   /**
    * Adjusts the stored position name and the change and note tab states for the current position
    * type, then recomputes the hints. It runs during initialize and again whenever
    * WV0_NWertschriftArt changes.
    */
   private void updateTabs()
        throws KlNotAvailableException
    {
        int positionType = ch.talterio.events.AppSession.getInstance().getPositionType();

        // The name step applies only to category 2, and only when the WertschriftArtAktien lookup
        // has an entry for key 22. Leaving type 22 clears WV0_CName only when it still equals the
        // preset text in the de, fr or it Swiss locale, so a name the user typed survives. Moving
        // to type 22 fills in the current-locale preset only when the name is null.
        if (ch.talterio.events.AppSession.getInstance().getCategory() == 2
                && ch.talterio.jastine.LookupRegistry.getInstance().getLookups().getLookup(
                    "WertschriftArtAktien")
                    .getFromKey(22) != null) {

            if (positionType != 22) {
                String name1 = TextResources.getInstance().getTextForLocale(
                        "_Name.Raiffeisen", new Locale("de", "CH"));
                String name2 = TextResources.getInstance().getTextForLocale(
                        "_Name.Raiffeisen", new Locale("fr", "CH"));
                String name3 = TextResources.getInstance().getTextForLocale(
                        "_Name.Raiffeisen", new Locale("it", "CH"));
    
                // The preset default name only applies to type 22, so clear it otherwise
                String wv0cNamePosition = (String)ch.talterio.events.AppSession.getInstance().getData()
                        .getValue("child(WV0_CName)");
                if (name1.equals(wv0cNamePosition)
                                || name2.equals(wv0cNamePosition)
                                || name3.equals(wv0cNamePosition)) {
                    ch.talterio.events.AppSession.getInstance().getData().setValue("child(WV0_CName)",
                            null, true);
                }
            }
            else if (positionType == 22) {
                String wv0cNamePosition = (String)ch.talterio.events.AppSession.getInstance().getData()
                        .getValue("child(WV0_CName)");
                
                if (wv0cNamePosition == null) {
                    String raiffName = TextResources.getInstance().getText("_Name.Raiffeisen");
                    ch.talterio.events.AppSession.getInstance().getData()
                            .setValue("child(WV0_CName)", raiffName, true);
                }
            }
        }

        // Tabs are enabled and disabled by index, so this relies on the change tab sitting at
        // TAB_CHANGE. Where the tab is disabled for category 3 (types 7 and 10) and category 6
        // (types 16 and 20), the WM0_TblVeraenderungen rows are also removed. Switching back to
        // another type re-enables the tab but does not bring those rows back.
        switch (ch.talterio.events.AppSession.getInstance().getCategory()) {
            case 3:

                switch (positionType) {
                    case 7:
                    case 10:
                            getTabs().setEnabledAt(TAB_CHANGE, false);
                            ((TableModel)ch.talterio.events.AppSession.getInstance().getData()
                                                   .getCell("child(WM0_TblVeraenderungen)")).removeAllRows();
                        break;
                    default: getTabs().setEnabledAt(TAB_CHANGE, true);
                        break;
                }
                break;

            case 4:

                switch (positionType) {
                    case 26:
                        // In category 4, updateBehaviors has already removed the change tab, so
                        // indexOfComponent returns -1 and nothing is disabled. Without this check,
                        // whatever tab had moved to index 1 would be disabled instead.
                        if (getTabs().indexOfComponent(getChangesTab()) == TAB_CHANGE)
                            getTabs().setEnabledAt(TAB_CHANGE, false);
                        break;
                }
                break;

            case 6:

                switch (positionType) {
                    case 16:
                        getTabs().setEnabledAt(TAB_CHANGE, false);
                        ((TableModel)ch.talterio.events.AppSession.getInstance().getData()
                                               .getCell("child(WM0_TblVeraenderungen)")).removeAllRows();
                        break;

                    case 20:
                        getTabs().setEnabledAt(TAB_CHANGE, false);
                        ((TableModel)ch.talterio.events.AppSession.getInstance().getData()
                                               .getCell("child(WM0_TblVeraenderungen)")).removeAllRows();
                        break;
                        
                    // Type 26 in category 6 disables both the change tab and the note tab, but
                    // unlike types 16 and 20 it keeps the change rows.
                    case 26:
                        getTabs().setEnabledAt(TAB_CHANGE, false);
                        getTabs().setEnabledAt(TAB_NOTE, false);
                        break;
                        
                    default: getTabs().setEnabledAt(TAB_CHANGE, true);
                        break;
                }

                break;
        }
        updateHints();
    }

    private void checkQuantity()
    {
        int positionType = ch.talterio.events.AppSession.getInstance().getPositionType();

        switch (ch.talterio.events.AppSession.getInstance().getCategory()) {
            case 6:
                switch (positionType) {
                    case 5:
                    case 16:
                    case 20: 
                        break;
                    default: break;
                }
                break;
                
            case 3:
                switch (positionType) {
                    case 5:
                    case 7:
                        break;
                    default: break;
                }
                break;

            case 4:
                break;
        }
    }

    public void onDataChanged()
    {
    }

    private void repaintTable()
    {
        getVeraenderungTable().repaint();
    }

    /**
     * Binds each summary field to its child path. getEndbestandErfasstField is bound to
     * WV0_NMenge, the same field whose changes registerListeners routes to checkQuantity.
     */
    private void bindFields()
    {
        getEndbestandVorjahrField().bind(ch.talterio.events.AppSession.getInstance().getData(), "child(WV0_NMengeVorjahr)");
        // REVIEW: eventuell nicht ganz korrekt  -->  zugang/abgang**

        getZuAbgaengeField().bind(ch.talterio.events.AppSession.getInstance().getData(), "child(WV0_NZuAbgaenge)");

        getEndbestandRechnerischField().bind(ch.talterio.events.AppSession.getInstance().getData(), "child(WV0_NRechnEndbestand)");
        getEndbestandErfasstField().bind(ch.talterio.events.AppSession.getInstance().getData(), "child(WV0_NMenge)");
        getDifferenzField().bind(ch.talterio.events.AppSession.getInstance().getData(), "child(WV0_NDifferenz)");
        getInfoPanel().bind(ch.talterio.events.AppSession.getInstance().getData(), "child(WV0_CBemerkung)");
    }

    /**
     * Sets field behaviors from session flags, then recomputes the hints. The previous-year field
     * gets behavior 3 and its label hidden when WV0_BKlIup is set and the position is not from a
     * tax statement. Otherwise it gets behavior 1 when the previous year is locked, and 0 when it
     * is not. The four derived quantity fields always get behavior 1.
     */
    private void updateBehaviors()
        throws KlNotAvailableException
    {
        boolean bAusEStA = ((TableCell)ch.talterio.events.AppSession.getInstance().getData().getCell("child(WV0_BESteuerAuszug)")).getBoolean();
        boolean iupAus = ((TableCell)ch.talterio.events.AppSession.getInstance().getData().getCell("child(WV0_BKlIup)")).getBoolean();

        if (iupAus && !bAusEStA) {
            getEndbestandVorjahrField().setBehavior(3);
            ((Component)((JComponent)getEndbestandVorjahrField()).getClientProperty("labeledBy")).setVisible(false);
        }
        else if (ch.talterio.events.AppSession.getInstance().isPreviousYearLocked()) {
            getEndbestandVorjahrField().setBehavior(1);
        }
        else {
            getEndbestandVorjahrField().setBehavior(0);
        }

        getZuAbgaengeField().setBehavior(1);
        getEndbestandRechnerischField().setBehavior(1);
        getEndbestandErfasstField().setBehavior(1);
        getDifferenzField().setBehavior(1);
        // The hint panel and the edit button are reset here, and the updateHints call at the end
        // sets them again from the current data.
        getHinweisPanel().resetBehavior();
        getEditButton().resetBehavior();
        
        // For category 4 the change tab is removed outright. This is why updateTabs checks the
        // tab's index before disabling TAB_CHANGE for that category.
        switch (ch.talterio.events.AppSession.getInstance().getCategory()) {
            case 4:
                getTabs().remove(getChangesTab());
                break;
        }
        
        if (ch.talterio.events.AppSession.getInstance().isReadOnly()) {
            // In read-only mode, max only ever raises a behavior level and never lowers it. For
            // example, a cancel button at level 2 becomes 4, while one already at 5 stays at 5;
            // the previous-year field is raised to at least 1 the same way.
            getCancelButton().setBehavior(max(getCancelButton().getBehavior(), 4));
            getEndbestandVorjahrField().setBehavior(max(getEndbestandVorjahrField().getBehavior(), 1));
            getSaveButton().setBehavior(max(getSaveButton().getBehavior(), 4));
        }
        updateHints();
    }

    /**
     * Sets the header title from the session category. Categories 5 and 6 format their key with
     * the literal key _WvTyp.DA1RealName as the argument, and any category outside 2 to 6 leaves
     * the title empty.
     */
    private void updateCategory()
    {
        String category = "";
        switch (ch.talterio.events.AppSession.getInstance().getCategory()) {
            case 2:
                category = "_Kategorie.Aktien";
                break;
            case 3:
                category = "_Kategorie.Obligationen";
                break;
            case 4:
                category = "_Kategorie.Andere";
                break;
            case 5:
                category = TextResources.getInstance().format("_Kategorie.AktienDA1", new String[] { 
                        "_WvTyp.DA1RealName" });
                break;
            case 6:
                category = TextResources.getInstance().format("_Kategorie.AndereDA1", new String[] { 
                        "_WvTyp.DA1RealName" });
                break;
        }
        getHeaderBar().setTitle(category);
    }

    /**
     * Only the change model is rebuilt on refresh. Tabs, hints and behaviors keep their current
     * state until one of the listeners fires.
     */
    @Override
    protected void refresh()
    {
        addChangesTable();
    }

    /**
     * Validates each host in creation order, then stops any cell edit still open in the change
     * table, so that the table is no longer in editing mode when saving continues.
     */
    public void save()
    {
        Iterator iterator = getRows().iterator();
        while (iterator.hasNext()) {
            PositionPanelHost ppp = (PositionPanelHost)iterator.next();
            ppp.validate();
        }
        if (getVeraenderungTable().isEditing()) {
            getVeraenderungTable().stopEditing();
        }
    }

    /**
     * Returns false as soon as one host reports isModified as false, when an open cell edit cannot
     * be stopped, or when the application reports errors. For example, with hosts reporting true,
     * true and false, the loop stops at the third host and the table is never checked.
     */
    public boolean isInputValid()
    {
        Iterator iterator = getRows().iterator();
        while (iterator.hasNext()) {
            PositionPanelHost ppp = (PositionPanelHost)iterator.next();
            if (!ppp.isModified()) {
                return false;
            }
        }
        if (getVeraenderungTable().isEditing() && !getVeraenderungTable().tryStopEditing()) {
            return false;
        }
        return !(JfwApplication.thisApp.hasErrors());
    }

    /**
     * Selects the base tab first, then returns the first non-null record from the hosts in
     * creation order. Only when no host has one does it search the change table, and null means
     * there is nothing to focus.
     */
    public LabelledItem getFocusTarget()
        throws KlNotAvailableException
    {
        getTabs().setSelectedIndex(TAB_BASE);
        Iterator iterator = getRows().iterator();
        while (iterator.hasNext()) {
            PositionPanelHost host = (PositionPanelHost) iterator.next();
            
            LabelledItem item = host.getRecord();
            if (item != null) {
                return item;
            }
        }
        return findFirstFocusCell();
    }

    /**
     * Works only when the table's model is a ChangeTableModel. It scans the rows from the top,
     * asks each row for a focus cell with that row's index, and on the first hit switches to the
     * change tab and wraps the result for the table.
     */
    public LabelledItem findFirstFocusCell()
        throws KlNotAvailableException
    {
        if (getVeraenderungTable().getModel() instanceof ChangeTableModel) {
            ChangeTableModel model = (ChangeTableModel)getVeraenderungTable().getModel();
            for (int row = 0; row < model.getRowCount(); row++) {
                LabelledItem.LabelInfo rowInfo = model.getRow(row).findFocusCell(row);
                
                if (rowInfo != null) {
                    getTabs().setSelectedIndex(TAB_CHANGE);
                    return new LabelledItem(getVeraenderungTable(), rowInfo);
                }
            }
        }
        return null;
    }

    private int max(int a, int b)
    {
        return (a > b) ?
            a :
            b;
    }
}
