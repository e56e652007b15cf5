package com.garmerio.library.media.config;

import com.garmerio.library.media.enumtype.DVMediaType;

/**
 * Stand-in for the media selector's camera settings (library not served): of what the builder is told,
 * the camera stand-in (MediaSelector.openCameraWithConfig) reads the save path; the other settings are taken and dropped.
 */
public class DVCameraConfig {
    public final String savePath;

    private DVCameraConfig(Builder b) {
        savePath = b.savePath;
    }

    public static class Builder {
        private String savePath;

        /** 是否可以预览 */
        public Builder needPreview(boolean needPreview) {
            return this;
        }

        /** 拍照时的文件类型 */
        public Builder mediaType(DVMediaType mediaType) {
            // The type is ignored, so even a video mode hands over the newest picture, since only
            // image extensions are listed.
            return this;
        }

        /** 存储路径（目录） */
        public Builder savePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        /** 视频模式时长（秒） */
        public Builder maxDuration(int maxDuration) {
            return this;
        }

        /** 视频点击自动播放 */
        public Builder autoPlay(boolean autoPlay) {
            return this;
        }

        public DVCameraConfig build() {
            return new DVCameraConfig(this);
        }
    }
}
