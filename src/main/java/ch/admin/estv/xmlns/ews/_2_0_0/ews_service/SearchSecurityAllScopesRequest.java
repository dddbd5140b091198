package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import ch.admin.estv.xmlns.ictax._2_0_0.ictax.InstitutionStatus;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.SecurityStatus;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.CantonBFS;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.InterestType;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityGroupESTV;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityTypeESTV;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for searchSecurityAllScopesRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchSecurityAllScopesRequest")
public class SearchSecurityAllScopesRequest extends SearchRequest {

  /**
   * Every field here is written as an XML attribute. Field access means JAXB reads and writes
   * these fields directly and never calls the accessors. So the defaults that getters give for
   * null (sortOrder, numberOfPreviousDays, usePreviousYear) are never marshalled, and a null field
   * just leaves its attribute out. Attributes inherited from SearchRequest are mapped alongside
   * these.
   */
  @XmlAttribute(name = "bfp")
  protected Boolean bfp;
  /**
   * A List mapped to an attribute travels as one attribute of whitespace-separated values. Each
   * item must serialize without inner whitespace. A String item containing a space comes back as
   * two items after unmarshalling.
   */
  @XmlAttribute(name = "canton")
  protected List<CantonBFS> canton;
  @XmlAttribute(name = "catchWord")
  protected String catchWord;
  @XmlAttribute(name = "country")
  protected List<String> country;
  @XmlAttribute(name = "currency")
  protected List<String> currency;
  /**
   * Like the other Boolean attributes, null leaves the attribute out, and the getter returns null
   * rather than false.
   */
  @XmlAttribute(name = "displayInPrint")
  protected Boolean displayInPrint;
  /**
   * Longs are written in decimal inside the single attribute. For example, entries 12 and 34 give
   * the value "12 34".
   */
  @XmlAttribute(name = "dossierNumber")
  protected List<Long> dossierNumber;
  @XmlAttribute(name = "gkey")
  protected List<Long> gkey;
  @XmlAttribute(name = "institutionId")
  protected List<Long> institutionId;
  @XmlAttribute(name = "institutionName")
  protected String institutionName;
  @XmlAttribute(name = "institutionAppendix")
  protected String institutionAppendix;
  @XmlAttribute(name = "institutionSecurityNameAppendix")
  protected String institutionSecurityNameAppendix;
  @XmlAttribute(name = "institutionStatus")
  protected List<InstitutionStatus> institutionStatus;
  /**
   * BigDecimal keeps the scale it was given, so 1.5 and 1.50 are written differently.
   */
  @XmlAttribute(name = "interestRate")
  protected BigDecimal interestRate;
  @XmlAttribute(name = "interestType")
  protected InterestType interestType;
  @XmlAttribute(name = "isin")
  protected List<String> isin;
  @XmlAttribute(name = "issueDate")
  protected List<XMLGregorianCalendar> issueDate;
  @XmlAttribute(name = "issueYear")
  protected List<XMLGregorianCalendar> issueYear;
  @XmlAttribute(name = "iup")
  protected Boolean iup;
  @XmlAttribute(name = "legalForm")
  protected List<String> legalForm;
  /**
   * Mapped to xs:dateTime, so time of day is part of the value. referenceDate, validFrom and
   * validTo use xs:date instead.
   */
  @XmlAttribute(name = "modificationDate")
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar modificationDate;
  /**
   * From and To are separate attributes. Nothing in this class checks that From is not after To,
   * or that they agree with modificationDate.
   */
  @XmlAttribute(name = "modificationDateFrom")
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar modificationDateFrom;
  @XmlAttribute(name = "modificationDateTo")
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar modificationDateTo;
  @XmlAttribute(name = "national")
  protected Boolean national;
  /**
   * Stored as a Short, so the value must lie within -32768 to 32767.
   */
  @XmlAttribute(name = "numberOfPreviousDays")
  protected Short numberOfPreviousDays;
  /**
   * Written as xs:duration. For example, "P1M" is one month and "P10D" is ten days.
   */
  @XmlAttribute(name = "period")
  protected Duration period;
  @XmlAttribute(name = "phonetic")
  protected Boolean phonetic;
  @XmlAttribute(name = "zip")
  protected String zip;
  /**
   * Mapped to xs:date, so only the date part of the calendar is meaningful here.
   */
  @XmlAttribute(name = "referenceDate")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar referenceDate;
  @XmlAttribute(name = "redemptionDate")
  protected List<XMLGregorianCalendar> redemptionDate;
  @XmlAttribute(name = "redemptionYear")
  protected List<XMLGregorianCalendar> redemptionYear;
  @XmlAttribute(name = "securityGroup")
  protected List<SecurityGroupESTV> securityGroup;
  @XmlAttribute(name = "securityGroupDaily")
  protected List<SecurityGroupESTV> securityGroupDaily;
  @XmlAttribute(name = "securityId")
  protected List<Long> securityId;
  @XmlAttribute(name = "securityName")
  protected String securityName;
  @XmlAttribute(name = "securityAppendix")
  protected String securityAppendix;
  @XmlAttribute(name = "securityStatus")
  protected List<SecurityStatus> securityStatus;
  @XmlAttribute(name = "securityType")
  protected List<SecurityTypeESTV> securityType;
  /**
   * A null sortOrder is not sent at all. getSortOrder hands callers KSTA_ZH_CH in that case, but
   * that default never reaches the XML.
   */
  @XmlAttribute(name = "sortOrder")
  protected SortOrder sortOrder;
  @XmlAttribute(name = "street")
  protected String street;
  @XmlAttribute(name = "city")
  protected String city;
  @XmlAttribute(name = "uid")
  protected List<String> uid;
  @XmlAttribute(name = "estvId")
  protected List<String> estvId;
  /**
   * Mapped to xs:date. validFrom and validTo are independent and are not checked against each
   * other here.
   */
  @XmlAttribute(name = "validFrom")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar validFrom;
  @XmlAttribute(name = "validTo")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar validTo;
  @XmlAttribute(name = "valorNumber")
  protected List<Long> valorNumber;
  @XmlAttribute(name = "nsin")
  protected List<String> nsin; //NationalSecurityIdentificationNumber
  @XmlAttribute(name = "shareholderUid")
  protected String shareholderUid;
  @XmlAttribute(name = "shareholderAhvNumber")
  protected String shareholderAhvNumber;
  @XmlAttribute(name = "taxValueType")
  protected TaxValueType taxValueType;
  /**
   * Holds Integer values, unlike the Long identifier lists, so anything above 2147483647 does not
   * fit.
   */
  @XmlAttribute(name = "tid")
  protected List<Integer> tid;
  /**
   * Kept as a Boolean so an unset value stays absent in the XML, even though isUsePreviousYear
   * reports false for it.
   */
  @XmlAttribute(name = "usePreviousYear")
  protected Boolean usePreviousYear;
  @XmlAttribute(name = "lei")
  protected String lei;
  @XmlAttribute(name = "nationalId")
  protected String nationalId;
  @XmlAttribute(name = "nationalSource")
  protected String nationalSource;
  @XmlAttribute(name = "text")
  protected String text;

