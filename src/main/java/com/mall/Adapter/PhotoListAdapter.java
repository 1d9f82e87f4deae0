/*
 * Lists photo albums with cover, title and time, plus a checkbox for batch selection that the host
 * switches on with setShowCheck. getAllCheck and getCheckAllID read the checked flags stored on
 * the entries themselves, so a selection survives rebinding. Tapping a row's update text opens
 * PhotoCoverActivity with that album's id, title and both covers in a Bundle.
 */
package com.mall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.Photo.PhotoCoverActivity;
import com.mall.ai.R;
import com.mall.model.PhotoListEntity;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends BaseQuickAdapter<PhotoListEntity.DataBean.ListBean, BaseMyViewHolder> {

    private boolean ShowCheck = false;

    /**
     * Read once when the adapter is built. A 1080 screen gives covers 270 wide and 135 high.
     */
    private int ScreenWidth = ScreenUtils.getScreenWidth();

    public PhotoListAdapter(List<PhotoListEntity.DataBean.ListBean> list) {
        super(R.layout.item_photo_list, list);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, final PhotoListEntity.DataBean.ListBean data) {
        helper.setWidth_height(R.id.image_url, ScreenWidth / 4, ScreenWidth / 8)
                .setImageURI(R.id.image_url, data.getAlbum_cover())
                .setText(R.id.text_title, data.getAlbum_title())
                .setText(R.id.text_time, data.getCreated_time())
                .setVisible(R.id.text_update, true)
                .setChecked(R.id.check_item, data.isChecked())
                .setVisible(R.id.check_item, ShowCheck);
        // A new listener is attached on every bind, so it always refers to the entry currently
        // bound to this holder.
        helper.setOnClickListener(R.id.text_update, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", data.getAlbum_id());
                bundle.putString("album_title", data.getAlbum_title());
                bundle.putString("album_cover", data.getAlbum_cover());
                bundle.putString("album_back_cover", data.getAlbum_back_cover());
                startActivity(mContext, PhotoCoverActivity.class, bundle);
            }
        });
    }

    /**
     * One flag covers every row. notifyDataSetChanged rebinds all rows so each checkbox is shown
     * or hidden.
     */
    public void setShowCheck(boolean showCheck) {
        this.ShowCheck = showCheck;
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no entry fails the check.
     */
    public boolean getAllCheck() {
        for (PhotoListEntity.DataBean.ListBean listBean : getData()) {
            if (!listBean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the album ids of checked entries in list order. The list is empty when nothing is
     * checked.
     */
    public List<Integer> getCheckAllID() {
        List<Integer> list = new ArrayList<>();
        for (PhotoListEntity.DataBean.ListBean myCouponEntity : getData()) {
            if (myCouponEntity.isChecked()) {
                list.add(myCouponEntity.getAlbum_id());
            }
        }
        return list;
    }

    /**
     * Activity 跳转
     *
     * @param context
     * @param _activity
     */
    protected void startActivity(Context context, Class<?> _activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, _activity);
        // A null bundle simply starts the activity with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
