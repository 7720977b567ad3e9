/*
 * Requests one runtime permission through the same request Intent as RequestMultiplePermissions,
 * answering true at once when it is already granted.
 */
package permission

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestPermission : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String) =
        RequestMultiplePermissions.buildIntent(arrayOf(input))

    override fun getSynchronousResult(
        context: Context,
        input: String
    ) = if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            SynchronousResult(true)
        } else {
            null
        }

    /**
     * A missing Intent or a non-OK code gives false; otherwise the answer is true if any returned
     * grant code is granted, and false if the array is absent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return if (intent == null || resultCode != Activity.RESULT_OK) {
            false
        } else {
            val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            grantResults?.any { it == PackageManager.PERMISSION_GRANTED } ?: false
        }
    }
}
