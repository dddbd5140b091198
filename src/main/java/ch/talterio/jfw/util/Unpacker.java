package ch.talterio.jfw.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Entpackt ein Archiv in ein neues temporaeres Verzeichnis, das beim Beenden geloescht wird. */
public class Unpacker {
  /**
   * @param name Name des Archivs (Praefix des Verzeichnisses)
   * @param path Pfad des Archivs
   * @return das Verzeichnis mit dem Inhalt
   */
  public File unpack(String name, String path) throws IOException {
    Path dir = Files.createTempDirectory(name.replaceAll("\\.jar$", "") + "-");
    dir.toFile().deleteOnExit();
    try (JarFile jar = new JarFile(path)) {
      Enumeration<JarEntry> entries = jar.entries();
      while (entries.hasMoreElements()) {
        JarEntry entry = entries.nextElement();
        Path target = dir.resolve(entry.getName()).normalize();
        if (entry.isDirectory() || entry.getName().startsWith("META-INF/") || !target.startsWith(dir)) {
          continue;
        }
        Files.createDirectories(target.getParent());
        try (InputStream in = jar.getInputStream(entry)) {
          Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
        target.toFile().deleteOnExit();
      }
    }
    return dir.toFile();
  }
}
