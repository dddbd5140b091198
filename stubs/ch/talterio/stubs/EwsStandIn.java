package ch.talterio.stubs;

import ch.admin.estv.xmlns.ews._2_0_0.ews_service.CalcSecurityRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.CalcSecurityResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.Ews;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.Remark;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchCountryRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchCountryResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateYearEndRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateYearEndResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchSecurityRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchSecurityResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SecurityEntryCalculated;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SecurityStock;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Bond;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.CoinBullion;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Country;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.CurrencyNote;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Derivative;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Fund;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Institution;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Payment;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Security;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Share;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Sign;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Yearend;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.Currency;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.ExchangeRate;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.InterestType;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.QuotationType;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityGroupESTV;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityTypeESTV;

import static ch.talterio.kursliste.implement._2_0_0.ews.SearchSecurityRequestBuilder.date;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Endpoint;

/**
 * STAND-IN for the ESTV web service EWS, for development and tests only; not part of the program.
 * The real service can't be had here. This one publishes an implementation of the {@link Ews} port
 * on 127.0.0.1 and answers each call from the Kursliste sample database that the build makes from
 * src/main/sql/kursliste.sql (H2, read with plain JDBC), by the request's criteria.
 *
 * <pre>java ch.talterio.stubs.EwsStandIn port</pre>
 * The service's WSDL is then at http://127.0.0.1:PORT/ews?wsdl, the value for valor.eWertschriften.url.
 */
@WebService(endpointInterface = "ch.admin.estv.xmlns.ews._2_0_0.ews_service.Ews", serviceName = "EwsService",
    portName = "EwsSoap11", targetNamespace = Ews.NAMESPACE)
public class EwsStandIn implements Ews {
  /** The sample database packed by the build (read-only). */
  private static final String DB = "jdbc:h2:zip:./target/classes/kurslistendb2025-2.0.0-plain.jar!/kursliste";

  /** Publishes the stand-in on 127.0.0.1:port/ews. */
  public static Endpoint start(int port) {
    return Endpoint.publish("http://127.0.0.1:" + port + "/ews", new EwsStandIn());
  }

  public static void main(String[] args) {
    int port = Integer.parseInt(args[0]);
    start(port);
    System.out.println("EWS stand-in: http://127.0.0.1:" + port + "/ews?wsdl");
  }

  // ---------------------------------------------------------------- the calls

  @Override
  public SearchSecurityResponse searchSecurity(SearchSecurityRequest r) {
    StringBuilder where = new StringBuilder("1=1");
    List<Object> params = new ArrayList<>();
    in(where, params, "VALOR_NUMBER", r.getValorNumber(), v -> v);
    in(where, params, "UPPER(ISIN)", r.getIsin(), String::toUpperCase);
    in(where, params, "UPPER(UID)", r.getUid(), String::toUpperCase);
    in(where, params, "CURRENCY", r.getCurrency(), v -> v);
    in(where, params, "SECURITY_GROUP", r.getSecurityGroup(), Enum::name);
    in(where, params, "SECURITY_TYPE", r.getSecurityType(), t -> t.value());
    in(where, params, "YEAR(ISSUE_DATE)", r.getIssueYear(), y -> y.getYear());
    in(where, params, "YEAR(REDEMPTION_DATE)", r.getRedemptionYear(), y -> y.getYear());
    if (r.getInterestRate() != null) {
      where.append(" AND INTEREST_RATE = ?");
      params.add(r.getInterestRate());
    }
    if (r.getInstitutionName() != null) {
      where.append(" AND INSTITUTION_NAME_SEARCH LIKE ?");
      params.add(namePattern(r.getInstitutionName()));
    }
    if (r.isNational() != null) {
      where.append(r.isNational() ? " AND COUNTRY = 'CH'" : " AND COUNTRY <> 'CH'");
    }
    SearchSecurityResponse response = new SearchSecurityResponse();
    if (!isKurslisteYear(r)) {
      return response;
    }
    int max = r.getMaxCount().intValue();
    Map<String, Institution> institutions = new HashMap<>();
    Set<String> signs = new LinkedHashSet<>();
    query("SELECT S.*, Y.QUOTATION_TYPE, Y.TAX_VALUE_CHF, Y.PERCENT FROM SECURITY S LEFT JOIN YEAREND Y ON Y.ID = S.ID WHERE "
        + where + " ORDER BY CASE WHEN COUNTRY = 'CH' THEN 0 ELSE 1 END, INSTITUTION_NAME, SECURITY_NAME LIMIT " + max,
        params, rs -> {
          Security s = newSecurity(rs.getString("SECURITY_GROUP"), response);
          fill(s, rs);
          Institution inst = institutions.computeIfAbsent(rs.getString("INSTITUTION_NAME"), name -> {
            Institution i = new Institution();
            i.setId(Long.valueOf(institutions.size() + 1));
            response.getInstitution().add(i);
            return i;
          });
          inst.setUid(rs.getString("UID"));
          inst.setAppendix(rs.getString("INSTITUTION_APPENDIX"));
          inst.setCity(rs.getString("CITY"));
          s.setInstitutionId(inst.getId());
          addPayments(s, signs);
        });
    for (String code : signs) {
      query("SELECT * FROM SIGN WHERE SIGN_CODE = ? ORDER BY ID", List.of(code), rs -> {
        Sign sign = new Sign();
        sign.setSign(code);
        sign.setLang(rs.getString("LANG"));
        sign.setText(rs.getString("DESCRIPTION"));
        response.getSign().add(sign);
      });
    }
    return response;
  }

