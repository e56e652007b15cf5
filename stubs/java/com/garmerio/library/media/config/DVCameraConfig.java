package com.garmerio.library.media.config;

import com.garmerio.library.media.enumtype.DVMediaType;

/**
 * Stand-in for the media selector's camera settings (library not served): what the builder was told,
 * kept for the camera stand-in (MediaSelector.j).
 */
public class DVCameraConfig {
    public final boolean needPreview;
    public final DVMediaType mediaType;
    public final String savePath;
    public final int maxDuration;
    public final boolean autoPlay;

    private DVCameraConfig(Builder b) {
        needPreview = b.needPreview;
        mediaType = b.mediaType;
        savePath = b.savePath;
        maxDuration = b.maxDuration;
        autoPlay = b.autoPlay;
    }

    public static class Builder {
        private boolean needPreview;
        private DVMediaType mediaType = DVMediaType.PHOTO;
        private String savePath;
        private int maxDuration;
        private boolean autoPlay;

        /** 是否可以预览 */
        public Builder g(boolean needPreview) {
            this.needPreview = needPreview;
            return this;
        }

        /** 拍照时的文件类型 */
        public Builder i(DVMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /** 存储路径（目录） */
        public Builder e(String savePath) {
            this.savePath = savePath;
            return this;
        }

        /** 视频模式时长（秒） */
        public Builder h(int maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        /** 视频点击自动播放 */
        public Builder f(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /** build */
        public DVCameraConfig c() {
            return new DVCameraConfig(this);
        }
    }
}
