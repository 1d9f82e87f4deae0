/*
 * Binds scene slots, each holding an image and a description, for a demand form. Empty slots show
 * an add icon and a hint text. Taps on the image or the description go, with the row position, to
 * the listener from setOnChooseImgListener, which handles the picking and editing. A description
 * tap only reaches the listener once the slot has an image.
 */
package com.mall.Adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.DemandImageEntity;
import com.mall.utils.ToastUtil;

import java.util.List;

public class DemandImageAdapter extends BaseQuickAdapter<DemandImageEntity, BaseMyViewHolder> {
    private OnChooseImageClickListener listener;

    public DemandImageAdapter(List data) {
        super(R.layout.item_demand,data);
    }

    @Override
    protected void convert(final BaseMyViewHolder helper, final DemandImageEntity rowsBean) {
        final TextView tv_content = helper.getView(R.id.text_content);
        // The add icon is visible exactly when the slot has no scene image.
        helper.setVisibility(R.id.image_add, TextUtils.isEmpty(rowsBean.getScene_img()));

        if (!TextUtils.isEmpty(rowsBean.getScene_img())){
            helper.setImageURI(R.id.image_choose,rowsBean.getScene_img());
        }else {
            ImageView image_choose = helper.getView(R.id.image_choose);
            // Clearing the image stops a recycled view from showing the previous row's picture.
            // The cast selects the Uri overload of setImageURI.
            image_choose.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(rowsBean.getScene_describe())){
            helper.setText(R.id.text_content,rowsBean.getScene_describe());
        }else {
            // The empty string clears recycled text so that the hint can appear.
            tv_content.setText("");
            tv_content.setHint("添加图片描述(备注每个空间的作用，居住者)，不超过100字");
        }

        helper.getView(R.id.image_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it stays right
                // after rows are inserted or removed.
                listener.onChooseImageListener(rowsBean.getScene_img(),helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.text_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no image the tap only shows a toast, and no callback fires.
                if (TextUtils.isEmpty(rowsBean.getScene_img())){
                    ToastUtil.showToast("请先上传图片");
                }else {
                    listener.onChooseDescribleListener(tv_content.getText().toString(),helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnChooseImageClickListener {
        void onChooseImageListener(String  dataBean, int position);
        void onChooseDescribleListener(String describle, int position);
    }

    public void setOnChooseImgListener(OnChooseImageClickListener listener) {
        this.listener = listener;
    }
}
