package ch.talterio.eStA;

import ch.ech.xmlns.ech_0196._2.TaxStatement;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/** Ein eingelesener E-Steuerauszug mit seiner Nummer in der Steuererklaerung. */
@XmlType(name = "statementDocument")
public class StatementDocument extends TaxStatement {
  /**
   * Not part of the XML; it stays 0 until setStatementNumber is called.
   */
  @XmlTransient
  private int statementNumber;

  public String getStatementId() {
    return getId();
  }

  /** Laufnummer des Auszugs in der Steuererklaerung (1 fuer den ersten). */
  public int getStatementNumber() {
    return statementNumber;
  }

  public void setStatementNumber(int statementNumber) {
    this.statementNumber = statementNumber;
  }

  public String getInstitutionName() {
    // Null when the statement has no institution.
    return getInstitution() == null ? null : getInstitution().getName();
  }
}
