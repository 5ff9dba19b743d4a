/*
 * Stand-in for Apache WSIF (no registry here serves it): only the members the proxies call.
 */
package org.apache.wsif;

import java.util.Iterator;

/**
 * The named parts of a request, a response or a fault.
 */
public interface WSIFMessage {

    Iterator getPartNames();

    Iterator getParts();

    Object getObjectPart(String name);

    void setObjectPart(String name, Object part);
}
