/*
 * Result built with a null argument; each construction gives a new, separate instance.
 */
package network;

public final class PlainState extends Result {

    public PlainState() {
        super(null);
    }
}
