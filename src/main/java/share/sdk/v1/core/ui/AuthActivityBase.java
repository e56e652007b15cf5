/*
 * Runs a platform screen as a plain object inside a shared host activity. start parks the delegate
 * in a static map under a fresh id and puts that id in the host intent. The host takes the
 * delegate back out when it is created, sets activity and forwards its lifecycle events. The hooks
 * chain so a subclass can override whichever name its platform uses: onCreate calls launch, which
 * calls onStartAuth, and onActivityResult calls handleActivityResult.
 */
package share.sdk.v1.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * A screen of the share platforms (an authorization page, a hand-over to another app) that runs
 * inside AuthHostActivity: start or show opens the host, which hands this delegate its activity
 * and its events. The platforms name the same hooks differently: each default hands on to the
 * next name.
 */
public class AuthActivityBase {
    static final String EXTRA_DELEGATE = "share.sdk.v1.core.ui.delegate";
    /**
     * Holds delegates waiting for their host; each entry is removed when a host takes it, so one
     * delegate serves one host.
     */
    private static final HashMap<Integer, AuthActivityBase> waiting = new HashMap<>();
    /**
     * Ids start at 1, so a host intent without the extra reads 0 and finds no delegate.
     */
    private static int lastId;

    /**
     * Null until the host's onCreate sets it; startIntent and startIntentForResult need it to be
     * set.
     */
    protected Activity activity;
    private Context context;

    /** Opens the host; the intent's extras, if any, become the host's. */
    public void start(Context context, Intent intent) {
        this.context = context;
        Intent host = new Intent(context, AuthHostActivity.class);
        if (intent != null && intent.getExtras() != null) {
            host.putExtras(intent.getExtras());
        }
        synchronized (waiting) {
            // The id is stored and written under the same lock, so two starts on different threads
            // cannot share an id.
            waiting.put(++lastId, this);
            host.putExtra(EXTRA_DELEGATE, lastId);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            host.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(host);
    }

    public void show(Context context, Intent intent, boolean newTask) {
        start(context, intent);
    }

    static AuthActivityBase take(int id) {
        synchronized (waiting) {
            return waiting.remove(id);
        }
    }

    public Context getContext() {
        // Before the host is up, this is the context that start was given.
        return activity != null ? activity : context;
    }

    public void finish() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void startIntent(Intent intent) {
        activity.startActivity(intent);
    }

    public void startIntentForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The host is up: the delegate starts its work. */
    public void onCreate() {
        launch();
    }

    public void launch() {
        onStartAuth();
    }

    public void onStartAuth() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    /** The user left the screen with Back. */
    public void onCancel() {
    }

    public void onDestroy() {
    }
}
