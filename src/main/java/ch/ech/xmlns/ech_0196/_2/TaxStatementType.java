package ch.ech.xmlns.ech_0196._2;

import ch.ech.xmlns.ech_0007._6.CantonAbbreviationType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * <p>Java class for taxStatementType complex type.
 * <pre>{@code
 * <complexType name="taxStatementType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="institution" type="{http://www.ech.ch/xmlns/eCH-0196/2}institutionType"/>
 *         <element name="client" type="{http://www.ech.ch/xmlns/eCH-0196/2}clientType" maxOccurs="unbounded"/>
 *         <element name="accompanyingLetter" type="{http://www.ech.ch/xmlns/eCH-0196/2}accompanyingLetterType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="listOfBankAccounts" type="{http://www.ech.ch/xmlns/eCH-0196/2}listOfBankAccountsType" minOccurs="0"/>
 *         <element name="listOfLiabilities" type="{http://www.ech.ch/xmlns/eCH-0196/2}listOfLiabilitiesType" minOccurs="0"/>
 *         <element name="listOfExpenses" type="{http://www.ech.ch/xmlns/eCH-0196/2}listOfExpensesType" minOccurs="0"/>
 *         <element name="listOfSecurities" type="{http://www.ech.ch/xmlns/eCH-0196/2}listOfSecuritiesType" minOccurs="0"/>
 *         <any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *       <attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       <attribute name="creationDate" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       <attribute name="taxPeriod" use="required" type="{http://www.w3.org/2001/XMLSchema}gYear" />
 *       <attribute name="periodFrom" use="required" type="{http://www.w3.org/2001/XMLSchema}date" />
 *       <attribute name="periodTo" use="required" type="{http://www.w3.org/2001/XMLSchema}date" />
 *       <attribute name="country" type="{http://www.w3.org/2001/XMLSchema}token" default="CH" />
 *       <attribute name="canton" use="required" type="{http://www.ech.ch/xmlns/eCH-0007/6}cantonAbbreviationType" />
 *       <attribute name="totalTaxValue" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       <attribute name="totalGrossRevenueA" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       <attribute name="totalGrossRevenueACanton" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       <attribute name="totalGrossRevenueB" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       <attribute name="totalGrossRevenueBCanton" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       <attribute name="totalWithHoldingTaxClaim" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "taxStatementType", propOrder = {
    "institution",
    "client",
    "accompanyingLetter",
    "listOfBankAccounts",
    "listOfLiabilities",
    "listOfExpenses",
    "listOfSecurities",
    "any"
})
@XmlSeeAlso({
    // This makes TaxStatement part of any JAXB context built from this class alone, so instances
    // of it are recognised when reading and writing.
    TaxStatement.class
})
public class TaxStatementType {

    // The required flag matters for schema generation and validation only. A null here is simply
    // omitted when marshalling without a schema, producing a document the schema rejects.
    @XmlElement(required = true)
    protected InstitutionType institution;
    // The schema asks for at least one client, with no upper bound. This list stays null until the
    // getter or the unmarshaller creates it.
    @XmlElement(required = true)
    protected List<ClientType> client;
    // The schema allows zero or more letters. The field stays null until first accessed.
    protected List<AccompanyingLetterType> accompanyingLetter;
    // This is optional. A null value omits the element, and the same holds for the three lists
    // that follow.
    protected ListOfBankAccountsType listOfBankAccounts;
    protected ListOfLiabilitiesType listOfLiabilities;
    protected ListOfExpensesType listOfExpenses;
    protected ListOfSecuritiesType listOfSecurities;
    // This must stay the last property, matching the wildcard at the end of the schema sequence.
    // With lax handling, an element whose name is bound in the JAXB context comes back as that
    // bound object; any other element arrives as a DOM element.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // The ID type requires this value to be unique among all ID attributes in one document so that
    // IDREFs can point at it. The adapter trims the ends and collapses inner whitespace runs when
    // reading, so "  a   b " becomes "a b".
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // A time zone offset, when present in the input, is kept in the calendar and written back out.
    @XmlAttribute(name = "creationDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDate;
    // As a gYear value, only the year field of the calendar is defined. Month, day and time stay
    // undefined and must not be read as real values.
    @XmlAttribute(name = "taxPeriod", required = true)
    @XmlSchemaType(name = "gYear")
    protected XMLGregorianCalendar taxPeriod;
    // Nothing in this class checks that this date is not after periodTo. Any such ordering rule
    // lies outside this type.
    @XmlAttribute(name = "periodFrom", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar periodFrom;
    @XmlAttribute(name = "periodTo", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar periodTo;
    @XmlAttribute(name = "country")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String country;
    // This is required by the schema but not checked when set. A null canton marshals to a missing
    // attribute.
    @XmlAttribute(name = "canton", required = true)
    protected CantonAbbreviationType canton;
    // BigDecimal keeps the scale it was read with, so "10.50" and "10.5" are unequal under equals
    // but equal under compareTo. Compare these totals with compareTo.
    @XmlAttribute(name = "totalTaxValue", required = true)
    protected BigDecimal totalTaxValue;
    @XmlAttribute(name = "totalGrossRevenueA", required = true)
    protected BigDecimal totalGrossRevenueA;
    // This is optional, unlike the plain A total. Null means the attribute is left out, not that
    // it is zero.
    @XmlAttribute(name = "totalGrossRevenueACanton")
    protected BigDecimal totalGrossRevenueACanton;
    @XmlAttribute(name = "totalGrossRevenueB", required = true)
    protected BigDecimal totalGrossRevenueB;
    // This is optional. Null omits the attribute, so it must not be read as a zero amount.
    @XmlAttribute(name = "totalGrossRevenueBCanton")
    protected BigDecimal totalGrossRevenueBCanton;
    // This is required. The same scale rule as for the other totals applies when comparing values.
    @XmlAttribute(name = "totalWithHoldingTaxClaim", required = true)
    protected BigDecimal totalWithHoldingTaxClaim;
    // Attributes not matched by the named properties above, such as ones from other namespaces,
    // collect here on reading. They are written back on marshalling. The map is created eagerly
    // and has no setter, so it is never null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the institution property.
     * 
     * @return
     *     possible object is
     *     {@link InstitutionType }
     *     
     */
    public InstitutionType getInstitution() {
        return institution;
    }

    /**
     * Sets the value of the institution property.
     * 
     * @param value
     *     allowed object is
     *     {@link InstitutionType }
     *     
     */
    public void setInstitution(InstitutionType value) {
        // Passing null removes the required institution element from the output.
        this.institution = value;
    }

    /**
     * Gets the value of the client property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the client property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getClient().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ClientType }
     * 
     * 
     */
    public List<ClientType> getClient() {
        // The list is created on first access, so callers never see null. Both an untouched and an
        // empty list marshal to zero client elements, which the schema does not allow.
        if (client == null) {
            client = new ArrayList<ClientType>();
        }
        return this.client;
    }

    /**
     * Gets the value of the accompanyingLetter property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the accompanyingLetter property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAccompanyingLetter().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AccompanyingLetterType }
     * 
     * 
     */
    public List<AccompanyingLetterType> getAccompanyingLetter() {
        // An empty list is valid here, since the schema allows zero letters.
        if (accompanyingLetter == null) {
            accompanyingLetter = new ArrayList<AccompanyingLetterType>();
        }
        return this.accompanyingLetter;
    }

    /**
     * Gets the value of the listOfBankAccounts property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfBankAccountsType }
     *     
     */
    public ListOfBankAccountsType getListOfBankAccounts() {
        return listOfBankAccounts;
    }

    /**
     * Sets the value of the listOfBankAccounts property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfBankAccountsType }
     *     
     */
    public void setListOfBankAccounts(ListOfBankAccountsType value) {
        this.listOfBankAccounts = value;
    }

    /**
     * Gets the value of the listOfLiabilities property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfLiabilitiesType }
     *     
     */
    public ListOfLiabilitiesType getListOfLiabilities() {
        return listOfLiabilities;
    }

    /**
     * Sets the value of the listOfLiabilities property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfLiabilitiesType }
     *     
     */
    public void setListOfLiabilities(ListOfLiabilitiesType value) {
        this.listOfLiabilities = value;
    }

    /**
     * Gets the value of the listOfExpenses property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfExpensesType }
     *     
     */
    public ListOfExpensesType getListOfExpenses() {
        return listOfExpenses;
    }

    /**
     * Sets the value of the listOfExpenses property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfExpensesType }
     *     
     */
    public void setListOfExpenses(ListOfExpensesType value) {
        this.listOfExpenses = value;
    }

    /**
     * Gets the value of the listOfSecurities property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfSecuritiesType }
     *     
     */
    public ListOfSecuritiesType getListOfSecurities() {
        return listOfSecurities;
    }

    /**
     * Sets the value of the listOfSecurities property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfSecuritiesType }
     *     
     */
    public void setListOfSecurities(ListOfSecuritiesType value) {
        this.listOfSecurities = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Object }
     * 
     * 
     */
    public List<Object> getAny() {
        // Entries may be bound objects or DOM elements, depending on how the lax wildcard resolved
        // them.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the creationDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCreationDate() {
        return creationDate;
    }

    /**
     * Sets the value of the creationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCreationDate(XMLGregorianCalendar value) {
        this.creationDate = value;
    }

    /**
     * Gets the value of the taxPeriod property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTaxPeriod() {
        return taxPeriod;
    }

    /**
     * Sets the value of the taxPeriod property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTaxPeriod(XMLGregorianCalendar value) {
        this.taxPeriod = value;
    }

    /**
     * Gets the value of the periodFrom property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getPeriodFrom() {
        return periodFrom;
    }

    /**
     * Sets the value of the periodFrom property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setPeriodFrom(XMLGregorianCalendar value) {
        this.periodFrom = value;
    }

    /**
     * Gets the value of the periodTo property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getPeriodTo() {
        return periodTo;
    }

    /**
     * Sets the value of the periodTo property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setPeriodTo(XMLGregorianCalendar value) {
        this.periodTo = value;
    }

    /**
     * Gets the value of the country property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCountry() {
        // A missing attribute reads as "CH", so this getter never returns null. Because JAXB reads
        // the field and not this getter, an unset country is left out of the output rather than
        // written as "CH". Readers still get "CH" back, as the schema declares it as the default.
        if (country == null) {
            return "CH";
        } else {
            return country;
        }
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCountry(String value) {
        // Passing null clears the value. The getter then reports "CH" again, and the attribute is
        // dropped on marshalling.
        this.country = value;
    }

    /**
     * Gets the value of the canton property.
     * 
     * @return
     *     possible object is
     *     {@link CantonAbbreviationType }
     *     
     */
    public CantonAbbreviationType getCanton() {
        return canton;
    }

    /**
     * Sets the value of the canton property.
     * 
     * @param value
     *     allowed object is
     *     {@link CantonAbbreviationType }
     *     
     */
    public void setCanton(CantonAbbreviationType value) {
        this.canton = value;
    }

    /**
     * Gets the value of the totalTaxValue property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalTaxValue() {
        return totalTaxValue;
    }

    /**
     * Sets the value of the totalTaxValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalTaxValue(BigDecimal value) {
        this.totalTaxValue = value;
    }

    /**
     * Gets the value of the totalGrossRevenueA property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalGrossRevenueA() {
        return totalGrossRevenueA;
    }

    /**
     * Sets the value of the totalGrossRevenueA property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalGrossRevenueA(BigDecimal value) {
        this.totalGrossRevenueA = value;
    }

    /**
     * Gets the value of the totalGrossRevenueACanton property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalGrossRevenueACanton() {
        return totalGrossRevenueACanton;
    }

    /**
     * Sets the value of the totalGrossRevenueACanton property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalGrossRevenueACanton(BigDecimal value) {
        this.totalGrossRevenueACanton = value;
    }

    /**
     * Gets the value of the totalGrossRevenueB property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalGrossRevenueB() {
        return totalGrossRevenueB;
    }

    /**
     * Sets the value of the totalGrossRevenueB property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalGrossRevenueB(BigDecimal value) {
        this.totalGrossRevenueB = value;
    }

    /**
     * Gets the value of the totalGrossRevenueBCanton property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalGrossRevenueBCanton() {
        return totalGrossRevenueBCanton;
    }

    /**
     * Sets the value of the totalGrossRevenueBCanton property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalGrossRevenueBCanton(BigDecimal value) {
        this.totalGrossRevenueBCanton = value;
    }

    /**
     * Gets the value of the totalWithHoldingTaxClaim property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalWithHoldingTaxClaim() {
        return totalWithHoldingTaxClaim;
    }

    /**
     * Sets the value of the totalWithHoldingTaxClaim property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalWithHoldingTaxClaim(BigDecimal value) {
        this.totalWithHoldingTaxClaim = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * 
     * <p>
     * the map is keyed by the name of the attribute and 
     * the value is the string value of the attribute.
     * 
     * the map returned by this method is live, and you can add new attribute
     * by updating the map directly. Because of this design, there's no setter.
     * 
     * 
     * @return
     *     always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        // This is the live map. Entries added here are marshalled as extra attributes on this
        // element.
        return otherAttributes;
    }

}
