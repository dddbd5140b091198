package ch.talterio.jastine.controls;

/** Element eines Zahlenfelds (siehe TableCell). */
public interface ValueCell {
  void setDoubleValue(Double value);

  /** Markiert den Wert als automatisch uebernommen (nicht eingegeben). */
  void setAutoFilled(boolean autoFilled);

  /** Markiert den Wert als geaendert (true) oder uebernommen (false). */
  void setModified(boolean modified);
}
