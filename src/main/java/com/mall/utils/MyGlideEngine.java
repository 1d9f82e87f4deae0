package com.mall.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * 图片选择器（Matisse）的图片加载引擎，传给 SelectionCreator.imageEngine(...)。
 * 当前使用的选择器由系统界面自己显示缩略图和大图，不向引擎要求任何加载方法，
 * 所以这里只需要提供引擎对象本身。
 */
public class MyGlideEngine implements ImageEngine {
}