  @Override
  public SearchCountryResponse searchCountry(SearchCountryRequest r) {
    SearchCountryResponse response = new SearchCountryResponse();
    query("SELECT * FROM COUNTRY ORDER BY ID, LANG", List.of(), rs -> {
      Country c = new Country();
      c.setId(rs.getLong("ID"));
      c.setLang(rs.getString("LANG"));
      c.setCountry(rs.getString("COUNTRY"));
      c.setName(rs.getString("NAME"));
      response.getCountry().add(c);
    });
    return response;
  }

  @Override
  public SearchExchangeRateResponse searchExchangeRate(SearchExchangeRateRequest r) {
    SearchExchangeRateResponse response = new SearchExchangeRateResponse();
    StringBuilder where = new StringBuilder("1=1");
    List<Object> params = new ArrayList<>();
    in(where, params, "CURRENCY", r.getCurrency(), v -> v);
    where.append(" AND RATE_DATE = ? AND YEAR(RATE_DATE) = ?");
    params.add(java.sql.Date.valueOf(localDate(r.getReferenceDate())));
    params.add(r.getYear().getYear());
    query("SELECT * FROM EXCHANGE_RATE WHERE " + where + " ORDER BY RATE_DATE", params, rs -> {
      response.getExchangeRate().add(rate(rs.getLong("ID"), rs.getString("CURRENCY"), rs.getDate("RATE_DATE").toLocalDate(),
          rs.getBigDecimal("RATE"), rs.getInt("DENOMINATION")));
    });
    return response;
  }

  @Override
  public SearchExchangeRateYearEndResponse searchExchangeRateYearEnd(SearchExchangeRateYearEndRequest r) {
    SearchExchangeRateYearEndResponse response = new SearchExchangeRateYearEndResponse();
    if (!isKurslisteYear(r)) {
      return response;
    }
    LocalDate yearEnd = LocalDate.of(r.getYear().getYear(), 12, 31);
    query("SELECT * FROM CURRENCY ORDER BY ID, LANG", List.of(), rs -> {
      Currency c = new Currency();
      c.setId(rs.getLong("ID"));
      c.setLang(rs.getString("LANG"));
      c.setCurrency(rs.getString("CURRENCY"));
      c.setName(rs.getString("NAME"));
      c.setDenomination(rs.getInt("DENOMINATION"));
      response.getCurrency().add(c);
      if (rs.getBigDecimal("RATE") != null && "de".equals(c.getLang())) {
        response.getExchangeRate().add(rate(c.getId(), c.getCurrency(), yearEnd, rs.getBigDecimal("RATE"), c.getDenomination()));
      }
    });
    return response;
  }

