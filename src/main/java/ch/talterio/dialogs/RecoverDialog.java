package ch.talterio.dialogs;

/** Dialog zur Wiederaufnahme einer Position der Vorperiode; die Kategorienwahl darin oeffnet keinen Folgedialog. */
@SuppressWarnings("serial")
public class RecoverDialog extends ch.talterio.jfw.ui.StandardDialog {
}
