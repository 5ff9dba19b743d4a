/*
 * Stand-in for Apache WSIF (no registry here serves it): only the members the proxies call.
 */
package org.apache.wsif.base;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.wsif.WSIFMessage;

/**
 * A message that keeps its parts in the order they were set.
 */
public class WSIFDefaultMessage implements WSIFMessage {

    private final Map<String, Object> parts = new LinkedHashMap<String, Object>();

    public Iterator getPartNames() {
        return parts.keySet().iterator();
    }

    public Iterator getParts() {
        return parts.values().iterator();
    }

    public Object getObjectPart(String name) {
        return parts.get(name);
    }

    public void setObjectPart(String name, Object part) {
        parts.put(name, part);
    }
}
