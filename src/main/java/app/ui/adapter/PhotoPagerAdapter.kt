/*
 * Builds one centre-cropped ImageView per photo, loaded from its file path, and adds it to the
 * pager. The view itself is the page key, so isViewFromObject compares identity and destroyItem
 * removes that same view. Each click reads the shared itemsClickable flag at tap time, so
 * setItemsClickable takes effect on existing pages without rebuilding them.
 */
package app.ui.adapter

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.model.PhotoCaptureFieldResponse
import com.qualedex.aquila.controller.field.PhotoCaptureFieldFragment
import java.io.File

/**
 * Pages of the photo capture field: one picture per captured photo. Tapping a picture opens the
 * fragment's full-screen preview while the items are clickable.
 */
internal class PhotoPagerAdapter(
    private val activity: Activity,
    private val photos: List<PhotoCaptureFieldResponse>,
    private val fragment: PhotoCaptureFieldFragment,
) : PagerAdapter() {

    private var itemsClickable = true

    fun setItemsClickable(clickable: Boolean) {
        itemsClickable = clickable
    }

    override fun getCount(): Int = photos.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // A photo with no path still gets an empty image view, so the page count keeps
            // matching the list.
            photos[position].photoPath?.let { setImageURI(Uri.fromFile(File(it))) }
            setOnClickListener { if (itemsClickable) fragment.showImagePreview(position) }
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Photos can be deleted, so every page is rebuilt on notifyDataSetChanged.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
