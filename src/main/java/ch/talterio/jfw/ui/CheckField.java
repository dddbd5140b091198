package ch.talterio.jfw.ui;

/** Das Auswahlfeld (Ja/Nein) der Masken unter dem Namen der Dialoge. */
@SuppressWarnings("serial")
public class CheckField extends ch.talterio.jfw.gui.SelectionField {
}
