/*
 * A securities position editor that steps through the entries of the session's current period
 * list, with every action going through AppSession. The constructor, each navigation step, the
 * new-entry path and reloadData all follow the same order: set the loading flag, fill defaults,
 * rebuild the PositionDetailPanel, reset the form history, run afterLoad and register this dialog
 * as dirty tracker. Before an action leaves an entry that is dirty, or on OK, confirmSave runs
 * validateInput. A result of 0 keeps the user on the entry; 1 and 2 let the action go on, and 2
 * saves the data first. Shared fields hold the current and neighbouring list indices, the dirty
 * and stopped flags and the one-time prompt flags. processEvent keeps a table cell editor from
 * losing a mouse press while its value cannot be committed.
 */
package ch.talterio.dialogs;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.dialogs.actions.CancelAction;
import ch.talterio.dialogs.table.ChangeTableModel;
import ch.talterio.dialogs.table.ChangeTableRow;
import ch.talterio.dialogs.table.FocusMarker;
import ch.talterio.dialogs.types.SecurityTypeResolver;
import ch.talterio.jastine.AppContext;
import ch.talterio.jastine.HelpTopic;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jastine.ui.EditCallback;
import ch.talterio.jastine.ui.form.fields.RepaintableItem;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.MessageDialogs;
import ch.talterio.jfw.Messages;
import ch.talterio.jfw.TextFormat;
import ch.talterio.jfw.components.BehaviorComponent;
import ch.talterio.jfw.components.DialogActions;
import ch.talterio.jfw.components.DirtyTrackable;
import ch.talterio.jfw.components.ExemptButton;
import ch.talterio.jfw.components.MessageBox;
import ch.talterio.jfw.components.SuppressButton;
import ch.talterio.jfw.fields.KeyedComponent;
import ch.talterio.jfw.input.InputContext;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.jfw.util.ValueWrapper;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement.KlException;
import ch.talterio.wvtaxmodel.IncomeWithholdingRules;
import ch.talterio.wvtaxmodel.income.IncomeWithWithholding;
import ch.talterio.wvtaxmodel.income.IncomeWithWithholdingForeign;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Dialog zur Erfassung einer Wertschrift
 */
public class SecuritiesDialog extends BaseDialog implements DirtyTrackable, DialogActions
{
	/**
	 * Logger under the category "wvgui.WertschriftenDialog". processEvent traces consumed and
	 * dispatched mouse events, and a failed IUP calculation is logged as a warning.
	 */
	static final Logger LOG = Logger.getLogger("wvgui.WertschriftenDialog");

	/** Wurde die Eingabe geaendert */
	private boolean dirty = false;
	/**
	 * Set once the Kursliste choice dialog has been shown, so validateInput offers it at most once
	 * per check cycle. It is cleared by confirmSave after a completed check, by onCancel, by
	 * cancelEditing, on a relogin stop and when the IUP calculation returns false.
	 */
	private boolean kurslisteAsked = false;
	/**
	 * Set after the online IUP notice was shown, so repeated validations of the same entry do not
	 * show it again. confirmSave clears it when a check completes.
	 */
	private boolean iupMessageShown = false;
	/**
	 * Set by validateInput when the session requires a relogin or is stopped in strict mode. While
	 * it is set, confirmSave returns false and the action handlers return true. Only resetFlags
	 * clears it.
	 */
	private boolean stopped = false;

	/** Schluessel der aktuellen PeriodListe */
	private String periodKey = null;

	/** Das Panel mit allen Feldern */
	private PositionDetailPanel panel = null;
	
	/** Aktueller Index in der PeriodListe */
	private int currentIndex = -1;
	
	/** Nachbarindices in der PeriodListe */
	private int previousIndex = -1;
	/**
	 * Both neighbour indices come from refreshNavigation, where -1 means no neighbour in that
	 * direction. showEntry ignores negative indices.
	 */
	private int nextIndex = -1;

	/**
	 * True from a consumed mouse press until the next MOUSE_CLICKED, so that processEvent also
	 * swallows the release and click that follow the press.
	 */
	private boolean consumingRelease = false;

	/**
	 * Both constructors run initialize, so a KlNotAvailableException raised while building the
	 * panel aborts construction.
	 */
	public SecuritiesDialog() throws KlNotAvailableException
	{
		initialize();
	}

	/**
	 * Same as the no-argument constructor, with the given frame handed to BaseDialog as owner.
	 */
	public SecuritiesDialog(Frame frame) throws KlNotAvailableException
	{
		super(frame);
		initialize();
	}

	/**
	 * Loads the session's current entry into a new panel. The loading flag stays set from the
	 * start until the fields are filled and the navigation is computed, and is cleared only at the
	 * end.
	 */
	protected void initialize() throws KlNotAvailableException
	{
		// Laedt das neue Element
		AppSession.getInstance().setLoading(true);

		// Fuellt es mit Defaultwerten
		AppSession.getInstance().fillDefaults();

		// The content is rebuilt before the panel is initialized. showEntry, reloadData and the
		// new-entry path keep the same order.
		rebuildContent();
		
		getPanel().initialize();
		applyBehavior();

		// Originaldaten als History initialisieren fuer Zurueckssetzen...
		AppSession.getInstance().getForm().resetHistory();

		// The hook runs after the history baseline is taken and before this dialog is attached as
		// dirty tracker.
		afterLoad();


		// Reagiert auf Aenderungen
		getPanel().getTabs().registerDirtyTracker(this);

		// Setzt den Index im Bezug auf die PeriodListe
		currentIndex = AppSession.getInstance().getCurrentIndex();
		
		// Schlüssel der aktuellen PeriodListe
		periodKey = AppSession.getInstance().getListKey();
		
		// Buttons nach Index aktivieren/deaktiviern
		refreshNavigation();
		
		// Bearbeitung abgeschlossen
		AppSession.getInstance().setLoading(false);

		// The focus policy must be in place before reloadData, showEntry and cancelEditing ask it
		// for the default component to focus.
		setFocusTraversalPolicy(new DialogFocusPolicy());
		
		finishSetup();

		// With OK as the root pane's default button, Enter in a field that does not consume the
		// key presses OK.
		getRootPane().setDefaultButton(getOkButton());
		
		// Paired with the unregister call in close.
		AppContext.getInstance().getDialogRegistry().register(this);
	}
    
	/**
	 * The size is chosen just before showing, so the resolution and layout checks use the settings
	 * at show time.
	 */
	@Override
	public int showDialog()
	{
		adjustSize();
		
		return super.showDialog();
	}
	
	/**
	 * Uses 902 x 740 pixels by default, or 1200 x 854 when the application reports a high
	 * resolution or a large layout, and then calls packToMaxWindowSize.
	 */
	private void adjustSize()
	{
		// Waehlt eine kompakte Dialogausdehnung
		int height	= 740;
		int width	= 902;

		// ... oder einen grossen Dialog
		if ( JfwApplication.isHighResolution() ||
			 JfwApplication.isLargeLayout() ) {
			height	= 854;
			width	= 1200;
		}

		setSize(width, height);
		packToMaxWindowSize();		
	}
	
	
	/**
	 * The delete button is reset before behaviour 4 is optionally set. Without the reset, a
	 * behaviour set for a previous entry would stay in place after a mode change.
	 */
	private void applyBehavior()
	{
		// Setzt das Verhalten des Buttons zurueck
		getDeleteButton().resetBehavior();
		
		// Im Snapshot-Modus das Snapshot-Verhalten setzen
		if ( AppSession.getInstance().isSnapshotMode() )
			getDeleteButton().setBehavior(4);
	}
	
