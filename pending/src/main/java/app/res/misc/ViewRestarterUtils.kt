package app.res.misc

import android.view.View

object ViewRestarterUtils {

    @JvmStatic
    fun View.setViewRestarter(owner: SavedStateOwner) {
        setTag(viewRestarterTag, owner)
    }
}
