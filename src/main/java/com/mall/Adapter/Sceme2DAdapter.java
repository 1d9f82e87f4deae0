/*
 * Shows 2D scheme pictures in square cells with an optional title and a batch-selection checkbox.
 * Selection lives on each entry's checked flag. getAllCheck and getCheckAllID read that flag, and
 * setShowCheck toggles the checkbox for every row. Tapping the title reports the position, picture
 * id and name to the OnTitleClickListener set through setOnSchemeTitleListener.
 */
package com.mall.Adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.Sceme2DEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sceme2DAdapter extends BaseQuickAdapter<Sceme2DEntity.DataBean.RowsBean, BaseMyViewHolder> {
    OnTitleClickListener listener;
    private boolean ShowCheck = false;

    /**
     * The 30 is subtracted before halving. A width of 1080 gives 1050, so each image is 525 by
     * 525.
     */
    private int ScreenWidth = App.ScreenWidth - 30;
    private Activity context;

    private String show_style = "";

    public Sceme2DAdapter(Activity context, List<Sceme2DEntity.DataBean.RowsBean> list, String show_style) {
        super(R.layout.item_sceme_2d_3d, list);
        this.context = context;
        this.show_style = show_style;
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final Sceme2DEntity.DataBean.RowsBean data) {
        final TextView v = (TextView) holder.getView(R.id.scheme_title);
        // The title appears only when show_style is exactly 素材中心 or 系统方案. Any other value,
        // including the default empty string, hides it.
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
                // A null or empty name is sent as "", so the listener never receives null.
                if (TextUtils.isEmpty(pictureName)) {
                    pictureName = "";
                }
                // The position comes from getAdapterPosition at tap time, and the id becomes a
                // string by concatenation.
                listener.onTitleClickListener(holder.getAdapterPosition(), data.getPictureid() + "", pictureName);
            }
        });
    }

    public void setShowCheck(boolean showCheck) {
        this.ShowCheck = showCheck;
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, because the loop only returns false on an unchecked entry.
     */
    public boolean getAllCheck() {
        for (Sceme2DEntity.DataBean.RowsBean listBean : getData()) {
            if (!listBean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each checked entry becomes a one-key map under "pictureid", in list order. The result is
     * empty when nothing is checked.
     */
    public ArrayList<Map<String, Object>> getCheckAllID() {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        for (Sceme2DEntity.DataBean.RowsBean myCouponEntity : getData()) {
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
