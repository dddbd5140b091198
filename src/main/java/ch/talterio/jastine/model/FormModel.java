package ch.talterio.jastine.model;

/** Das Formular einer Position: alle Felder und Tabellen; initComponents legt sie an, meldet sie an und berechnet sie. */
public class FormModel extends ch.talterio.jastine.components.TableRow {
  public void initComponents() {
    bind();
    computeAll();
  }

  @Override
  public void initFields() { initComponents(); }

  /** Die Verbindung zu den Daten der Steuererklaerung: die Sitzung. */
  public ch.talterio.events.AppSession getConnection() { return ch.talterio.events.AppSession.getInstance(); }
}
