package ch.talterio.jastine.editing;

/** Der Weg der Eingaben in die Felder (siehe {@link ch.talterio.jastine.model.DataHandler}). */
public class EditHandler extends ch.talterio.jastine.model.DataHandler {
}
