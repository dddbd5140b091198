package ch.talterio.jfw.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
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
}
