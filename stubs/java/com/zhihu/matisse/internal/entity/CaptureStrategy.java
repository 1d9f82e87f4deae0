// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity): where a photo taken from
// the picker would be stored (public or private directory, FileProvider authority). The stand-in's
// picker is the system's own, which stores captures itself, so the values are not kept.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
