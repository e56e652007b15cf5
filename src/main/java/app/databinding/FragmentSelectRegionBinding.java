/*
 * Inflates or attaches the fragment_select_region layout and exposes its views: three
 * ZRecyclerView lists (province, city, area), three result TextViews, and an ok control. Both
 * inflate overloads call bind. bind resolves each ID in alphabetical order and either wraps the
 * LinearLayout root in a new immutable holder or throws naming the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class FragmentSelectRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZRecyclerView areaList;

  @NonNull
  public final ZRecyclerView cityList;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ZRecyclerView provinceList;

  @NonNull
  public final TextView resultArea;

  @NonNull
  public final TextView resultCity;

  @NonNull
  public final TextView resultProvince;

  /**
   * The list parameters and the result parameters are each the same type, so an argument swapped
   * between areaList, cityList and provinceList, or among the result views, would compile but bind
   * the wrong view.
   */
  private FragmentSelectRegionBinding(@NonNull LinearLayout rootView, @NonNull ZRecyclerView areaList,
      @NonNull ZRecyclerView cityList, @NonNull TextView ok, @NonNull ZRecyclerView provinceList,
      @NonNull TextView resultArea, @NonNull TextView resultCity, @NonNull TextView resultProvince) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.cityList = cityList;
    this.ok = ok;
    this.provinceList = provinceList;
    this.resultArea = resultArea;
    this.resultCity = resultCity;
    this.resultProvince = resultProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_select_region, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the LinearLayout root of this layout; a root of another type fails the cast at the
   * return after every lookup has succeeded.
   */
  @NonNull
  public static FragmentSelectRegionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in alphabetical ID order, so when several views are missing, the earliest name
    // reported is area_list, then city_list, and so on.
    missingId: {
      id = R.id.area_list;
      // The found view is cast to ZRecyclerView on assignment, so an area_list ID on a view of
      // another class throws ClassCastException, not the missing-view error.
      ZRecyclerView areaList = rootView.findViewById(id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.city_list;
      ZRecyclerView cityList = rootView.findViewById(id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.province_list;
      ZRecyclerView provinceList = rootView.findViewById(id);
      if (provinceList == null) {
        break missingId;
      }

      id = R.id.result_area;
      TextView resultArea = rootView.findViewById(id);
      if (resultArea == null) {
        break missingId;
      }

      id = R.id.result_city;
      TextView resultCity = rootView.findViewById(id);
      if (resultCity == null) {
        break missingId;
      }

      id = R.id.result_province;
      TextView resultProvince = rootView.findViewById(id);
      if (resultProvince == null) {
        break missingId;
      }

      return new FragmentSelectRegionBinding((LinearLayout) rootView, areaList, cityList, ok,
          provinceList, resultArea, resultCity, resultProvince);
    }
    // Here id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
