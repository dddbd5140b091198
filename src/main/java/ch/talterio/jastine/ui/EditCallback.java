package ch.talterio.jastine.ui;

/** Wird gerufen, wenn ein Feld eine Eingabe erhalten hat. */
public interface EditCallback {

  void edited(ch.talterio.jastine.model.Component field);
}
