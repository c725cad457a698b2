/*
 * Binds a WebpageTabItem to one tab row: a MotionLayout root, an icon and a title. Setting a
 * variable, or a new emission of the item's selected flow, sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * views they cover. Clicks on the root go through clickCallback to onClick, which hands the
 * current tabItem to clickListener.
 */
package cyrilix.webium.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter

import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder
import coil3.target.ImageViewTarget

import java.io.IOException
import java.nio.ByteBuffer

import norlevia.master.recyclerview.ItemClickActionListener

import cyrilix.webium.app.main.main.WebpageTabItem
import cyrilix.webium.generated.callback.OnClickListener
import cyrilix.webium.product.R
import cyrilix.xeditor.XEditor

/**
 * The superclass receives the icon and title from slots 1 and 2 of the bindings array; slot 0
 * holds the root.
 */
class ItemWebpageTabBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    ItemWebpageTabBinding(view, bindings[1] as ImageView, bindings[2] as TextView),
    OnClickListener.Listener {
  companion object {
    /**
     * mapBindings puts the view with id icon_background in slot 3 of the four-slot array.
     */
    @JvmField
    val sViewsWithIds = SparseIntArray().apply { put(R.id.icon_background, 3) }
  }

  /**
   * Bits: 1 is a change of the selected flow, 2 is a new tabItem, 4 is a new clickListener, 8 is a
   * full rebind. It starts as -1 (all bits) and is read and written under synchronized(this).
   */
  var dirtyFlags = -1L

  val rootLayout: MotionLayout

  val clickCallback: OnClickListener

  constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds))

  /**
   * Setting dirtyFlags to 8 makes the first pass refresh every section, including the click
   * listener.
   */
  init {
    icon.setTag(null)
    rootLayout = bindings[0] as MotionLayout
    rootLayout.setTag(null)
    title.setTag(null)
    view.setTag(R.id.dataBinding, this)
    clickCallback = OnClickListener(this)
    synchronized(this) {
      dirtyFlags = 8L
    }
    requestRebind()
  }

  /**
   * Flags are copied and cleared under the lock, so a change that arrives during the pass waits
   * for the next pass. Example: after setVariable(2, item), the flags are 2. Since 2 and 0xb share
   * a bit, the colours and tint are recomputed, and since 2 and 0xa share a bit, the icon and
   * title reload. Because 2 and 8 share none, the click listener is not set again.
   */
  override fun executeBindings() {
    var dirtyFlags = 0L
    var selected = false
    var iconTint = 0
    var iconTarget: String? = null
    var title: String? = null
    var titleColor = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val tabItem = this.tabItem
    // 0xb is 1, 2 and 8, so a selection change, a new item or a full rebind all recompute the
    // colours.
    if (dirtyFlags and 0xbL != 0L) {
      val flow = tabItem?.selected
      // Registering slot 0 makes later emissions of the flow call onFieldChange with localFieldId 0, which
      // sets bit 1.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
      // A null tabItem or flow counts as unselected.
      selected = flow?.value ?: false
      if (dirtyFlags and 0xbL != 0L) dirtyFlags = if (selected) dirtyFlags or 0x20 else dirtyFlags or 0x10
      if (dirtyFlags and 0xbL != 0L) dirtyFlags = if (selected) dirtyFlags or 0x80 else dirtyFlags or 0x40
      titleColor = if (selected) this.title.context.getColor(R.color.colorPrimary) else this.title.context.getColor(R.color.colorText)
      iconTint = if (selected) icon.context.getColor(R.color.colorPrimary) else icon.context.getColor(R.color.iconColor)
    }
    // 0xa leaves out bit 1, so a selection change alone never reloads the icon or title.
    if (dirtyFlags and 0xaL != 0L) {
      val webpage = tabItem?.webpage
      if (webpage != null) {
        iconTarget = webpage.image
        title = webpage.name
      }
    }
    if (dirtyFlags and 0xbL != 0L) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        icon.imageTintList = ColorStateList.valueOf(iconTint)
      }
      // Selecting animates to the end state, while deselecting jumps straight back to the start.
      if (selected) rootLayout.transitionToEnd() else rootLayout.setProgress(0.0f)
      this.title.setTextColor(titleColor)
    }
    if (dirtyFlags and 0xaL != 0L) {
      if (iconTarget != null) {
        try {
          XEditor.openInputStream(icon.context, iconTarget).use { stream ->
            if (iconTarget.endsWith(".svg", false)) {
              // SVG icons are decoded by Coil from an in-memory copy of the file
              icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
              // The stream is read fully into memory; use closes it, also when reading throws.
              val buffer = ByteBuffer.wrap(stream.readBytes())
              // A new loader with the SVG decoder is built on every SVG bind, and enqueue fills
              // the icon asynchronously.
              val loader = ImageLoader.Builder(icon.context)
                .components { add(SvgDecoder.Factory()) }
                .build()
              val request = ImageRequest.Builder(icon.context)
                .data(buffer)
                .target(ImageViewTarget(icon))
                .build()
              loader.enqueue(request)
            } else {
              icon.setImageDrawable(Drawable.createFromStream(stream, null))
            }
          }
        } catch (e: IOException) {
          // A missing or unreadable icon clears the image, so a recycled row shows no other tab's
          // icon.
          icon.setImageDrawable(null)
          e.printStackTrace()
        }
      }
      // The title stays null when the tabItem or its webpage is null.
      TextViewBindingAdapter.setText(this.title, title)
    }
    // Only bit 8 is tested here, so the listener is attached by init and invalidateAll alone.
    if (dirtyFlags and 0x8L != 0L) {
      this.rootLayout.setOnClickListener(clickCallback)
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 8L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) return true
    }
    return false
  }

  /**
   * Id 2 sets tabItem and id 1 sets clickListener. Any other id returns false so the caller knows
   * it was not handled.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    when {
      2 == variableId -> {
        tabItem = variable as WebpageTabItem?
        synchronized(this) {
          dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
      }
      1 == variableId -> {
        clickListener = variable as ItemClickActionListener<*>?
        synchronized(this) {
          dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
      }
      else -> variableSet = false
    }
    return variableSet
  }

  /**
   * Slot 0, the selected flow, is the only slot registered in executeBindings.
   */
  override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    return when (localFieldId) {
      0 -> {
        onChangeTabItemSelected(fieldId)
      }
      else -> false
    }
  }

  private fun onChangeTabItemSelected(fieldId: Int): Boolean {
    // field id 0 marks a change of the whole observed value
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 1L
      }
      return true
    }
    return false
  }

  /**
   * Both fields are read at click time; a null listener ignores the click, and a null tabItem is
   * passed on as is.
   */
  override fun onClick() {
    val tabItem = tabItem
    val clickListener = clickListener
    if (clickListener != null) {
      clickListener.onItemClick(tabItem)
    }
  }
}
