package ch.talterio.securities;

import java.awt.event.WindowListener;

/** Das Fenster des Erfassungsdialogs, ueber dem die Panels ihre Warnungen nach dem Oeffnen zeigen. */
public interface SecurityWindow extends HostDialog {

  void addWindowListener(WindowListener listener);
}
