/*
 * Same value mapping as CheckBoxAdapter; the given box is not stored.
 */
package ch.talterio.jfw.binding;

/** Siehe {@link CheckBoxAdapter}. */
public class CheckBoxBinding extends CheckBoxAdapter {

  public CheckBoxBinding(Object box) {
  }
}
