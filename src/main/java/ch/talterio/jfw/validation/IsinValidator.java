package ch.talterio.jfw.validation;

/** Prueft eine ISIN: 2 Buchstaben Land, 9 Zeichen, Pruefziffer nach Luhn ueber die Ziffernfolge (A = 10 ... Z = 35). */
public class IsinValidator {
  public boolean isValid(String isin) {
    if (isin == null || !isin.matches("[A-Z]{2}[A-Z0-9]{9}[0-9]")) return false;
    StringBuilder digits = new StringBuilder();
    for (char c : isin.toCharArray()) digits.append(Character.digit(c, 36));
    int sum = 0;
    for (int i = digits.length() - 1, k = 0; i >= 0; i--, k++) {
      int d = digits.charAt(i) - '0';
      if (k % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
      sum += d;
    }
    return sum % 10 == 0;
  }
}
