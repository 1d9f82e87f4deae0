/*
 * Pairs a Path with the Paint used to draw it as one record.
 */
package com.mall.ai.CollocationMake;

import android.graphics.Paint;
import android.graphics.Path;

import java.io.Serializable;

/**
 * 自定义绘画
 */

public class DrawPath implements Serializable {
    Path path;// 路径
    Paint paint;// 画笔

}
