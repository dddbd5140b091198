package ch.talterio.jfw.ui;

/** Das Panel der Masken unter dem Namen der Dialoge. */
@SuppressWarnings("serial")
public class BasePanel extends ch.talterio.jfw.gui.BasePanel {
}
