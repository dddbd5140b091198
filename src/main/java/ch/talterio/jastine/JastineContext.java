package ch.talterio.jastine;

import ch.talterio.jastine.codes.CodeTables;

/** Der Zusammenhang des Feldmodells: die Codetabellen (Schluessel und Texte der Auswahlfelder). */
public class JastineContext {

  private static final JastineContext INSTANCE = new JastineContext();

  private final CodeTables codeTables = new CodeTables();

  public static JastineContext getInstance() {
    return INSTANCE;
  }

  public CodeTables getCodeTables() {
    return codeTables;
  }
}
