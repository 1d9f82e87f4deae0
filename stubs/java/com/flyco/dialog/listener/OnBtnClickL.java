// Stand-in for FlycoDialog's OnBtnClickL (com.flyco.dialog.listener): click callback of one dialog button.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
