/*
 * Receives the returning result intent, passes it to the manager and closes at once, whether the
 * activity is newly created or reused.
 */
package app.share.jchatpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.Logger;

public class JChatProHandleActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JChatProManager.getInstance().handleAuthResult(this);
		finish();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the first intent and the manager would
		// parse stale extras.
		setIntent(intent);
		JChatProManager.getInstance().handleAuthResult(this);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug("JChatProHandleActivity", "onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
	}
}
