/*
 * Shows 3D scheme pictures, using each entry's front image, in square cells with an optional title
 * and a batch-selection checkbox. Selection is held on each entry's checked flag, which
 * getAllCheck and getCheckAllID read, and setShowCheck toggles the checkbox for all rows. Tapping
 * the title reports the position, picture id and name to the listener set through
 * setOnSchemeTitleListener.
 */
package com.mall.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.Sceme3DEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sceme3DAdapter extends BaseQuickAdapter<Sceme3DEntity.DataBean.RowsBean, BaseMyViewHolder> {
    OnTitleClickListener listener;
    private boolean ShowCheck = false;

    /**
     * A width of 1080 gives 1020, so each image is 510 by 510.
     */
    private int ScreenWidth = App.ScreenWidth - 60;

    private String show_style = "";

    public Sceme3DAdapter(List<Sceme3DEntity.DataBean.RowsBean> list, String show_style) {
        super(R.layout.item_sceme_2d_3d, list);
        this.show_style = show_style;
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final Sceme3DEntity.DataBean.RowsBean data) {
        // Unlike the 2D list, the title is shown only when show_style equals 系统方案 exactly. Every
        // other value hides it.
        holder.setWidth_height(R.id.image_url, ScreenWidth / 2, ScreenWidth / 2)
                .setImageURI(R.id.image_url, data.getFront())
                .setText(R.id.scheme_title, data.getPicturename())
                .setGone(R.id.scheme_title, !TextUtils.equals(show_style, "系统方案"))
                .setChecked(R.id.check_item, data.isChecked())
                .setVisible(R.id.check_item, ShowCheck);

        final TextView v = (TextView) holder.getView(R.id.scheme_title);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty name is sent as "", so the listener always receives a string.
                String pictureName = data.getPicturename();
                if (TextUtils.isEmpty(pictureName)) {
                    pictureName = "";
                }
                // The position is taken at tap time, and the id is converted to a string by
                // concatenation.
                listener.onTitleClickListener(holder.getAdapterPosition(), data.getPictureid() + "", pictureName);
            }
        });

    }

    public void setShowCheck(boolean showCheck) {
        this.ShowCheck = showCheck;
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no entry fails the check.
     */
    public boolean getAllCheck() {
        for (Sceme3DEntity.DataBean.RowsBean listBean : getData()) {
            if (!listBean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one map per checked entry with the single key "pictureid", in list order, and returns
     * an empty list when none is checked.
     */
    public ArrayList<Map<String, Object>> getCheckAllID() {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        for (Sceme3DEntity.DataBean.RowsBean myCouponEntity : getData()) {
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
