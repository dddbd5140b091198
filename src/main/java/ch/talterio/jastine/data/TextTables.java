package ch.talterio.jastine.data;

import ch.talterio.jastine.codes.CodeTable;
import ch.talterio.jastine.codes.CodeTables;

/** Die Codetabellen als Texte der Auswahlfelder (siehe CodeTables). */
public class TextTables extends CodeTables {

  public CodeTable getEntries(String name) {
    return getCodeTable(name);
  }
}
