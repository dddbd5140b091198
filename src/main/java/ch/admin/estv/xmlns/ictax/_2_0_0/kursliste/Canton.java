package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

/** Java class for canton complex type (not used by the program). */
public class Canton {
}
