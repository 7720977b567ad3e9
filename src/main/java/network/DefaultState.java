/*
 * Singleton NetworkResult with a null argument; use INSTANCE, as construction is private.
 */
package network;

public final class DefaultState extends NetworkResult {

    public static final DefaultState INSTANCE = new DefaultState();

    private DefaultState() {
        super(null);
    }
}
