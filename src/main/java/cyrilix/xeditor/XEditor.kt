package cyrilix.xeditor

import android.content.Context
import java.io.InputStream

import cyrilix.xeditor.internal.app.AppEditor

/**
 * Entry point of the editor bridge. The app runs on its own (INDIVIDUAL) unless an editor drives
 * it; the theme it shows is the asset tree under "x/" that InstallActivity hands to the editor.
 */
object XEditor {

    enum class Status { INDIVIDUAL }

    /**
     * INDIVIDUAL is the only value, and nothing shown here changes it.
     */
    var status = Status.INDIVIDUAL

    internal lateinit var editor: AppEditor

    /**
     * Each call replaces the editor; reading editor before the first call throws
     * UninitializedPropertyAccessException.
     */
    fun init(context: Context) {
        editor = AppEditor()
    }

    /**
     * Opens the theme file at [path], relative to the theme root.
     */
    fun openInputStream(context: Context, path: String): InputStream = context.assets.open("x/$path")
}
