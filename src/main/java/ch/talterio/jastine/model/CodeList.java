package ch.talterio.jastine.model;

/** Eine Codeliste als Auswahlliste (siehe {@link Catalog}). */
@SuppressWarnings("serial")
public class CodeList extends ch.talterio.jfw.data.ItemList {
}
