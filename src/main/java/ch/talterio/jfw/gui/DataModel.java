package ch.talterio.jfw.gui;

import ch.talterio.jfw.components.BehaviorComponent;

/** Beschriftung einer Groesse mit Einheit (Stueckzahl, Nennwert in Waehrung, Steuerwert in %). */
public interface DataModel extends BehaviorComponent {

  void setText(String key);

  void setUnit(String unit);
}
