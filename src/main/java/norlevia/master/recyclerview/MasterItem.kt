/*
 * Base list item keeping an optional key function for comparing contents.
 */
package norlevia.master.recyclerview

import cyrilix.webium.app.main.main.WebpagePathProvider

abstract class MasterItem(key: WebpagePathProvider?) {

    @Transient
    val key: (() -> Any?)? = key

    class NonEntity
}
