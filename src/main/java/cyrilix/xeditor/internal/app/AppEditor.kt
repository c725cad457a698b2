package cyrilix.xeditor.internal.app

import cyrilix.xeditor.BridgeActivity

internal class AppEditor {

    /**
     * Bridge activities are keyed by an Int.
     */
    private val bridges: MutableMap<Int, BridgeActivity> = mutableMapOf()

    /**
     * The session of the editor scope started last.
     */
    var session: AppSession? = null
        private set

    fun startScope() {
        session = AppSession()
    }
}
