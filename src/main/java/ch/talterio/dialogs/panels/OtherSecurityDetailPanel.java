package ch.talterio.dialogs.panels;

import ch.talterio.securities.PanelContext;
import ch.talterio.securities.ui.SecurityPositionPanel3;

/** Die Angaben einer anderen Position (siehe {@link SecurityPositionPanel3}). */
@SuppressWarnings("serial")
public class OtherSecurityDetailPanel extends SecurityPositionPanel3 {

  public OtherSecurityDetailPanel(PanelContext context) {
    super(context);
  }
}
