package cyrilix.xstyler.internal.style

import android.graphics.Bitmap

/**
 * Container of edited view attributes
 *
 * @param xmlAttributes attributes given as strings, as in XML
 * @param bitmapAttributes attributes given as [Bitmap]s
 */
data class ViewStyle(
    val xmlAttributes: MutableMap<String, String>,
    val bitmapAttributes: MutableMap<String, Bitmap>
) {
    /**
     * Empty companion lets extension functions be declared on the type.
     */
    companion object;
}
