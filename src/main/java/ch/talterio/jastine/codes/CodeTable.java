package ch.talterio.jastine.codes;

import java.util.ArrayList;

/** Eine Codetabelle: Eintraege mit Schluessel, Text und Kategorie. */
@SuppressWarnings("serial")
public class CodeTable extends ArrayList<CodeTable.Code> {

  /** Ein Eintrag einer Codetabelle. */
  public static class Code {
    private final int key;
    private final String text;
    private final int category;

    public Code(int key, String text, int category) {
      this.key = key;
      this.text = text;
      this.category = category;
    }

    public int getKey() {
      return key;
    }

    public String getText() {
      return text;
    }

    public int getCategory() {
      return category;
    }

    @Override
    public String toString() {
      return text;
    }
  }

  /** Der Eintrag mit dem Schluessel, null wenn keiner. */
  public Code getFromKey(int key) {
    for (Code code : this) {
      if (code.getKey() == key) {
        return code;
      }
    }
    return null;
  }
}
