package ch.talterio.core.defaults;

import ch.talterio.wv.defaults.JastineDefaults;

/** Die Voreinstellungen der Anwendung (siehe JastineDefaults, dessen getInstance() auch dieser Name liefert). */
@SuppressWarnings("serial")
public class AppDefaults extends JastineDefaults {
}
