/*
 * Key-value store for extras handed to ViewModel initializers, where EMPTY returns null for any
 * key.
 */
package viewmodel

public abstract class CreationExtras {
    interface Key

    internal val extras: MutableMap<Key, Any?> = mutableMapOf()

    abstract operator fun <T> get(key: Key): T?

    public object EMPTY : CreationExtras() {
        override fun <T> get(key: Key): T? = null
    }
}
