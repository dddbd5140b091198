package ch.talterio.jastine;

/** Siehe {@link JastineContext}. */
public class LookupRegistry extends JastineContext {
}
