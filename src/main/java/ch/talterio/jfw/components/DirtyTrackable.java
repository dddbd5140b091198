package ch.talterio.jfw.components;

/** Ein Dialog, der weiss, ob seine Eingaben geaendert wurden. */
public interface DirtyTrackable {

  boolean isDirty();

  void setDirty(boolean dirty);
}
