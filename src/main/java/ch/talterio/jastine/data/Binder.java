package ch.talterio.jastine.data;

/** Der Weg der Eingaben in die Felder (siehe {@link ch.talterio.jastine.model.DataHandler}). */
public class Binder extends ch.talterio.jastine.model.DataHandler {
}
