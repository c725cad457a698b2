/*
 * Memberless open class; each AppEditor.startScope call creates a new instance.
 */
package cyrilix.xeditor.internal.app

internal open class AppSession {

}