  /**
   * The income of an IUP security's disposals: the discount still to accrue at the year-end
   * (nominal x (100 - year-end percent)), accrued by days from 1 January to the redemption date.
   */
  @Override
  public CalcSecurityResponse calcSecurity(CalcSecurityRequest r) {
    CalcSecurityResponse response = new CalcSecurityResponse();
    List<Object[]> found = new ArrayList<>();
    query("SELECT S.IUP, S.COUNTRY, S.NOMINAL_VALUE, S.REDEMPTION_DATE, Y.PERCENT FROM SECURITY S LEFT JOIN YEAREND Y ON Y.ID = S.ID"
        + " WHERE VALOR_NUMBER = ?", List.of(r.getValorNumber()), rs -> found.add(new Object[] {rs.getBoolean(1),
            rs.getString(2), rs.getBigDecimal(3), rs.getDate(4), rs.getBigDecimal(5)}));
    if (found.isEmpty() || !(Boolean) found.get(0)[0] || found.get(0)[2] == null || found.get(0)[3] == null
        || found.get(0)[4] == null) {
      Remark remark = new Remark();
      remark.setText(found.isEmpty() ? "Valor " + r.getValorNumber() + " not in the Kursliste"
          : "Valor " + r.getValorNumber() + " is no IUP security with nominal, redemption date and year-end percent");
      response.getRemark().add(remark);
      return response;
    }
    Object[] s = found.get(0);
    LocalDate start = LocalDate.of(localDate(r.getReferenceDate()).getYear(), 1, 1);
    LocalDate redemption = ((java.sql.Date) s[3]).toLocalDate();
    BigDecimal discount = ((BigDecimal) s[2]).multiply(BigDecimal.valueOf(100).subtract((BigDecimal) s[4]))
        .movePointLeft(2);
    double term = Math.max(1, ChronoUnit.DAYS.between(start, redemption));
    for (SecurityStock stock : r.getSecurityStock()) {
      if (!stock.isBalance() && stock.getQuantity().signum() < 0) {
        LocalDate date = localDate(stock.getMutationDate());
        double share = Math.min(1, ChronoUnit.DAYS.between(start, date) / term);
        SecurityEntryCalculated entry = new SecurityEntryCalculated();
        entry.setTaxableIncomeCHF(discount.multiply(stock.getQuantity().negate()).multiply(BigDecimal.valueOf(share))
            .setScale(2, BigDecimal.ROUND_HALF_UP));
        entry.setWithHoldingTax("CH".equals(s[1]));
        response.getSecurityEntryCalculated().add(entry);
      }
    }
    return response;
  }

  // ---------------------------------------------------------------- reading the database

  private interface Row {
    void read(ResultSet rs) throws SQLException;
  }

