/*
 * Binds article rows: each row loads the article image as an 80dp square with a placeholder, and
 * writes the article title into both the title view and the message view, which is forced visible.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ArticleListEntity;
import com.mall.utils.ScreenUtil;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleListEntity.DataBean.ListBean, BaseMyViewHolder> {

    public ArticleListAdapter(List data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ArticleListEntity.DataBean.ListBean item) {
        // 80dp converted to this device's pixels and used for both the override width and height,
        // so the image is decoded at that square size.
        int px = ScreenUtil.dip2px(mContext,80);
        helper.setImageURI(R.id.article_image,item.getArticle_img(),px,px,R.drawable.ic_zhanwei_loading03)
                .setText(R.id.article_title,item.getArticle_title())
                .setVisible(R.id.article_msg,true)
                .setText(R.id.article_msg,item.getArticle_title());
    }


}
