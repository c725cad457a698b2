/*
 * Declares a member-less interface whose type parameter is bounded by View.
 */
package cyrilix.xstyler.internal.styler

import android.view.View

interface Styler<V : View>
