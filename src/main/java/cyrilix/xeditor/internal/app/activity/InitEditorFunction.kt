/*
 * One-argument function object: invoke casts its argument to Number and the bound receiver to
 * ActivityEditor, then throws.
 */
package cyrilix.xeditor.internal.app.activity

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InitEditorFunction: FunctionReferenceImpl(0, null, null, null, 0),
    (Any?) -> Any? {

    override fun invoke(viewId: Any?): Any? {
        (viewId as Number).toInt()
        (boundReceiver as ActivityEditor).javaClass
        throw NullPointerException()
    }
}
