package ch.talterio.jfw.gui;

/** Panel ohne Rahmen fuer die Felder eines Abschnitts. */
@SuppressWarnings("serial")
public class FormPanel extends BasePanel {

  /** Ein Abschnitt, der nicht zutrifft (3), zeigt sich nicht: er kann seinen Platz mit einem anderen teilen. */
  @Override
  public void setBehavior(int behavior) {
    super.setBehavior(behavior);
    setVisible(behavior < NOT_APPLICABLE);
  }
}
