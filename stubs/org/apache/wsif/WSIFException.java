/*
 * Stand-in for Apache WSIF (no registry here serves it): only the members the proxies call.
 */
package org.apache.wsif;

/**
 * A failure to find, bind or call a service.
 */
public class WSIFException extends Exception {

    public WSIFException(String message) {
        super(message);
    }

    public WSIFException(String message, Throwable cause) {
        super(message, cause);
    }
}
