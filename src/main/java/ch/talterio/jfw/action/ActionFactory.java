/*
 * Builds a Swing Action by reflection: create calls the first public constructor whose parameter
 * count matches and whose parameters accept each argument.
 */
package ch.talterio.jfw.action;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;

import javax.swing.Action;

/** Erzeugt Aktionen der Masken: die Aktionsklasse mit dem Konstruktor, der zu den Argumenten passt. */
public class ActionFactory {

  private ActionFactory() {
  }

  public static Action create(Class<? extends Action> type, Object[] args) {
    for (Constructor<?> c : type.getConstructors()) {
      Class<?>[] params = c.getParameterTypes();
      boolean fits = params.length == args.length;
      for (int i = 0; fits && i < params.length; i++) {
        // Primitive parameters are boxed first, so an Integer argument fits an int parameter. A
        // null argument fits any parameter.
        fits = args[i] == null || MethodType.methodType(params[i]).wrap().returnType().isInstance(args[i]);
      }
      if (fits) {
        try {
          return (Action) c.newInstance(args);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(type.getName(), e);
        }
      }
    }
    // Reached only when no constructor fits.
    throw new IllegalArgumentException("Kein passender Konstruktor: " + type.getName());
  }
}
