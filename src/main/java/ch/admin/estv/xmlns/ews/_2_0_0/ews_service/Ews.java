/*
 * Declares the five SOAP operations of the EWS port as a JAX-WS interface; a client gets an
 * implementation from EwsService and calls a method with one request object. With the bare
 * binding, each request object is the whole body element of the message, and each response is the
 * whole body element of the reply. Both elements are named in NAMESPACE. XmlSeeAlso adds the
 * ObjectFactory's types to the JAXB context used for these messages.
 */
package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The port of the ESTV web service EWS (document/literal, bare): the Kursliste's securities,
 * countries and exchange rates, and the calculation of a security's income.
 */
@WebService(name = "Ews", targetNamespace = Ews.NAMESPACE)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ObjectFactory.class})
public interface Ews {

  // Interface fields are implicitly public static final. The annotations below use this constant,
  // and package-info repeats the same string as a literal, so the two must change together.
  String NAMESPACE = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service";

  @WebMethod
  @WebResult(name = "searchSecurityResponse", targetNamespace = NAMESPACE, partName = "searchSecurityResponse")
  SearchSecurityResponse searchSecurity(
      @WebParam(name = "searchSecurityRequest", targetNamespace = NAMESPACE, partName = "searchSecurityRequest")
      SearchSecurityRequest searchSecurityRequest);

  @WebMethod
  @WebResult(name = "searchCountryResponse", targetNamespace = NAMESPACE, partName = "searchCountryResponse")
  SearchCountryResponse searchCountry(
      @WebParam(name = "searchCountryRequest", targetNamespace = NAMESPACE, partName = "searchCountryRequest")
      SearchCountryRequest searchCountryRequest);

  @WebMethod
  @WebResult(name = "searchExchangeRateResponse", targetNamespace = NAMESPACE, partName = "searchExchangeRateResponse")
  SearchExchangeRateResponse searchExchangeRate(
      @WebParam(name = "searchExchangeRateRequest", targetNamespace = NAMESPACE, partName = "searchExchangeRateRequest")
      SearchExchangeRateRequest searchExchangeRateRequest);

  @WebMethod
  @WebResult(name = "searchExchangeRateYearEndResponse", targetNamespace = NAMESPACE,
      partName = "searchExchangeRateYearEndResponse")
  SearchExchangeRateYearEndResponse searchExchangeRateYearEnd(
      @WebParam(name = "searchExchangeRateYearEndRequest", targetNamespace = NAMESPACE,
          partName = "searchExchangeRateYearEndRequest")
      SearchExchangeRateYearEndRequest searchExchangeRateYearEndRequest);

  // Sends the holdings of one security and receives the calculated entries together with the
  // service's remarks, as CalcSecurityResponse lists.
  @WebMethod
  @WebResult(name = "calcSecurityResponse", targetNamespace = NAMESPACE, partName = "calcSecurityResponse")
  CalcSecurityResponse calcSecurity(
      @WebParam(name = "calcSecurityRequest", targetNamespace = NAMESPACE, partName = "calcSecurityRequest")
      CalcSecurityRequest calcSecurityRequest);
}
