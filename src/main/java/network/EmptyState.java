/*
 * Singleton NetworkResult built with null; INSTANCE is its only instance.
 */
package network;

public final class EmptyState extends NetworkResult {

    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(null);
    }
}
