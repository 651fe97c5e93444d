/*
 * Maps this module's data-binding layouts to their generated binding classes. getDataBinder turns
 * an Android layout resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the one tag string expected for that layout and constructs
 * the matching binding. getLayoutId runs the other way, from tag to resource id, through
 * InnerLayoutIdLookup, while convertBrIdToString names binding variable ids and
 * collectDependencies hands back library mappers for layouts this one does not cover. All tables
 * are filled in static initialisers when the class loads and are only read afterwards.
 */
package com.solreto.headset;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreto.headset.databinding.AcFunctionHomeBindingImpl;
import com.solreto.headset.databinding.AcMenuBindingImpl;
import com.solreto.headset.databinding.AcMyProfile2BindingImpl;
import com.solreto.headset.databinding.AcMyProfileBindingImpl;
import com.solreto.headset.databinding.AcPurchaseHistoryBindingImpl;
import com.solreto.headset.databinding.AcTranslateHeadsetBindingImpl;
import com.solreto.headset.databinding.FragmentAllFunctionHomeBindingImpl;
import com.solreto.headset.databinding.FragmentDialogueTranslationBindingImpl;
import com.solreto.headset.databinding.FragmentHeadsetConnectBindingImpl;
import com.solreto.headset.databinding.FragmentTranslateHeadsetEarthBindingImpl;
import com.solreto.headset.databinding.FragmentTranslateHeadsetHomeBindingImpl;
import com.solreto.headset.databinding.FragmentTranslateHeadsetPlayBindingImpl;
import com.solreto.headset.databinding.FragmentTranslateHeadsetTouchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids used only as switch labels in getDataBinder. They must be distinct and above 0,
   * because 0 is what SparseIntArray.get returns for a resource id that was never put, and
   * getDataBinder treats anything not above 0 as not handled here. Gaps between values, such as
   * the jump to 31, do not matter.
   */
  private static final int LAYOUT_ACMENU = 1;

  private static final int LAYOUT_ACMYPROFILE = 2;

  private static final int LAYOUT_ACMYPROFILE2 = 3;

  private static final int LAYOUT_ACPURCHASEHISTORY = 4;

  private static final int LAYOUT_ACTRANSLATEHEADSET = 5;

  private static final int LAYOUT_FRAGMENTALLFUNCTIONHOME = 6;

  private static final int LAYOUT_FRAGMENTDIALOGUETRANSLATION = 7;

  private static final int LAYOUT_FRAGMENTHEADSETCONNECT = 8;

  private static final int LAYOUT_FRAGMENTTRANSLATEHEADSETEARTH = 9;

  private static final int LAYOUT_FRAGMENTTRANSLATEHEADSETHOME = 10;

  private static final int LAYOUT_FRAGMENTTRANSLATEHEADSETPLAY = 11;

  private static final int LAYOUT_FRAGMENTTRANSLATEHEADSETTOUCH = 12;

  private static final int LAYOUT_ACFUNCTIONHOME = 31;

  /**
   * Resource id to local id. Adding a layout means a constant above, an entry here, a case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup, all for the same layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.ac_menu, LAYOUT_ACMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.ac_my_profile, LAYOUT_ACMYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.ac_my_profile2, LAYOUT_ACMYPROFILE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.ac_purchase_history, LAYOUT_ACPURCHASEHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.ac_translate_headset, LAYOUT_ACTRANSLATEHEADSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.fragment_all_function_home, LAYOUT_FRAGMENTALLFUNCTIONHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.fragment_dialogue_translation, LAYOUT_FRAGMENTDIALOGUETRANSLATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.fragment_headset_connect, LAYOUT_FRAGMENTHEADSETCONNECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.fragment_translate_headset_earth, LAYOUT_FRAGMENTTRANSLATEHEADSETEARTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.fragment_translate_headset_home, LAYOUT_FRAGMENTTRANSLATEHEADSETHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.fragment_translate_headset_play, LAYOUT_FRAGMENTTRANSLATEHEADSETPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.fragment_translate_headset_touch, LAYOUT_FRAGMENTTRANSLATEHEADSETTOUCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreto.headset.R.layout.ac_function_home, LAYOUT_ACFUNCTIONHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module or a layout without data binding finds no key and yields 0, so the
    // method skips the tag check and returns null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read only for known layouts; a known layout whose root view carries no tag
      // fails here with a RuntimeException before any tag string is compared.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACMENU: {
          // Putting the constant on the left keeps a tag of another type, or the tag of a
          // different layout, from matching. For example, a view tagged "layout/ac_my_profile_0"
          // passed with the ac_menu resource id reaches the throw below. Every other case follows
          // this same pattern.
          if ("layout/ac_menu_0".equals(tag)) {
            return new AcMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACMYPROFILE: {
          if ("layout/ac_my_profile_0".equals(tag)) {
            return new AcMyProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACMYPROFILE2: {
          if ("layout/ac_my_profile2_0".equals(tag)) {
            return new AcMyProfile2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_my_profile2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACPURCHASEHISTORY: {
          if ("layout/ac_purchase_history_0".equals(tag)) {
            return new AcPurchaseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_purchase_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTRANSLATEHEADSET: {
          if ("layout/ac_translate_headset_0".equals(tag)) {
            return new AcTranslateHeadsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_translate_headset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLFUNCTIONHOME: {
          if ("layout/fragment_all_function_home_0".equals(tag)) {
            return new FragmentAllFunctionHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_function_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGUETRANSLATION: {
          if ("layout/fragment_dialogue_translation_0".equals(tag)) {
            return new FragmentDialogueTranslationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialogue_translation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEADSETCONNECT: {
          if ("layout/fragment_headset_connect_0".equals(tag)) {
            return new FragmentHeadsetConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_headset_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATEHEADSETEARTH: {
          if ("layout/fragment_translate_headset_earth_0".equals(tag)) {
            return new FragmentTranslateHeadsetEarthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translate_headset_earth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATEHEADSETHOME: {
          if ("layout/fragment_translate_headset_home_0".equals(tag)) {
            return new FragmentTranslateHeadsetHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translate_headset_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATEHEADSETPLAY: {
          if ("layout/fragment_translate_headset_play_0".equals(tag)) {
            return new FragmentTranslateHeadsetPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translate_headset_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATEHEADSETTOUCH: {
          if ("layout/fragment_translate_headset_touch_0".equals(tag)) {
            return new FragmentTranslateHeadsetTouchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translate_headset_touch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACFUNCTIONHOME: {
          if ("layout/ac_function_home_0".equals(tag)) {
            return new AcFunctionHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_function_home is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the lookup, since every local id in the table
    // has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module has a case here, so once the tag check passes, a known id still
      // falls out of the switch and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, since HashMap.get returns null for a missing key;
    // Android never assigns 0 as a resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than the two registered in InnerBrLookup; for example, 1 gives
    // "clickListener".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two library mappers: one for the data-binding base adapters and one from the
    // com.chad.library package, covering layouts those libraries own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable id to name, where id 0 is the catch-all "_all" entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
    }
  }

  /**
   * Tag to layout resource id. Each key must equal the string getDataBinder compares for that
   * layout, including the "_0" suffix.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/ac_menu_0", com.solreto.headset.R.layout.ac_menu);
      sKeys.put("layout/ac_my_profile_0", com.solreto.headset.R.layout.ac_my_profile);
      sKeys.put("layout/ac_my_profile2_0", com.solreto.headset.R.layout.ac_my_profile2);
      sKeys.put("layout/ac_purchase_history_0", com.solreto.headset.R.layout.ac_purchase_history);
      sKeys.put("layout/ac_translate_headset_0", com.solreto.headset.R.layout.ac_translate_headset);
      sKeys.put("layout/fragment_all_function_home_0", com.solreto.headset.R.layout.fragment_all_function_home);
      sKeys.put("layout/fragment_dialogue_translation_0", com.solreto.headset.R.layout.fragment_dialogue_translation);
      sKeys.put("layout/fragment_headset_connect_0", com.solreto.headset.R.layout.fragment_headset_connect);
      sKeys.put("layout/fragment_translate_headset_earth_0", com.solreto.headset.R.layout.fragment_translate_headset_earth);
      sKeys.put("layout/fragment_translate_headset_home_0", com.solreto.headset.R.layout.fragment_translate_headset_home);
      sKeys.put("layout/fragment_translate_headset_play_0", com.solreto.headset.R.layout.fragment_translate_headset_play);
      sKeys.put("layout/fragment_translate_headset_touch_0", com.solreto.headset.R.layout.fragment_translate_headset_touch);
      sKeys.put("layout/ac_function_home_0", com.solreto.headset.R.layout.ac_function_home);
    }
  }
}
