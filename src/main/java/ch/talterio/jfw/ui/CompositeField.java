package ch.talterio.jfw.ui;

/** Ein Eingabeelement einer Maske (auch aus mehreren Teilen), bearbeitbar bei Verhalten 0. */
public interface CompositeField extends com.fields.FieldComponent {
}
