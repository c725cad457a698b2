/*
 * Shares one Gson instance that writes null fields as explicit JSON nulls instead of leaving them
 * out.
 */
package cyrilix.xeditor.internal.message

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    @JvmField
    val gson: Gson = GsonBuilder().serializeNulls().create()
}
