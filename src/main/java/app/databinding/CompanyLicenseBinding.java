/*
 * Holds typed references to the company licence layout: an image view and a text view under a
 * NestedScrollView root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks each child up by id and builds the holder, so a missing view is detected there and nowhere
 * else.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class CompanyLicenseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView companyLicense;

  @NonNull
  public final TextView commit;

  private CompanyLicenseBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView companyLicense, @NonNull TextView commit) {
    this.rootView = rootView;
    this.companyLicense = companyLicense;
    this.commit = commit;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false leaves
    // attaching to the lines below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_company_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyLicenseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first id not found, and the
    // message below names it.
    missingId: {
      id = R.id.iv_company_license;
      ImageView companyLicense = rootView.findViewById(id);
      if (companyLicense == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new CompanyLicenseBinding((NestedScrollView) rootView, companyLicense, commit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
