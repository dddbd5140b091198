package ch.talterio.jastine;

/** Siehe {@link JastineContext}. */
public class JastineRegistry extends JastineContext {
}
