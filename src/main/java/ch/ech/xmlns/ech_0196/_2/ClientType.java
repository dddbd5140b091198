package ch.ech.xmlns.ech_0196._2;

/**
 * <p>Java class for clientType complex type (its content is not read by the import).
 */
public class ClientType {
}
