/*
 * Holds one shared instance that hands out the field model's code tables and environment; several
 * getters return the same object under different names.
 */
package ch.talterio.jastine;

import ch.talterio.jastine.codes.CodeTables;

/** Der Zusammenhang des Feldmodells: die Codetabellen (Schluessel und Texte der Auswahlfelder). */
public class JastineContext {

  private static final JastineContext INSTANCE = new JastineContext();

  /**
   * Built as TextTables so that getTextTables can cast it back; getCodeTables and getLookups
   * return this same object.
   */
  private final CodeTables codeTables = new ch.talterio.jastine.data.TextTables();

  public static JastineContext getInstance() {
    return INSTANCE;
  }

  public CodeTables getCodeTables() {
    return codeTables;
  }

  /** Die Codetabellen als Auswahllisten. */
  public ch.talterio.jastine.data.ValueListRepository getCatalog() {
    // Each call wraps the shared code tables in a new repository, so getValueLists also yields a
    // fresh one every time.
    return new ch.talterio.jastine.data.ValueListRepository(codeTables);
  }

  public ch.talterio.jastine.data.ValueListRepository getValueLists() {
    return getCatalog();
  }

  // ---------------------------------------------------------------- Steuerwert- und Ertragspanels

  private final Environment environment = new Environment();

  public ch.talterio.jastine.data.TextTables getTextTables() {
    return (ch.talterio.jastine.data.TextTables) codeTables;
  }

  public Environment getEnvironment() {
    return environment;
  }

  public Environment getVersionInfo() {
    return environment;
  }

  // ---------------------------------------------------------------- Erfassungsdialog (PositionDetailPanel)

  public CodeTables getLookups() {
    return codeTables;
  }
}
