/*
 * Reports a media player preparation failure during a Qzone video share as a share failure through
 * the publisher's platform listener.
 */
package app.qqshare;

import android.media.MediaPlayer;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import app.util.Logger;

public class QzoneErrorListener implements MediaPlayer.OnErrorListener {
    public final QzonePublisher owner;

    public QzoneErrorListener(QzonePublisher owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.error("QZoneHelper", "publishToQzone() exception(s) occurred when preparing mediaplayer");
        QzonePublisher.getListener(this.owner).notifyErrorMessage(9, ErrorCodeEnum.SHARE_FAIL, "请选择有效的视频文件");
        // Returning false marks the error unhandled, so MediaPlayer then calls any completion
        // listener.
        return false;
    }
}
