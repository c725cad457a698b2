/*
 * Runs one activity action per value, chosen by kind: 0 starts an Intent, 1 calls a function with
 * the activity, and any other kind starts the activity for a class.
 */
package norlevia.master

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

class ActivityLauncher(
    private val activity: FragmentActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) = when (kind) {
        0 -> { // Intent
            val intent = value as Intent
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Any failure to start the intent, such as no app that can handle it, shows a
                // short toast instead of crashing.
                Toast.makeText(
                    activity,
                    "برنامه\u200cای برای باز کردن این لینک وجود ندارد.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        1 -> { // Function1
            @Suppress("UNCHECKED_CAST")
            val fn = value as (Activity) -> Unit
            fn(activity)
        }
        else -> { // KClass
            val target = value as KClass<*>
            activity.startActivity(Intent(activity, target.java))
        }
    }
}
