package ch.talterio.jfw.gui;

/** Beschriftung eines Eingabefelds (setLabelFor); der Text ist ein Schluessel der Texte. */
public class FieldLabel extends BaseLabel {

  public FieldLabel() {
  }

  public FieldLabel(String key) {
    super(key);
  }
}
