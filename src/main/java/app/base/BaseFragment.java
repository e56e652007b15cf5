/*
 * Serves as a base for fragments built on a view binding: the view is created once per fragment
 * instance and then reused, with subclasses supplying the binding and the one-time view setup.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFragment<V extends ViewBinding> extends Fragment {
  public V binding;
  public View rootView = null;

  public abstract V createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    if (rootView == null) {
      // attachToRoot is false because the fragment manager adds the returned view itself;
      // initViews therefore runs only on the first call.
      binding = createBinding(inflater, container, false);
      rootView = binding.getRoot();
      initViews();
    } else {
      // On later calls, such as returning from the back stack, the cached view is detached from
      // its old parent, because a view can have only one parent.
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null)
        parent.removeView(rootView);
    }
    return rootView;
  }

  public abstract void initViews();

  public void onDataLoaded(String params) {

  }

  @Override
  @MainThread
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}
