package cyrilix.xeditor.internal.app

import cyrilix.xeditor.BridgeActivity

internal class AppEditor {

    /**
     * Bridge activities are keyed by an Int.
     */
    private val bridges: MutableMap<Int, BridgeActivity> = mutableMapOf()
}
