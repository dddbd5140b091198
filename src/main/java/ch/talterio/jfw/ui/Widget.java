package ch.talterio.jfw.ui;

/** Ein Element einer Maske, auf das eine Meldung zeigen kann. */
public interface Widget {
}
