// Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout whose children are the
// tag views of a TagAdapter. Tapping a tag toggles its selection (the layout attribute app:max_select
// limits how many may be selected; 1 makes a tap move the selection) and then reports the tap.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    /** -1: any number of tags may be selected. */
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is looked up by name in the app's own resources, so if the app declares no
        // max_select attribute the limit stays -1 (any number of tags); the library declares that
        // attribute itself.
        int maxSelectAttr = getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attrs != null && maxSelectAttr != 0) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{maxSelectAttr});
            mSelectedMax = ta.getInt(0, -1);
            ta.recycle();
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.mTagAdapter = adapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                mSelectedView.clear();
                changeAdapter();
            }
        });
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    /**
     * Unlike the library's TagFlowLayout, this stub saves no selection in its instance state, so a
     * recreated layout starts with only the adapter's preselected positions.
     */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            MarginLayoutParams containerParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int width = LayoutParams.WRAP_CONTENT;
            int height = LayoutParams.WRAP_CONTENT;
            if (tagParams != null) {
                width = tagParams.width;
                height = tagParams.height;
                if (tagParams instanceof MarginLayoutParams) {
                    MarginLayoutParams margins = (MarginLayoutParams) tagParams;
                    containerParams.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                }
            }
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            tagViewContainer.addView(tagView, new TagView.LayoutParams(width, height));
            addView(tagViewContainer, containerParams);
            if (preChecked.contains(i)) {
                setChildChecked(i, tagViewContainer);
            }
            final int position = i;
            tagViewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagViewContainer, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Only the frame's checked state and the position set change here; the library's TagFlowLayout
     * also calls its adapter's onSelected and unSelected hooks, which this stub's TagAdapter does
     * not have.
     */
    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mSelectedView.add(position);
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mSelectedView.remove(position);
    }

    private void doSelect(TagView child, int position) {
        if (child.isChecked()) {
            setChildUnChecked(position, child);
            return;
        }
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            setChildUnChecked(previous, (TagView) getChildAt(previous));
            setChildChecked(position, child);
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        } else {
            setChildChecked(position, child);
        }
    }
}
