/*
 * Pairs one stroke's path with the paint it is drawn with.
 */
package com.mall.ai.AI;

import android.graphics.Paint;
import android.graphics.Path;

import java.io.Serializable;

public class DrawPath  implements Serializable {
    Path path;
    Paint paint;
}
