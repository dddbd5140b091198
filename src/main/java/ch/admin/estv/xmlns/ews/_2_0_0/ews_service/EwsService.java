package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * The client of the EWS service: the WSDL at the given URL names the service and its port
 * {@code EwsSoap11}.
 */
@WebServiceClient(name = "EwsService", targetNamespace = Ews.NAMESPACE)
public class EwsService extends Service {

  public EwsService(URL wsdlLocation, QName serviceName) {
    super(wsdlLocation, serviceName);
  }

  @WebEndpoint(name = "EwsSoap11")
  public Ews getEwsSoap11() {
    return super.getPort(new QName(Ews.NAMESPACE, "EwsSoap11"), Ews.class);
  }
}
