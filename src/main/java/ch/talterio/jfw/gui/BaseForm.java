package ch.talterio.jfw.gui;

import ch.talterio.dialogs.DialogOwner;

/** Maske der Anwendung, die eine Position zeigt (AppSession.getCurrentForm, showForm). */
public interface BaseForm extends DialogOwner {
}
