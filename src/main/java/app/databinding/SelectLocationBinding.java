/*
 * Binds the activity_select_location layout: a LinearLayout root holding an inner LinearLayout, a
 * map view, a project-name RecyclerView and a search text field. inflate builds the tree and
 * passes it to bind. bind finds the four children by id in a fixed order and throws, naming the
 * first one absent. The binding only stores the views found. It holds references and nothing else,
 * so any further handling of the map view happens outside this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.garnovik.newbluecollar.R;

public final class SelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView projectNameList;

  @NonNull
  public final EditText searchLocation;

  private SelectLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLayout,
      @NonNull MapView mapView, @NonNull RecyclerView projectNameList, @NonNull EditText searchLocation) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.mapView = mapView;
    this.projectNameList = projectNameList;
    this.searchLocation = searchLocation;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach. parent only determines the root's layout params, and the
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLocationBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_layout;
      // ll_layout is looked up by id like the other children. It is a descendant found by
      // findViewById, not the root, which is a separate field.
      LinearLayout llLayout = rootView.findViewById(R.id.ll_layout);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(R.id.map_view);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.project_name_list;
      RecyclerView projectNameList = rootView.findViewById(R.id.project_name_list);
      if (projectNameList == null) {
        break missingId;
      }

      id = R.id.search_location;
      EditText searchLocation = rootView.findViewById(R.id.search_location);
      if (searchLocation == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all four
      // lookups succeeded.
      return new SelectLocationBinding((LinearLayout) rootView, llLayout, mapView,
          projectNameList, searchLocation);
    }
    // The check order is ll_layout, map_view, project_name_list, search_location. If map_view and
    // search_location are both absent, the message names only map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
