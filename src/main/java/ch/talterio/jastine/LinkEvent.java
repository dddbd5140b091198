package ch.talterio.jastine;

/** Verweis auf ein Thema der Hilfe (siehe HelpTopic). */
public class LinkEvent extends HelpTopic {

  public LinkEvent(String topic) {
    super(topic);
  }
}
