/*
 * Shows scheme-making pictures in square cells with an optional title and a batch-selection
 * checkbox. The checked flag on each entry is the selection state: getAllCheck and getCheckAllID
 * read it, and setShowCheck shows or hides every checkbox. Tapping the title sends the position,
 * picture id and name to the listener from setOnSchemeTitleListener.
 */
package com.mall.Adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ScemeMakeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScemeMakeAdapter extends BaseQuickAdapter<ScemeMakeEntity.DataBean.ListBean, BaseMyViewHolder> {
    OnTitleClickListener listener;
    private boolean ShowCheck = false;

    /**
     * The 30 is subtracted before halving. A width of 1080 gives 1050, so each image is 525 by
     * 525.
     */
    private int ScreenWidth = App.ScreenWidth - 30;
    private Activity context;

    private String show_style = "";

    public ScemeMakeAdapter(Activity context, List<ScemeMakeEntity.DataBean.ListBean> list, String show_style) {
        super(R.layout.item_sceme_2d_3d, list);
        this.context = context;
        this.show_style = show_style;
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final ScemeMakeEntity.DataBean.ListBean data) {
        final TextView v = (TextView) holder.getView(R.id.scheme_title);
        // The title is visible only for show_style 素材中心 or 系统方案. The default empty string hides
        // it.
        holder.setWidth_height(R.id.image_url, ScreenWidth / 2, ScreenWidth / 2)
                .setImageURI(R.id.image_url, data.getPictureurl())
                .setText(R.id.scheme_title, data.getPicturename())
                .setGone(R.id.scheme_title, !(TextUtils.equals(show_style, "素材中心") || TextUtils.equals(show_style, "系统方案")))
                .setChecked(R.id.check_item, data.isChecked())
                .setVisible(R.id.check_item, ShowCheck);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pictureName = data.getPicturename();
                // A null or empty name becomes "", so the listener always gets a string.
                if (TextUtils.isEmpty(pictureName)) {
                    pictureName = "";
                }
                // The position is read with getAdapterPosition when tapped, and the id is turned
                // into a string by concatenation.
                listener.onTitleClickListener(holder.getAdapterPosition(), data.getPictureid() + "", pictureName);
            }
        });
    }

    public void setShowCheck(boolean showCheck) {
        this.ShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public boolean getAllCheck() {
        for (ScemeMakeEntity.DataBean.ListBean listBean : getData()) {
            // Null entries are passed over, so an empty list, or one holding only nulls, counts as
            // all checked.
            if (listBean != null && !listBean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns one "pictureid" map per checked entry, in list order, and an empty list when nothing
     * is checked.
     */
    public ArrayList<Map<String, Object>> getCheckAllID() {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        for (ScemeMakeEntity.DataBean.ListBean myCouponEntity : getData()) {
            if (myCouponEntity.isChecked()) {
                Map<String, Object> map = new HashMap<>();
                map.put("pictureid", myCouponEntity.getPictureid());
                list.add(map);
            }
        }
        return list;
    }

    public void setOnSchemeTitleListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public interface OnTitleClickListener {
        // 点击标题监听
        void onTitleClickListener(int position, String pictureID, String pictureName);
    }
}
