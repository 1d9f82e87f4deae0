// Stand-in for AndroidX's CoordinatorLayout (androidx.coordinatorlayout.widget), which the AndroidX
// build of utilcode's SnackbarUtils creates as the parent of a snackbar shown at the top: a plain
// FrameLayout (the project uses the support library, so the AndroidX one is not on the class path).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
