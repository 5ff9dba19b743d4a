/*
 * Stand-in for Apache WSIF (no registry here serves it): only the members the proxies call.
 */
package org.apache.wsif;

import java.net.URL;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

/**
 * Reads a service from a WSDL found on the class path.
 */
public class WSIFServiceFactory {

    public static WSIFServiceFactory newInstance() {
        return new WSIFServiceFactory();
    }

    /**
     * Parses the WSDL resource, with its imports, and picks the named service, which must have a
     * port of the named port type.
     */
    public WSIFService getService(String wsdlLocation, ClassLoader classLoader, String serviceNS, String serviceName, String portTypeNS, String portTypeName) throws WSIFException {
        URL url = classLoader.getResource(wsdlLocation);
        if (url == null) {
            throw new WSIFException("WSDL not found: " + wsdlLocation);
        }
        Definition definition;
        try {
            WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
            reader.setFeature("javax.wsdl.verbose", false);
            definition = reader.readWSDL(url.toString());
        }
        catch (WSDLException e) {
            throw new WSIFException("Failed to read " + wsdlLocation, e);
        }
        Service service = definition.getService(new QName(serviceNS, serviceName));
        QName portType = new QName(portTypeNS, portTypeName);
        if (service != null) {
            for (Object port : service.getPorts().values()) {
                if (portType.equals(((Port) port).getBinding().getPortType().getQName())) {
                    return new WSIFService(service, classLoader);
                }
            }
        }
        throw new WSIFException("No service " + serviceName + " with port type " + portTypeName + " in " + wsdlLocation);
    }
}
