package ch.talterio.dialogs;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/** Die Kategorien der Auswahl fuer eine neue Position: laufendes Jahr und DA-1. */
public class CategoryCatalog {

  private static final List<CategoryItem> ITEMS = Arrays.asList(
      new CategoryItem("aktien", "_Kategorie.Aktien", 1, 2, 1, -1),
      new CategoryItem("obligationen", "_Kategorie.Obligationen", 1, 3, 11, -1),
      new CategoryItem("fonds", "_Kategorie.Anlagefonds", 1, 5, 2, -1),
      new CategoryItem("andere", "_Kategorie.Andere", 2, 4, 15, -1),
      new CategoryItem("andereFonds", "_Kategorie.AndereFonds", 2, 6, 2, -1),
      new CategoryItem("steuerauszug", "_Kategorie.Steuerauszug", 2, 17, 17, -1),
      new CategoryItem("guthaben", "_Kategorie.Guthaben", 2, 20, 20, -1));

  private static final List<CategoryItem> DA1_ITEMS = Arrays.asList(
      new CategoryItem("aktienDA1", "_Kategorie.Aktien", 1, 2, 1, -1),
      new CategoryItem("obligationenDA1", "_Kategorie.Obligationen", 1, 3, 11, -1));

  /** Die Kategorien des laufenden Jahres (eine neue Liste, der Aufrufer darf sie sortieren). */
  public Vector<CategoryItem> getCategoryItems() {
    return new Vector<>(ITEMS);
  }

  public Vector<CategoryItem> getDa1CategoryItems() {
    return new Vector<>(DA1_ITEMS);
  }

  /** Der elektronische Steuerauszug wird fuer diese Kategorien angeboten, wenn die Einstellung es erlaubt. */
  public boolean isEStAEnabled() {
    return ch.talterio.events.AppSession.getInstance().getSettings().getBoolean("esta.enabled");
  }

  public CategoryItem forName(String name) {
    for (List<CategoryItem> list : Arrays.asList(ITEMS, DA1_ITEMS)) {
      for (CategoryItem item : list) {
        if (item.getName().equals(name)) {
          return item;
        }
      }
    }
    return null;
  }

  public CategoryItem forCategory(int categoryId) {
    for (CategoryItem item : ITEMS) {
      if (item.getCategoryId() == categoryId) {
        return item;
      }
    }
    return null;
  }
}
