/*
 * Maps this module's four data-binding layouts to their binding classes and their root tags.
 * getDataBinder turns a layout resource id into a small internal id, then checks the root view's
 * tag before creating the binding. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString names binding variable ids. Layout ids outside this module get null here;
 * the mappers from collectDependencies cover other modules.
 */
package cyrilix.webium;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cyrilix.webium.databinding.FragmentMainBindingImpl;
import cyrilix.webium.databinding.FragmentSplashPreviewBindingImpl;
import cyrilix.webium.databinding.FragmentWebpageBindingImpl;
import cyrilix.webium.databinding.ItemWebpageTabBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTMAIN = 1;

  private static final int LAYOUT_FRAGMENTSPLASHPREVIEW = 2;

  private static final int LAYOUT_FRAGMENTWEBPAGE = 3;

  private static final int LAYOUT_ITEMWEBPAGETAB = 4;

  /**
   * Sized for the four layouts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Internal ids start at 1 because SparseIntArray.get returns 0 for unknown keys, which getDataBinder
    // treats as "not this module's layout".
    INTERNAL_LAYOUT_ID_LOOKUP.put(cyrilix.webium.product.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cyrilix.webium.product.R.layout.fragment_splash_preview, LAYOUT_FRAGMENTSPLASHPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cyrilix.webium.product.R.layout.fragment_webpage, LAYOUT_FRAGMENTWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cyrilix.webium.product.R.layout.item_webpage_tab, LAYOUT_ITEMWEBPAGETAB);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the fragment_webpage resource id maps to 3, so the LAYOUT_FRAGMENTWEBPAGE case is
    // chosen.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout with no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMAIN: {
          // The tag must equal this exact string; any other tag throws IllegalArgumentException,
          // and the message includes the tag received.
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASHPREVIEW: {
          if ("layout/fragment_splash_preview_0".equals(tag)) {
            return new FragmentSplashPreviewBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBPAGE: {
          if ("layout/fragment_webpage_0".equals(tag)) {
            return new FragmentWebpageBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_webpage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWEBPAGETAB: {
          if ("layout/item_webpage_tab_0".equals(tag)) {
            return new ItemWebpageTabBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_webpage_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Two dependency mappers: the base adapters mapper first, then the norlevia.master one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new norlevia.master.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has a merge root, so none binds several root views.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag skips the map lookup. Both a null tag and an unknown tag give 0.
    Integer layoutId = tag == null ? null : InnerLayoutIdLookup.keys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final String convertBrIdToString(int brId) {
    // Returns null for any id other than 0 through 3, since SparseArray.get gives null for missing
    // keys.
    return InnerBrLookup.keys.get(brId);
  }

  /**
   * The lookup tables behind getLayoutId and convertBrIdToString, filled once in static blocks.
   */
  public static class InnerBrLookup {
    /**
     * Variable ids 0 to 3 are dense, with "_all" at 0.
     */
    static final SparseArray<String> keys = new SparseArray<String>(4);

    static {
      keys.put(0, "_all");
      keys.put(1, "actionlistener");
      keys.put(2, "item");
      keys.put(3, "viewmodel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys must be exactly the tag strings that getDataBinder compares against, so a tag maps
     * to the same layout in both directions.
     */
    static final HashMap<String, Integer> keys = new HashMap<String, Integer>(4);

    static {
      keys.put("layout/fragment_main_0", cyrilix.webium.product.R.layout.fragment_main);
      keys.put("layout/fragment_splash_preview_0", cyrilix.webium.product.R.layout.fragment_splash_preview);
      keys.put("layout/fragment_webpage_0", cyrilix.webium.product.R.layout.fragment_webpage);
      keys.put("layout/item_webpage_tab_0", cyrilix.webium.product.R.layout.item_webpage_tab);
    }
  }
}
