package ch.talterio.securities.types;

import ch.talterio.jastine.JastineContext;
import ch.talterio.jastine.model.CodeList;
import ch.talterio.jfw.list.ListEntry;

/** Die Arten der Wertschrift je Kategorie der Position und ihre Texte. */
public class SecurityTypeRules {

  private SecurityTypeRules() {
  }

  /** Die Codetabelle der Arten: 2 Aktien, 3 Obligationen, 4 andere, 5 Aktien DA-1, 6 andere DA-1. */
  public static String getArtListName(int category) {
    switch (category) {
      case 3:
        return "WertschriftArtObligationen";
      case 4:
        return "WertschriftArtAndere";
      case 5:
        return "WertschriftArtAktienDA1";
      case 6:
        return "WertschriftArtAndereDA1";
      default:
        return "WertschriftArtAktien";
    }
  }

  /** Der Text der Art in der Liste der Kategorie; ohne Eintrag der Code selbst. */
  public static String getDisplayType(int category, int art) {
    return getDisplayValue(JastineContext.getInstance().getCatalog().getList(getArtListName(category)), art);
  }

  public static String getDisplayValue(CodeList types, int art) {
    for (ListEntry entry : types) {
      if (entry.getKey() == art) {
        return entry.getName();
      }
    }
    return art == 0 ? "" : String.valueOf(art);
  }
}
