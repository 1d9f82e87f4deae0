// Stand-in for Material Components' Snackbar (com.google.android.material.snackbar), which the
// AndroidX build of utilcode's SnackbarUtils calls: a dark bar with the message (and an action
// button) added at the bottom of the nearest suitable parent of the given view, and removed after
// its duration (-1 short, 0 long, -2 until dismissed) or by dismiss().
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class Snackbar {

    private final ViewGroup parent;
    private final SnackbarLayout layout;
    private final Button action;
    private final int duration;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout = new SnackbarLayout(context);
        layout.setBackgroundColor(Color.parseColor("#323232"));
        layout.setPadding(pad, pad, pad, pad);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        layout.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(context);
        action.setVisibility(View.GONE);
        layout.addView(action);
    }

    /** A bar for view's screen: in the CoordinatorLayout it is given, else in the content frame above it. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout || current.getId() == android.R.id.content) {
                parent = (ViewGroup) current;
                break;
            }
            if (current instanceof ViewGroup) {
                parent = (ViewGroup) current;
            }
            ViewParent up = current.getParent();
            current = up instanceof View ? (View) up : null;
        }
        return new Snackbar(parent, text, duration);
    }

    public View getView() {
        return layout;
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public Snackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public void show() {
        if (layout.getParent() == null) {
            parent.addView(layout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        layout.removeCallbacks(hide);
        if (duration != -2) {
            layout.postDelayed(hide, duration == -1 ? 1500 : 2750);
        }
    }

    public void dismiss() {
        layout.removeCallbacks(hide);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    /** The bar itself. */
    public static final class SnackbarLayout extends LinearLayout {

        public SnackbarLayout(Context context) {
            super(context);
        }
    }
}
