/*
 * Makes the Catalog's code-table lists available under this package by passing the code tables
 * unchanged to Catalog.
 */
package ch.talterio.jastine.data;

import ch.talterio.jastine.codes.CodeTables;

/** Siehe {@link ch.talterio.jastine.model.Catalog}. */
public class ValueListRepository extends ch.talterio.jastine.model.Catalog {

  public ValueListRepository(CodeTables tables) {
    super(tables);
  }
}
