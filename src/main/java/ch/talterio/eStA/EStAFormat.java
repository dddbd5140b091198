package ch.talterio.eStA;

/** Kennzeichen einer Position aus einem E-Steuerauszug (WV0_CAusEStA): eingelesen oder danach geaendert. */
public enum EStAFormat {
  ESTA("E%d"),
  CHANGED("E%d*");

  private final String pattern;

  EStAFormat(String pattern) {
    this.pattern = pattern;
  }

  /** Das Kennzeichen zur Nummer des E-Steuerauszugs. */
  public String format(int statementNumber) {
    return String.format(pattern, statementNumber);
  }
}
