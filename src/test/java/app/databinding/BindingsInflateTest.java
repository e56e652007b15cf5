/*
 * Inflates every generated view binding class in this package and gathers all failures, so one run
 * reports every broken layout at once. The package's folder is found on disk from a known binding
 * class. Each matching class file is loaded by name, and its static inflate method is called by
 * reflection.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestBackend;

/** Every binding inflates its own layout, so a layout that lacks a view its binding needs fails here. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        TestBackend.api(); // the picker fragments some layouts hold load their data from the backend
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is applied before the inflater is taken, so views that read theme
        // attributes get the app's values.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);
        // Finds the folder of compiled classes through the resource URL of one known binding. This
        // needs the classes to be plain files on disk rather than entries in a jar.
        File dir = new File(ActivityBaseBinding.class.getResource("ActivityBaseBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            // Only names ending in Binding or Binding2 are tried, which skips inner and other
            // classes that sit in the same folder.
            if (!file.endsWith("Binding.class") && !file.endsWith("Binding2.class")) {
                continue;
            }
            Class<?> type = Class.forName("app.databinding." + file.replace(".class", ""));
            count++;
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
                assertTrue(binding.getRoot() != null);
            } catch (Exception e) {
                // Reflection wraps the inflate failure in an InvocationTargetException, so the
                // underlying cause is reported when there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        // The joined failures form the assertion message, naming each broken binding. The fixed
        // count of 117 then fails whenever a binding class is added or removed without the number
        // being updated.
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertEquals(117, count);
    }
}
