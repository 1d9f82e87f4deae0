/*
 * Shows a bottom popup with a horizontal strip of material images built from urlList. Tapping an
 * image marks its position on the adapter, passes that item's URL to the listener set through
 * setOnResourceItemListener, and closes the popup. The close icon only closes it. show anchors the
 * window to the activity's decor view at the bottom edge.
 */
package com.mall.ai.Camera;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.Br2DShowImgAdapter;
import com.mall.ai.R;

import java.util.List;

/**
 * 2D换装的素材选择弹窗：底部一排素材图，点一张就把它的地址交给 OnResourceItemListener 并关闭。
 */
public class Image2DMaterialPopWindow extends PopupWindow {

    /**
     * The activity supplies both the inflater used in the constructor and the decor view that show
     * anchors to.
     */
    private Activity context;
    private Br2DShowImgAdapter adapter;
    private OnResourceItemListener listener;

    public Image2DMaterialPopWindow(Activity context, List<String> urlList) {
        this.context = context;
        View view = context.getLayoutInflater().inflate(R.layout.pop_image2d_material, null);
        view.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_material);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new Br2DShowImgAdapter(urlList);
        recyclerView.setAdapter(adapter);
        // The listener field is read only when a tap happens, so setOnResourceItemListener must be
        // called before the user can tap an item.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                adapter.setClickPostion(position);
                listener.OnResourceItemListener(adapter.getData().get(position));
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, together with a non-null transparent background,
        // lets a tap outside the popup or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setAnimationStyle(R.style.pop_bottom_animation);
    }

    /**
     * 在页面底部显示
     */
    public void show() {
        // The activity window must already be attached; the decor view serves only as the anchor
        // token for showAtLocation.
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setOnResourceItemListener(OnResourceItemListener listener) {
        this.listener = listener;
    }

    /**
     * 素材点击回调
     */
    public interface OnResourceItemListener {
        void OnResourceItemListener(String imgUrl);
    }
}
