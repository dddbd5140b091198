package ch.talterio.jfw.util;

/** Siehe {@link StringUtils}. */
public class StringUtil extends StringUtils {
}
