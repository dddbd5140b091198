package ch.talterio.jastine;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jastine.ui.form.ActiveForm;

/** Der Zusammenhang der Anwendung: offene Dialoge, das aktive Formular und die Steuerperiode. */
public class AppContext {

  private static final AppContext INSTANCE = new AppContext();

  private final DialogRegistry dialogRegistry = new DialogRegistry();
  private ActiveForm activeForm;

  public static AppContext getInstance() {
    return INSTANCE;
  }

  public DialogRegistry getDialogRegistry() {
    return dialogRegistry;
  }

  /** Das Formular des Hauptfensters, null solange keines gesetzt ist. */
  public ActiveForm getActiveForm() {
    return activeForm;
  }

  public void setActiveForm(ActiveForm form) {
    activeForm = form;
  }

  public DateRange getPeriod() {
    return AppSession.getInstance().getTaxPeriod();
  }

  // ---------------------------------------------------------------- Steuerwert- und Ertragspanels

  public ch.talterio.jfw.Settings getSettings() {
    return AppSession.getInstance().getSettings();
  }

  public Environment getConfig() {
    return JastineContext.getInstance().getEnvironment();
  }
}
