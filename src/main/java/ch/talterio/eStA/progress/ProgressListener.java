package ch.talterio.eStA.progress;

/** Empfaengt den Fortschritt des Imports: ein Schritt (Konto, Wertschrift, Auswertung) ist erledigt. */
public interface ProgressListener {
  void incrementProgress();
}
