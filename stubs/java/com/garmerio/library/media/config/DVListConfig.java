package com.garmerio.library.media.config;

import com.garmerio.library.media.enumtype.DVMediaType;

/**
 * Stand-in for the media selector's album settings (library not served): what the builder was told,
 * kept for the album stand-in (MediaSelector.l). Meanings follow the callers' comments; minNum,
 * spanCount and the two video limits are read from the values passed.
 */
public class DVListConfig {
    public final boolean multiSelect;
    public final int maxNum;
    public final int minNum;
    public final int checkIconResource;
    public final int unCheckIconResource;
    public final int sureBtnLayoutBgColor;
    public final int spanCount;
    public final boolean mixType;
    public final DVMediaType mediaType;
    public final String videoFormat;
    public final int maxVideoDuration;
    public final int minVideoDuration;
    public final String title;
    public final int titleTextColor;
    public final int titleBgColor;
    public final String sureText;
    public final int sureTextColor;
    public final int sureBtnBgResource;
    public final boolean needPreview;
    public final boolean fullScreenPreview;

    private DVListConfig(Builder b) {
        multiSelect = b.multiSelect;
        maxNum = b.maxNum;
        minNum = b.minNum;
        checkIconResource = b.checkIconResource;
        unCheckIconResource = b.unCheckIconResource;
        sureBtnLayoutBgColor = b.sureBtnLayoutBgColor;
        spanCount = b.spanCount;
        mixType = b.mixType;
        mediaType = b.mediaType;
        videoFormat = b.videoFormat;
        maxVideoDuration = b.maxVideoDuration;
        minVideoDuration = b.minVideoDuration;
        title = b.title;
        titleTextColor = b.titleTextColor;
        titleBgColor = b.titleBgColor;
        sureText = b.sureText;
        sureTextColor = b.sureTextColor;
        sureBtnBgResource = b.sureBtnBgResource;
        needPreview = b.needPreview;
        fullScreenPreview = b.fullScreenPreview;
    }

    public static class Builder {
        private boolean multiSelect;
        private int maxNum = 1;
        private int minNum;
        private int checkIconResource;
        private int unCheckIconResource;
        private int sureBtnLayoutBgColor;
        private int spanCount;
        private boolean mixType;
        private DVMediaType mediaType = DVMediaType.PHOTO;
        private String videoFormat;
        private int maxVideoDuration;
        private int minVideoDuration;
        private String title;
        private int titleTextColor;
        private int titleBgColor;
        private String sureText;
        private int sureTextColor;
        private int sureBtnBgResource;
        private boolean needPreview;
        private boolean fullScreenPreview;

        /** 是否开启多选模式 */
        public Builder n(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** 多选时允许选择的最大数量 */
        public Builder k(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder m(int minNum) {
            this.minNum = minNum;
            return this;
        }

        /** 选择框已选样式 */
        public Builder f(int checkIconResource) {
            this.checkIconResource = checkIconResource;
            return this;
        }

        /** 选择框未选样式 */
        public Builder I(int unCheckIconResource) {
            this.unCheckIconResource = unCheckIconResource;
            return this;
        }

        /** 已选数量与确定按钮的背景颜色 */
        public Builder w(int sureBtnLayoutBgColor) {
            this.sureBtnLayoutBgColor = sureBtnLayoutBgColor;
            return this;
        }

        public Builder j(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        /** 是否允许选择混合类型的文件 */
        public Builder y(boolean mixType) {
            this.mixType = mixType;
            return this;
        }

        /** 选择文件的类型 */
        public Builder l(DVMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /** 视频格式的筛选 */
        public Builder v(String videoFormat) {
            this.videoFormat = videoFormat;
            return this;
        }

        public Builder t(int maxVideoDuration) {
            this.maxVideoDuration = maxVideoDuration;
            return this;
        }

        public Builder u(int minVideoDuration) {
            this.minVideoDuration = minVideoDuration;
            return this;
        }

        /** 页面标题 */
        public Builder F(String title) {
            this.title = title;
            return this;
        }

        /** 标题字体颜色 */
        public Builder H(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /** 标题栏背景颜色 */
        public Builder G(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        /** 确定按钮文本 */
        public Builder D(String sureText) {
            this.sureText = sureText;
            return this;
        }

        /** 确定按钮文本颜色 */
        public Builder E(int sureTextColor) {
            this.sureTextColor = sureTextColor;
            return this;
        }

        /** 确定按钮背景图片 */
        public Builder A(int sureBtnBgResource) {
            this.sureBtnBgResource = sureBtnBgResource;
            return this;
        }

        /** 是否显示预览按钮 */
        public Builder i(boolean needPreview) {
            this.needPreview = needPreview;
            return this;
        }

        /** 是否全屏预览 */
        public Builder s(boolean fullScreenPreview) {
            this.fullScreenPreview = fullScreenPreview;
            return this;
        }

        /** build */
        public DVListConfig d() {
            return new DVListConfig(this);
        }
    }
}
