/*
 * Three config variants; only Enabled holds data, a list of Unit.
 */
package cyrilix.xeditor

public sealed class Config {

    public class Natural : Config()

    public class Disabled : Config()

    public data class Enabled(val value: List<Unit> = emptyList()) : Config()
}
