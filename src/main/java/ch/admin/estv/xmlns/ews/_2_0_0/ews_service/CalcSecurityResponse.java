/*
 * Holds the calcSecurity answer as two lists that JAXB fills when unmarshalling. The propOrder
 * writes every calculated entry before any remark.
 */
package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** Java class for calcSecurityResponse complex type: the calculated entries and the remarks. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "calcSecurityResponse", propOrder = {"securityEntryCalculated", "remark"})
public class CalcSecurityResponse extends CalcResponse {

  // Both lists stay null when the reply has no such elements. The getters below replace null with
  // an empty list.
  protected List<SecurityEntryCalculated> securityEntryCalculated;
  protected List<Remark> remark;

  public List<SecurityEntryCalculated> getSecurityEntryCalculated() {
    if (securityEntryCalculated == null) {
      securityEntryCalculated = new ArrayList<>();
    }
    return this.securityEntryCalculated;
  }

  public List<Remark> getRemark() {
    if (remark == null) {
      remark = new ArrayList<>();
    }
    return this.remark;
  }
}
