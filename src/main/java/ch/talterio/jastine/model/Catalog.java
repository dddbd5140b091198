package ch.talterio.jastine.model;

import ch.talterio.jastine.codes.CodeTable;
import ch.talterio.jastine.codes.CodeTables;
import ch.talterio.jfw.list.ListEntry;

/** Die Codetabellen als Auswahllisten: Eintraege mit dem Schluessel und dem Text des Codes. */
public class Catalog {

  private final CodeTables tables;

  public Catalog(CodeTables tables) {
    this.tables = tables;
  }

  public CodeList getList(String name) {
    CodeList list = new CodeList();
    for (CodeTable.Code code : tables.getCodeTable(name)) {
      list.add(new ListEntry(code.getKey(), code.getText(), null, code));
    }
    return list;
  }
}
