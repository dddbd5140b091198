package com.fields.text;

/** Ein Element, in dem Text bearbeitet wird. */
public interface TextEditor {

  /**
   * The text the element holds at the moment of the call.
   */
  String getText();
}
