package com.garnovik.newbluecollar.provider;

import androidx.core.content.FileProvider;

/**
 * 自定义FileProvider类
 */
public class XHTFileProvider extends FileProvider {
}
