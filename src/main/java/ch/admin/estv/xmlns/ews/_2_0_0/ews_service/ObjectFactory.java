package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the ch.admin.estv.xmlns.ews._2_0_0.ews_service package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _SearchInstitutionResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchInstitutionResponse");
    /**
     * QName is immutable, so one static instance serves every call and every thread, and it is
     * never copied. Its toString() gives the namespace in braces followed by the local part, for
     * example "{...}searchExchangeRateMonthlyRequest", which makes a mismatch easy to spot in a
     * log.
     */
    private final static QName _SearchExchangeRateMonthlyRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchExchangeRateMonthlyRequest");
    /**
     * Local names start in lower case and the Java classes start in upper case. The XML tag comes
     * from this string, not from the class name. Renaming the class leaves the wire name as it is,
     * but editing this string changes what both sides see.
     */
    private final static QName _CalcSecurityResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "calcSecurityResponse");
    /**
     * Most operations have a request element and a response element. Removing one half still
     * leaves the other registered, so drop or rename both together.
     */
    private final static QName _SetTaxValueRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setTaxValueRequest");
    private final static QName _SetValuationOrderRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setValuationOrderRequest");
    private final static QName _SearchCurrencyResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchCurrencyResponse");
    private final static QName _SearchExchangeRateYearEndRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchExchangeRateYearEndRequest");
    /**
     * setSecurityRequest and setSecurityRequestRequest further down are two separate elements with
     * separate classes. The doubled suffix is part of the name and must stay exactly as written.
     */
    private final static QName _SetSecurityRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setSecurityRequest");
    private final static QName _ExistsSecurityResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "existsSecurityResponse");
    /**
     * The local name is used as it stands, including the upper-case letters and the digit in the
     * middle.
     */
    private final static QName _SearchDA1RateRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchDA1RateRequest");
    private final static QName _SearchValuationOrderRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchValuationOrderRequest");
    private final static QName _SearchCapitalisationRateRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchCapitalisationRateRequest");
    private final static QName _SearchNotificationRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchNotificationRequest");
    private final static QName _SearchNotificationResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchNotificationResponse");
    private final static QName _SearchCapitalisationRateResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchCapitalisationRateResponse");
    private final static QName _SearchExchangeRateResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchExchangeRateResponse");
    private final static QName _SearchSecurityInstantRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchSecurityInstantRequest");
    /**
     * searchSecurityResponse, searchSecurityAllScopesResponse and searchSecurityInstantResponse
     * are three distinct elements. Each has its own constant and its own wrapper method, and none
     * stands in for another.
     */
    private final static QName _SearchSecurityResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchSecurityResponse");
    private final static QName _SearchSecurityAllScopesResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchSecurityAllScopesResponse");
    /**
     * setInstitutionRequestRequest is distinct from setInstitutionRequest. Each maps to its own
     * class, and each must keep its own factory method.
     */
    private final static QName _SetInstitutionRequestRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setInstitutionRequestRequest");
    private final static QName _SearchAttachmentResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchAttachmentResponse");
    private final static QName _CalcListOfSecuritiesRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "calcListOfSecuritiesRequest");
    private final static QName _SetSecurityRequestResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setSecurityRequestResponse");
    private final static QName _SearchInstitutionRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchInstitutionRequest");
    private final static QName _SearchInstitutionAllScopesResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchInstitutionAllScopesResponse");
    private final static QName _SearchSecurityInstantResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchSecurityInstantResponse");
    private final static QName _SearchExchangeRateYearEndResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchExchangeRateYearEndResponse");
    private final static QName _SearchExchangeRateRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchExchangeRateRequest");
    /**
     * searchSecurityRequestRequest and searchSecurityRequest are separate elements. Confusing the
     * two constants would put one operation's name on the other's payload.
     */
    private final static QName _SearchSecurityRequestRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchSecurityRequestRequest");
    private final static QName _SearchInstitutionRequestRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchInstitutionRequestRequest");
    private final static QName _SetNotificationRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setNotificationRequest");
    private final static QName _CalcListOfSecuritiesResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "calcListOfSecuritiesResponse");
    private final static QName _SearchExchangeRateMonthlyResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchExchangeRateMonthlyResponse");
    private final static QName _SearchInstitutionRequestResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchInstitutionRequestResponse");
    private final static QName _SearchAttachmentRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchAttachmentRequest");
    private final static QName _SetSecurityRequestRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setSecurityRequestRequest");
    private final static QName _CalcSecurityRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "calcSecurityRequest");
    /**
     * existsSecurityRequestResponse pairs with existsSecurityRequestRequest, not with
     * existsSecurityRequest. existsSecurityResponse is the answer to that one.
     */
    private final static QName _ExistsSecurityRequestResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "existsSecurityRequestResponse");
    private final static QName _SetInstitutionRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setInstitutionRequest");
    private final static QName _SearchInstitutionAllScopesRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchInstitutionAllScopesRequest");
    private final static QName _ExistsSecurityRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "existsSecurityRequest");
    private final static QName _SetInstitutionResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setInstitutionResponse");
    private final static QName _SearchCountryResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchCountryResponse");
    private final static QName _SetNotificationResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setNotificationResponse");
    private final static QName _SetInstitutionRequestResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setInstitutionRequestResponse");
    private final static QName _SetSecurityResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setSecurityResponse");
    private final static QName _SetValuationOrderResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setValuationOrderResponse");
    private final static QName _ExistsSecurityRequestRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "existsSecurityRequestRequest");
    private final static QName _SearchCurrencyRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchCurrencyRequest");
    private final static QName _SearchCountryRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchCountryRequest");
    private final static QName _SearchSecurityRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchSecurityRequest");
    private final static QName _SearchDA1RateResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchDA1RateResponse");
    private final static QName _SearchSecurityRequestResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchSecurityRequestResponse");
    private final static QName _SetTaxValueResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "setTaxValueResponse");
    private final static QName _SearchSecurityAllScopesRequest_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchSecurityAllScopesRequest");
    /**
     * The declaration order of these constants carries no meaning to JAXB. Only each constant's
     * pairing with its annotated method matters.
     */
    private final static QName _SearchValuationOrderResponse_QNAME = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "searchValuationOrderResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ch.admin.estv.xmlns.ews._2_0_0.ews_service
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SetValuationOrderResponse }
     *
     */
    public SetValuationOrderResponse createSetValuationOrderResponse() {
        // Each call returns a new, unshared object and nothing is cached. The caller owns the
        // result and can fill it without affecting anyone else.
        return new SetValuationOrderResponse();
    }

    /**
     * Create an instance of {@link ExistsSecurityRequestRequest }
     *
     */
    public ExistsSecurityRequestRequest createExistsSecurityRequestRequest() {
        // The bare object carries no element name. To send it as a top-level element, pass it to
        // the one-argument createExistsSecurityRequestRequest below.
        return new ExistsSecurityRequestRequest();
    }

    /**
     * Create an instance of {@link SearchCurrencyRequest }
     *
     */
    public SearchCurrencyRequest createSearchCurrencyRequest() {
        // Java picks between this method and its one-argument namesake by argument count. This one
        // never returns null.
        return new SearchCurrencyRequest();
    }

    /**
     * Create an instance of {@link SearchCountryRequest }
     *
     */
    public SearchCountryRequest createSearchCountryRequest() {
        // The no-argument factories keep no state, so one ObjectFactory can be shared or a new one
        // made per use. The results are the same.
        return new SearchCountryRequest();
    }

    /**
     * Create an instance of {@link SetInstitutionRequestResponse }
     *
     */
    public SetInstitutionRequestResponse createSetInstitutionRequestResponse() {
        // The class name is used as it stands. This is the response type paired with
        // setInstitutionRequestRequest.
        return new SetInstitutionRequestResponse();
    }

    /**
     * Create an instance of {@link SetSecurityResponse }
     *
     */
    public SetSecurityResponse createSetSecurityResponse() {
        // A new instance per call. Two calls never return the same object, so identity comparisons
        // between results are always false.
        return new SetSecurityResponse();
    }

    /**
     * Create an instance of {@link SearchSecurityRequest }
     *
     */
    public SearchSecurityRequest createSearchSecurityRequest() {
        // Build and populate this object, then wrap it with createSearchSecurityRequest(value)
        // when the element name must travel with it.
        return new SearchSecurityRequest();
    }

    /**
     * Create an instance of {@link SearchDA1RateResponse }
     *
     */
    public SearchDA1RateResponse createSearchDA1RateResponse() {
        // The bare response object. The unmarshaller gives back the wrapped form when it reads a
        // searchDA1RateResponse element, and getValue() on that wrapper yields this type.
        return new SearchDA1RateResponse();
    }

    /**
     * Create an instance of {@link SearchSecurityRequestResponse }
     *
     */
    public SearchSecurityRequestResponse createSearchSecurityRequestResponse() {
        // Paired with searchSecurityRequestRequest. Its name differs from SearchSecurityResponse,
        // and the two classes are not interchangeable.
        return new SearchSecurityRequestResponse();
    }

    /**
     * Create an instance of {@link SetTaxValueResponse }
     *
     */
    public SetTaxValueResponse createSetTaxValueResponse() {
        // A new empty instance. Its field defaults come from the class itself and not from
        // anything in this method.
        return new SetTaxValueResponse();
    }

    /**
     * Create an instance of {@link SearchValuationOrderResponse }
     *
     */
    public SearchValuationOrderResponse createSearchValuationOrderResponse() {
        // A new instance per call. No QName is attached until it is passed to the wrapping
        // overload.
        return new SearchValuationOrderResponse();
    }

    /**
     * Create an instance of {@link SearchSecurityAllScopesRequest }
     *
     */
    public SearchSecurityAllScopesRequest createSearchSecurityAllScopesRequest() {
        // A plain object for the all-scopes search. It is separate from SearchSecurityRequest and
        // SearchSecurityInstantRequest.
        return new SearchSecurityAllScopesRequest();
    }

    /**
     * Create an instance of {@link SearchSecurityRequestRequest }
     *
     */
    public SearchSecurityRequestRequest createSearchSecurityRequestRequest() {
        // The class name keeps its doubled suffix and must match the class exactly.
        return new SearchSecurityRequestRequest();
    }

    /**
     * Create an instance of {@link SearchInstitutionRequestRequest }
     *
     */
    public SearchInstitutionRequestRequest createSearchInstitutionRequestRequest() {
        // A plain factory. The matching element name lives in
        // _SearchInstitutionRequestRequest_QNAME.
        return new SearchInstitutionRequestRequest();
    }

    /**
     * Create an instance of {@link SearchExchangeRateYearEndResponse }
     *
     */
    public SearchExchangeRateYearEndResponse createSearchExchangeRateYearEndResponse() {
        // The response object for the year-end exchange rate search. It is distinct from the
        // monthly and general exchange rate responses.
        return new SearchExchangeRateYearEndResponse();
    }

    /**
     * Create an instance of {@link SearchExchangeRateRequest }
     *
     */
    public SearchExchangeRateRequest createSearchExchangeRateRequest() {
        // The general exchange rate search request. The monthly and year-end variants each have
        // their own class and element.
        return new SearchExchangeRateRequest();
    }

    /**
     * Create an instance of {@link SearchExchangeRateMonthlyResponse }
     *
     */
    public SearchExchangeRateMonthlyResponse createSearchExchangeRateMonthlyResponse() {
        return new SearchExchangeRateMonthlyResponse();
    }

    /**
     * Create an instance of {@link SearchInstitutionRequestResponse }
     *
     */
    public SearchInstitutionRequestResponse createSearchInstitutionRequestResponse() {
        return new SearchInstitutionRequestResponse();
    }

    /**
     * Create an instance of {@link SetNotificationRequest }
     *
     */
    public SetNotificationRequest createSetNotificationRequest() {
        // A new instance per call, and nothing is registered or remembered here.
        return new SetNotificationRequest();
    }

    /**
     * Create an instance of {@link CalcListOfSecuritiesResponse }
     *
     */
    public CalcListOfSecuritiesResponse createCalcListOfSecuritiesResponse() {
        // A plain response object for the list calculation. It is wrapped by
        // createCalcListOfSecuritiesResponse(value) when an element name is needed.
        return new CalcListOfSecuritiesResponse();
    }

    /**
     * Create an instance of {@link ExistsSecurityRequestResponse }
     *
     */
    public ExistsSecurityRequestResponse createExistsSecurityRequestResponse() {
        // Answers existsSecurityRequestRequest. Do not confuse it with ExistsSecurityResponse.
        return new ExistsSecurityRequestResponse();
    }

    /**
     * Create an instance of {@link SetInstitutionRequest }
     *
     */
    public SetInstitutionRequest createSetInstitutionRequest() {
        return new SetInstitutionRequest();
    }

    /**
     * Create an instance of {@link SearchAttachmentRequest }
     *
     */
    public SearchAttachmentRequest createSearchAttachmentRequest() {
        return new SearchAttachmentRequest();
    }

    /**
     * Create an instance of {@link SetSecurityRequestRequest }
     *
     */
    public SetSecurityRequestRequest createSetSecurityRequestRequest() {
        return new SetSecurityRequestRequest();
    }

    /**
     * Create an instance of {@link CalcSecurityRequest }
     *
     */
    public CalcSecurityRequest createCalcSecurityRequest() {
        // A fresh calculation request per call. The caller fills its fields before wrapping or
        // sending it.
        return new CalcSecurityRequest();
    }

    /**
     * Create an instance of {@link SearchCountryResponse }
     *
     */
    public SearchCountryResponse createSearchCountryResponse() {
        return new SearchCountryResponse();
    }

    /**
     * Create an instance of {@link SetNotificationResponse }
     *
     */
    public SetNotificationResponse createSetNotificationResponse() {
        return new SetNotificationResponse();
    }

    /**
     * Create an instance of {@link SearchInstitutionAllScopesRequest }
     *
     */
    public SearchInstitutionAllScopesRequest createSearchInstitutionAllScopesRequest() {
        return new SearchInstitutionAllScopesRequest();
    }

    /**
     * Create an instance of {@link ExistsSecurityRequest }
     *
     */
    public ExistsSecurityRequest createExistsSecurityRequest() {
        // The plain request for an existence check on a security. Its element name is
        // existsSecurityRequest.
        return new ExistsSecurityRequest();
    }

    /**
     * Create an instance of {@link SetInstitutionResponse }
     *
     */
    public SetInstitutionResponse createSetInstitutionResponse() {
        return new SetInstitutionResponse();
    }

    /**
     * Create an instance of {@link SearchCapitalisationRateResponse }
     *
     */
    public SearchCapitalisationRateResponse createSearchCapitalisationRateResponse() {
        return new SearchCapitalisationRateResponse();
    }

    /**
     * Create an instance of {@link SearchDA1RateRequest }
     *
     */
    public SearchDA1RateRequest createSearchDA1RateRequest() {
        // The class name is used as it stands. Its element name is searchDA1RateRequest.
        return new SearchDA1RateRequest();
    }

    /**
     * Create an instance of {@link SearchValuationOrderRequest }
     *
     */
    public SearchValuationOrderRequest createSearchValuationOrderRequest() {
        return new SearchValuationOrderRequest();
    }

    /**
     * Create an instance of {@link SearchCapitalisationRateRequest }
     *
     */
    public SearchCapitalisationRateRequest createSearchCapitalisationRateRequest() {
        return new SearchCapitalisationRateRequest();
    }

    /**
     * Create an instance of {@link SearchNotificationRequest }
     *
     */
    public SearchNotificationRequest createSearchNotificationRequest() {
        return new SearchNotificationRequest();
    }

    /**
     * Create an instance of {@link SearchNotificationResponse }
     *
     */
    public SearchNotificationResponse createSearchNotificationResponse() {
        return new SearchNotificationResponse();
    }

    /**
     * Create an instance of {@link SetInstitutionRequestRequest }
     *
     */
    public SetInstitutionRequestRequest createSetInstitutionRequestRequest() {
        // The doubled suffix is part of the class name. It pairs with
        // SetInstitutionRequestResponse.
        return new SetInstitutionRequestRequest();
    }

    /**
     * Create an instance of {@link SearchExchangeRateResponse }
     *
     */
    public SearchExchangeRateResponse createSearchExchangeRateResponse() {
        return new SearchExchangeRateResponse();
    }

    /**
     * Create an instance of {@link SearchSecurityInstantRequest }
     *
     */
    public SearchSecurityInstantRequest createSearchSecurityInstantRequest() {
        // The instant search request. It is separate from the plain and all-scopes security
        // searches.
        return new SearchSecurityInstantRequest();
    }

    /**
     * Create an instance of {@link SearchSecurityResponse }
     *
     */
    public SearchSecurityResponse createSearchSecurityResponse() {
        return new SearchSecurityResponse();
    }

    /**
     * Create an instance of {@link SearchSecurityAllScopesResponse }
     *
     */
    public SearchSecurityAllScopesResponse createSearchSecurityAllScopesResponse() {
        return new SearchSecurityAllScopesResponse();
    }

    /**
     * Create an instance of {@link SearchAttachmentResponse }
     *
     */
    public SearchAttachmentResponse createSearchAttachmentResponse() {
        return new SearchAttachmentResponse();
    }

    /**
     * Create an instance of {@link SearchInstitutionAllScopesResponse }
     *
     */
    public SearchInstitutionAllScopesResponse createSearchInstitutionAllScopesResponse() {
        return new SearchInstitutionAllScopesResponse();
    }

    /**
     * Create an instance of {@link SearchSecurityInstantResponse }
     *
     */
    public SearchSecurityInstantResponse createSearchSecurityInstantResponse() {
        // The response to searchSecurityInstantRequest. It has a QName constant and a wrapping
        // method of its own.
        return new SearchSecurityInstantResponse();
    }

    /**
     * Create an instance of {@link CalcListOfSecuritiesRequest }
     *
     */
    public CalcListOfSecuritiesRequest createCalcListOfSecuritiesRequest() {
        return new CalcListOfSecuritiesRequest();
    }

    /**
     * Create an instance of {@link SetSecurityRequestResponse }
     *
     */
    public SetSecurityRequestResponse createSetSecurityRequestResponse() {
        return new SetSecurityRequestResponse();
    }

    /**
     * Create an instance of {@link SearchInstitutionRequest }
     *
     */
    public SearchInstitutionRequest createSearchInstitutionRequest() {
        return new SearchInstitutionRequest();
    }

    /**
     * Create an instance of {@link SearchInstitutionResponse }
     *
     */
    public SearchInstitutionResponse createSearchInstitutionResponse() {
        return new SearchInstitutionResponse();
    }

    /**
     * Create an instance of {@link CalcSecurityResponse }
     *
     */
    public CalcSecurityResponse createCalcSecurityResponse() {
        return new CalcSecurityResponse();
    }

    /**
     * Create an instance of {@link SetTaxValueRequest }
     *
     */
    public SetTaxValueRequest createSetTaxValueRequest() {
        return new SetTaxValueRequest();
    }

    /**
     * Create an instance of {@link SearchExchangeRateMonthlyRequest }
     *
     */
    public SearchExchangeRateMonthlyRequest createSearchExchangeRateMonthlyRequest() {
        return new SearchExchangeRateMonthlyRequest();
    }

    /**
     * Create an instance of {@link SetValuationOrderRequest }
     *
     */
    public SetValuationOrderRequest createSetValuationOrderRequest() {
        return new SetValuationOrderRequest();
    }

    /**
     * Create an instance of {@link SetSecurityRequest }
     *
     */
    public SetSecurityRequest createSetSecurityRequest() {
        return new SetSecurityRequest();
    }

    /**
     * Create an instance of {@link ExistsSecurityResponse }
     *
     */
    public ExistsSecurityResponse createExistsSecurityResponse() {
        return new ExistsSecurityResponse();
    }

    /**
     * Create an instance of {@link SearchCurrencyResponse }
     *
     */
    public SearchCurrencyResponse createSearchCurrencyResponse() {
        return new SearchCurrencyResponse();
    }

    /**
     * Create an instance of {@link SearchExchangeRateYearEndRequest }
     *
     */
    public SearchExchangeRateYearEndRequest createSearchExchangeRateYearEndRequest() {
        // This is the last operation-level type. From here on, types have no element name declared
        // in this class.
        return new SearchExchangeRateYearEndRequest();
    }

    /**
     * Create an instance of {@link SearchRequest }
     *
     */
    public SearchRequest createSearchRequest() {
        // From here on, each type gets only a plain factory. This class declares no element name
        // for them. Wrapping one in a JAXBElement therefore needs a QName supplied by the caller,
        // and the context created from this registry does not list any of them as an element of
        // its own.
        return new SearchRequest();
    }

    /**
     * Create an instance of {@link RealEstateMutation }
     *
     */
    public RealEstateMutation createRealEstateMutation() {
        // A new instance per call, like every plain factory in this class.
        return new RealEstateMutation();
    }

    /**
     * Create an instance of {@link PureDifferentialPurchase }
     *
     */
    public PureDifferentialPurchase createPureDifferentialPurchase() {
        // A plain factory with no element declaration. The object reaches XML only as the content
        // of some other element.
        return new PureDifferentialPurchase();
    }

    /**
     * Create an instance of {@link SecurityPayment }
     *
     */
    public SecurityPayment createSecurityPayment() {
        return new SecurityPayment();
    }

    /**
     * Create an instance of {@link Payment }
     *
     */
    public Payment createPayment() {
        // A fresh object. Nothing links it to any payment type elsewhere in this class.
        return new Payment();
    }

    /**
     * Create an instance of {@link ConvertibleAccruedInterest }
     *
     */
    public ConvertibleAccruedInterest createConvertibleAccruedInterest() {
        return new ConvertibleAccruedInterest();
    }

    /**
     * Create an instance of {@link Shareholder }
     *
     */
    public Shareholder createShareholder() {
        // A fresh object. ShareholderLegalPerson and ShareholderNaturalPerson further down are
        // separate types with their own factories.
        return new Shareholder();
    }

    /**
     * Create an instance of {@link RequestMessage }
     *
     */
    public RequestMessage createRequestMessage() {
        // A plain factory. RequestMessage and SecurityRequestMessage are distinct types, each
        // created by its own method.
        return new RequestMessage();
    }

    /**
     * Create an instance of {@link SearchResponse }
     *
     */
    public SearchResponse createSearchResponse() {
        // The plain SearchResponse type. It has no element name of its own in this registry.
        return new SearchResponse();
    }

    /**
     * Create an instance of {@link ConvertibleIssue }
     *
     */
    public ConvertibleIssue createConvertibleIssue() {
        return new ConvertibleIssue();
    }

    /**
     * Create an instance of {@link SecurityRequestMessage }
     *
     */
    public SecurityRequestMessage createSecurityRequestMessage() {
        return new SecurityRequestMessage();
    }

    /**
     * Create an instance of {@link SetRequest }
     *
     */
    public SetRequest createSetRequest() {
        // The plain SetRequest type. SetResponse further down is its counterpart by name, but this
        // class links them in no way.
        return new SetRequest();
    }

    /**
     * Create an instance of {@link RequestAttachment }
     *
     */
    public RequestAttachment createRequestAttachment() {
        return new RequestAttachment();
    }

    /**
     * Create an instance of {@link ContactPerson }
     *
     */
    public ContactPerson createContactPerson() {
        // A new instance per call. The object is empty until the caller fills it.
        return new ContactPerson();
    }

    /**
     * Create an instance of {@link PureDifferentialDisposition }
     *
     */
    public PureDifferentialDisposition createPureDifferentialDisposition() {
        return new PureDifferentialDisposition();
    }

    /**
     * Create an instance of {@link ModifiedDifferential }
     *
     */
    public ModifiedDifferential createModifiedDifferential() {
        // ModifiedDifferential, ModifiedDifferentialDisposition and ModifiedDifferentialPurchase
        // each have their own factory. None of these calls creates the others.
        return new ModifiedDifferential();
    }

    /**
     * Create an instance of {@link SecurityPaymentMutation }
     *
     */
    public SecurityPaymentMutation createSecurityPaymentMutation() {
        return new SecurityPaymentMutation();
    }

    /**
     * Create an instance of {@link ValuationOrder }
     *
     */
    public ValuationOrder createValuationOrder() {
        // A plain ValuationOrder. The set and search valuation order elements wrap their own
        // request types, not this class directly.
        return new ValuationOrder();
    }

    /**
     * Create an instance of {@link ConvertibleConversion }
     *
     */
    public ConvertibleConversion createConvertibleConversion() {
        return new ConvertibleConversion();
    }

    /**
     * Create an instance of {@link SecurityYearEndMutation }
     *
     */
    public SecurityYearEndMutation createSecurityYearEndMutation() {
        return new SecurityYearEndMutation();
    }

    /**
     * Create an instance of {@link TaxValue }
     *
     */
    public TaxValue createTaxValue() {
        // A fresh TaxValue per call. setTaxValueRequest has its own wrapper type.
        return new TaxValue();
    }

    /**
     * Create an instance of {@link ShareholderLegalPerson }
     *
     */
    public ShareholderLegalPerson createShareholderLegalPerson() {
        return new ShareholderLegalPerson();
    }

    /**
     * Create an instance of {@link SecurityEntry }
     *
     */
    public SecurityEntry createSecurityEntry() {
        return new SecurityEntry();
    }

    /**
     * Create an instance of {@link SetResponse }
     *
     */
    public SetResponse createSetResponse() {
        return new SetResponse();
    }

    /**
     * Create an instance of {@link Notification }
     *
     */
    public Notification createNotification() {
        return new Notification();
    }

    /**
     * Create an instance of {@link PureDifferential }
     *
     */
    public PureDifferential createPureDifferential() {
        // PureDifferential, PureDifferentialPurchase and PureDifferentialDisposition are created
        // independently of one another.
        return new PureDifferential();
    }

    /**
     * Create an instance of {@link SecurityScope }
     *
     */
    public SecurityScope createSecurityScope() {
        return new SecurityScope();
    }

    /**
     * Create an instance of {@link ExistsResponse }
     *
     */
    public ExistsResponse createExistsResponse() {
        // ExistsResponse has no element declaration here, unlike ExistsSecurityResponse.
        return new ExistsResponse();
    }

    /**
     * Create an instance of {@link OriginalDiscount }
     *
     */
    public OriginalDiscount createOriginalDiscount() {
        return new OriginalDiscount();
    }

    /**
     * Create an instance of {@link InstitutionScope }
     *
     */
    public InstitutionScope createInstitutionScope() {
        return new InstitutionScope();
    }

    /**
     * Create an instance of {@link SecurityEntryCalculated }
     *
     */
    public SecurityEntryCalculated createSecurityEntryCalculated() {
        // A fresh object. SecurityEntry, created above, is a separate class.
        return new SecurityEntryCalculated();
    }

    /**
     * Create an instance of {@link SecurityMutation }
     *
     */
    public SecurityMutation createSecurityMutation() {
        return new SecurityMutation();
    }

    /**
     * Create an instance of {@link InstitutionRequest }
     *
     */
    public InstitutionRequest createInstitutionRequest() {
        return new InstitutionRequest();
    }

    /**
     * Create an instance of {@link ModifiedDifferentialDisposition }
     *
     */
    public ModifiedDifferentialDisposition createModifiedDifferentialDisposition() {
        return new ModifiedDifferentialDisposition();
    }

    /**
     * Create an instance of {@link SecurityYearEnd }
     *
     */
    public SecurityYearEnd createSecurityYearEnd() {
        return new SecurityYearEnd();
    }

    /**
     * Create an instance of {@link SecurityInstant }
     *
     */
    public SecurityInstant createSecurityInstant() {
        return new SecurityInstant();
    }

    /**
     * Create an instance of {@link Request }
     *
     */
    public Request createRequest() {
        // A fresh Request. The class is not wrapped by any method in this registry.
        return new Request();
    }

    /**
     * Create an instance of {@link ShareholderNaturalPerson }
     *
     */
    public ShareholderNaturalPerson createShareholderNaturalPerson() {
        return new ShareholderNaturalPerson();
    }

    /**
     * Create an instance of {@link CalcRequest }
     *
     */
    public CalcRequest createCalcRequest() {
        // CalcRequest and CalcResponse each get a plain factory and no element name of their own.
        return new CalcRequest();
    }

    /**
     * Create an instance of {@link Remark }
     *
     */
    public Remark createRemark() {
        return new Remark();
    }

    /**
     * Create an instance of {@link InstitutionYearend }
     *
     */
    public InstitutionYearend createInstitutionYearend() {
        return new InstitutionYearend();
    }

    /**
     * Create an instance of {@link ListOfSecurities }
     *
     */
    public ListOfSecurities createListOfSecurities() {
        // A new empty object per call.
        return new ListOfSecurities();
    }

    /**
     * Create an instance of {@link Attachment }
     *
     */
    public Attachment createAttachment() {
        return new Attachment();
    }

    /**
     * Create an instance of {@link InstitutionMutation }
     *
     */
    public InstitutionMutation createInstitutionMutation() {
        return new InstitutionMutation();
    }

    /**
     * Create an instance of {@link ModifiedDifferentialPurchase }
     *
     */
    public ModifiedDifferentialPurchase createModifiedDifferentialPurchase() {
        return new ModifiedDifferentialPurchase();
    }

    /**
     * Create an instance of {@link ExistsRequest }
     *
     */
    public ExistsRequest createExistsRequest() {
        return new ExistsRequest();
    }

    /**
     * Create an instance of {@link InstitutionPayment }
     *
     */
    public InstitutionPayment createInstitutionPayment() {
        return new InstitutionPayment();
    }

    /**
     * Create an instance of {@link CalcResponse }
     *
     */
    public CalcResponse createCalcResponse() {
        return new CalcResponse();
    }

    /**
     * Create an instance of {@link Convertible }
     *
     */
    public Convertible createConvertible() {
        // Convertible and its related types (ConvertibleIssue, ConvertibleConversion,
        // ConvertibleAccruedInterest) each have a separate factory.
        return new Convertible();
    }

    /**
     * Create an instance of {@link SecurityStock }
     *
     */
    public SecurityStock createSecurityStock() {
        return new SecurityStock();
    }

    /**
     * Create an instance of {@link SecurityRequestAttachment }
     *
     */
    public SecurityRequestAttachment createSecurityRequestAttachment() {
        return new SecurityRequestAttachment();
    }

    /**
     * Create an instance of {@link SecurityRequest }
     *
     */
    public SecurityRequest createSecurityRequest() {
        return new SecurityRequest();
    }

    /**
     * Create an instance of {@link Response }
     *
     */
    public Response createResponse() {
        // This is the last plain factory. The methods below wrap values with an element name
        // instead of creating new objects.
        return new Response();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchInstitutionResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchInstitutionResponse")
    public JAXBElement<SearchInstitutionResponse> createSearchInstitutionResponse(SearchInstitutionResponse value) {
        // The arguments are the element name, the declared type, the scope and the value. A null
        // scope makes JAXBElement record GlobalScope, which marks this as a top-level element of
        // the namespace rather than one local to a type.
        return new JAXBElement<SearchInstitutionResponse>(_SearchInstitutionResponse_QNAME, SearchInstitutionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchExchangeRateMonthlyRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchExchangeRateMonthlyRequest")
    public JAXBElement<SearchExchangeRateMonthlyRequest> createSearchExchangeRateMonthlyRequest(SearchExchangeRateMonthlyRequest value) {
        // The wrapper holds value by reference and does not copy it. Changes made to the object
        // after wrapping still show up when the element is marshalled.
        return new JAXBElement<SearchExchangeRateMonthlyRequest>(_SearchExchangeRateMonthlyRequest_QNAME, SearchExchangeRateMonthlyRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalcSecurityResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "calcSecurityResponse")
    public JAXBElement<CalcSecurityResponse> createCalcSecurityResponse(CalcSecurityResponse value) {
        // A null value is accepted. The wrapper then reports isNil() as true, and the element is
        // written as nil instead of with content.
        return new JAXBElement<CalcSecurityResponse>(_CalcSecurityResponse_QNAME, CalcSecurityResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetTaxValueRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setTaxValueRequest")
    public JAXBElement<SetTaxValueRequest> createSetTaxValueRequest(SetTaxValueRequest value) {
        // The declared type is SetTaxValueRequest.class. If value is an instance of a subclass,
        // JAXB adds xsi:type to the element so a reader can restore the subclass.
        return new JAXBElement<SetTaxValueRequest>(_SetTaxValueRequest_QNAME, SetTaxValueRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetValuationOrderRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setValuationOrderRequest")
    public JAXBElement<SetValuationOrderRequest> createSetValuationOrderRequest(SetValuationOrderRequest value) {
        // This method overloads the no-argument createSetValuationOrderRequest. Calling it with a
        // literal null picks this method and returns a nil element, not a new bean.
        return new JAXBElement<SetValuationOrderRequest>(_SetValuationOrderRequest_QNAME, SetValuationOrderRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchCurrencyResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchCurrencyResponse")
    public JAXBElement<SearchCurrencyResponse> createSearchCurrencyResponse(SearchCurrencyResponse value) {
        // The annotation's name and _SearchCurrencyResponse_QNAME hold the same local name. JAXB
        // reads the annotation when it builds the context, and the constant goes into each
        // wrapper, so the two must be edited together.
        return new JAXBElement<SearchCurrencyResponse>(_SearchCurrencyResponse_QNAME, SearchCurrencyResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchExchangeRateYearEndRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchExchangeRateYearEndRequest")
    public JAXBElement<SearchExchangeRateYearEndRequest> createSearchExchangeRateYearEndRequest(SearchExchangeRateYearEndRequest value) {
        // Every call returns a new JAXBElement, even for the same value. Two wrappers around one
        // object are two distinct objects that share the same content.
        return new JAXBElement<SearchExchangeRateYearEndRequest>(_SearchExchangeRateYearEndRequest_QNAME, SearchExchangeRateYearEndRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetSecurityRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setSecurityRequest")
    public JAXBElement<SetSecurityRequest> createSetSecurityRequest(SetSecurityRequest value) {
        // The wrapper's value can be replaced later through setValue. The element name cannot be
        // changed, because this method fixes it to setSecurityRequest.
        return new JAXBElement<SetSecurityRequest>(_SetSecurityRequest_QNAME, SetSecurityRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExistsSecurityResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "existsSecurityResponse")
    public JAXBElement<ExistsSecurityResponse> createExistsSecurityResponse(ExistsSecurityResponse value) {
        // The unmarshaller returns wrappers of this same shape when it reads an
        // existsSecurityResponse element. Callers get the payload through getValue().
        return new JAXBElement<ExistsSecurityResponse>(_ExistsSecurityResponse_QNAME, ExistsSecurityResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchDA1RateRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchDA1RateRequest")
    public JAXBElement<SearchDA1RateRequest> createSearchDA1RateRequest(SearchDA1RateRequest value) {
        return new JAXBElement<SearchDA1RateRequest>(_SearchDA1RateRequest_QNAME, SearchDA1RateRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchValuationOrderRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchValuationOrderRequest")
    public JAXBElement<SearchValuationOrderRequest> createSearchValuationOrderRequest(SearchValuationOrderRequest value) {
        // The scope argument is null here, as in every wrapper method in this class. None of these
        // elements is declared local to an enclosing type.
        return new JAXBElement<SearchValuationOrderRequest>(_SearchValuationOrderRequest_QNAME, SearchValuationOrderRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchCapitalisationRateRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchCapitalisationRateRequest")
    public JAXBElement<SearchCapitalisationRateRequest> createSearchCapitalisationRateRequest(SearchCapitalisationRateRequest value) {
        return new JAXBElement<SearchCapitalisationRateRequest>(_SearchCapitalisationRateRequest_QNAME, SearchCapitalisationRateRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchNotificationRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchNotificationRequest")
    public JAXBElement<SearchNotificationRequest> createSearchNotificationRequest(SearchNotificationRequest value) {
        // Request and response wrappers differ only in name and type. Passing a response object to
        // a request method does not compile, because the parameter type is fixed.
        return new JAXBElement<SearchNotificationRequest>(_SearchNotificationRequest_QNAME, SearchNotificationRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchNotificationResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchNotificationResponse")
    public JAXBElement<SearchNotificationResponse> createSearchNotificationResponse(SearchNotificationResponse value) {
        return new JAXBElement<SearchNotificationResponse>(_SearchNotificationResponse_QNAME, SearchNotificationResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchCapitalisationRateResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchCapitalisationRateResponse")
    public JAXBElement<SearchCapitalisationRateResponse> createSearchCapitalisationRateResponse(SearchCapitalisationRateResponse value) {
        // The QName constant is read on every call and is never rebuilt. The cost per call is one
        // object allocation.
        return new JAXBElement<SearchCapitalisationRateResponse>(_SearchCapitalisationRateResponse_QNAME, SearchCapitalisationRateResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchExchangeRateResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchExchangeRateResponse")
    public JAXBElement<SearchExchangeRateResponse> createSearchExchangeRateResponse(SearchExchangeRateResponse value) {
        return new JAXBElement<SearchExchangeRateResponse>(_SearchExchangeRateResponse_QNAME, SearchExchangeRateResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecurityInstantRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchSecurityInstantRequest")
    public JAXBElement<SearchSecurityInstantRequest> createSearchSecurityInstantRequest(SearchSecurityInstantRequest value) {
        // One of three security search wrappers (plain, instant and all scopes). Each one stamps
        // its own element name.
        return new JAXBElement<SearchSecurityInstantRequest>(_SearchSecurityInstantRequest_QNAME, SearchSecurityInstantRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecurityResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchSecurityResponse")
    public JAXBElement<SearchSecurityResponse> createSearchSecurityResponse(SearchSecurityResponse value) {
        return new JAXBElement<SearchSecurityResponse>(_SearchSecurityResponse_QNAME, SearchSecurityResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecurityAllScopesResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchSecurityAllScopesResponse")
    public JAXBElement<SearchSecurityAllScopesResponse> createSearchSecurityAllScopesResponse(SearchSecurityAllScopesResponse value) {
        return new JAXBElement<SearchSecurityAllScopesResponse>(_SearchSecurityAllScopesResponse_QNAME, SearchSecurityAllScopesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetInstitutionRequestRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setInstitutionRequestRequest")
    public JAXBElement<SetInstitutionRequestRequest> createSetInstitutionRequestRequest(SetInstitutionRequestRequest value) {
        // The element name keeps the doubled suffix, so a reader must expect
        // setInstitutionRequestRequest and not setInstitutionRequest.
        return new JAXBElement<SetInstitutionRequestRequest>(_SetInstitutionRequestRequest_QNAME, SetInstitutionRequestRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchAttachmentResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchAttachmentResponse")
    public JAXBElement<SearchAttachmentResponse> createSearchAttachmentResponse(SearchAttachmentResponse value) {
        return new JAXBElement<SearchAttachmentResponse>(_SearchAttachmentResponse_QNAME, SearchAttachmentResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalcListOfSecuritiesRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "calcListOfSecuritiesRequest")
    public JAXBElement<CalcListOfSecuritiesRequest> createCalcListOfSecuritiesRequest(CalcListOfSecuritiesRequest value) {
        // The wrapped value keeps its own class, CalcListOfSecuritiesRequest. The element name is
        // the only thing added.
        return new JAXBElement<CalcListOfSecuritiesRequest>(_CalcListOfSecuritiesRequest_QNAME, CalcListOfSecuritiesRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetSecurityRequestResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setSecurityRequestResponse")
    public JAXBElement<SetSecurityRequestResponse> createSetSecurityRequestResponse(SetSecurityRequestResponse value) {
        return new JAXBElement<SetSecurityRequestResponse>(_SetSecurityRequestResponse_QNAME, SetSecurityRequestResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchInstitutionRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchInstitutionRequest")
    public JAXBElement<SearchInstitutionRequest> createSearchInstitutionRequest(SearchInstitutionRequest value) {
        return new JAXBElement<SearchInstitutionRequest>(_SearchInstitutionRequest_QNAME, SearchInstitutionRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchInstitutionAllScopesResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchInstitutionAllScopesResponse")
    public JAXBElement<SearchInstitutionAllScopesResponse> createSearchInstitutionAllScopesResponse(SearchInstitutionAllScopesResponse value) {
        // The all-scopes response has its own element name, distinct from
        // searchInstitutionResponse, even when both carry similar data.
        return new JAXBElement<SearchInstitutionAllScopesResponse>(_SearchInstitutionAllScopesResponse_QNAME, SearchInstitutionAllScopesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecurityInstantResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchSecurityInstantResponse")
    public JAXBElement<SearchSecurityInstantResponse> createSearchSecurityInstantResponse(SearchSecurityInstantResponse value) {
        return new JAXBElement<SearchSecurityInstantResponse>(_SearchSecurityInstantResponse_QNAME, SearchSecurityInstantResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchExchangeRateYearEndResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchExchangeRateYearEndResponse")
    public JAXBElement<SearchExchangeRateYearEndResponse> createSearchExchangeRateYearEndResponse(SearchExchangeRateYearEndResponse value) {
        return new JAXBElement<SearchExchangeRateYearEndResponse>(_SearchExchangeRateYearEndResponse_QNAME, SearchExchangeRateYearEndResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchExchangeRateRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchExchangeRateRequest")
    public JAXBElement<SearchExchangeRateRequest> createSearchExchangeRateRequest(SearchExchangeRateRequest value) {
        return new JAXBElement<SearchExchangeRateRequest>(_SearchExchangeRateRequest_QNAME, SearchExchangeRateRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecurityRequestRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchSecurityRequestRequest")
    public JAXBElement<SearchSecurityRequestRequest> createSearchSecurityRequestRequest(SearchSecurityRequestRequest value) {
        // This pairs with searchSecurityRequestResponse further down. The names are easy to swap,
        // so check both constants when editing either one.
        return new JAXBElement<SearchSecurityRequestRequest>(_SearchSecurityRequestRequest_QNAME, SearchSecurityRequestRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchInstitutionRequestRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchInstitutionRequestRequest")
    public JAXBElement<SearchInstitutionRequestRequest> createSearchInstitutionRequestRequest(SearchInstitutionRequestRequest value) {
        return new JAXBElement<SearchInstitutionRequestRequest>(_SearchInstitutionRequestRequest_QNAME, SearchInstitutionRequestRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetNotificationRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setNotificationRequest")
    public JAXBElement<SetNotificationRequest> createSetNotificationRequest(SetNotificationRequest value) {
        return new JAXBElement<SetNotificationRequest>(_SetNotificationRequest_QNAME, SetNotificationRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalcListOfSecuritiesResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "calcListOfSecuritiesResponse")
    public JAXBElement<CalcListOfSecuritiesResponse> createCalcListOfSecuritiesResponse(CalcListOfSecuritiesResponse value) {
        return new JAXBElement<CalcListOfSecuritiesResponse>(_CalcListOfSecuritiesResponse_QNAME, CalcListOfSecuritiesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchExchangeRateMonthlyResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchExchangeRateMonthlyResponse")
    public JAXBElement<SearchExchangeRateMonthlyResponse> createSearchExchangeRateMonthlyResponse(SearchExchangeRateMonthlyResponse value) {
        return new JAXBElement<SearchExchangeRateMonthlyResponse>(_SearchExchangeRateMonthlyResponse_QNAME, SearchExchangeRateMonthlyResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchInstitutionRequestResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchInstitutionRequestResponse")
    public JAXBElement<SearchInstitutionRequestResponse> createSearchInstitutionRequestResponse(SearchInstitutionRequestResponse value) {
        // Marshalling this wrapper writes a searchInstitutionRequestResponse element in the
        // service namespace, whatever the value's class is otherwise named.
        return new JAXBElement<SearchInstitutionRequestResponse>(_SearchInstitutionRequestResponse_QNAME, SearchInstitutionRequestResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchAttachmentRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchAttachmentRequest")
    public JAXBElement<SearchAttachmentRequest> createSearchAttachmentRequest(SearchAttachmentRequest value) {
        return new JAXBElement<SearchAttachmentRequest>(_SearchAttachmentRequest_QNAME, SearchAttachmentRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetSecurityRequestRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setSecurityRequestRequest")
    public JAXBElement<SetSecurityRequestRequest> createSetSecurityRequestRequest(SetSecurityRequestRequest value) {
        return new JAXBElement<SetSecurityRequestRequest>(_SetSecurityRequestRequest_QNAME, SetSecurityRequestRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalcSecurityRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "calcSecurityRequest")
    public JAXBElement<CalcSecurityRequest> createCalcSecurityRequest(CalcSecurityRequest value) {
        return new JAXBElement<CalcSecurityRequest>(_CalcSecurityRequest_QNAME, CalcSecurityRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExistsSecurityRequestResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "existsSecurityRequestResponse")
    public JAXBElement<ExistsSecurityRequestResponse> createExistsSecurityRequestResponse(ExistsSecurityRequestResponse value) {
        // The answer wrapper for existsSecurityRequestRequest. It is separate from the
        // existsSecurityResponse wrapper.
        return new JAXBElement<ExistsSecurityRequestResponse>(_ExistsSecurityRequestResponse_QNAME, ExistsSecurityRequestResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetInstitutionRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setInstitutionRequest")
    public JAXBElement<SetInstitutionRequest> createSetInstitutionRequest(SetInstitutionRequest value) {
        return new JAXBElement<SetInstitutionRequest>(_SetInstitutionRequest_QNAME, SetInstitutionRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchInstitutionAllScopesRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchInstitutionAllScopesRequest")
    public JAXBElement<SearchInstitutionAllScopesRequest> createSearchInstitutionAllScopesRequest(SearchInstitutionAllScopesRequest value) {
        return new JAXBElement<SearchInstitutionAllScopesRequest>(_SearchInstitutionAllScopesRequest_QNAME, SearchInstitutionAllScopesRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExistsSecurityRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "existsSecurityRequest")
    public JAXBElement<ExistsSecurityRequest> createExistsSecurityRequest(ExistsSecurityRequest value) {
        // Removing this method or its annotation removes existsSecurityRequest from the context
        // built from this registry, and reading that element then no longer maps to
        // ExistsSecurityRequest.
        return new JAXBElement<ExistsSecurityRequest>(_ExistsSecurityRequest_QNAME, ExistsSecurityRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetInstitutionResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setInstitutionResponse")
    public JAXBElement<SetInstitutionResponse> createSetInstitutionResponse(SetInstitutionResponse value) {
        return new JAXBElement<SetInstitutionResponse>(_SetInstitutionResponse_QNAME, SetInstitutionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchCountryResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchCountryResponse")
    public JAXBElement<SearchCountryResponse> createSearchCountryResponse(SearchCountryResponse value) {
        return new JAXBElement<SearchCountryResponse>(_SearchCountryResponse_QNAME, SearchCountryResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetNotificationResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setNotificationResponse")
    public JAXBElement<SetNotificationResponse> createSetNotificationResponse(SetNotificationResponse value) {
        return new JAXBElement<SetNotificationResponse>(_SetNotificationResponse_QNAME, SetNotificationResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetInstitutionRequestResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setInstitutionRequestResponse")
    public JAXBElement<SetInstitutionRequestResponse> createSetInstitutionRequestResponse(SetInstitutionRequestResponse value) {
        return new JAXBElement<SetInstitutionRequestResponse>(_SetInstitutionRequestResponse_QNAME, SetInstitutionRequestResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetSecurityResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setSecurityResponse")
    public JAXBElement<SetSecurityResponse> createSetSecurityResponse(SetSecurityResponse value) {
        return new JAXBElement<SetSecurityResponse>(_SetSecurityResponse_QNAME, SetSecurityResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetValuationOrderResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setValuationOrderResponse")
    public JAXBElement<SetValuationOrderResponse> createSetValuationOrderResponse(SetValuationOrderResponse value) {
        return new JAXBElement<SetValuationOrderResponse>(_SetValuationOrderResponse_QNAME, SetValuationOrderResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExistsSecurityRequestRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "existsSecurityRequestRequest")
    public JAXBElement<ExistsSecurityRequestRequest> createExistsSecurityRequestRequest(ExistsSecurityRequestRequest value) {
        // The doubled suffix appears in the method name, the class and the element name, and all
        // three must agree.
        return new JAXBElement<ExistsSecurityRequestRequest>(_ExistsSecurityRequestRequest_QNAME, ExistsSecurityRequestRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchCurrencyRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchCurrencyRequest")
    public JAXBElement<SearchCurrencyRequest> createSearchCurrencyRequest(SearchCurrencyRequest value) {
        return new JAXBElement<SearchCurrencyRequest>(_SearchCurrencyRequest_QNAME, SearchCurrencyRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchCountryRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchCountryRequest")
    public JAXBElement<SearchCountryRequest> createSearchCountryRequest(SearchCountryRequest value) {
        return new JAXBElement<SearchCountryRequest>(_SearchCountryRequest_QNAME, SearchCountryRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecurityRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchSecurityRequest")
    public JAXBElement<SearchSecurityRequest> createSearchSecurityRequest(SearchSecurityRequest value) {
        return new JAXBElement<SearchSecurityRequest>(_SearchSecurityRequest_QNAME, SearchSecurityRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchDA1RateResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchDA1RateResponse")
    public JAXBElement<SearchDA1RateResponse> createSearchDA1RateResponse(SearchDA1RateResponse value) {
        // The local name is kept exactly as written, including the upper-case letters and the
        // digit.
        return new JAXBElement<SearchDA1RateResponse>(_SearchDA1RateResponse_QNAME, SearchDA1RateResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecurityRequestResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchSecurityRequestResponse")
    public JAXBElement<SearchSecurityRequestResponse> createSearchSecurityRequestResponse(SearchSecurityRequestResponse value) {
        return new JAXBElement<SearchSecurityRequestResponse>(_SearchSecurityRequestResponse_QNAME, SearchSecurityRequestResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetTaxValueResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "setTaxValueResponse")
    public JAXBElement<SetTaxValueResponse> createSetTaxValueResponse(SetTaxValueResponse value) {
        return new JAXBElement<SetTaxValueResponse>(_SetTaxValueResponse_QNAME, SetTaxValueResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchSecurityAllScopesRequest }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchSecurityAllScopesRequest")
    public JAXBElement<SearchSecurityAllScopesRequest> createSearchSecurityAllScopesRequest(SearchSecurityAllScopesRequest value) {
        return new JAXBElement<SearchSecurityAllScopesRequest>(_SearchSecurityAllScopesRequest_QNAME, SearchSecurityAllScopesRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SearchValuationOrderResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", name = "searchValuationOrderResponse")
    public JAXBElement<SearchValuationOrderResponse> createSearchValuationOrderResponse(SearchValuationOrderResponse value) {
        // This is the last wrapper method. Adding an element means adding a QName constant above,
        // a plain factory if the type is new, and an annotated method like this one, all using the
        // same namespace string.
        return new JAXBElement<SearchValuationOrderResponse>(_SearchValuationOrderResponse_QNAME, SearchValuationOrderResponse.class, null, value);
    }

}