  /**
   * Returns the wrapper, and null means the attribute is absent, which is not the same as false.
   * Unlike isUsePreviousYear, no default is applied.
   */
  public Boolean isBfp() {
    return bfp;
  }

  /**
   * Passing null removes the attribute from the request.
   */
  public void setBfp(final Boolean value) {
    this.bfp = value;
  }

  /**
   * Created on first call and returned live. There is no setter, so callers change the filter by
   * adding to or removing from this list. Until the first call the field stays null and the
   * attribute is omitted.
   */
  public List<CantonBFS> getCanton() {
    if (canton == null) {
      canton = new ArrayList<>();
    }
    return this.canton;
  }

  /**
   * Gets the value of the catchWord property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getCatchWord() {
    return catchWord;
  }

  /**
   * Sets the value of the catchWord property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setCatchWord(final String value) {
    this.catchWord = value;
  }

  /**
   * Gets the value of the country property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<String> getCountry() {
    // Same lazy pattern as getCanton. Entries must be strings without whitespace, because they
    // share one attribute.
    if (country == null) {
      country = new ArrayList<>();
    }
    return this.country;
  }

  /**
   * Gets the value of the currency property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<String> getCurrency() {
    if (currency == null) {
      currency = new ArrayList<>();
    }
    return this.currency;
  }

  /**
   * Gets the value of the displayInPrint property.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public Boolean isDisplayInPrint() {
    return displayInPrint;
  }

  /**
   * Sets the value of the displayInPrint property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setDisplayInPrint(final Boolean value) {
    this.displayInPrint = value;
  }

  /**
   * Gets the value of the dossierNumber property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Long> getDossierNumber() {
    if (dossierNumber == null) {
      dossierNumber = new ArrayList<>();
    }
    return this.dossierNumber;
  }

  /**
   * Gets the value of the gkey property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Long> getGkey() {
    if (gkey == null) {
      gkey = new ArrayList<>();
    }
    return this.gkey;
  }

  /**
   * Gets the value of the institutionId property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Long> getInstitutionId() {
    if (institutionId == null) {
      institutionId = new ArrayList<>();
    }
    return this.institutionId;
  }

  /**
   * Gets the value of the institutionName property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getInstitutionName() {
    return institutionName;
  }

  /**
   * Sets the value of the institutionName property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setInstitutionName(final String value) {
    this.institutionName = value;
  }

  /**
   * Gets the value of the institutionAppendix property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getInstitutionAppendix() {
    return institutionAppendix;
  }

  /**
   * Sets the value of the institutionAppendix property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setInstitutionAppendix(final String value) {
    this.institutionAppendix = value;
  }

  /**
   * Gets the value of the institutionSecurityNameAppendix property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getInstitutionSecurityNameAppendix() {
    return institutionSecurityNameAppendix;
  }

  /**
   * Sets the value of the institutionSecurityNameAppendix property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setInstitutionSecurityNameAppendix(final String value) {
    this.institutionSecurityNameAppendix = value;
  }

  /**
   * Gets the value of the institutionStatus property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<InstitutionStatus> getInstitutionStatus() {
    if (institutionStatus == null) {
      institutionStatus = new ArrayList<>();
    }
    return this.institutionStatus;
  }

  /**
   * Gets the value of the interestRate property.
   *
   * @return possible object is
   * {@link BigDecimal }
   */
  public BigDecimal getInterestRate() {
    // Compare values with compareTo rather than equals. new BigDecimal("1.50").equals(new
    // BigDecimal("1.5")) is false because the scales differ.
    return interestRate;
  }

