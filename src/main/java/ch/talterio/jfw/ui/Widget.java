package ch.talterio.jfw.ui;

/** Ein Element einer Maske, auf das eine Meldung zeigen kann (setzt den Fokus darauf). */
public interface Widget {

  void requestFocus();
}
