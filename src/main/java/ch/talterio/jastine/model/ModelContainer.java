package ch.talterio.jastine.model;

/** Wurzel des Modells einer Erklaerung: ihre Tabellen als benannte Kinder (getElement mit dem Schluessel). */
public class ModelContainer extends Component {}
