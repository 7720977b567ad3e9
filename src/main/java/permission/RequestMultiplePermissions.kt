/*
 * Requests several runtime permissions at once: it builds the permission-request Intent, skips the
 * launch when nothing is missing, and maps each returned permission name to whether it was
 * granted.
 */
package permission

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>) = RequestFactory.buildIntent(input)

    // Answers right away when every requested permission is already granted.
    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request yields an empty map without launching anything.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }

        // If even one permission is missing, null is returned, so the Intent is launched and the
        // map comes from parseResult.
        return if (
            input.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        ) {
            SynchronousResult(
                input
                    .associate { it to true }
            )
        } else {
            null
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A failed result, a missing Intent or absent extras all give an empty map, not false
        // entries.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }

        if (intent == null) {
            return emptyMap()
        }

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }

        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip pairs names and results by position and stops at the shorter array, so three names
        // with two codes give a two-entry map.
        return permissions.asList().zip(result).toMap()
    }

    companion object RequestFactory {
		/**
		 * RequestPermission also uses this, wrapping its single permission in a one-element array.
		 */
		fun buildIntent(input: Array<String>): Intent =
			Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
				.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }
}
