package com.garmerio.library.media.config;

import com.garmerio.library.media.enumtype.DVMediaType;

/**
 * Stand-in for the media selector's album settings (library not served): of what the builder is told,
 * the album stand-in (MediaSelector.openSelectMediaWithConfig) reads multi-select and the maximum number; the other settings
 * (looks, video filters, preview) are taken and dropped.
 */
public class DVListConfig {
    public final boolean multiSelect;
    public final int maxNum;

    private DVListConfig(Builder b) {
        multiSelect = b.multiSelect;
        maxNum = b.maxNum;
    }

    public static class Builder {
        private boolean multiSelect;
        private int maxNum = 1;

        /** 是否开启多选模式 */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** 多选时允许选择的最大数量 */
        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder m(int minNum) {
            return this;
        }

        /** 选择框已选样式 */
        public Builder checkIconResource(int checkIconResource) {
            return this;
        }

        /** 选择框未选样式 */
        public Builder unCheckIconResource(int unCheckIconResource) {
            return this;
        }

        /** 已选数量与确定按钮的背景颜色 */
        public Builder sureBtnLayoutBgColor(int sureBtnLayoutBgColor) {
            return this;
        }

        public Builder j(int spanCount) {
            return this;
        }

        /** 是否允许选择混合类型的文件 */
        public Builder mixType(boolean mixType) {
            return this;
        }

        /** 选择文件的类型 */
        public Builder mediaType(DVMediaType mediaType) {
            // The type is ignored; only image files are ever listed, whatever type is asked for.
            return this;
        }

        /** 视频格式的筛选 */
        public Builder videoFormat(String videoFormat) {
            return this;
        }

        public Builder t(int maxVideoDuration) {
            return this;
        }

        public Builder u(int minVideoDuration) {
            return this;
        }

        /** 页面标题 */
        public Builder title(String title) {
            return this;
        }

        /** 标题字体颜色 */
        public Builder titleTextColor(int titleTextColor) {
            return this;
        }

        /** 标题栏背景颜色 */
        public Builder titleBgColor(int titleBgColor) {
            return this;
        }

        /** 确定按钮文本 */
        public Builder sureText(String sureText) {
            return this;
        }

        /** 确定按钮文本颜色 */
        public Builder sureTextColor(int sureTextColor) {
            return this;
        }

        /** 确定按钮背景图片 */
        public Builder sureBtnBgResource(int sureBtnBgResource) {
            return this;
        }

        /** 是否显示预览按钮 */
        public Builder needPreview(boolean needPreview) {
            return this;
        }

        /** 是否全屏预览 */
        public Builder fullScreenPreview(boolean fullScreenPreview) {
            return this;
        }

        public DVListConfig build() {
            return new DVListConfig(this);
        }
    }
}
