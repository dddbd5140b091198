package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Bond;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.CoinBullion;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Country;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.CurrencyNote;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Derivative;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Fund;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Institution;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.LiborSwap;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Share;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.ShortCut;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Sign;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.Canton;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.CapitalKey;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.Currency;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.LegalForm;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.Sector;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityGroup;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for searchSecurityAllScopesResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchSecurityAllScopesResponse", propOrder = {
    "canton",
    "capitalKey",
    "country",
    "currency",
    "securityGroup",
    "securityType",
    "legalForm",
    "sector",
    "shortCut",
    "sign",
    "institution",
    "bond",
    "coinBullion",
    "currencyNote",
    "derivative",
    "fund",
    "liborSwap",
    "share"
})
public class SearchSecurityAllScopesResponse extends SearchResponse {

  // With field access and no annotations, each list becomes a child element named after its field,
  // repeated once per entry. Elements appear in the order fixed by propOrder, after any content
  // from SearchResponse. Every mapped field must also be listed in propOrder, or JAXB rejects the
  // class when the context is created.
  protected List<Canton> canton;
  protected List<CapitalKey> capitalKey;
  protected List<Country> country;
  protected List<Currency> currency;
  protected List<SecurityGroup> securityGroup;
  protected List<SecurityType> securityType;
  protected List<LegalForm> legalForm;
  protected List<Sector> sector;
  protected List<ShortCut> shortCut;
  protected List<Sign> sign;
  protected List<Institution> institution;
  // The security lists (bond to share) come after the reference data lists (canton to
  // institution). Reordering propOrder changes the element order in the written XML.
  protected List<Bond> bond;
  protected List<CoinBullion> coinBullion;
  protected List<CurrencyNote> currencyNote;
  protected List<Derivative> derivative;
  protected List<Fund> fund;
  protected List<LiborSwap> liborSwap;
  protected List<Share> share;

  /**
   * Gets the value of the canton property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Canton> getCanton() {
    // Created lazily, so this never returns null. A response with no canton elements reads back as
    // an empty list, and an empty list writes no elements.
    if (canton == null) {
      canton = new ArrayList<>();
    }
    return this.canton;
  }

  /**
   * Gets the value of the capitalKey property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<CapitalKey> getCapitalKey() {
    if (capitalKey == null) {
      capitalKey = new ArrayList<>();
    }
    return this.capitalKey;
  }

  /**
   * Gets the value of the country property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Country> getCountry() {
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
  public List<Currency> getCurrency() {
    if (currency == null) {
      currency = new ArrayList<>();
    }
    return this.currency;
  }

  /**
   * Gets the value of the securityGroup property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<SecurityGroup> getSecurityGroup() {
    if (securityGroup == null) {
      securityGroup = new ArrayList<>();
    }
    return this.securityGroup;
  }

  /**
   * Gets the value of the securityType property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<SecurityType> getSecurityType() {
    if (securityType == null) {
      securityType = new ArrayList<>();
    }
    return this.securityType;
  }

  /**
   * Gets the value of the legalForm property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<LegalForm> getLegalForm() {
    if (legalForm == null) {
      legalForm = new ArrayList<>();
    }
    return this.legalForm;
  }

  /**
   * Gets the value of the sector property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Sector> getSector() {
    if (sector == null) {
      sector = new ArrayList<>();
    }
    return this.sector;
  }

  /**
   * Gets the value of the shortCut property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<ShortCut> getShortCut() {
    if (shortCut == null) {
      shortCut = new ArrayList<>();
    }
    return this.shortCut;
  }

  /**
   * Gets the value of the sign property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Sign> getSign() {
    if (sign == null) {
      sign = new ArrayList<>();
    }
    return this.sign;
  }

  /**
   * Gets the value of the institution property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Institution> getInstitution() {
    // Same lazy, live pattern as getCanton. Changes to the returned list are what gets marshalled.
    if (institution == null) {
      institution = new ArrayList<>();
    }
    return this.institution;
  }

  /**
   * Gets the value of the bond property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Bond> getBond() {
    // There is no setter. Results are added to the list this returns, and that list is the one
    // JAXB writes.
    if (bond == null) {
      bond = new ArrayList<>();
    }
    return this.bond;
  }

  /**
   * Gets the value of the coinBullion property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<CoinBullion> getCoinBullion() {
    if (coinBullion == null) {
      coinBullion = new ArrayList<>();
    }
    return this.coinBullion;
  }

  /**
   * Gets the value of the currencyNote property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<CurrencyNote> getCurrencyNote() {
    if (currencyNote == null) {
      currencyNote = new ArrayList<>();
    }
    return this.currencyNote;
  }

  /**
   * Gets the value of the derivative property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Derivative> getDerivative() {
    if (derivative == null) {
      derivative = new ArrayList<>();
    }
    return this.derivative;
  }

  /**
   * Gets the value of the fund property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Fund> getFund() {
    if (fund == null) {
      fund = new ArrayList<>();
    }
    return this.fund;
  }

  /**
   * Gets the value of the liborSwap property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<LiborSwap> getLiborSwap() {
    if (liborSwap == null) {
      liborSwap = new ArrayList<>();
    }
    return this.liborSwap;
  }

  /**
   * Gets the value of the share property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   */
  public List<Share> getShare() {
    if (share == null) {
      share = new ArrayList<>();
    }
    return this.share;
  }

}
