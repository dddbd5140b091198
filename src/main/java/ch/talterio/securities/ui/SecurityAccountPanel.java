/*
 * Extends the position panel with account behaviour. The inherited constructor builds the account
 * number, type and name fields; this class then sets their behaviour, picks the account-number
 * label, binds the three fields to columns of the session's RowValues, and adds a row listener
 * that reruns the label and behaviour step. Of the host interface methods, getPanel returns this
 * panel, isModified returns true and getRecord returns null; the rest do nothing.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.table.RowValues;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.gui.ValueConverter;
import ch.talterio.dialogs.LabelledItem;
import ch.talterio.securities.types.SecurityTypeRules;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SecurityAccountPanel extends SecurityPositionPanel implements PositionPanelHost {
	public SecurityAccountPanel(final String title) {
		super(title);
		initialize3();
	}

	public SecurityAccountPanel() {
		initialize3();
	}

	/**
	 * Runs after the superclass constructor has laid out the fields, so every getter used here
	 * returns an existing component rather than creating one.
	 */
	private void initialize3() {
		refreshAccountFields();
		bindFields();
		registerListeners();
	}

	private void refreshAccountFields() {
		getAccountNoField().setBehavior(1);
		getTypeField().setBehavior(1);
		getNameField().setBehavior(1);

		final int operation = AppSession.getInstance().getOperation();
		final Double kontoArt = (Double) AppSession.getInstance().getRowValues().getValueAt("child(WV0_NKontoArt)");
		final Double staat = (Double) AppSession.getInstance().getRowValues().getValueAt("child(WV0_NStaat)");
		// If either value is missing, the label falls back to the account-number key. Otherwise
		// the session decides from state, operation and account type whether the IBAN key is shown
		// instead.
		if (kontoArt == null || staat == null) {
			getAccountNoLabel().setText("_Wertschrift.KontoNr");
		}else if (AppSession.getInstance().isIbanAccount(Integer.valueOf(staat.intValue()), operation, kontoArt.intValue())) {
			getAccountNoLabel().setText("_Wertschrift.IBAN");
		} else {
			getAccountNoLabel().setText("_Wertschrift.KontoNr");
		}

		if (AppSession.getInstance().isReadOnly()) {
			// use readonly behavior for all fields when in readonly mode
			getAccountNoField().setBehavior(max(getAccountNoField().getBehavior(), 1));
			getNameField().setBehavior(max(getNameField().getBehavior(), 1));
			getTypeField().setBehavior(max(getTypeField().getBehavior(), 1));
		}

		// now repaint
		repaint();
	}

	private void bindFields() {
		// get DataSource
		final RowValues values = AppSession.getInstance().getRowValues();
		// bind fields
		getAccountNoField().bind(values, "child(WV0_CKontoNr)");
		getTypeField().bind(values, "child(WV0_NWertschriftArt)");
		getNameField().bind(values, "child(WV0_CName)");

		// Displays the stored numeric type as the text that SecurityTypeRules looks up in the
		// session's security types, so the model value is expected to be a Double. Values coming
		// back from the component pass through unchanged.
		getTypeField().setConverter(new ValueConverter() {

			public Object toComponentValue(final Object valueObjFromP) {
				return SecurityTypeRules.getDisplayValue(AppSession.getInstance().getSecurityTypes(), ((Double) valueObjFromP).intValue());
			}

			public Object toModelValue(final Object valueObjFromComp) {
				return valueObjFromComp;
			}
		});
	}

	private void registerListeners() {
		final PropertyChangeListener l = new PropertyChangeListener() {

			public void propertyChange(final PropertyChangeEvent evt) {
				refreshAccountFields();
			}

		};
		// Every row event reruns refreshAccountFields, so the label keeps following edits to the
		// account type or state.
		AppSession.getInstance().getRowValues().addRowListener(l);
	}

	//public interface implementations

	public BasePanel getPanel() {
		// this is a panel itself
		return this;
	}

	public void setPanel(final BasePanel aPanel) {
		// there's no panel to set
	}

	public void save() {

	}

	public void validateInput() {

	}

	/**
	 * Returns true unconditionally, although save does nothing.
	 */
	public boolean isModified() {
		return true;
	}

	public LabelledItem getRecord() {
		// there's no designated record
		return null;
	}

	public void reset() {
	}

	public void close() {
		// there's nothing to close
	}

	private int max(final int i, final int j) {
		return i > j ? i : j;
	}

}
