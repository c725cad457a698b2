/*
 * On creation, initialises XEditor with the application context, then starts an editor scope.
 */
package cyrilix.xeditor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class BridgeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        XEditor.init(applicationContext)

        XEditor.editor.startScope()
    }
}
