/*
 * Builds one row per top-level category, each holding a centered strip of TextViews, one per child
 * category. Tapping a child makes it the only selected child in its own group, or clears it if it
 * was already selected. The adapter then redraws and sends the ids of the selected children from
 * every group to the registered OnClickListen. The check state lives in the child beans, so it
 * survives rebinding.
 */
package com.mall.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.model.CategoryListEntity;
import com.mall.utils.ScreenUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CategoryHeadListAdapter extends CommonAdapter<CategoryListEntity.DataBean> {

    private Context context;
    /**
     * Keeps the same list that was given to the base adapter; getCheckList walks it across all
     * groups.
     */
    private List<CategoryListEntity.DataBean> list;

    public CategoryHeadListAdapter(Context context, int layoutId, List<CategoryListEntity.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.list = datas;
    }

    @Override
    protected void convert(ViewHolder holder, final CategoryListEntity.DataBean item, int position) {
        holder.setText(R.id.text_title, item.getCategory_name());
        // pad is the value of ScreenUtil.dip2px for 15; if it is 30, vertical padding is 6 and
        // side margins are 10, with integer division.
        int pad = ScreenUtil.dip2px(context, 15);

        LinearLayout linearLayout = holder.getView(R.id.linear_category);


        // A recycled row still holds the previous group's TextViews, so they are removed before
        // this group's children are added.
        linearLayout.removeAllViews();

        linearLayout.setGravity(Gravity.CENTER);

        for (final CategoryListEntity.DataBean.ChildsBean childsBean : item.getChilds()) {

            final TextView textView = new TextView(context);

            textView.setText(childsBean.getCategory_name());
            textView.setTextSize(13);
            textView.setPadding(pad, pad / 5, pad, pad / 5);
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParam.setMargins(pad / 3, 0, pad / 3, 0);
            textView.setLayoutParams(textParam);
            textView.setGravity(Gravity.CENTER);


            /*初始化所有选项框**/
            if (childsBean.isCheck()) {
                textView.setBackgroundResource(R.drawable.shape_category_item_yes);
                textView.setTextColor(context.getResources().getColor(R.color.zhutise));
            } else {
                textView.setBackgroundResource(R.drawable.shape_category_item_no);
                textView.setTextColor(context.getResources().getColor(R.color.qbb_nav2));
            }

            // Enforces one selection per group: selecting a child first clears its siblings. Other
            // groups keep their selections.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (childsBean.isCheck()) {
                        childsBean.setCheck(false);
                    } else {
                        for (CategoryListEntity.DataBean.ChildsBean cb : item.getChilds()) {
                            cb.setCheck(false);
                        }
                        childsBean.setCheck(true);
                    }

                    notifyDataSetChanged();

                    // Calls the listener without checking for null, so setBtnOnClickListen must be
                    // called before any tap.
                    btnOnClickListen.onClickListen(getCheckList());
                }
            });

            linearLayout.addView(textView);
        }

    }


    /**
     * Collects the category ids of the selected children in group order. If child 2 is selected in
     * the first group and child 3 in the second, the result is [2, 3]; with nothing selected it is
     * empty.
     */
    public List<Integer> getCheckList() {
        List<Integer> list_category = new ArrayList<>();
        for (CategoryListEntity.DataBean bean : list) {
            for (CategoryListEntity.DataBean.ChildsBean childsBean : bean.getChilds()) {
                if (childsBean.isCheck()) {
                    list_category.add(childsBean.getCategory_id());
                }
            }
        }
        return list_category;
    }


    public OnClickListen btnOnClickListen;

    public interface OnClickListen {
        void onClickListen(List<Integer> list);
    }

    public void setBtnOnClickListen(OnClickListen onClickListen) {
        this.btnOnClickListen = onClickListen;
    }
}
