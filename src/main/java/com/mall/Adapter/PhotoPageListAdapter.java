/*
 * Shows an editable list of page images with rounded corners, each row carrying four move buttons
 * and a close button. The adapter never changes its own list. Each tap vibrates for 10 ms and
 * passes the row's current layout position and image URL to the matching BtnOnClickListen method.
 * setBtnOnClickListen must therefore be called before the first tap, because the handlers call the
 * listener directly.
 */
package com.mall.Adapter;

import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class PhotoPageListAdapter extends BaseQuickAdapter<String, BaseMyViewHolder> {

    /**
     * Despite its name, this is a column width: the screen width less 90, split three ways. A 1080
     * screen gives 330.
     */
    private int ScreenWidth = (ScreenUtils.getScreenWidth() - 90) / 3;

    public PhotoPageListAdapter(List<String> list) {
        super(R.layout.item_photo_page_list, list);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final String img_url) {
        SelectableRoundedImageView mImageView = (SelectableRoundedImageView) holder.getView(R.id.image_url);
        mImageView.setCornerRadiiDP(6, 6, 6, 6);
        // Integer division runs first, so 330 / 3 = 110, and times 2 gives a height of 220.
        holder.setHeight(R.id.image_url, ScreenWidth / 3 * 2)
                .setImageURI(R.id.image_url, img_url)
                .setOnClickListener(R.id.image_click_01, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibrateUtils.vibrate(10);
                        // getLayoutPosition is read at tap time rather than captured at bind time,
                        // so it reflects any moves made since this row was bound.
                        btnOnClickListen.onMoveTopListen(holder.getLayoutPosition(), img_url);
                    }
                }).setOnClickListener(R.id.image_click_02, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibrateUtils.vibrate(10);
                        btnOnClickListen.onMoveUpListen(holder.getLayoutPosition(), img_url);
                    }
                }).setOnClickListener(R.id.image_click_03, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibrateUtils.vibrate(10);
                        btnOnClickListen.onMoveDownListen(holder.getLayoutPosition(), img_url);
                    }
                }).setOnClickListener(R.id.image_click_04, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibrateUtils.vibrate(10);
                        btnOnClickListen.onMoveBottomListen(holder.getLayoutPosition(), img_url);
                    }
                }).setOnClickListener(R.id.image_click_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibrateUtils.vibrate(10);
                        btnOnClickListen.onDeleteListen(holder.getLayoutPosition(), img_url);
                    }
                });
    }

    /**
     * Callbacks receive only the position and URL. Any reordering or removal, and the matching
     * notify call, is left to the implementer.
     */
    public interface BtnOnClickListen {
        void onMoveTopListen(int pos, String img_url);

        void onMoveUpListen(int pos, String img_url);

        void onMoveDownListen(int pos, String img_url);

        void onMoveBottomListen(int pos, String img_url);

        void onDeleteListen(int pos, String img_url);
    }

    public BtnOnClickListen btnOnClickListen;

    public void setBtnOnClickListen(BtnOnClickListen btnOnClickListen) {
        this.btnOnClickListen = btnOnClickListen;
    }

}
