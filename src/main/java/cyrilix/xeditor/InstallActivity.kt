package cyrilix.xeditor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class InstallActivity: AppCompatActivity() {

    /**
     * Recursively collects leaf paths under "x/"; a path whose listing is empty is treated as a
     * file.
     */
    fun listAssetFiles(paths: ArrayList<String>, path: String) {
        val list = assets.list("x/$path")

        if(list != null) {
            if(list.isEmpty()) paths.add(path)
            else {
                for(f in list) listAssetFiles(paths, "$path/$f")
            }
        }
    }

    /**
     * Mirrors the asset tree under "x/" into the theme location, one output stream per leaf file.
     */
    fun copyAssetTree(theme: String, path: String) {
        val list = assets.list("x/$path")

        if(list != null) {
            if(list.isEmpty()) { //empty list means it's a file
                // The target is built as "$theme/$path", so the theme URI must accept appended
                // path segments. Both streams are closed, also when the copy fails.
                assets.open("x/$path").use { input ->
                    contentResolver.openOutputStream(Uri.parse("$theme/$path"))!!.use { output -> input.copyTo(output) }
                }
            } else for(f in list) copyAssetTree(theme, "$path/$f")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val xThemeUri = intent.getStringExtra("THEME_DIR_URI")

        // Without the PERMISSIONS_GRANTED extra, nothing is written and only the list of file
        // paths is returned.
        if(!intent.getBooleanExtra("PERMISSIONS_GRANTED", false)) {
            /**
             * Permissions not granted: instead of installing the theme, return the list
             * of theme files that should be created.
             * */

            val paths = arrayListOf<String>()
            val entries = assets.list("x")

            if(entries != null) {
                for(entry in entries) listAssetFiles(paths, entry)
            }

            val result = Intent()
            result.putExtra("THEME_FILE_PATHS", paths.toTypedArray())
            setResult(RESULT_OK, result)
        }

        else {
            val entries = assets.list("x")

            if(entries != null) {
                // Throws if THEME_DIR_URI was not supplied while permissions were reported as
                // granted.
                for(entry in entries) copyAssetTree(xThemeUri!!, entry)
            }

            val result = Intent()
            result.putExtra("THEME_INSTALLED", true)
            setResult(RESULT_OK, result)
        }

        // Finishes in onCreate on both branches, so this activity never shows any UI.
        finish()
    }
}
