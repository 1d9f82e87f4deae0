// Stand-in for FlycoDialog's ActionSheetDialog (com.flyco.dialog.widget): a sheet at the bottom of the
// screen with an optional title, a list of items and a cancel button, built in code. Clicking an item
// calls the OnOperItemClickL set at that time; cancel closes the sheet.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Lays out a plain sheet in the constructor with fixed padding and colours; FlycoDialog's sheet
 * also has setters for corner radius, item height and pressed colour, which this stub lacks.
 */
public class ActionSheetDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mCancel;
    private final ArrayAdapter<String> mAdapter;
    private int mItemTextColor = Color.parseColor("#44A2FF");
    private float mItemTextSize = 17;
    private OnOperItemClickL mListener;

    /**
     * @param animateView the view the real sheet animates from; this stand-in does not animate, so it
     *                    is not used and may be null
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        mTitle = new TextView(context);
        mTitle.setText("提示");
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.5f);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setBackgroundColor(Color.WHITE);
        root.addView(mTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(mItemTextColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                return view;
            }
        };
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mCancel = new TextView(context);
        mCancel.setText("取消");
        mCancel.setGravity(Gravity.CENTER);
        mCancel.setTextColor(mItemTextColor);
        mCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCancel.setPadding(pad, pad, pad, pad);
        mCancel.setBackgroundColor(Color.WHITE);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = pad / 2;
        root.addView(mCancel, cancelParams);
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        mTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        mItemTextColor = color;
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public ActionSheetDialog itemTextSize(float sp) {
        mItemTextSize = sp;
        mAdapter.notifyDataSetChanged();
        return this;
    }

    /** Colour of the cancel button's text. */
    public ActionSheetDialog cancelText(int color) {
        mCancel.setTextColor(color);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mListener = listener;
    }
}
