/*
 * Fills a plain list in which each category row shows its name and a grid of its sub-categories.
 * Each bind builds a fresh grid adapter over that category's sub-category list. A grid click marks
 * only the clicked sub-category as checked within that row, refreshes that grid and passes the
 * clicked view to the registered listener. The checked flag lives on the data beans, so it
 * survives rebinding, and other rows keep their own checks.
 */
package com.mall.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;
import com.mall.utils.MyGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class Image2DPopHeadAdapter extends CommonAdapter<Image2DPopEntity.DataBean> {
    private Context context;
    private Image2DPopClickListener listener;
    public Image2DPopHeadAdapter(Context context, int layoutId, List<Image2DPopEntity.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final Image2DPopEntity.DataBean item, int position) {
        holder.setText(R.id.text_image2d_title, item.getCategoryName());
        MyGridView gridView = holder.getView(R.id.gridview_image2d);
        final ImageHeadAdadter adadter = new ImageHeadAdadter(context, R.layout.item_text_2d_3d, item.getQbbCategoryQrs());
        gridView.setAdapter(adadter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position here is the grid cell index, not the outer row; clearing every flag
                // first leaves at most one checked entry in this category.
                for(Image2DPopEntity.DataBean.QbbCategoryQrsBean bean : item.getQbbCategoryQrs()){
                    bean.setCheck(false);
                }
                item.getQbbCategoryQrs().get(position).setCheck(true);
                adadter.notifyDataSetChanged();
                // The listener is called without a check, so setOnItemImage2DClickListener must be
                // called before any cell can be clicked.
                listener.Image2DHeadClickListener(view);
            }
        });
    }
    /**
     * Colors each sub-category name by its check flag: the theme color when checked, white
     * otherwise.
     */
    public class ImageHeadAdadter extends CommonAdapter<Image2DPopEntity.DataBean.QbbCategoryQrsBean>{
        private Context context;
        public ImageHeadAdadter(Context context,int layoutId, List<Image2DPopEntity.DataBean.QbbCategoryQrsBean> datas) {
            super(context, layoutId, datas);
            this.context = context;
        }

        @Override
        protected void convert(ViewHolder holder, Image2DPopEntity.DataBean.QbbCategoryQrsBean item, int position) {
            holder.setText(R.id.text_title,item.getCategoryName());
            if(item.isCheck()){
                holder.setTextColor(R.id.text_title,context.getResources().getColor(R.color.zhutise));
            }else {
                holder.setTextColor(R.id.text_title,context.getResources().getColor(R.color.white));
            }
        }
    }
    public void setOnItemImage2DClickListener(Image2DPopClickListener listener){
        this.listener = listener;
    }
    public interface Image2DPopClickListener{
        void Image2DHeadClickListener(View view);
    }
}
