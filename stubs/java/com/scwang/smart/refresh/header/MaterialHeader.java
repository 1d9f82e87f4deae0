// Stand-in for SmartRefreshLayout 2.x's MaterialHeader (com.scwang.smart.refresh.header): a spinner
// shown above the content while the layout is pulled down or refreshing.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progressBar;

    public MaterialHeader(Context context) {
        super(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL));
    }

    /** Tints the spinner with the first of the given colours. */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        if (colorIds.length > 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(colorIds[0])));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
