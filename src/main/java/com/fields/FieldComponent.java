package com.fields;

/** Ein Eingabeelement einer Maske mit seinem Verhalten (0 bearbeitbar ... 4 ausgeblendet). */
public interface FieldComponent {

  /**
   * Behavior code of the field, from 0 (editable) to 4 (hidden).
   */
  int getBehavior();
}
