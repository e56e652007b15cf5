/*
 * Shows a list of image URLs full screen in a swipeable pager, one zoomable image per page, with a
 * counter such as 3/10. onCreate binds the views and then reads the URL list and start index from
 * the intent, which sets up the pager. The adapter loads each page's image from its URL and offers
 * to save it to external storage on a long press. Swiping updates currentIndex, resets the zoom of
 * the pager children just before and after the selected index, and refreshes the counter.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.transition.Explode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZoomImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zcolin.gui.ZConfirm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 图片全屏界面 <br>
 */
public class PicFullScreenActivity extends AppCompatActivity {
    private static final String TAG = "PicFullScreenActivity";
    /**
     * Intent extra keys that callers use to pass the ArrayList of image URLs and the index of the
     * image to show first; a missing index defaults to 0.
     */
    public static final  String EXTRA_IMAGE_URL_LIST = "image_url_list_data";
    public static final  String EXTRA_CURRENT_INDEX  = "current_index";

    private ViewPager       viewPager   = null;
    private TextView        countText   = null;
    /**
     * Index of the page on screen; the counter shows it plus one.
     */
    private int             currentIndex = 0;
    /**
     * Replaced by the intent's list in readIntentExtras, which is null when that extra is absent;
     * getCount then returns 0.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();
    /**
     * Pages are created on demand, and each page's key is the ZoomImageView that instantiateItem
     * adds to the container.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getItemPosition(Object object) {
            // Keeps PagerAdapter's default, under which existing pages keep their positions when
            // the data set changes.
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A view matches a key only when they are the same object, because instantiateItem
            // returns the view it adds as the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new zoomable view is built on every call; pages outside the offscreen limit are
            // removed in destroyItem and rebuilt when swiped back to.
            ZoomImageView iv = new ZoomImageView(PicFullScreenActivity.this);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide is bound to the application instance rather than this activity, so the load is
            // not tied to the activity's lifecycle; images are cropped to fill the view and cached
            // in memory and on disk.
            Glide.with(XHTApplication.getInstance()).load(imageUrlList.get(position)).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press only opens a confirm dialog; the image is written when the save
                    // button is pressed.
                    ZConfirm.instance(PicFullScreenActivity.this).setTitle("保存图片").setCancelBtnText("取消").setOKBtnText("保存").addSubmitListener(new ZDialog.ZDialogSubmitListener() {
                        @Override
                        public boolean submit() {
                            // Only a shown BitmapDrawable can be saved; with no drawable or any
                            // other drawable type, nothing is saved.
                            if (!(((ImageView) v).getDrawable() instanceof BitmapDrawable)) {
                                return true;
                            }
                            Bitmap bitmap = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
                            // The file name is the current time in milliseconds plus .png, placed
                            // at the root of external storage.
                            String path = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".png";
                            File file = new File(path);
                            try {
                                FileOutputStream out = new FileOutputStream(file);
                                // PNG is lossless, so the quality argument of 100 does not change
                                // the output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                out.close();
                                Intent intent = new Intent();
                                // The media scanner broadcast makes the new file visible to
                                // gallery apps.
                                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(file));
                                sendBroadcast(intent);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }).show();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            // The view is both added to the container and returned as the page key, which
            // isViewFromObject relies on.
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrlList == null ? 0 : imageUrlList.size();
        }
    };


    /**
     * Views must be bound before readIntentExtras, because setting up the pager uses viewPager and
     * countText.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //跟随传感器方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_full_screen);
        initViews();
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        currentIndex = 0;
        super.onDestroy();
    }

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        countText = (TextView) findViewById(R.id.countText);
    }

    /**
     * 配置当前Activity的转场动画
     */
    public void setupWindowTransition() {
        // requestFeature has to run before the content view is set, and the transition APIs exist
        // only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to ActivityCompat.finishAfterTransition instead of the default handling.
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * 读取Intent附加参数
     */
    private void readIntentExtras() {
        // When the extra is absent the list is null, setupViewPager returns early and the pager
        // stays without an adapter.
        imageUrlList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URL_LIST);
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);
        setupViewPager();
    }

    /**
     * 通过反射调用ZoomImageView的resetMatrix，重置缩放
     */
    private void resetMatrix(ZoomImageView img) {
        //use resetMatrix() to reset image displays
        if (img != null) {
            try {
                // getDeclaredMethod finds resetMatrix only when it is declared on the view's exact
                // runtime class; setAccessible lets a non-public method be called. Any failure is
                // printed and the zoom stays as it is.
                Method method = img.getClass().getDeclaredMethod("resetMatrix");
                method.setAccessible(true);
                method.invoke(img);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupViewPager() {
        // With no URLs nothing is set up: no adapter, counter text or page listener.
        if (imageUrlList == null || imageUrlList.size() == 0) {
            return;
        }

        viewPager.setAdapter(pagerAdapter);

        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            // The jump to the start index happens before the listener is added, so it does not
            // reach onPageSelected; the counter is updated directly instead.
            viewPager.setCurrentItem(currentIndex);
            updateCountText();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // 重置两边图片的缩放
                if (position > 0) {
                    // Neighbours are looked up by child index within the pager, using position
                    // minus or plus one as that index.
                    ZoomImageView leftImg = (ZoomImageView) viewPager.getChildAt(position - 1);
                    resetMatrix(leftImg);
                }
                // The bound uses the current child count, so for the last child there is no right
                // neighbour to reset.
                if (position < viewPager.getChildCount() - 1) {
                    ZoomImageView rightImg = (ZoomImageView) viewPager.getChildAt(position + 1);
                    resetMatrix(rightImg);
                }

                updateCountText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps up to three pages on each side of the current one alive, so fewer pages are
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    private void updateCountText() {
        // Shows a one-based position, e.g. index 2 with 5 URLs gives 3/5.
        countText.setText((currentIndex + 1) + "/" + imageUrlList.size());
    }
}
