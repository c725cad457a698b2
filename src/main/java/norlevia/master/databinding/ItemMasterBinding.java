/*
 * Base binding type for item_master that keeps the action listener field its binding sets, and it
 * observes no fields.
 */
package norlevia.master.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import norlevia.master.recyclerview.MasterActionListener;

public abstract class ItemMasterBinding extends ViewDataBinding {
    public MasterActionListener mActionlistener;

    public ItemMasterBinding(View _root) {
        super(null, _root, 0);
    }
}
