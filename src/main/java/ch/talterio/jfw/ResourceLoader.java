package ch.talterio.jfw;

import java.io.InputStream;
import java.net.URL;

/** Findet Ressourcen (Properties, Bilder) im Klassenpfad der Anwendung. */
public class ResourceLoader {
  private static final ResourceLoader INSTANCE = new ResourceLoader();

  public static ResourceLoader getInstance() {
    return INSTANCE;
  }

  public URL getResource(String name) {
    return getClassLoader().getResource(name);
  }

  public InputStream getResourceAsStream(String name) {
    return getClassLoader().getResourceAsStream(name);
  }

  private ClassLoader getClassLoader() {
    return ResourceLoader.class.getClassLoader();
  }
}
