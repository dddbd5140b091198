package ch.talterio.jfw.model;

/** Siehe {@link ItemWrapper}. */
public interface KeyedItem extends ItemWrapper {
}
