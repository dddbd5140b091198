package ch.talterio.jastine.controls;

/** Element eines Zahlenfelds (siehe TableCell). */
public interface ValueCell {
  void setDoubleValue(Double value);
}
