package ch.talterio.jfw.util;

import ch.talterio.jfw.types.date.DateValue;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Hilfen fuer Texte. */
public class StringUtils {
  public static boolean isNotEmpty(String text) {
    return text != null && text.length() > 0;
  }

  public static boolean hasText(String text) {
    return text != null && text.trim().length() > 0;
  }

  /**
   * Sucht eine Datei, deren Name dem regulaeren Ausdruck entspricht, im Klassenpfad: Eintraege des
   * Klassenpfads selbst und Dateien in dessen Verzeichnissen.
   * @return die Datei oder null
   */
  public static File findInClassPath(String pattern, ClassLoader loader) throws IOException {
    List<File> entries = new ArrayList<File>();
    for (String path : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
      entries.add(new File(path));
    }
    for (URL url : Collections.list(loader.getResources(""))) {
      try {
        entries.add(new File(url.toURI()));
      } catch (URISyntaxException | IllegalArgumentException e) {
        // kein Verzeichnis im Dateisystem
      }
    }
    for (File entry : entries) {
      if (entry.getName().matches(pattern) && entry.isFile()) {
        return entry;
      }
      File[] files = entry.isDirectory() ? entry.listFiles() : null;
      for (int i = 0; files != null && i < files.length; i++) {
        if (files[i].getName().matches(pattern) && files[i].isFile()) {
          return files[i];
        }
      }
    }
    return null;
  }

  /** Gleich (auch beide null); Zahlen nach ihrem Wert. */
  public static boolean isEqual(Object a, Object b) {
    if (a instanceof Number && b instanceof Number) {
      return ((Number) a).doubleValue() == ((Number) b).doubleValue();
    }
    return a == null ? b == null : a.equals(b);
  }

  public static boolean areEqual(Object a, Object b) {
    return isEqual(a, b);
  }

  /** Das Datum eines Werts (Date, Calendar oder Text dd.MM.yyyy); null, wenn es keines ist. */
  public static DateValue toDate(Object v) {
    if (v instanceof Date) return new DateValue((Date) v);
    if (v instanceof Calendar) return new DateValue(((Calendar) v).getTime());
    if (v == null || v.toString().trim().isEmpty()) return null;
    DateValue d = new DateValue();
    return d.parse(v.toString().trim(), DateValue.DEFAULT_FORMAT, false) ? d : null;
  }

  /** Richtet einen Meldungsdialog ein: feste Groesse, ueber seinem Besitzer. */
  public static void prepareDialog(javax.swing.JDialog dialog) {
    dialog.setResizable(false);
    dialog.setLocationRelativeTo(dialog.getOwner());
  }

  /** Ein Ja/Nein-Wert des Modells: gesetzt, wenn ungleich 0. */
  public static boolean toBoolean(Double value) {
    return value != null && value.doubleValue() != 0;
  }
}
