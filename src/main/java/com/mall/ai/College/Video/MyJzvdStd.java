/*
 * Extends JzvdStd only to expose its thumbnail view under another name, assigning it in init once
 * the parent has set thumbImageView.
 */
package com.mall.ai.College.Video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * 项目里的视频播放控件（商学院课程、视频详情、商品详情视频），即饺子播放器的标准控件 JzvdStd，
 * posterImageView 是播放前显示的封面图（即 JzvdStd 的 thumbImageView）。
 */
public class MyJzvdStd extends JzvdStd {

    // 不要给它写初始值：init 在父类构造方法里执行，初始值会把 init 里的赋值覆盖掉
    public ImageView posterImageView;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // This is the same ImageView as thumbImageView, so a cover loaded through either name
        // appears in one view.
        posterImageView = thumbImageView;
    }
}
