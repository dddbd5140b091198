package ch.talterio.jfw.data;

import java.util.ArrayList;

import ch.talterio.jfw.list.ListEntry;

/** Auswahlliste (siehe EntryList). */
@SuppressWarnings("serial")
public class ItemList extends ArrayList<ListEntry> {
}
