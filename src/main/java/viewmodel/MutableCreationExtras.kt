/*
 * Extras that can be written to. The constructor copies the given extras' entries into its own
 * map, and get returns null when a stored value is not of the requested type.
 */
package viewmodel

public class MutableCreationExtras(
        initialExtras: CreationExtras = CreationExtras.EMPTY
) : CreationExtras() {

    init {
        extras += initialExtras.extras
    }

    @Suppress("UNCHECKED_CAST")
    public override operator fun <T> get(key: Key): T? {
        return extras[key] as? T
    }

    public operator fun <T> set(key: Key, t: T?) {
        extras[key] = t
    }
}
