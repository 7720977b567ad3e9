/*
 * Attaches a saved-state owner to a view's tree, so that view and its descendants can find it by
 * looking up the tree.
 */
package app.res.misc

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner

object ViewRestarterUtils {

    @JvmStatic
    fun View.setViewRestarter(owner: SavedStateOwner) {
        ViewTreeSavedStateRegistryOwner.set(this, owner)
    }
}
