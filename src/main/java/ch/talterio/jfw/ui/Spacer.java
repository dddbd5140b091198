package ch.talterio.jfw.ui;

/** Schaltflaeche "Hilfe" links in der Schaltflaechenleiste eines Dialogs. */
@SuppressWarnings("serial")
public class Spacer extends ActionButton {

  public Spacer() {
    super("_Buttons.Hilfe");
  }
}