  private void query(String sql, List<?> params, Row row) {
    try (Connection c = DriverManager.getConnection(DB, "sa", "");
        PreparedStatement ps = c.prepareStatement(sql)) {
      for (int i = 0; i < params.size(); i++) {
        ps.setObject(i + 1, params.get(i));
      }
      try (ResultSet rs = ps.executeQuery()) {
        while (rs.next()) {
          row.read(rs);
        }
      }
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The request's year must be the year of the Kursliste. */
  private boolean isKurslisteYear(SearchRequest r) {
    List<Integer> years = new ArrayList<>();
    query("SELECT TAX_YEAR FROM KURSLISTE", List.of(), rs -> years.add(rs.getInt(1)));
    return years.contains(r.getYear().getYear());
  }

  /** "AND column IN (...)" with the values mapped to the column's type; nothing for no values. */
  private static <T> void in(StringBuilder where, List<Object> params, String column, List<T> values, Function<T, ?> value) {
    if (!values.isEmpty()) {
      where.append(" AND ").append(column).append(" IN (").append("?,".repeat(values.size() - 1)).append("?)");
      values.forEach(v -> params.add(value.apply(v)));
    }
  }

  /** The name folded as the column INSTITUTION_NAME_SEARCH; a leading * searches inside the name. */
  static String namePattern(String name) {
    String folded = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase()
        .replaceAll("[^a-z0-9 *]", "").trim();
    boolean inside = folded.startsWith("*");
    folded = folded.replaceFirst("^\\*+", "");
    int wildcard = folded.indexOf('*');
    if (wildcard >= 0) {
      folded = folded.substring(0, wildcard);
    }
    return (inside ? "%" : "") + folded + "%";
  }

  private static Security newSecurity(String group, SearchSecurityResponse response) {
    switch (group) {
      case "SHARE": Share share = new Share(); response.getShare().add(share); return share;
      case "BOND": Bond bond = new Bond(); response.getBond().add(bond); return bond;
      case "FUND": Fund fund = new Fund(); response.getFund().add(fund); return fund;
      case "COINBULL": CoinBullion coin = new CoinBullion(); response.getCoinBullion().add(coin); return coin;
      case "CURRNOTE": CurrencyNote note = new CurrencyNote(); response.getCurrencyNote().add(note); return note;
      default: Derivative derivative = new Derivative(); response.getDerivative().add(derivative); return derivative;
    }
  }

  private void fill(Security s, ResultSet rs) throws SQLException {
    s.setId(rs.getLong("ID"));
    s.setValorNumber(rs.getLong("VALOR_NUMBER"));
    s.setIsin(rs.getString("ISIN"));
    s.setSecurityGroup(SecurityGroupESTV.valueOf(rs.getString("SECURITY_GROUP")));
    s.setSecurityType(rs.getString("SECURITY_TYPE") == null ? null : SecurityTypeESTV.fromValue(rs.getString("SECURITY_TYPE")));
    s.setSecurityName(rs.getString("SECURITY_NAME"));
    s.setSecurityAppendix(rs.getString("SECURITY_APPENDIX"));
    s.setInstitutionName(rs.getString("INSTITUTION_NAME"));
    s.setCountry(rs.getString("COUNTRY"));
    s.setCurrency(rs.getString("CURRENCY"));
    s.setNominalValue(rs.getBigDecimal("NOMINAL_VALUE"));
    s.setIssueDate(date(rs.getDate("ISSUE_DATE")));
    s.setRedemptionDate(date(rs.getDate("REDEMPTION_DATE")));
    s.setIup(rs.getBoolean("IUP"));
    s.setBfp(rs.getBoolean("BFP"));
    if (s instanceof Bond) {
      ((Bond) s).setInterestRate(rs.getBigDecimal("INTEREST_RATE"));
      ((Bond) s).setInterestType(rs.getBoolean("VARIABLE_INTEREST") ? InterestType.VARIABLE : InterestType.FIXED);
    }
    if (rs.getString("QUOTATION_TYPE") != null) {
      Yearend y = new Yearend();
      y.setQuotationType(QuotationType.valueOf(rs.getString("QUOTATION_TYPE")));
      y.setTaxValueCHF(rs.getBigDecimal("TAX_VALUE_CHF"));
      y.setPercent(rs.getBigDecimal("PERCENT"));
      s.setYearend(y);
    }
  }

  private void addPayments(Security s, Set<String> signs) {
    query("SELECT * FROM PAYMENT WHERE SECURITY_ID = ? ORDER BY PAYMENT_DATE, ID", List.of(s.getId()), rs -> {
      Payment p = new Payment();
      p.setId(rs.getLong("ID"));
      p.setPaymentDate(date(rs.getDate("PAYMENT_DATE")));
      p.setExDate(date(rs.getDate("EX_DATE")));
      p.setCurrency(rs.getString("CURRENCY"));
      p.setPaymentValueCHF(rs.getBigDecimal("PAYMENT_VALUE_CHF"));
      p.setPercent(rs.getBigDecimal("PERCENT"));
      p.setSign(rs.getString("SIGN_CODE"));
      p.setPaymentType(rs.getString("PAYMENT_TYPE"));
      p.setWithHoldingTax(rs.getBoolean("WITHHOLDING_TAX"));
      p.setCapitalGain(rs.getBoolean("CAPITAL_GAIN"));
      p.setGratis(rs.getBoolean("GRATIS"));
      s.getPayment().add(p);
      if (p.getSign() != null) {
        signs.add(p.getSign());
      }
    });
  }

  private ExchangeRate rate(long id, String currency, LocalDate date, BigDecimal value, int denomination) {
    ExchangeRate rate = new ExchangeRate();
    rate.setId(id);
    rate.setCurrency(currency);
    rate.setDate(date(java.sql.Date.valueOf(date)));
    rate.setValue(value);
    rate.setDenomination(denomination);
    return rate;
  }

  private static LocalDate localDate(XMLGregorianCalendar date) {
    return LocalDate.of(date.getYear(), date.getMonth(), date.getDay());
  }
}
