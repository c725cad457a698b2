/*
 * Connects this module's two layouts, fragment_master and item_master, to their binding classes
 * for the data-binding runtime. A layout resource id is first turned into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against that layout's expected
 * tag, and only on a match is the binding built. The two inner lookups run the other way, from a
 * tag to a layout id and from a variable id to its name, and a miss gives null or 0.
 */
package norlevia.master;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import norlevia.master.databinding.FragmentMasterBindingImpl;
import norlevia.master.databinding.ItemMasterBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTMASTER = 1;

  private static final int LAYOUT_ITEMMASTER = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cyrilix.webium.product.R.layout.fragment_master, LAYOUT_FRAGMENTMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cyrilix.webium.product.R.layout.item_master, LAYOUT_ITEMMASTER);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id and the local constants start at 1, so a
    // positive value means the layout is one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMASTER: {
          // Only the _0 tag is accepted; a view with any other tag throws instead of falling
          // through to null.
          if ("layout/fragment_master_0".equals(tag)) {
            return new FragmentMasterBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_master is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMASTER: {
          if ("layout/item_master_0".equals(tag)) {
            return new ItemMasterBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_master is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has a merge root, so none binds several root views.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example, "layout/item_master_0" gives the item_master
    // resource id.
    Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final String convertBrIdToString(int brId) {
    return InnerBrLookup.sKeys.get(brId);
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // These ids match the ones the bindings test in setVariable: 1 is actionlistener, 2 is item
      // and 3 is viewmodel.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionlistener");
      sKeys.put(2, "item");
      sKeys.put(3, "viewmodel");
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_master_0", cyrilix.webium.product.R.layout.fragment_master);
      sKeys.put("layout/item_master_0", cyrilix.webium.product.R.layout.item_master);
    }
  }
}
