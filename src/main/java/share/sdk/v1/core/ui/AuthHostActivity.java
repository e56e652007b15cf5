/*
 * Hosts one waiting delegate per launch: onCreate claims it by the id in the intent and sets
 * itself as the delegate's activity, then passes on each later event. Without a delegate the
 * activity finishes at once. Every forward checks for null, so such an instance does nothing.
 */
package share.sdk.v1.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity an AuthActivityBase runs in: it hands the delegate itself and its events.
 */
public class AuthHostActivity extends Activity {
    private AuthActivityBase delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = AuthActivityBase.take(getIntent().getIntExtra(AuthActivityBase.EXTRA_DELEGATE, 0));
        if (delegate == null) {
            // Recreated after the process ended: the screen's state is gone.
            finish();
            return;
        }
        delegate.activity = this;
        delegate.onCreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent so that later getIntent calls see the new one.
        setIntent(intent);
        if (delegate != null) {
            delegate.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (delegate != null) {
            // The delegate is told before the default Back handling finishes the activity.
            delegate.onCancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            // The delegate cleans up while the activity is still alive.
            delegate.onDestroy();
        }
        super.onDestroy();
    }
}
