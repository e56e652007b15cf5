/*
 * Supplies a tab pager with one list fragment per title in tabTitles, so the tab count and the tab
 * titles always come from the same array. Each page's fragment receives its position plus one, and
 * each title is a string resource resolved through the stored Context.
 */
package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.ui.fragments.PhoneRecordListFragment;

public  class PhoneRecordPagerAdapter extends FragmentPagerAdapter {

    /**
     * String resource ids of the tab titles; their order sets each tab's position, and their
     * number sets the page count.
     */
    @StringRes
    private static final int[] tabTitles = new int[]{R.string.contact_record_tab1,R.string.contact_record_tab2};
    private final Context context;

    public PhoneRecordPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions are zero-based but the fragment argument is one-based: tab 0 gets 1 and tab 1
        // gets 2.
        return PhoneRecordListFragment.newInstance(position+1);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
