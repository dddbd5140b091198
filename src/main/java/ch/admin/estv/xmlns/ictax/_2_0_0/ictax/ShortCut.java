package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

/** Java class for shortCut complex type (not used by the program). */
public class ShortCut {
}
