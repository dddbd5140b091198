package ch.talterio.jfw.model;

/** Ein Eintrag einer Auswahlliste mit Schluessel und Objekt (siehe {@link ItemWrapper}). */
public interface KeyedEntry extends ItemWrapper, ch.talterio.jfw.items.Entry {
}
