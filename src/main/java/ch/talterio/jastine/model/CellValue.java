package ch.talterio.jastine.model;

/** Der Wert eines Felds einer Zeile: lesen und setzen. */
public interface CellValue extends ModelNode {
  Object getObjectValue();

  int getIntValue();

  void setValue(Object value);
}
