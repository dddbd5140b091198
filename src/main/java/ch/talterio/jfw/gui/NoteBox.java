package ch.talterio.jfw.gui;

/** Hinweis in einer Maske (siehe {@link HintPanel}): setNote mit einem Schluessel, setHint mit dem Text. */
@SuppressWarnings("serial")
public class NoteBox extends HintPanel {

  public void setNote(String key) {
    setTextKey(key);
  }

  public void setHint(String text) {
    setText(text);
  }
}
