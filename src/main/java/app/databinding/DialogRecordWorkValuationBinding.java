/*
 * Binds the dialog_record_work_valuation layout: a LinearLayout root with an EditText for a
 * valuation unit, cancel and ok text views, and a ZRecyclerView list. Either inflate overload
 * inflates the layout and then calls bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first absent id, so fields are never null once constructed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class DialogRecordWorkValuationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etValuationUnit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final ZRecyclerView zrvValuationUnit;

  private DialogRecordWorkValuationBinding(@NonNull LinearLayout rootView,
                                           @NonNull EditText etValuationUnit, @NonNull TextView tvCancel, @NonNull TextView tvOk,
                                           @NonNull ZRecyclerView zrvValuationUnit) {
    this.rootView = rootView;
    this.etValuationUnit = etValuationUnit;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.zrvValuationUnit = zrvValuationUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordWorkValuationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordWorkValuationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done detached even when attachToParent is true, so the returned root is the
    // layout itself; addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_record_work_valuation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordWorkValuationBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.et_valuation_unit;
      EditText etValuationUnit = rootView.findViewById(id);
      if (etValuationUnit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The generic result of findViewById is assigned to ZRecyclerView, so a view of another
      // class under this id throws ClassCastException rather than reaching the null check.
      id = R.id.zrv_valuation_unit;
      ZRecyclerView zrvValuationUnit = rootView.findViewById(id);
      if (zrvValuationUnit == null) {
        break missingId;
      }

      return new DialogRecordWorkValuationBinding((LinearLayout) rootView, etValuationUnit, tvCancel,
          tvOk, zrvValuationUnit);
    }
    // Reached only through a break, with id left at the failing lookup, for example tv_ok when the
    // ok view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