	/**
	 * Creates the panel lazily. The navigation, reload and new-entry paths set panel to null
	 * first, so the next call builds a panel for the entry now held by the session. In display
	 * mode the new panel gets the background colour (200, 45, 45) and the title is set to the key
	 * _Dialoge.anzeigemodus.
	 */
	@Override
	public PositionDetailPanel getPanel() throws KlNotAvailableException
	{
		if (panel == null) {
			panel = new PositionDetailPanel(this);
			
			if (AppSession.getInstance().isDisplayMode()) {
				panel.setBackground(new Color(200, 45, 45));
				setTitle("_Dialoge.anzeigemodus");
			}	
		}
		
		return panel;
	}

	/**
	 * Moves to previousIndex once confirmSave allows it. All five buttons are disabled while the
	 * save check, message boxes and entry switch run. Afterwards the former Previous and Next
	 * states are restored, or, when an entry switch took place, the states just computed by
	 * refreshNavigation are used. Returns true only when confirmSave refused and the stopped flag
	 * is set.
	 */
	public boolean onForward()
	{
		boolean previousEnabled = getPreviousButton().isEnabled();
		boolean nextEnabled		= getNextButton().isEnabled();

		getPreviousButton().setEnabled(false);
		getNextButton().setEnabled(false);
		getNewButton().setEnabled(false);
		getDeleteButton().setEnabled(false);
		getOkButton().setEnabled(false);

		// True when the user may leave the entry: either nothing changed or validation returned a
		// code other than 0. False when validation keeps the user here or the session stopped.
		boolean dirty;
		
		// Test auf neue Kursliste bei durchklicken
        try {
		    dirty = confirmSave(false, false);
        }
        catch ( KlNotAvailableException ex ) {
            // When the Kursliste is not available, the dialog closes and the session input is
            // discarded. Every call that can throw KlNotAvailableException is handled the same
            // way.
            MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
            close();
            AppSession.getInstance().discardInput();
            
            return false;
        }
		// Before switching entries, redirected mode discards the session input; otherwise the
		// session is set back to its initial state.
		if (dirty) {
			// Wenn ein Update vorgenommen wurde muss die Vorperiode
			// wieder als BaseModel zurueckgesetzt
			if ( AppSession.getInstance().isRedirected() ) {
				// Bei einem "Redirect" muss das InputModel entsorgt werden
				AppSession.getInstance().discardInput();
			}
			else {
				// Ansonsten muss das Verhalten wieder auf den Initzustand zurueck
				AppSession.getInstance().restoreInitialState();
			}
			
			// Neuen Eintrag anzeigen
            try {
			    // When previousIndex is -1, showEntry does nothing, yet refreshNavigation and
			    // resetFlags still run.
			    showEntry(previousIndex);

			    // Erneuern der Buttons
 			    refreshNavigation();

			    // Captures the new button states, so the restore below does not bring back the
			    // states that belonged to the old entry.
			    previousEnabled = getPreviousButton().isEnabled();
			    nextEnabled 	= getNextButton().isEnabled();

			    // The entry now shown starts as unchanged and not stopped.
			    resetFlags();
            }
            catch ( KlNotAvailableException ex ) {
                MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
                close();
                AppSession.getInstance().discardInput();
            }
		} 
		else if ( stopped ) {
			// Der Benutzer ist gerade neu eingeloggt
			return true;
		}

		// Restores Previous and Next and enables New, Delete and OK again on every path that gets
		// here. This includes a validation that kept the user on the entry.
		getPreviousButton().setEnabled(previousEnabled);
		getNextButton().setEnabled(nextEnabled);
		
		getNewButton().setEnabled(true);
		getDeleteButton().setEnabled(true);
		getOkButton().setEnabled(true);

		return false;
	}

	/**
	 * Mirror of onForward that moves to nextIndex. Here a KlNotAvailableException during the
	 * switch also returns false at once.
	 */
	public boolean onBack()
	{
		boolean previousEnabled = getPreviousButton().isEnabled();
		boolean nextEnabled		= getNextButton().isEnabled();

		getPreviousButton().setEnabled(false);
		getNextButton().setEnabled(false);
		getNewButton().setEnabled(false);
		getDeleteButton().setEnabled(false);
		getOkButton().setEnabled(false);

		boolean dirty;

		// Test auf neue Kursliste bei durchklicken
        try {
		    dirty = confirmSave(false, false);
        }
        catch ( KlNotAvailableException ex ) {
            MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
            close();
            AppSession.getInstance().discardInput();
            
            return false;
        }
		
		if (dirty) {
			// Wenn ein Update vorgenommen wurde muss die Vorperiode
			// wieder als BaseModel zurueckgesetzt
			if ( AppSession.getInstance().isRedirected() ) {
				// Bei einem "Redirect" muss das InputModel entsorgt werden
				AppSession.getInstance().discardInput();
			}
			else {
				// Ansonsten muss das Verhalten wieder auf den Initzustand zurueck
				AppSession.getInstance().restoreInitialState();
			}
			
			// Neuen Eintrag anzeigen
            try {
			    // nextIndex comes from the last refreshNavigation; -1 leaves the current entry in
			    // place.
			    showEntry(nextIndex);

			    // Erneuern der Buttons
			    refreshNavigation();

			    previousEnabled = getPreviousButton().isEnabled();
			    nextEnabled 	= getNextButton().isEnabled();
			 		 
  				resetFlags();
            }
            catch ( KlNotAvailableException ex ) {
                MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
                close();
                AppSession.getInstance().discardInput();
                
                return false;
            }
		} 
		else if ( stopped ) {
			// Der Benutzer ist gerade neu eingeloggt
			return true;
		}

		getPreviousButton().setEnabled(previousEnabled);
		getNextButton().setEnabled(nextEnabled);

		getNewButton().setEnabled(true);
		getDeleteButton().setEnabled(true);
		getOkButton().setEnabled(true);
		
		return false;
	}


	/**
	 * Opens the help topic and reports the action as handled.
	 */
	public boolean onHelp()
	{
		showHelp();
		return true;
	}

