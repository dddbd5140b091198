package ch.talterio.jfw.fields;

/** Ein Element, das an ein Feld des Modells gebunden ist: sein Pfad "child(NAME)". */
public interface KeyedComponent {

  String getKey();
}
