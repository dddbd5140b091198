package ch.talterio.dialogs;

/** Dialog, der die Suche in der Kursliste oeffnet und nach der Uebernahme wieder erscheint. */
public interface WithholdingDialog extends DialogOwner {
}
