package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.TestClass;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in host: the phone that is not here. Not part of the app and no test (surefire does not run it, it
 * asserts nothing); the README's start command runs it: {@code mvn -B -q test-compile exec:exec@start}.
 * It starts the backend stand-in, points the app at it with the system property app.server.url, and runs the
 * app in Robolectric (the app's host here) as a phone starts it: the Application of the manifest
 * (XHTApplication), then the activity of the manifest's launcher intent. It prints the texts of that first
 * screen, writes a PNG of it (target/start/first-screen.png) and ends.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PhoneHost {
    private static final String PNG = "png.path";

    public static void main(String[] args) {
        System.setProperty("app.server.url", BackendServer.start());
        System.setProperty(PNG, new File("target/start/first-screen.png").getAbsolutePath());
        Result result = new JUnitCore().run(Request.runner(phone()));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric's runner, with start() as the one thing to run (in the sandbox's copy of this class too). */
    private static RobolectricTestRunner phone() {
        try {
            return new RobolectricTestRunner(PhoneHost.class) {
                @Override
                protected List<FrameworkMethod> computeTestMethods() {
                    return start(getTestClass());
                }

                @Override
                protected HelperTestRunner getHelperTestRunner(Class<?> sandboxed) throws InitializationError {
                    return new RobolectricTestRunner.HelperTestRunner(sandboxed) {
                        @Override
                        protected List<FrameworkMethod> computeTestMethods() {
                            return start(getTestClass());
                        }
                    };
                }
            };
        } catch (InitializationError e) {
            throw new IllegalStateException(e.getCauses().toString(), e);
        }
    }

    private static List<FrameworkMethod> start(TestClass host) {
        try {
            return Collections.singletonList(new FrameworkMethod(host.getJavaClass().getMethod("start")));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs in Robolectric's sandbox, after the Application of the manifest has been created. */
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher: " + launch.getComponent().getClassName() + " (app.server.url " + System.getProperty("app.server.url") + ")");
        Activity first = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        View screen = first.getWindow().getDecorView();
        // The first screen's data comes over HTTP on other threads: run the main looper until its texts stay the same.
        List<String> texts = new ArrayList<>();
        for (int stable = 0, i = 0; stable < 20 && i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = new ArrayList<>();
            texts(screen, now);
            stable = now.equals(texts) ? stable + 1 : 0;
            texts = now;
            Thread.sleep(50);
        }
        System.out.println("Texts of the first screen:");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty(PNG));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the first screen: " + png);
    }

    /** The texts the user sees: shown text views inside the window, in drawing order. */
    private static void texts(View v, List<String> into) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }
}
