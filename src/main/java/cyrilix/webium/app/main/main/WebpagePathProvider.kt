/*
 * Wraps one webpage so each call returns its current path.
 */
package cyrilix.webium.app.main.main

import cyrilix.webium.core.Webpage

class WebpagePathProvider(private val webpage: Webpage) : () -> String {

    override fun invoke(): String {
        return webpage.path
    }

}
