package ch.talterio.jastine.config;

import ch.talterio.jfw.config.JfwProperties;

/** Selbstladende Properties der Jastine-Module. */
@SuppressWarnings("serial")
public abstract class JastineProperties extends JfwProperties {
}