  /**
   * Sets the value of the interestRate property.
   *
   * @param value allowed object is
   *              {@link BigDecimal }
   */
  public void setInterestRate(final BigDecimal value) {
    this.interestRate = value;
  }

  /**
   * Gets the value of the interestType property.
   *
   * @return possible object is
   * {@link InterestType }
   */
  public InterestType getInterestType() {
    return interestType;
  }

  /**
   * Sets the value of the interestType property.
   *
   * @param value allowed object is
   *              {@link InterestType }
   */
  public void setInterestType(final InterestType value) {
    this.interestType = value;
  }

  /**
   * Gets the value of the isin property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<String> getIsin() {
    if (isin == null) {
      isin = new ArrayList<>();
    }
    return this.isin;
  }

  /**
   * Gets the value of the issueDate property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<XMLGregorianCalendar> getIssueDate() {
    if (issueDate == null) {
      issueDate = new ArrayList<>();
    }
    return this.issueDate;
  }

  /**
   * Gets the value of the issueYear property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<XMLGregorianCalendar> getIssueYear() {
    if (issueYear == null) {
      issueYear = new ArrayList<>();
    }
    return this.issueYear;
  }

  /**
   * Gets the value of the iup property.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public Boolean isIup() {
    return iup;
  }

  /**
   * Sets the value of the iup property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setIup(final Boolean value) {
    this.iup = value;
  }

  /**
   * Gets the value of the legalForm property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<String> getLegalForm() {
    if (legalForm == null) {
      legalForm = new ArrayList<>();
    }
    return this.legalForm;
  }

  /**
   * Gets the value of the modificationDate property.
   *
   * @return possible object is
   * {@link XMLGregorianCalendar }
   */
  public XMLGregorianCalendar getModificationDate() {
    return modificationDate;
  }

