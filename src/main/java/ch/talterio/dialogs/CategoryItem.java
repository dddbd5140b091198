package ch.talterio.dialogs;

/**
 * Eine Kategorie der Auswahl fuer eine neue Position: Name, Text-Schluessel, Gruppe (Spalte der Auswahl),
 * Kategorie (WV0_NKategorie), Wertschriftenart und -typ (-1: keine Vorgabe).
 */
public class CategoryItem implements Comparable<CategoryItem> {

  private final String name;
  private final String label;
  private final int group;
  private final int categoryId;
  private final int typeId;
  private final int subCategoryId;

  public CategoryItem(String name, String label, int group, int categoryId, int typeId, int subCategoryId) {
    this.name = name;
    this.label = label;
    this.group = group;
    this.categoryId = categoryId;
    this.typeId = typeId;
    this.subCategoryId = subCategoryId;
  }

  /** Die Kategorie des Namens (laufendes Jahr oder DA-1), null wenn es keine gibt. */
  public static CategoryItem forName(String name) {
    return ch.talterio.events.AppSession.getInstance().getCategoryCatalog().forName(name);
  }

  public String getName() {
    return name;
  }

  public String getLabel() {
    return label;
  }

  public int getGroup() {
    return group;
  }

  public int getCategoryId() {
    return categoryId;
  }

  public int getTypeId() {
    return typeId;
  }

  public int getSubCategoryId() {
    return subCategoryId;
  }

  /** Nach Gruppe, dann in der Reihenfolge des Katalogs. */
  @Override
  public int compareTo(CategoryItem other) {
    return Integer.compare(group, other.group);
  }
}
