package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

/** Java class for cantonBFS simple type: a canton by its BFS number (not used by the program). */
public enum CantonBFS {
}
