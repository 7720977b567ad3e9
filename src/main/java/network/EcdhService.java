/*
 * Lists the ECDH service endpoints, each exposing its relative request path through getPath.
 */
package network;

public enum EcdhService {
    LOGGING_SERVICE("ecdh/logging_service"),
    KEY_EXCHANGE("ecdh/exchange");

    private final String path;

    EcdhService(String name) {
        this.path = name;
    }

    public final String getPath() {
        return this.path;
    }
}
