/*
 * Wraps an already built Intent as an activity result contract: the Intent launches unchanged and
 * the raw result code and data come back together.
 */
package permission

import androidx.activity.result.contract.ActivityResultContract
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class PassThroughContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)

    companion object PassThroughFactory
}
