/*
 * Loads code tables lazily from a resource bundle and keeps each parsed table in a map, so every
 * later lookup of a name returns the same CodeTable object; all getter aliases go through the
 * synchronized getCodeTable.
 */
package ch.talterio.jastine.codes;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Die Codetabellen aus dem Bundle ch.talterio.jastine.codes.codetables: je Tabelle eine Zeile
 * "Name=Schluessel:Text[:Kategorie];...". Eine unbekannte Tabelle ist leer.
 */
public class CodeTables implements ch.talterio.jastine.fields.CodeTableRegistry {

  private final ResourceBundle bundle = ResourceBundle.getBundle("ch.talterio.jastine.codes.codetables");
  private final Map<String, CodeTable> tables = new HashMap<>();

  public synchronized CodeTable getCodeTable(String name) {
    // A name is parsed only once; a name missing from the bundle is cached as an empty table, not
    // as null.
    return tables.computeIfAbsent(name, this::load);
  }

  public CodeTable getTable(String name) {
    return getCodeTable(name);
  }

  public CodeTable getCodes(String name) {
    return getCodeTable(name);
  }

  public CodeTable getLookup(String name) {
    return getCodeTable(name);
  }

  private CodeTable load(String name) {
    CodeTable table = new CodeTable();
    String line;
    try {
      line = bundle.getString(name);
    } catch (MissingResourceException e) {
      return table;
    }
    for (String entry : line.split(";")) {
      // Example: entry "3:Shares:1" gives key 3, text Shares, category 1, and "4:Funds" gets
      // category 0; a key that is not a number throws NumberFormatException.
      String[] parts = entry.trim().split(":");
      table.add(new CodeTable.Code(Integer.parseInt(parts[0].trim()), parts[1].trim(),
          parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0));
    }
    return table;
  }
}
