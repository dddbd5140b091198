package ch.talterio.jastine;

/** Siehe {@link JastineContext}. */
public class Jastine extends JastineContext {
}