  /**
   * Sets the value of the modificationDate property.
   *
   * @param value allowed object is
   *              {@link XMLGregorianCalendar }
   */
  public void setModificationDate(final XMLGregorianCalendar value) {
    this.modificationDate = value;
  }

  /**
   * Gets the value of the modificationDateFrom property.
   *
   * @return possible object is
   * {@link XMLGregorianCalendar }
   */
  public XMLGregorianCalendar getModificationDateFrom() {
    return modificationDateFrom;
  }

  /**
   * Sets the value of the modificationDateFrom property.
   *
   * @param value allowed object is
   *              {@link XMLGregorianCalendar }
   */
  public void setModificationDateFrom(final XMLGregorianCalendar value) {
    this.modificationDateFrom = value;
  }

  /**
   * Gets the value of the modificationDateTo property.
   *
   * @return possible object is
   * {@link XMLGregorianCalendar }
   */
  public XMLGregorianCalendar getModificationDateTo() {
    return modificationDateTo;
  }

  /**
   * Sets the value of the modificationDateTo property.
   *
   * @param value allowed object is
   *              {@link XMLGregorianCalendar }
   */
  public void setModificationDateTo(final XMLGregorianCalendar value) {
    this.modificationDateTo = value;
  }

  /**
   * Gets the value of the national property.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public Boolean isNational() {
    return national;
  }

  /**
   * Sets the value of the national property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setNational(final Boolean value) {
    this.national = value;
  }

  /**
   * Null maps to 0, so an absent attribute and an explicit 0 look the same here. Both
   * setNumberOfPreviousDays(null) and setNumberOfPreviousDays((short) 0) make this return 0, but
   * only the second writes the attribute.
   */
  public short getNumberOfPreviousDays() {
    if (numberOfPreviousDays == null) {
      return 0;
    } else {
      return numberOfPreviousDays;
    }
  }

  /**
   * Sets the value of the numberOfPreviousDays property.
   *
   * @param value allowed object is
   *              {@link Short }
   */
  public void setNumberOfPreviousDays(final Short value) {
    // Takes a wrapper while the getter returns a primitive. Passing null removes the attribute.
    this.numberOfPreviousDays = value;
  }

  /**
   * Gets the value of the period property.
   *
   * @return possible object is
   * {@link Duration }
   */
  public Duration getPeriod() {
    return period;
  }

  /**
   * Sets the value of the period property.
   *
   * @param value allowed object is
   *              {@link Duration }
   */
  public void setPeriod(final Duration value) {
    this.period = value;
  }

  /**
   * Gets the value of the phonetic property.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public Boolean isPhonetic() {
    return phonetic;
  }

  /**
   * Sets the value of the phonetic property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setPhonetic(final Boolean value) {
    this.phonetic = value;
  }

  /**
   * Gets the value of the zip property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getZip() {
    return zip;
  }

  /**
   * Sets the value of the zip property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setZip(final String value) {
    this.zip = value;
  }

  /**
   * Gets the value of the referenceDate property.
   *
   * @return possible object is
   * {@link XMLGregorianCalendar }
   */
  public XMLGregorianCalendar getReferenceDate() {
    return referenceDate;
  }

