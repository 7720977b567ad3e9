/*
 * Wraps a SavedStateRegistryController for one owner, exposes its registry and passes restore and
 * save calls through. The first performRestore requires the owner's lifecycle to still be
 * INITIALIZED, so the object must be created and restored during the owner's setup. Every restore
 * fails once the owner has reached STARTED.
 */
package app.res.misc

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner

class Restarter private constructor(private val owner: SavedStateOwner) {

    /**
     * Set by registerRecreator, so the INITIALIZED check runs only on the first restore.
     */
    private var restarted = false
    private val controller = SavedStateRegistryController.create(owner)
    val savedStateController = controller.savedStateRegistry

    fun registerRecreator() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        // The controller adds the Recreator and attaches the registry on its first restore.

        restarted = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restarted) {
            registerRecreator()
        }

        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        controller.performRestore(savedState)
    }

    fun saveState(outBundle: Bundle) {
        controller.performSave(outBundle)
    }

    companion object Factory {

        @JvmStatic
        fun create(owner: SavedStateOwner): Restarter {
            return Restarter(owner)
        }
    }
}
