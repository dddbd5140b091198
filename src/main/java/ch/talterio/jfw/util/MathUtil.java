package ch.talterio.jfw.util;

/** Rechenhilfen. */
public class MathUtil {
  /** a / b; 0 bei b = 0. */
  public static double divide(double a, double b) {
    return b == 0 ? 0 : a / b;
  }
}
