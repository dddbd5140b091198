package ch.talterio.jfw.gui;

import javax.swing.BorderFactory;

import ch.talterio.jfw.Texts;

/** Panel mit einem Titel (Schluessel der Texte) im Rahmen; ohne Titel ohne Rahmen. */
public class TitledPanel extends ch.talterio.jfw.panels.SectionPanel {

  public TitledPanel() {
  }

  public TitledPanel(String titleKey) {
    setTitle(titleKey);
  }

  public void setTitle(String titleKey) {
    setBorder(titleKey == null ? null : BorderFactory.createTitledBorder(Texts.getInstance().getText(titleKey)));
  }
}