	/**
	 * Checks the current entry like the navigation handlers, then lets the user pick a category.
	 * The new entry is built only when the category dialog calls openCategory. Returns true on
	 * every path except a missing Kursliste.
	 */
	public boolean onNew()
	{
		boolean dirty;

		// Test auf neue Kursliste bei durchklicken
        try {
		    dirty = confirmSave(false, false);
        }
        catch ( KlNotAvailableException ex ) {
            MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
            close();
            AppSession.getInstance().discardInput();

            return false;
        }
		
		if (dirty) {
	
			// An anonymous subclass, so the category choice can rebuild this dialog for the new
			// entry. The position is set first, then the same build steps as initialize are run.
			KategorieAuswahlDialog categoryDialog = new KategorieAuswahlDialog(this) {

				@Override
				public void openCategory(String categoryIndex)
				{
					int newIndex;
					
					// Wenn ein Update vorgenommen wurde muss die Vorperiode
			        // wieder als BaseModel zurueckgesetzt
					if ( AppSession.getInstance().isRedirected() && !AppSession.getInstance().isNewEntry() ) {
						// For redirected input on an existing entry, the position stays at
						// currentIndex instead of the insert index after it.
						newIndex = SecuritiesDialog.this.currentIndex;

						// Bei einem "Redirect" muss das InputModel entsorgt werden
						AppSession.getInstance().discardInput();
					}
					else {
					    // Der neue Eintrag wird unmittelbar nach dem Aktuellen eingefuegt
					    newIndex = PeriodIndex.nextInsertIndex(SecuritiesDialog.this.currentIndex, SecuritiesDialog.this.periodKey);
					    
						// Ansonsten muss das Verhalten wieder auf den Initzustand zurueck
						AppSession.getInstance().restoreInitialState();
					}

					// ... damit neue Eintraege richtig platziert werden
					AppSession.getInstance().setPosition(newIndex, SecuritiesDialog.this.periodKey);

					// Die Basiskategorie vorbelegen lassen
					super.openCategory(categoryIndex);

					// Dropping the panel makes getPanel build a new one for the entry prepared by
					// super.openCategory.
					SecuritiesDialog.this.panel = null;
					
                    try {
	    				// Same order as initialize: rebuild, initialize the panel, set the
	    				// behaviour, reset the history, run afterLoad, register the dirty tracker,
	    				// then clear the loading flag.
	    				SecuritiesDialog.this.rebuildContent();
	    				SecuritiesDialog.this.getPanel().initialize();
	    				SecuritiesDialog.this.applyBehavior();
	    				
	    				// Fuehrt ein vollstaendiges Reset der History durch
	    				AppSession.getInstance().getForm().resetHistory();
	    				
	    				SecuritiesDialog.this.afterLoad();
	    				// Reagiert auf Aenderungen
	    				SecuritiesDialog.this.getPanel().getTabs().registerDirtyTracker(SecuritiesDialog.this);
	    				// Bearbeitung abgeschlossen
	    				AppSession.getInstance().setLoading(false);
	
	    				// Nun soll die geaenderte Position selektiert werden
	    				SecuritiesDialog.this.currentIndex = newIndex;
	  				
	    				// Erneuern der Buttons
	    				SecuritiesDialog.this.refreshNavigation();
	    				
	    				// The new entry starts as unchanged and not stopped.
	    				SecuritiesDialog.this.resetFlags();
                    }
                    catch (KlNotAvailableException ex) {
                        MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
                        SecuritiesDialog.this.close();
                        AppSession.getInstance().discardInput();
                    }
				}
			};
			
			categoryDialog.showDialog();
		}
		else if ( stopped ) {
			// Der Benutzer ist gerade neu eingeloggt
			return true;
		}

		return true;
	}

	/**
	 * For an existing entry in redirected mode, Delete restores the previous model instead of
	 * deleting. Otherwise it asks for confirmation. On answer 0 it deletes the entry and shows a
	 * neighbour, or it closes the dialog when no entry or no neighbour is left.
	 */
	public boolean onDelete()
	{
		if ( AppSession.getInstance().isRedirected() && !AppSession.getInstance().isNewEntry() ) {
            try {
			    cancelEditing();
			    return true;
            }
            catch ( KlNotAvailableException ex ) {
                MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
                close();
                AppSession.getInstance().discardInput();

                return false;
            }
		}
		else {
			// Only answer 0 deletes; any other answer keeps the entry unchanged.
			int answer = MessageDialogs.showQuestion(this, JfwApplication.thisApp.getAppTitle(),
					"_FrageFuerWertschriftLoeschen",
					3, 0);

			if (answer == 0) {
                try {
			        deleteCurrent();
                }
                catch ( KlNotAvailableException ex ) {
                    MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
                    close();
                    AppSession.getInstance().discardInput();

                    return false;
                }

				// When the session state reports no entries left, there is nothing to show and the
				// dialog closes.
				if (AppSession.getInstance().getState().isEmpty()) {
					close();
					return true;
				}
				else {
					String key = AppSession.getInstance().getListKey();
					// Tries up to three lookups and uses the first result that is not -1. First
					// findPrevious from currentIndex - 1, then findNext from currentIndex, then
					// findPrevious from -1. If all three return -1, the dialog closes.
					int newIndex = PeriodIndex.findPrevious(currentIndex - 1, key);
					if (newIndex == -1) {
						newIndex = PeriodIndex.findNext(currentIndex, key);
						if (newIndex == -1) {
							newIndex = PeriodIndex.findPrevious(-1, key);
							if (newIndex == -1) {
								close();
								return true;
							}
						}
					}
	                // showEntry also clears the loading flag that deleteCurrent left set.
	                try {
						showEntry(newIndex);
	                }
	                catch ( KlNotAvailableException ex ) {
	                    MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
	                    close();
	                    AppSession.getInstance().discardInput();

	                    return false;
	                }

					// The neighbours are recomputed against the list after the removal.
					refreshNavigation();
					
  				    resetFlags();
				}
			}
		}
		return true;
	}

	/**
	 * OK forces the check even when nothing changed, so an entry confirmed with OK always passes
	 * through validateInput. Returns true after a passed check or a stop. Returns false when
	 * validation keeps the user on the entry or the Kursliste is missing.
	 */
	public boolean onOk()
	{
		boolean dirty;
		try {
		    dirty = confirmSave(false, true);
        }
        catch ( KlNotAvailableException ex ) {
            MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
            close();
            AppSession.getInstance().discardInput();

            return false;
        }

		if (dirty) {
			// Wenn ein Update vorgenommen wurde muss die Vorperiode
			// wieder als BaseModel zurueckgesetzt, dabei darf das model
			// nicht freigegeben werden
			if ( AppSession.getInstance().isRedirected() ) {
				// Bei einem "Redirect" muss das InputModel entsorgt werden
				AppSession.getInstance().discardInput();
			}
			else {
				// Ansonsten muss das Verhalten wieder auf den Initzustand zurueck
				AppSession.getInstance().restoreInitialState();
			}
			
			return true;
		}
		else if ( stopped ) {
			// Die Nachricht muss zurueckgesetzt werden
			AppSession.getInstance().setIconTarget((CategoryIconTarget)null);
            
			// Der Benutzer ist gerade neu eingeloggt
			return true;
		}
		
		return false;
	}


	/**
	 * Cancel saves the panel, ignoring a missing Kursliste, then discards the session input and
	 * clears the icon target. It always returns true.
	 */
	@Override
	public boolean onCancel()
	{
		try {
			getPanel().save();
		} catch (KlNotAvailableException kna) {
		}

		// Bei einem "Redirect" muss das InputModel entsorgt werden
		AppSession.getInstance().discardInput();
		
		// Die Nachricht muss zurueckgesetzt werden
		AppSession.getInstance().setIconTarget((CategoryIconTarget)null);
        
		// The next validation may offer the Kursliste choice again.
		kurslisteAsked = false;

		return true;
	}


	/**
	 * Laedt die aktuelle Position neu und baut das Panel wieder auf.
	 */
	public boolean reloadData()
	{
        // Rereads the entry at currentIndex of periodKey and marks the session unchanged. It then
        // rebuilds the panel in the same order as showEntry. Returns false when the Kursliste is
        // not available.
        try {
            AppSession.getInstance().setLoading(true);
            
            // Die aktuelle Position neu laden
            AppSession.getInstance().reloadPosition(periodKey, currentIndex);
            AppSession.getInstance().setChanged(false);

            AppSession.getInstance().fillDefaults();

            panel = null;
        	rebuildContent();
        	
		    getPanel().initialize();
		    applyBehavior();
		    
		    // Fuehrt ein vollstaendiges Reset der History durch
		    AppSession.getInstance().getForm().resetHistory();
		    		    
		    afterLoad();
		    // Reagiert auf Aenderungen
		    getPanel().getTabs().registerDirtyTracker(this);
		    
		    // The focus policy supplies the field to focus. Its text is set to itself and then
		    // fully selected, so typing replaces the value.
		    Component comp = getFocusTraversalPolicy().getDefaultComponent(this);
		    comp.requestFocusInWindow();
		    
		    if ( comp instanceof JTextComponent ) {
		    	((JTextComponent)comp).setText(((JTextComponent)comp).getText());
		    	((JTextComponent)comp).selectAll();
		    }

		    // Bearbeitung abgeschlossen
		    AppSession.getInstance().setLoading(false);
		    
		    return true;
        }
        catch ( KlNotAvailableException ex ) {
            return false;
        }
	}

