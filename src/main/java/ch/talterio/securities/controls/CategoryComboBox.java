package ch.talterio.securities.controls;

/** Auswahl aus einer Codeliste (siehe {@link CodeComboBox}). */
@SuppressWarnings("serial")
public class CategoryComboBox extends CodeComboBox {
}
