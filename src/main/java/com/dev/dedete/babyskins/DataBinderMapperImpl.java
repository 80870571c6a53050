/*
 * Turns a layout resource id and its inflated root view into the matching binding class, and
 * answers the reverse lookups the data binding runtime needs: which layout a root tag names, and
 * which variable name a BR id has. getDataBinder first maps the resource id to a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root's tag before it constructs the
 * binding. getLayoutId and convertBrIdToString only read the two nested static tables.
 * collectDependencies hands the runtime the base adapters' mapper to merge in.
 */
package com.dev.dedete.babyskins;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dev.dedete.babyskins.databinding.ActivityInstructionBindingImpl;
import com.dev.dedete.babyskins.databinding.ActivityMainBindingImpl;
import com.dev.dedete.babyskins.databinding.ActivityPreviewBindingImpl;
import com.dev.dedete.babyskins.databinding.FragmentContentBindingImpl;
import com.dev.dedete.babyskins.databinding.ViewInstructionItemBindingImpl;
import com.dev.dedete.babyskins.databinding.ViewSkinGridItemBindingImpl;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this app's layouts to their bindings. The root of each layout must carry the tag
 * "layout/NAME_0", which tells the binding that the view was inflated from that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * has to mean a layout this mapper doesn't know.
   */
  private static final int LAYOUT_ACTIVITYINSTRUCTION = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPREVIEW = 3;

  private static final int LAYOUT_FRAGMENTCONTENT = 4;

  private static final int LAYOUT_VIEWINSTRUCTIONITEM = 5;

  private static final int LAYOUT_VIEWSKINGRIDITEM = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dev.dedete.babyskins.R.layout.activity_instruction, LAYOUT_ACTIVITYINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dev.dedete.babyskins.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dev.dedete.babyskins.R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dev.dedete.babyskins.R.layout.fragment_content, LAYOUT_FRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dev.dedete.babyskins.R.layout.view_instruction_item, LAYOUT_VIEWINSTRUCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dev.dedete.babyskins.R.layout.view_skin_grid_item, LAYOUT_VIEWSKINGRIDITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module isn't in the table, so get returns 0 and the check
    // fails. Null then comes back, and the merged mapper can try its next mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be ours, so a foreign view without a tag
      // doesn't throw here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag of its own layout. A root inflated from a different
      // layout, or carrying another tag, is rejected with the received tag in the message instead
      // of being bound to the wrong views.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINSTRUCTION: {
          if ("layout/activity_instruction_0".equals(tag)) {
            return new ActivityInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENT: {
          if ("layout/fragment_content_0".equals(tag)) {
            return new FragmentContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINSTRUCTIONITEM: {
          if ("layout/view_instruction_item_0".equals(tag)) {
            return new ViewInstructionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_instruction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSKINGRIDITEM: {
          if ("layout/view_skin_grid_item_0".equals(tag)) {
            return new ViewSkinGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_skin_grid_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a <merge> root, so none binds several root views.
    return null;
  }

  /**
   * Maps a root tag back to its layout resource id. A null or unknown tag gives 0, which no
   * resource id uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a tag that isn't in the map gives 0
    // instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: id 2 lies inside the three-entry table and gives "handler"; id 3 or -1 falls
    // outside it and gives null instead of throwing.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[localId];
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters' mapper is the only dependency, hence the capacity of 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    // Indexed by the ids in BR.
    static final String[] sKeys = {"_all", "data", "handler"};
  }

  /**
   * Holder class, so the table is built only on first use. The keys are the root tags that
   * getDataBinder checks, and the values are the resource ids of the layouts those tags belong to.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_instruction_0", com.dev.dedete.babyskins.R.layout.activity_instruction);
      sKeys.put("layout/activity_main_0", com.dev.dedete.babyskins.R.layout.activity_main);
      sKeys.put("layout/activity_preview_0", com.dev.dedete.babyskins.R.layout.activity_preview);
      sKeys.put("layout/fragment_content_0", com.dev.dedete.babyskins.R.layout.fragment_content);
      sKeys.put("layout/view_instruction_item_0", com.dev.dedete.babyskins.R.layout.view_instruction_item);
      sKeys.put("layout/view_skin_grid_item_0", com.dev.dedete.babyskins.R.layout.view_skin_grid_item);
    }
  }
}
