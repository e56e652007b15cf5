/*
 * Builds the splash pages for a ViewPager from a list of SplashItem. Each page is inflated from
 * splash_pager_item, filled with the item's background color, image, title and content, added to
 * the container and returned as its own key. destroyItem removes that same view, and
 * isViewFromObject matches it by identity, so the three methods rely on the page view being the
 * key.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garnovik.newbluecollar.R;
import app.util.ImageLoader2;
import com.garnovik.newbluecollar.model.SplashItem;

import java.util.ArrayList;

public class SplashPagerAdapter extends PagerAdapter{

    private ArrayList<SplashItem> items;
    private Context context;

    public SplashPagerAdapter(Context context, ArrayList<SplashItem> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        return items==null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SplashItem item = items.get(position);
        // Inflated with no parent; the view is attached explicitly by container.addView below.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.splash_pager_item,null);
        RelativeLayout rl_splash_item = (RelativeLayout) layout.findViewById(R.id.rl_splash_item);
        ImageView iv_splash_item = (ImageView)layout.findViewById(R.id.iv_splash_item);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);

        // bg.content must be a color string Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException.
        rl_splash_item.setBackgroundColor(Color.parseColor(item.bg.content));
        ImageLoader2.load(item.fullImg, iv_splash_item,0);
        tv_title.setText(item.title);
        tv_content.setText(item.content);

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view returned by instantiateItem for this page.
        container.removeView((View) object);
    }

}