	/**
	 * shows the previous model as stored in the History of the current form
	 */
	private void cancelEditing() throws KlNotAvailableException
	{
	    // Used by onDelete in redirected mode. It restores the previous model from the form
	    // history, redraws the rows and starts a new history from the restored data. Unlike
	    // showEntry, it does not rebuild the panel.
	    kurslisteAsked = false;

		AppSession.getInstance().restorePrevious();

		getPanel().refreshRows();
		
		AppSession.getInstance().getForm().resetHistory();

		Component comp = getFocusTraversalPolicy().getDefaultComponent(this);
		comp.requestFocus();
	}


	/**
	 * Shows the entry at index in the current period list: it sets the session position, rebuilds
	 * the panel and focuses the default field. A negative index returns before any change, so
	 * currentIndex and the panel stay as they were. It clears the loading flag at the end but
	 * never sets it.
	 */
	private void showEntry(int index) throws KlNotAvailableException
	{
		// Nichts zu tun, wenn der Index negativ ist
		if (index < 0)
			return;

		// Der Index muss so gesetzt sein, damit die Kontrollen diese richtig verarbeiten
		AppSession.getInstance().setPosition(index, periodKey);
		currentIndex = index;

		// getPanel builds a new panel for the position just set.
		panel = null;
    	rebuildContent();

        getPanel().initialize();
		applyBehavior();
		
        // History zuruecksetzen
        AppSession.getInstance().getForm().resetHistory();
		        
		afterLoad();

		// Reagiert auf Aenderungen
		getPanel().getTabs().registerDirtyTracker(this);
		    
		Component comp = getFocusTraversalPolicy().getDefaultComponent(this);
		comp.requestFocusInWindow();
		
	    if ( comp instanceof JTextComponent ) {
	    	((JTextComponent)comp).setText(((JTextComponent)comp).getText());
	    	((JTextComponent)comp).selectAll();
	    }
		
		// Bearbeitung abgeschlossen
		AppSession.getInstance().setLoading(false);
	}


    /**
     * Recomputes previousIndex and nextIndex around currentIndex within the list named by the
     * session's list key. Each button ends up enabled exactly when its neighbour index is 0 or
     * more. Example: neighbours -1 and 4 disable Previous and enable Next.
     */
    private void refreshNavigation()
	{
	    String key = AppSession.getInstance().getListKey();
	    
		previousIndex = PeriodIndex.findPrevious(currentIndex, key);
		nextIndex = PeriodIndex.findNext(currentIndex, key);

		if ( AppSession.getInstance().isRedirected() ) {
			getPreviousButton().setEnabled(false);
			getNextButton().setEnabled(false);
		}
		
		if (nextIndex < 0)
			getNextButton().setEnabled(false);
		else
			getNextButton().setEnabled(true);
		if (previousIndex < 0)
			getPreviousButton().setEnabled(false);
		else
			getPreviousButton().setEnabled(true);
	}


    /**
     * Returns whether the calling action may go on. Validation runs only when the entry is dirty
     * or forcedSave is set; otherwise true is returned at once. A result of 0, or a stop, returns
     * false. Result 1 reloads the stored entry outside redirected mode. Result 2 fills defaults
     * and saves. ignoreValidation is passed to validateInput as its warning switch.
     */
    private boolean confirmSave(boolean ignoreValidation, boolean forcedSave) throws KlNotAvailableException
	{
		// Hat der Benutzer was geaendert?
		if ( isDirty() || forcedSave ) {
			// Redirected mode is read once before validating and decides what case 1 does.
			boolean inputMode = AppSession.getInstance().isRedirected();

			int confirm = validateInput(ignoreValidation);

			// A stop during validation returns false before the result is handled and before the
			// prompt flags are cleared.
			if ( stopped ) {
				return false;
			}

			switch (confirm) {
			case 0:
				return false;
				
			// Outside redirected mode, case 1 drops the input and reloads the same index through
			// showEntry, so the panel shows the stored values again.
			case 1:
				if ( !inputMode ) {
					AppSession.getInstance().discardInput();
	
					// Die ursprngliche Position reaktivieren, einfachheitshalber ohne Confirm
					showEntry(currentIndex);
				}
				break;

			// Defaults are filled while the loading flag is set, saveData stores the entry, and
			// only then is the loading flag cleared.
			case 2:
				AppSession.getInstance().setLoading(true);
				
				AppSession.getInstance().fillDefaults();

				// Speichert die aktuellen Daten ab
				AppSession.getInstance().saveData();

				// Bearbeitung abgeschlossen
				AppSession.getInstance().setLoading(false);
				
				break;

			default:
				break;
			}
		}

		// Clearing both flags after each completed check lets the next entry show the Kursliste
		// choice and the IUP notice again.
		kurslisteAsked = false;
		iupMessageShown = false;

		return true;
	}

