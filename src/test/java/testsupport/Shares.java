/*
 * Helpers shared by the share tests. Each instance owns a heard list, and share() passes
 * JShareInterface a listener that appends one line per callback to it. install registers a
 * package, with optional activity components, in Robolectric's package manager. openStartedScreen
 * takes the next activity started from the application and opens it as AuthHostActivity, so it
 * must follow a share that actually started one. forget clears a static field by reflection.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import share.sdk.v1.core.ui.AuthHostActivity;

/**
 * A share as the app makes it through JShareInterface, and what its listener hears; stand-ins of
 * the platforms' apps in the package manager; the share screens the platforms open.
 */
public class Shares {
    /**
     * Tests compare these strings exactly and in order, so the formats built below are part of
     * their assertions.
     */
    public final List<String> heard = new ArrayList<>();

    public static ShareParams params(int type, String text) {
        ShareParams params = new ShareParams();
        params.setShareType(type);
        params.setText(text);
        return params;
    }

    public void share(String platform, ShareParams params) {
        JShareInterface.share(platform, params, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                // data is rendered with HashMap's toString, so its entry order is whatever that
                // map gives.
                heard.add("complete " + action + " " + data);
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                // error must not be null: getMessage() on a null Throwable would throw a
                // NullPointerException inside the callback.
                heard.add("error " + action + " " + errorCode + " " + error.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                heard.add("cancel " + action);
            }
        });
    }

    /** A stand-in of a platform's app, with the screens given (class names in its package). */
    public static void install(String packageName, String versionName, int versionCode, String... activities) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // With no activity names only the package is registered; each given name becomes a
        // ComponentName in that package, and addActivityIfNotPresent leaves one that already
        // exists unchanged.
        for (String activity : activities) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addActivityIfNotPresent(new ComponentName(packageName, activity));
        }
    }

    /** The screen the platform started from the app's context, opened as the system would. */
    public static ActivityController<AuthHostActivity> openStartedScreen() {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one, or null when none was started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen is always built as AuthHostActivity whatever component the intent names;
        // setup() takes it through create, start and resume.
        return Robolectric.buildActivity(AuthHostActivity.class, started).setup();
    }

    /** Forgets a platform helper kept in a static field, as a new process would. */
    public static void forget(Class<?> holder, String field) throws Exception {
        Field instance = holder.getDeclaredField(field);
        // setAccessible lets a private field be written.
        instance.setAccessible(true);
        // A null target only works for a static field; for an instance field, Field.set with a
        // null object throws NullPointerException.
        instance.set(null, null);
    }
}
