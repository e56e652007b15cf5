/*
 * Depth-first search of a view tree for a TextView with a given id and exact text, then a walk up
 * its parents to the nearest view with a click listener, plus a reader for a row's TextView text.
 */
package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds what a user taps in lists and chip groups by the text it shows. */
public final class Taps {

    private Taps() {
    }

    /**
     * The view a user taps to choose a shown text: the nearest view with a click listener around the
     * TextView (id textId) showing exactly that text; null while no such text is shown under root.
     */
    public static View tappable(View root, int textId, String text) {
        if (root == null) {
            return null;
        }
        // contentEquals compares the whole CharSequence, so a name that is only part of the shown
        // text is not found.
        if (root.getId() == textId && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            // The walk stops at the first view with a listener; if none is found before the parent
            // is no longer a View, v ends as null.
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are searched in order and the first match wins, so with duplicate texts the
            // earliest row is returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tappable(group.getChildAt(i), textId, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the TextView with that id inside the view (a list row). */
    public static String text(View row, int id) {
        // Throws NullPointerException when the row has no view with that id, and
        // ClassCastException when that view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
