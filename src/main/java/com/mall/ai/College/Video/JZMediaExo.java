/*
 * Plugs into the player as its media interface and passes the player straight to JZMediaSystem
 * without changing any behaviour.
 */
package com.mall.ai.College.Video;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 饺子播放器的播放内核（setMediaInterface(JZMediaExo.class)）。
 * ExoPlayer 不在本项目的依赖里，这里交给饺子播放器自带的 Android MediaPlayer 内核（JZMediaSystem）播放。
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
