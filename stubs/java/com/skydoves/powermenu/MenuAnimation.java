// Stand-in for PowerMenu's MenuAnimation (com.skydoves.powermenu): how the menu appears.
package com.skydoves.powermenu;

public enum MenuAnimation {
    /** 从锚点向下展开 */
    DROP_DOWN
}
