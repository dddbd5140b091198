package ch.talterio.jastine;

import java.util.ArrayList;
import java.util.List;

/** Ein Thema der Hilfe mit seinen Abschnitten (Sprungmarken); der Text ist ein Schluessel "Thema.Abschnitt". */
public class HelpTopic {

  private final String topic;
  private final List<String> anchors = new ArrayList<>();

  public HelpTopic(String topic) {
    this.topic = topic;
  }

  public void add(String anchor) {
    anchors.add(anchor);
  }

  /** Der Schluessel des Hilfetexts: das Thema, mit dem ersten Abschnitt. */
  public String getKey() {
    return anchors.isEmpty() ? topic : topic + "." + anchors.get(0);
  }
}