  /**
   * Sets the value of the referenceDate property.
   *
   * @param value allowed object is
   *              {@link XMLGregorianCalendar }
   */
  public void setReferenceDate(final XMLGregorianCalendar value) {
    this.referenceDate = value;
  }

  /**
   * Gets the value of the redemptionDate property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<XMLGregorianCalendar> getRedemptionDate() {
    if (redemptionDate == null) {
      redemptionDate = new ArrayList<>();
    }
    return this.redemptionDate;
  }

  /**
   * Gets the value of the redemptionYear property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<XMLGregorianCalendar> getRedemptionYear() {
    if (redemptionYear == null) {
      redemptionYear = new ArrayList<>();
    }
    return this.redemptionYear;
  }

  /**
   * Gets the value of the securityGroup property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<SecurityGroupESTV> getSecurityGroup() {
    if (securityGroup == null) {
      securityGroup = new ArrayList<>();
    }
    return this.securityGroup;
  }

  /**
   * Gets the value of the securityGroupDaily property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<SecurityGroupESTV> getSecurityGroupDaily() {
    if (securityGroupDaily == null) {
      securityGroupDaily = new ArrayList<>();
    }
    return this.securityGroupDaily;
  }

  /**
   * Gets the value of the securityId property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Long> getSecurityId() {
    if (securityId == null) {
      securityId = new ArrayList<>();
    }
    return this.securityId;
  }

  /**
   * Gets the value of the securityName property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getSecurityName() {
    return securityName;
  }

  /**
   * Sets the value of the securityName property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setSecurityName(final String value) {
    this.securityName = value;
  }

  /**
   * Gets the value of the securityAppendix property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getSecurityAppendix() {
    return securityAppendix;
  }

  /**
   * Sets the value of the securityAppendix property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setSecurityAppendix(final String value) {
    this.securityAppendix = value;
  }

  /**
   * Gets the value of the securityStatus property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<SecurityStatus> getSecurityStatus() {
    if (securityStatus == null) {
      securityStatus = new ArrayList<>();
    }
    return this.securityStatus;
  }

  /**
   * Gets the value of the securityType property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<SecurityTypeESTV> getSecurityType() {
    if (securityType == null) {
      securityType = new ArrayList<>();
    }
    return this.securityType;
  }

  /**
   * Gets the value of the sortOrder property.
   *
   * @return possible object is
   * {@link SortOrder }
   */
  public SortOrder getSortOrder() {
    // Null falls back to KSTA_ZH_CH, so this never returns null. A caller cannot tell an unset
    // order from an explicit KSTA_ZH_CH without reading the field.
    if (sortOrder == null) {
      return SortOrder.KSTA_ZH_CH;
    } else {
      return sortOrder;
    }
  }

  /**
   * Sets the value of the sortOrder property.
   *
   * @param value allowed object is
   *              {@link SortOrder }
   */
  public void setSortOrder(final SortOrder value) {
    this.sortOrder = value;
  }

  /**
   * Gets the value of the street property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getStreet() {
    return street;
  }

  /**
   * Sets the value of the street property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setStreet(final String value) {
    this.street = value;
  }

  /**
   * Gets the value of the city property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getCity() {
    return city;
  }

  /**
   * Sets the value of the city property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setCity(final String value) {
    this.city = value;
  }

  /**
   * Gets the value of the uid property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<String> getUid() {
    if (uid == null) {
      uid = new ArrayList<>();
    }
    return this.uid;
  }

  /**
   * Gets the value of the estvId property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<String> getEstvId() {
    if (estvId == null) {
      estvId = new ArrayList<>();
    }
    return this.estvId;
  }

  /**
   * Gets the value of the validFrom property.
   *
   * @return possible object is
   * {@link XMLGregorianCalendar }
   */
  public XMLGregorianCalendar getValidFrom() {
    return validFrom;
  }

