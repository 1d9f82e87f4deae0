// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib): holds which screen edges would start a
// swipe-back gesture and, through setEnabled, whether swiping back is on. No gesture is tracked.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    private int mEdgeFlags = EDGE_LEFT;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }
}