	/**
	 * Runs the checks for leaving an entry in a fixed order and stops at the first that fails.
	 * Returns 0 to keep the user on the entry, or 1 after a version mismatch or a strict-mode
	 * stop. Otherwise it returns the code from AppSession.validate. Each check that returns 0
	 * first shows its message or moves focus to the field concerned.
	 */
	private int validateInput(boolean supressWarnings) throws KlNotAvailableException
	{
		// Testet zuerst auf noetige Felder
		if ( !getPanel().isInputValid() )
		   return 0;

		InputContext inputContext = AppSession.getInstance().getInputHandler().getContext();
		
		int subCode = AppSession.getInstance().validate( supressWarnings, inputContext );
		
		// Only code 2 goes on to the detailed checks. Any other code from the session validation
		// is returned as it is; for example, 0 returns 0 with no further messages.
		if (subCode != 2) {
			return subCode;
		}

		// A required field found by the panel is reported first. The result of its message box is
		// returned, and the cell at the item's row and column is selected, which requires the view
		// to be a FocusMarker.
		LabelledItem focusTarget = getPanel().getFocusTarget();
		if (focusTarget != null) {
			int result = ValidationMessages.showValidation(supressWarnings, "_Allgemein.Pflichtfeld", focusTarget.getInfo().getMessageKey());
			
			int row		= focusTarget.getInfo().getRow();
			int column	= focusTarget.getInfo().getColumn();
			
			((FocusMarker)focusTarget.getView()).selectCell(row, column);
			return result;
		}
		
		// Zelle innerhalb einer Tabelle selektieren
		LinkedList comps = new LinkedList();
		// Collects every table cell and every keyed component with behaviour 0 under this dialog,
		// in component-tree order.
		collectTableCells(comps, this);
		
		for ( int i = 0; i < comps.size(); i++ ) {
			TableCellRef ref = (TableCellRef)comps.get(i);
			String key = ref.getKey();
			
			// Only the listed position fields and every table cell (keys containing "rowAt") are
			// checked for completeness. Other collected keys are skipped.
			if (key.equals("child(WV0_NErtragMitVstFremd)") ||
				key.equals("child(WV0_NErtragOhneVstFremd)") ||
				key.equals("child(WV0_DtEmission)") ||
				key.equals("child(WV0_DtFaelligkeit)") ||
				key.equals("child(WV0_NWertschriftArt)") ||
				key.equals("child(WV0_NErtragMitVst)") ||
				key.equals("child(WV0_NSteuerwertStueck)") ||
				key.equals("child(WV0_CIsin)") ||
				key.equals("child(WV0_NSteuerwertFremdwaehrung)") ||
				key.equals("child(WV0_NSteuerwertTotal)") ||
				key.equals("child(WV0_CKontoNr)") ||
				key.equals("child(WV0_NMenge)") ||					
				key.equals("child(WV0_NBuchwertSteuerwert)") ||
				key.indexOf("rowAt") > -1 ) {
				TableCell cell = (TableCell)AppSession.getInstance().getForm().getField(key);
				
				boolean isComplete = false;

				// Cells with withholding rules use their own completeness test.
				if ( cell instanceof IncomeWithholdingRules )
					isComplete = ((IncomeWithholdingRules)cell).isValueComplete(new ValueWrapper(cell.getObjectValue()));
				else
					isComplete = cell.isComplete(new ValueWrapper(cell.getObjectValue()));
				
				// The first incomplete cell ends validation with 0. This holds even after a
				// withholding notice whose answer changed the form, so the action must be repeated
				// to check the new values.
				if (!isComplete)
				{
					// Wenn es der Betrag ist darf nur eine Warnung angezeit werden
					if ((cell instanceof IncomeWithWithholdingForeign || cell instanceof IncomeWithWithholding) && cell.getValidationMessage().getKey().equals("_BetragNichtVSTPflichtig"))
					{
						showWithholdingNotice(cell);
					}
					// Wenn es der LottoBetrag ist darf nur eine Warnung angezeit werden
					else if ((cell instanceof IncomeWithWithholdingForeign || cell instanceof IncomeWithWithholding) && cell.getValidationMessage().getKey().equals("_BetragNichtVSTPflichtigLotto"))
					{
						showWithholdingNoticeLotto(cell);
					}
					else
					{			
						ValidationMessages.showValidation(false, "_Allgemein.Hinweis", cell.getValidationMessage().getKey(), cell.getValidationMessage().getParameter());
					}

					cell.setEditCallback((EditCallback)null);
					final Component component = ref.getComponent();
					component.requestFocusInWindow();
					
	                // Table views select the failing row and column. Other components get their
	                // text selected later on the event dispatch thread, after events already
	                // queued, such as the focus change.
	                if ( component instanceof FocusMarker ) {
	                	((FocusMarker)component).selectCell(ref.getRow(), ref.getColumn());
	                }
					else {
						SwingUtilities.invokeLater(new Runnable()
						{
							@Override
							public void run()
							{
								if ( component instanceof JTextComponent ) {
									((JTextComponent)component).setText(((JTextComponent)component).getText());
									((JTextComponent)component).selectAll();
								}
							}
						});
					}
					
					// Alle weiteren Fehlermeldungen sollen nicht mehr erscheinen
					return 0;
				}
			}
		}
		
		// Spaetestmoeglicher Abbruch bevor weitere Logiken einsetzen
		if ( !getPanel().getTabs().isEnabledAt( 1 ) ) return subCode;

        // Es hat sich am Kurslisten-Tab was geaendert
        Boolean changeItc = AppSession.getInstance().checkKurslisteChange( true );
        // Reached only when tab 1 is enabled. A non-null result is stored on the session; null
        // leaves the flag as it was.
        if( changeItc != null )
            AppSession.getInstance().setKurslisteChanged( changeItc.booleanValue() );

        // Wenn die Softwarversion anders ist muss gestoppt werden
		if ( AppSession.getInstance().isVersionMismatch((Component)this) ) { 
			// On a version mismatch that needs a relogin, the prompt flags are cleared and stopped
			// is set, so confirmSave returns false. Code 1 is returned in both cases.
			if ( AppSession.getInstance().requiresRelogin() ) {
				kurslisteAsked = false;
				iupMessageShown = false;
				stopped = true;
			}

			// Die Daten sind nun nicht mehr kompatibel
			return 1;
		}
		
        Double newPeriodQuantity = (Double)AppSession.getInstance().getForm().getValue("child(WV0_NMenge)");

        // Blocks with 0 when the date in WV0_DtFaelligkeit is expired according to
        // DateRange.isExpired and WV0_NMenge holds a nonzero value. Example: 50.0 with an expired
        // date is blocked; 0.0, or no value, passes.
        boolean notForBuying = false;
        TableCell cell = (TableCell)AppSession.getInstance().getForm().getField("child(WV0_DtFaelligkeit)");
        if (cell != null && cell.getDate() != null) {
        	if (DateRange.isExpired(cell.getDate().getTime())) {
        		notForBuying = true;
        	}
        }
        
        if ( notForBuying && (newPeriodQuantity != null && newPeriodQuantity.doubleValue() != 0) ) {
        	MessageDialogs.showMessage(this, "_Dialoge.Fehleingabe", "_Validierung.EndbestandTrotzRueck");

        	return 0;
        }
		
		// Eingreifen, damit die Leute ihre Notizen ausfuellen
		boolean isChanged  	 = ((TableRow)AppSession.getInstance().getModel()).getBoolean("WV0_BESteuerAuszugChanged");
		// When WV0_BESteuerAuszugChanged is set, WV0_CBemerkung must contain text. Otherwise the
		// info panel receives focus and 0 is returned.
		String  combination	 = ((TableRow)AppSession.getInstance().getModel()).getString("WV0_CBemerkung");

		if ( isChanged && !StringUtils.hasText(combination) ) {
			MessageDialogs.showMessage(this, "_Dialoge.Fehleingabe", "_Validierung.ChangedEStAWithoutNotes");
			getPanel().getInfoPanel().requestFocus();
			return 0;
		}
        
        Double  difference = (Double)AppSession.getInstance().getForm().getValue("child(WV0_NDifferenz)");

        // Walks the change table once. It counts rows that report themselves incomplete and sets
        // iupEnabled once any row's WM0_NArt resolves to type 1; after that, types are no longer
        // read. Example: rows resolving to 3, 1 and 2 set iupEnabled at the second row.
        int incompleteComps  = 0;
        boolean iupEnabled = false;

        // When the model is not a ChangeTableModel, the walk is skipped, leaving zero incomplete
        // rows and iupEnabled false.
        if ( getPanel().getVeraenderungTable().getModel() instanceof ChangeTableModel ) {
            ChangeTableModel model = (ChangeTableModel)getPanel().getVeraenderungTable().getModel();

            for ( int row = 0; row < model.getRowCount(); row++ ) {
                if (!model.getRow(row).isComplete(row)) incompleteComps++;

                if ( !iupEnabled ) {
                    TableCell typeCell = (TableCell)model.getRowForm(row).getField("child(WM0_NArt)");
                    iupEnabled = SecurityTypeResolver.resolve(typeCell.getIntValue()) == 1;
                }
            }
        }

        // Bei diesen Perioden müssen die Differenzen zwingend mit null belegt sein
        int nr = AppSession.getInstance().getPeriodType();
        int inst = AppSession.getInstance().getEntryType();
        boolean IsTaxAdminPeriod = AppSession.getInstance().isTaxAdminPeriod();

        // A nonzero WV0_NDifferenz is questioned only when all of these hold: the period type is
        // not 4; the period type is not 6 unless the entry type is 5 or 11; the entry type is not
        // 22 unless the state is closed; and it is not a tax-admin period. Null or 0.00 never
        // asks.
        if ( nr != 4 &&
             ( nr != 6 || inst == 5 || inst == 11 ) &&
             ( inst != 22 || AppSession.getInstance().getState().isClosed() ) &&
             !IsTaxAdminPeriod ) {

            if  ( difference != null && difference.doubleValue() != 0.00 ) {
                Object msg = Messages.getInstance().getText("_Buttons.Korrigieren");
                Object ign = Messages.getInstance().getText("_Buttons.Ignorieren");

                // The first button chooses to correct: focus moves to the change table and 0 is
                // returned. Any other answer lets validation continue.
                int answer = MessageDialogs.showQuestion(this, "_Dialoge.Vorperiode", "_Validierung.DifferenzNotNull", 3, 2, new Object[] {msg, ign}, null);

                // Wenn der Benutzer es selbst korrigieren will, wird in die Veraenderungstabelle gewechselt
                if ( answer == 0 ) {
                    // Runs later on the event dispatch thread. With no rows the table is
                    // activated; otherwise the first cell of its last row is selected.
                    SwingUtilities.invokeLater( new Runnable() {
                        @Override
                        public void run()
                        {
                        	try {
	                            FocusMarker table = getPanel().getVeraenderungTable();
	                            int lastRow = table.getModel().getRowCount() - 1;
	                            
	                            getPanel().getVeraenderungTable().requestFocus();
	
	                            if ( lastRow < 0 ) {
	                                table.activate();
	                            }
	                            else {
	                                // Selektiert die Zeile zum Hervorheben
	                                table.selectCell(lastRow, 0);
	                            }
                        	} catch (KlNotAvailableException ignored) {}
                        }
                    } );

                    return 0;
                }
            }
        }

        // Becomes true only when the Kursliste calculation below succeeds.
        boolean localIup_New = false;
        boolean localIup_Egal = AppSession.getInstance().isIupOptional();
        boolean calcIup_Single = AppSession.getInstance().requiresIupCalculation();
        boolean iupFromPreviousPeriod = ((TableCell)AppSession.getInstance().getForm().getField("child(WV0_BKlIup)")).isChecked();
        boolean withdrawsTheTax = ((TableCell)AppSession.getInstance().getForm().getField("child(WV0_BESteuerAuszug)")).isChecked();
        boolean iupFromKursliste = ((TableCell)AppSession.getInstance().getForm().getField("child(WV0_BAusKursliste)")).isChecked();

		if ( AppSession.getInstance().getState().isIupSupported() ) {
			// With WV0_BESteuerAuszug unchecked and IUP either taken from the previous period or
			// required, validation stops with 0 in two cases: when no change row is incomplete, or
			// when no row resolves to type 1.
			if ( !withdrawsTheTax && ( iupFromPreviousPeriod || calcIup_Single ) &&
				 ( incompleteComps == 0 || !iupEnabled ) ) {

				Object korrig  = Messages.getInstance().getText("_Buttons.Korrigieren");
				MessageDialogs.showQuestion(this, "_Dialoge.Fehleingabe", "_Validierung.IUPKeinZugang", 3, 2, new Object[] {korrig}, null);

				getPanel().getVeraenderungTable().requestFocus();

				return 0;
			}

			AppSession session = AppSession.getInstance();

            // The two conditions reduce to: a calculation is required, and IUP is either optional
            // or not taken from the previous period. The calculation itself runs only when
            // WV0_BAusKursliste is checked.
            if ( ( localIup_Egal && calcIup_Single ) ||
                 ( !localIup_Egal && !iupFromPreviousPeriod && calcIup_Single ) ) {

                try {
                    if ( iupFromKursliste ) {
                        localIup_New = session.getKursliste().calculateIUP(AppSession.getInstance().getForm());

                        if ( !localIup_New ) {
                            kurslisteAsked = false;
                        }
                    }
                }
                catch ( KlException ignored ) {
                    // A failed calculation is only logged. localIup_New stays false and the flow
                    // continues to the optional-IUP handling below.
                    LOG.warn("IUP calculation failed: ", ignored);
                }
                catch ( KlNotAvailableException ex ) {
                    // Without the Kursliste the input is discarded, the dialog closes and
                    // validation returns 0.
                    MessageDialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
                    
                    AppSession.getInstance().discardInput();
                    close();
                    return 0;
                }

                // The notice is built as HTML from two message texts joined by a line break. It is
                // shown once until confirmSave clears iupMessageShown.
                if ( localIup_New && !iupMessageShown ) {
                    // Periode wurde zum ersten mal mit IUP von der Kursliste gerechnet
                    iupMessageShown = true;
                    String html = "<html>";
                    html += Messages.getInstance().getText("_Iup.MsgOnlineBerechnet");
                    html += " <br> ";
                    html += Messages.getInstance().getText("_Iup.Besteuerung");

                    MessageDialogs.showMessage(this, "_Iup.TitelText", html + "</html>");
                }
            }
		}

		// When IUP is optional and no new value came from the Kursliste, WV0_BAusKursliste is
		// cleared. iupFromKursliste still holds the value read before the clearing, so the choice
		// dialog is offered once per check cycle to entries that had it checked. Answer 1 returns
		// to the first tab with refreshed rows and stops validation.
		if ( localIup_Egal && !localIup_New ) {
			AppSession.getInstance().getForm().setValue("child(WV0_BAusKursliste)", new Double(0.0), true);

			if ( !kurslisteAsked && iupFromKursliste ) {
				kurslisteAsked = true;
                KurslisteChoiceDialog alert = new KurslisteChoiceDialog( this );

				if ( alert.showDialog() == 1 ) {
					getPanel().getTabs().setSelectedIndex( 0 );
					getPanel().refreshRows();
					return 0;
				}
			}
		}
        

        // Last check, for entries that are not redeemed, with period type 5 and entry type 1 or 2.
        // WV0_NPauschSteueranrechnungWaehrung must be nonzero and WE0_TblErtraege must have rows;
        // otherwise a message is shown. In strict mode the session is then stopped and 1 returned;
        // otherwise 0 is returned.
        TableRow model = (TableRow)AppSession.getInstance().getModel();
		// wenn es eine Obligation ist, die nicht zurückgegeben wurde, muss auf die Zinsen geachtet werden
		if ( !AppSession.getInstance().isRedeemed() && 5 == AppSession.getInstance().getPeriodType() &&
		   ( 1 == AppSession.getInstance().getEntryType() || 2 == AppSession.getInstance().getEntryType() ) ) {
            double steueranrechnung = AppSession.getInstance().getModel().getDouble("WV0_NPauschSteueranrechnungWaehrung");
           	TableModel incomeTable = (TableModel)model.getChild("WE0_TblErtraege");

			if ( steueranrechnung == 0.0D || incomeTable == null || !incomeTable.hasRows() ) {
				MessageDialogs.showMessage(this, "_Allgemein.PaSta", "_PaSta.Message.D");

				if ( AppSession.getInstance().getState().isStrictMode() ) {
					AppSession.getInstance().stopSession();
					stopped = true;
					return 1;
				}

				return 0;
			}
		}
		// Reaching this point means every check passed, so the session code, which is 2 here, is
		// returned and confirmSave saves.
		return subCode;
	}

	
	/**
	 * Shows the notice as a plain-text yes/no box over the active window. Yes sets
	 * WV0_BErtragMitVstOverrule. No moves WV0_NErtragMitVstFremd to WV0_NErtragOhneVstFremd and
	 * WV0_NErtragMitVst to WV0_NErtragOhneVst.
	 */
	private void showWithholdingNotice(TableCell itc)
	{
        String part = Messages.getInstance().format(itc.getValidationMessage().getKey(), itc.getValidationMessage().getParameter());
        // Technische Meldungen mit Zeilenendezeichen ersetzen und html-Tags entfernen
        part = part.replaceAll("<br>", "\n").replaceAll("<html>", "").replaceAll("</html>", "");

        // create dialog box to display the warning and thus ask whether to overrule
        String title = Messages.getInstance().getTitleText("_Allgemein.Hinweis");
    	MessageBox mb = new MessageBox(part);
    	mb.setMessageType(JOptionPane.INFORMATION_MESSAGE);
    	mb.setOptionType(JOptionPane.YES_NO_OPTION);
        JDialog dialog = mb.createDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), title);
		StringUtils.prepareDialog(dialog);
        dialog.pack();
        dialog.setVisible(true);

        // A null value, with no button chosen, leaves the form unchanged.
        Object answer = mb.getValue();
        if ( answer != null )
        {
	        int nr = ((Integer)answer).intValue();
	        if ( nr == JOptionPane.YES_OPTION )
	        {
	            // set OVERRULE
	        	AppSession.getInstance().getForm().setValue("child(WV0_BErtragMitVstOverrule)", new Boolean(true), true);
	        }
	        else if ( nr == JOptionPane.NO_OPTION )
	        {
	            // set NON-OVERRULE
	            Double nErtragMitVstFremd 	= (Double)AppSession.getInstance().getForm().getValue("child(WV0_NErtragMitVstFremd)");
	            // Each value is read before its field is cleared, and is then written to the other
	            // field. Example: MitVstFremd 120.0 and MitVst 80.0 end up as OhneVstFremd 120.0
	            // and OhneVst 80.0, with both MitVst fields null.
	            AppSession.getInstance().getForm().setValue("child(WV0_NErtragMitVstFremd)", null, true);
	            Double nErtragMitVst 		= (Double)AppSession.getInstance().getForm().getValue("child(WV0_NErtragMitVst)");
	            AppSession.getInstance().getForm().setValue("child(WV0_NErtragMitVst)", null, true);
	            AppSession.getInstance().getForm().setValue("child(WV0_NErtragOhneVstFremd)", nErtragMitVstFremd, true);
	            AppSession.getInstance().getForm().setValue("child(WV0_NErtragOhneVst)", nErtragMitVst, true);
	        }
        }
	}

	/**
	 * Same dialog and same Yes/No handling as showWithholdingNotice, used when the cell's message
	 * key is _BetragNichtVSTPflichtigLotto.
	 */
	private void showWithholdingNoticeLotto(TableCell itc)
	{
        String part = Messages.getInstance().format(itc.getValidationMessage().getKey(), itc.getValidationMessage().getParameter());
        // Technische Meldungen mit Zeilenendezeichen ersetzen und html-Tags entfernen
        part = part.replaceAll("<br>", "\n").replaceAll("<html>", "").replaceAll("</html>", "");

        // create dialog box to display the warning and thus ask whether to overrule
        String title = Messages.getInstance().getTitleText("_Allgemein.Hinweis");
    	MessageBox mb = new MessageBox(part);
    	mb.setMessageType(JOptionPane.INFORMATION_MESSAGE);
    	mb.setOptionType(JOptionPane.YES_NO_OPTION);
        JDialog dialog = mb.createDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), title);
		StringUtils.prepareDialog(dialog);
        dialog.pack();
        dialog.setVisible(true);

        Object answer = mb.getValue();
        if ( answer != null )
        {
	        int nr = ((Integer)answer).intValue();
	        if ( nr == JOptionPane.YES_OPTION )
	        {
	            // set OVERRULE
	        	AppSession.getInstance().getForm().setValue("child(WV0_BErtragMitVstOverrule)", new Boolean(true), true);
	        }
	        else if ( nr == JOptionPane.NO_OPTION )
	        {
	            // set NON-OVERRULE
	            Double nErtragMitVstFremd 	= (Double)AppSession.getInstance().getForm().getValue("child(WV0_NErtragMitVstFremd)");
	            AppSession.getInstance().getForm().setValue("child(WV0_NErtragMitVstFremd)", null, true);
	            Double nErtragMitVst 		= (Double)AppSession.getInstance().getForm().getValue("child(WV0_NErtragMitVst)");
	            AppSession.getInstance().getForm().setValue("child(WV0_NErtragMitVst)", null, true);
	            AppSession.getInstance().getForm().setValue("child(WV0_NErtragOhneVstFremd)", nErtragMitVstFremd, true);
	            AppSession.getInstance().getForm().setValue("child(WV0_NErtragOhneVst)", nErtragMitVst, true);
	        }
        }
	}

	
	/**
	 * Removes the current entry from the period list. The list key is read before the input is
	 * discarded. The panel is saved and the previous model restored while the loading flag is set,
	 * then the content is released and the index removed. The loading flag is left set; onDelete's
	 * later showEntry clears it.
	 */
	private void deleteCurrent() throws KlNotAvailableException
	{
		// Die Periodliste verwalten
		String key = AppSession.getInstance().getListKey();
		
		getPanel().save();
		AppSession.getInstance().setLoading(true);
		AppSession.getInstance().restorePrevious();
		
		// Der aktuelle Eintrag wird freigegeben
		AppSession.getInstance().discardInput();
		
		releaseContent();
		// currentIndex still holds the removed position afterwards, and onDelete searches for
		// neighbours from it.
		PeriodIndex.remove(currentIndex, key);
		AppSession.getInstance().refreshList();
	}
		
	
	/**
	 * The help topic gets "WA_Gewinne" for entry type 18 and "WA" otherwise.
	 */
	private void showHelp()
	{
	    HelpTopic help = new HelpTopic("hilfeWertschriften");

		if ( AppSession.getInstance().getEntryType() == 18 ) {
		    help.add("WA_Gewinne");
		}
		else {
		    help.add("WA");
		}
		
		AppSession.getInstance().showHelp(help);
	}
	

	/**
	 * Empty hook called after each panel build, between the history reset and the dirty-tracker
	 * registration. Subclasses can override it.
	 */
	public void afterLoad()
	{
		// Hook fuer die Nachbearbeitung nach dem Laden
	}

	/**
	 * Repaints each item of the active form and its component, when there is one, then unregisters
	 * from the dialog registry before the base close runs.
	 */
	@Override
	public void close()
	{
        if( AppContext.getInstance().getActiveForm() != null ) {
            Iterator temp = AppContext.getInstance().getActiveForm().getItems();

            while( temp.hasNext() ) {
                RepaintableItem temp2 = (RepaintableItem)temp.next();
                temp2.repaint();

                JComponent temp3 = (JComponent)temp2.getComponent();

                if ( temp3 != null )
                    temp3.repaint();
            }
        }

		AppContext.getInstance().getDialogRegistry().unregister(this);
		super.close();
	}

	
	/**
	 * Konsumiert Mouse-Events ausserhalb der Tabelle, solange das Editieren
	 * in der Tabelle nicht beendet werden kann
	 */
	@Override
	protected void processEvent( Component c, AWTEvent evt )
	{
	    // getComponentAt o.ae. gibt wohl immer nur JPanel aus. wir aber wollen die effektive Component
        Component compTarget = null;

        // Only mouse events get special handling; all other events go straight to the base class.
        if ( evt instanceof MouseEvent ) {
            MouseEvent me = (MouseEvent)evt;
            Point point = me.getPoint();

            // After a consumed press, the following release and click are consumed too, and the
            // click ends the sequence.
            if ( (me.getID() == MouseEvent.MOUSE_RELEASED || me.getID() == MouseEvent.MOUSE_CLICKED) && consumingRelease ) {
            	me.consume();
            	LOG.trace( "Consumed MouseRelease-Event " + me);
            	if ( me.getID() == MouseEvent.MOUSE_CLICKED )
            		consumingRelease = false;
            	return;
            }
            
            // Only presses delivered to the dialog itself are checked, and only when the focus
            // owner lies inside a JTable that is editing.
            if ( c == this )
            {
            	if (me.getID() == MouseEvent.MOUSE_PRESSED)
            	{
            		KeyboardFocusManager kfManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            	    JTable myTable = (JTable)SwingUtilities.getAncestorOfClass(JTable.class, kfManager.getFocusOwner());
                    if ( myTable != null && myTable.isEditing() ) 
                    {
						// The table bounds are compared in screen coordinates because the event
						// point is relative to c. A press inside the table passes through
						// unchanged.
						Point ol = myTable.getLocationOnScreen();
                        Rectangle screenBounds = new Rectangle( (int)ol.getX(), (int)ol.getY(), myTable.getWidth(), myTable.getHeight() );
                        Point screenPoint = new Point( point );
                        SwingUtilities.convertPointToScreen( screenPoint, c );
                        if ( !screenBounds.contains( screenPoint ) )
                        {
                            // Der Mouse-Event ist nicht in der Tabelle
                            compTarget = SwingUtilities.getDeepestComponentAt( c, point.x, point.y );
                            LOG.trace( "MousePressed Event on Component outside of JTable: " + compTarget );

                            String trace = "MouseEvent during Table-Edit: " + me;
                            
                            // Presses on panels, and on exempt, suppressing or cancel buttons,
                            // pass through without stopping the edit. For a focusable JComponent
                            // or a button, the editor is asked to stop. If it refuses, the press
                            // is consumed so the target never receives it.
                            if ( ( compTarget instanceof JPanel ) || !isPlainComponent( compTarget ) ) {
                                LOG.trace( "Dispatched " + trace );
                            }
                            else if ( compTarget instanceof JComponent && 
                                    ( ((JComponent)compTarget).isFocusable() || compTarget instanceof JButton ) &&
                                    !myTable.getCellEditor().stopCellEditing() ) {
                                // Mouseevent konsumieren, da das Stoppen des Editings nicht erfolgreich war
                                me.consume();
                                LOG.trace( "Consumed " + trace );

                                if ( me.getID() == MouseEvent.MOUSE_PRESSED )
                                	consumingRelease = true;
                                
                                return;
                            }
                            else {
                                // Mouseevent weiterdispatchen
                                LOG.trace( "Dispatched " + trace );
                            }

                            // Clear selection, wenn Mausklick irgendwo anders hin geschah (aber nicht auf andere Tabelle)
                            if (SwingUtilities.getAncestorOfClass(JTable.class, kfManager.getFocusOwner()) != myTable) {
                                // After a dispatched press, the table selection is cleared when
                                // the focus owner is no longer inside this table.
                                myTable.clearSelection();
                            }
                        }
                    }
                }
            }
        }

		super.processEvent( c, evt );
	}

	/**
	 * Prueft, ob die Komponente keine der ausgenommenen Schaltflaechen ist
	 */
	private boolean isPlainComponent( Component c )
	{
		// Returns false for ExemptButton, SuppressButton and buttons whose action is exactly
		// CancelAction. A subclass of CancelAction counts as plain because the classes are
		// compared with ==. Components that are not buttons are always plain.
		if ( c instanceof JButton ) {
			JButton button = (JButton)c;
			if ( button instanceof ExemptButton ||
				 button instanceof SuppressButton ) {
				return false;
			}
			
			Action a = button.getAction();
			if (a != null && a.getClass() == CancelAction.class)
				return false;
		}
			
		return true;
	}
	
	/**
	 * Setzt die Flags fuer Aenderung und Abbruch zurueck
	 */
	public void resetFlags()
	{
		// Called after each entry switch. This is the only place where stopped is cleared.
		dirty = false;
		stopped = false;
	}

	
	/**
	 * Marks the entry as changed, so the next action runs confirmSave's validation.
	 */
	public void markDirty()
	{
	    dirty = true;
	}
	
	/**
	 * Read by confirmSave; true sends the entry through validation.
	 */
	@Override
	public boolean isDirty()
	{
	    return dirty;
	}
	
	@Override
	public void setDirty(boolean dirty)
	{
	    this.dirty = dirty;
	}

	
	/**
	 * Depth-first walk over the component tree. It appends one TableCellRef for each existing cell
	 * of each JTable, and one for each KeyedComponent that has a key and behaviour 0. Every JTable
	 * found must be a FocusMarker with a ChangeTableModel, or the casts throw ClassCastException.
	 */
	private void collectTableCells(LinkedList comps, Component comp)
	{
		if ( comp instanceof Container ) {
			if ( comp instanceof JTable ) {
				FocusMarker fm = (FocusMarker)comp;
				
				ChangeTableModel model = ((ChangeTableModel)fm.getModel());
				int comp_length = model.getColumnCount();
				
				for (int i = 0; i < model.getRowCount(); i++) {
					ChangeTableRow row = (ChangeTableRow)model.getRow(i);

					for(int j = 0; j < comp_length; j++) {
						if ( row.hasCell(i, j) ) {
							// Example: table field "T", row 2 and column key "C" give
							// "child(T).rowAt[2].child(C)". validateInput checks such keys because
							// they contain rowAt.
							String key = TextFormat.format("child({0}).rowAt[{1}].child({2})", new Object[]{ model.getTableField().getName(), new Integer(i), row.getColumnKey(j)});
							comps.add(new TableCellRef(key, fm, i, j));
						}
					}
				}
			}

			// The walk continues into the children of a JTable as well.
			Component[] children = ((Container)comp).getComponents();
			for ( int i = 0; i < children.length; i++ ) {
				collectTableCells(comps, children[i]);
			}
		}
		
		// A keyed container is added after everything collected from its children.
		if ( comp instanceof KeyedComponent ) {
			String key = ((KeyedComponent)comp).getKey();
			if (key != null && comp instanceof BehaviorComponent
					&& ((BehaviorComponent)comp).getBehavior() == 0) {
				comps.add(new TableCellRef(key, comp));
			}
		}
	}

	
	/**
	 * Pairs a form key with the component that shows it. Row and column stay -1 for components
	 * outside tables, and validateInput then selects text instead of a cell.
	 */
	private class TableCellRef
	{
		private int row = -1, column = -1;
		private String key;
		private Component component;
		
		public TableCellRef(String key, Component component)
		{
			this.key = key;
			this.component = component;
		}

		public TableCellRef(String key, Component component, int row, int column)
		{
			this.key = key;
			this.component = component;
			this.row = row;
			this.column = column;
		}
		
		public int getRow()
		{
			return row;
		}
		
		public int getColumn()
		{
			return column;
		}
		
		public String getKey()
		{
			return key;
		}
		
		public Component getComponent()
		{
			return component;
		}
	}

}
