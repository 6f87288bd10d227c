// Stands in for autobahn-android's de.tavendo.autobahn.WebSocketException (the library is served by
// no registry): connect() refuses a bad URI or a connection that is already up.
package de.tavendo.autobahn;

public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }
}
