/*
 * Action listener notified when a webpage tab item is clicked.
 */
package norlevia.master.recyclerview

import cyrilix.webium.app.main.main.WebpageTabItem

interface ItemClickActionListener<T : Any> : MasterActionListener {
    fun onItemClick(item : WebpageTabItem)
}
