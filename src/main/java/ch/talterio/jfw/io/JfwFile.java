package ch.talterio.jfw.io;

import java.io.File;

/** Eine Datei oder ein Verzeichnis der Anwendung. */
@SuppressWarnings("serial")
public class JfwFile extends File {
  public JfwFile(String path) {
    super(path);
  }
}
