package ch.talterio.jfw;

import java.io.InputStream;
import java.net.URL;

/** Findet Ressourcen (Properties, Bilder) im Klassenpfad der Anwendung. */
public class ResourceLoader {
  private static final ResourceLoader INSTANCE = new ResourceLoader();

  public static ResourceLoader getInstance() {
    return INSTANCE;
  }

  /** Die Ressource im Klassenpfad; ein Bild auch unter ch/talterio/jfw/images. */
  public URL getResource(String name) {
    URL url = getClassLoader().getResource(name);
    return url != null ? url : getClassLoader().getResource("ch/talterio/jfw/images/" + name);
  }

  public InputStream getResourceAsStream(String name) {
    return getClassLoader().getResourceAsStream(name);
  }

  private ClassLoader getClassLoader() {
    return ResourceLoader.class.getClassLoader();
  }
}
