/*
 * Runs once the media player has prepared the video for a Qzone share. It reads the file size and
 * the playing duration, builds the share URL through the publisher's static helpers and starts the
 * share. Its fields hold the share data that QzonePublisher.onFail captured when it set this
 * listener.
 */
package app.qqshare;

import android.media.MediaPlayer;

import cn.jiguang.share.android.api.ShareParams;
import sdk.share.v1.core.util.AccountInfo;

import java.io.File;

public class QzonePreparedListener implements MediaPlayer.OnPreparedListener {
    public final String videoPath;
    public final ShareParams shareParams;
    public final String title;
    public final String url;
    public final String description;
    public final String imageUrl;
    public final String audioUrl;
    public final String shareId;
    public final QzonePublisher owner;

    public QzonePreparedListener(QzonePublisher owner, String videoPath, ShareParams shareParams, String title, String url, String description, String imageUrl, String audioUrl, String shareId) {
        this.owner = owner;
        this.videoPath = videoPath;
        this.shareParams = shareParams;
        this.title = title;
        this.url = url;
        this.description = description;
        this.imageUrl = imageUrl;
        this.audioUrl = audioUrl;
        this.shareId = shareId;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Size in bytes; File.length() yields 0 when the file is missing.
        long videoSize = (new File(this.videoPath)).length();
        int videoDuration = mp.getDuration();
        // The shareId field carries the image path from onFail and fills the imagePath slot. The
        // duration, in milliseconds, fills videoNumber.
        String shareUrl = QzonePublisher.buildShareUrlFor(this.owner, this.shareParams.getShareType(), this.title, this.url, this.description, this.imageUrl, this.audioUrl, AccountInfo.getInstance().getAppName(), QzonePublisher.getAppId(this.owner), this.shareId, this.videoPath, videoDuration, videoSize);
        QzonePublisher.startShare(this.owner, shareUrl);
    }
}
