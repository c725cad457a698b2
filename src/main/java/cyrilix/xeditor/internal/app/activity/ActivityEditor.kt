/*
 * Public class with no members; InitEditorFunction casts its bound receiver to it.
 */
package cyrilix.xeditor.internal.app.activity

public class ActivityEditor {

}
