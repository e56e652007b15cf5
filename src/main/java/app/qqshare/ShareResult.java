/*
 * Mutable pair of an activity result code and its intent; update overwrites both fields.
 */
package app.qqshare;

import android.content.Intent;

public class ShareResult {

    public int resultCode;
    public Intent data;

    public void update(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
