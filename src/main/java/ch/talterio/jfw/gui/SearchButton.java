package ch.talterio.jfw.gui;

import ch.talterio.jfw.ui.ActionButton;

/** Schaltflaeche "Neue Suche" eines Suchdialogs. */
public class SearchButton extends ActionButton {
  public SearchButton() {
    super("_Suche.NeueSuche");
  }
}
