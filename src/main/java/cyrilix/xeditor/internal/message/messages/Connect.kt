/*
 * Declares the CONNECT message, whose request is a plain String and whose result may be null.
 */
package cyrilix.xeditor.internal.message.messages

import androidx.annotation.Keep

import cyrilix.xeditor.internal.config.PluginConfig

@Suppress("SpellCheckingInspection")
internal object Connect: MessageType<String, Connect.Result?>(
    String::class.java, Connect.Result::class.java, "CONNECT"
) {
    
    /**
     * Every field except successful has a default, either null or an empty config array.
     */
    @Keep
    internal class Result(
        val successful: Boolean,
        val mainResDirUri: String? = null,
        val screenImagesDirUri: String? = null,
        val assetsUri: Array<String>? = null,
        val configs: Array<PluginConfig> = arrayOf()
    )
    
}
