package ch.talterio.jfw;

/** Die Meldungen und Fragen der Klasse MessageBox unter dem Namen, den ein Teil der Dialoge ruft. */
public class MessageHelper extends MessageBox {
}
