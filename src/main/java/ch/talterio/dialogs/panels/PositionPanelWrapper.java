package ch.talterio.dialogs.panels;

import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.securities.ui.ErtragView;
import ch.talterio.securities.ui.PositionPanelController;

/** Die Angaben einer anderen Position mit ihrer Steuerung (siehe {@link PositionPanelController}). */
public class PositionPanelWrapper extends PositionPanelController {

  public PositionPanelWrapper(ErtragView panel) throws KlNotAvailableException {
    super(panel);
  }
}
