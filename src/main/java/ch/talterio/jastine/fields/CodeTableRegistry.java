package ch.talterio.jastine.fields;

import ch.talterio.jastine.codes.CodeTable;

/** Die Codetabellen nach Namen (siehe CodeTables). */
public interface CodeTableRegistry {
  CodeTable getTable(String name);
}
