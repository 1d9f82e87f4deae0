// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): picks one option on
// up to three linked levels. show() opens a list dialog of the first level; choosing an entry opens the
// matching second-level list, then the third, and the last choice reports the indices to the
// OnOptionsSelectListener. A level with no entries for the choice above reports index 0.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final int mDividerColor;
    private final int mTextColor;
    private final int mTextSize;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColor, int textSize) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mDividerColor = dividerColor;
        mTextColor = textColor;
        mTextSize = textSize;
    }

    /** The options of each level; level 2 is indexed by the level-1 choice, level 3 by both. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    public void show() {
        showLevel(mOptions1, new Chosen() {
            @Override
            public void onChosen(final int i1, View v1) {
                List<T> level2 = mOptions2 != null && i1 < mOptions2.size() ? mOptions2.get(i1) : null;
                showLevel(level2, new Chosen() {
                    @Override
                    public void onChosen(final int i2, View v2) {
                        List<T> level3 = mOptions3 != null && i1 < mOptions3.size() && i2 < mOptions3.get(i1).size()
                                ? mOptions3.get(i1).get(i2) : null;
                        showLevel(level3, new Chosen() {
                            @Override
                            public void onChosen(int i3, View v3) {
                                mListener.onOptionsSelect(i1, i2, i3, v3);
                            }
                        }, v2);
                    }
                }, v1);
            }
        }, null);
    }

    private interface Chosen {
        void onChosen(int index, View view);
    }

    /** Lists items in a dialog; an empty level is skipped as index 0 with the previous view. */
    private void showLevel(List<T> items, final Chosen chosen, View previous) {
        if (items == null || items.isEmpty()) {
            chosen.onChosen(0, previous);
            return;
        }
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        ListView list = new ListView(mContext);
        list.setDivider(new ColorDrawable(mDividerColor));
        list.setDividerHeight(1);
        list.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(mTextColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                return view;
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(list)
                .setNegativeButton("取消", null)
                .show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                chosen.onChosen(position, view);
            }
        });
    }
}
