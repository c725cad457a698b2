/*
 * Records one named attribute value for a view id within an activity; only value can be
 * reassigned.
 */
package cyrilix.xstyler.internal.util

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class AppAttribute(
  val activityName: String,
  val viewId: String,
  val name: String,
  var value: String
)