  /**
   * Sets the value of the validFrom property.
   *
   * @param value allowed object is
   *              {@link XMLGregorianCalendar }
   */
  public void setValidFrom(final XMLGregorianCalendar value) {
    this.validFrom = value;
  }

  /**
   * Gets the value of the validTo property.
   *
   * @return possible object is
   * {@link XMLGregorianCalendar }
   */
  public XMLGregorianCalendar getValidTo() {
    return validTo;
  }

  /**
   * Sets the value of the validTo property.
   *
   * @param value allowed object is
   *              {@link XMLGregorianCalendar }
   */
  public void setValidTo(final XMLGregorianCalendar value) {
    this.validTo = value;
  }

  /**
   * Gets the value of the valorNumber property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Long> getValorNumber() {
    if (valorNumber == null) {
      valorNumber = new ArrayList<>();
    }
    return this.valorNumber;
  }

  /**
   * Gets the value of the national SECURITY identification number (NSIN)
   */
  public List<String> getNsin() {
    // Created lazily and returned live, like the other list getters. There is no setter, so
    // entries are added through the returned list.
    if (nsin == null) {
      nsin = new ArrayList<>();
    }
    return this.nsin;
  }

  /**
   * Gets the value of the shareholderUid property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getShareholderUid() {
    return shareholderUid;
  }

  /**
   * Sets the value of the shareholderUid property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setShareholderUid(final String value) {
    this.shareholderUid = value;
  }

  /**
   * Gets the value of the shareholderAhvNumber property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getShareholderAhvNumber() {
    return shareholderAhvNumber;
  }

  /**
   * Sets the value of the shareholderAhvNumber property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setShareholderAhvNumber(final String value) {
    this.shareholderAhvNumber = value;
  }

  /**
   * Gets the value of the taxValueType property.
   *
   * @return possible object is
   * {@link TaxValueType }
   */
  public TaxValueType getTaxValueType() {
    return taxValueType;
  }

  /**
   * Sets the value of the taxValueType property.
   *
   * @param value allowed object is
   *              {@link TaxValueType }
   */
  public void setTaxValueType(TaxValueType value) {
    // Unlike the other setters, the parameter is not final, which has no effect on callers.
    // Passing null removes the attribute.
    this.taxValueType = value;
  }

  /**
   * Gets the value of the tid property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Integer> getTid() {
    // Behaves like the other list getters. A null field is replaced once and the same list is
    // returned afterwards.
    if (this.tid == null) {
      this.tid = new ArrayList<Integer>();
    }
    return this.tid;
  }

  /**
   * Gets the value of the usePreviousYear property.
   *
   * @return the value, or {@code false} if not set
   */
  public boolean isUsePreviousYear() {
    // The primitive result turns null into false. setUsePreviousYear(null) and
    // setUsePreviousYear(false) both read back as false, yet only the second writes the attribute.
    if (usePreviousYear == null) {
      return false;
    } else {
      return usePreviousYear;
    }
  }

  /**
   * Sets the value of the usePreviousYear property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setUsePreviousYear(final Boolean value) {
    this.usePreviousYear = value;
  }

  /**
   * Gets the value of the lei property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getLei() {
    return lei;
  }

  /**
   * Sets the value of the lei property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setLei(final String value) {
    this.lei = value;
  }

  /**
   * Gets the value of the nationalId property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getNationalId() {
    return nationalId;
  }

  /**
   * Sets the value of the nationalId property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setNationalId(final String value) {
    this.nationalId = value;
  }

  /**
   * Gets the value of the nationalSource property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getNationalSource() {
    return nationalSource;
  }

  /**
   * Sets the value of the nationalSource property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setNationalSource(final String value) {
    this.nationalSource = value;
  }

  /**
   * Gets the value of the text property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getText() {
    return text;
  }

  /**
   * Sets the value of the text property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setText(final String value) {
    this.text = value;
  }

}
