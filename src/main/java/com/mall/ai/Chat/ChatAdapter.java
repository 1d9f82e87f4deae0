/*
 * Renders chat records in five layouts picked by item type: 10 and 11 are the user's text and
 * image, 20 and 21 the reply's text and image, and 22 a reply with a product list. convert binds
 * one record to its layout. Taps on images, products and the "more" view are forwarded to the
 * OnChatClickListener set by the owner.
 */
package com.mall.ai.Chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.mall.Adapter.BaseMyViewHolder;
import com.mall.ai.R;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatRecordEntity, BaseMyViewHolder> {

    /**
     * Each addItemType maps an item type to a layout. A record whose type is not registered here
     * has no layout to inflate.
     */
    public ChatAdapter(List data) {
        super(data);
        addItemType(10, R.layout.item_chat_my_text);
        addItemType(11, R.layout.item_chat_my_img);
        addItemType(20, R.layout.item_chat_answer_text);
        addItemType(21, R.layout.item_chat_answer_img);
        addItemType(22, R.layout.item_chat_answer_product);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ChatRecordEntity item) {
        System.out.println("holder.getItemViewType()=============" + helper.getItemViewType());
        item.getChat_item_type();
        // Dispatches on the holder's view type, which comes from the record's item type, for
        // example 10 or 11 as set in send_msg.
        switch (helper.getItemViewType()) {
            case 10:
                helper.setImageURI(R.id.image_my_head, item.getUser_head())
                        .setText(R.id.text_my_msg, item.getChat_content());
                break;
            case 11:
                helper.setImageURI(R.id.image_my_head, item.getUser_head())
                        .setImageURI(R.id.image_my_msg, item.getChat_img_url());
                // Image taps pass the image URL to the listener, which shows it full size;
                // setOnChatClickListener must have been called before any tap.
                helper.setOnClickListener(R.id.image_my_msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.OnClickImageListener(item.getChat_img_url());
                    }
                });
                break;
            case 20:
                helper.setImageURI(R.id.image_answer_head, item.getUser_head())
                        .setText(R.id.text_answer_msg, item.getChat_content());
                break;
            case 21:
                helper.setImageURI(R.id.image_answer_head, item.getUser_head())
                        .setImageURI(R.id.image_answer_msg, item.getChat_img_url());
                helper.setOnClickListener(R.id.image_answer_msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.OnClickImageListener(item.getChat_img_url());
                    }
                });
                break;
            case 22:
                List<ChatRecordProductListEntity> productList = item.getChat_product_list();
                helper.setImageURI(R.id.image_answer_head, item.getUser_head())
                        .setVisibility(R.id.fragment_more, productList.size() >= 3);
                helper.setOnClickListener(R.id.fragment_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "More" passes the record's skip parameter, not a product title, as the
                        // search name.
                        clickListener.OnClickProductMoreListener(item.getChat_skip_parameter());
                    }
                });
                LinearLayout linearLayout = helper.getView(R.id.linear_answer_product);
                // Holders are recycled, so child views from an earlier record are removed first;
                // without this, products would pile up on rebinding.
                linearLayout.removeAllViews();
                for (ChatRecordProductListEntity productEntity : productList) {
                    // Inflating with a null parent gives one standalone row per product, added to
                    // the container below.
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_answer_product_item, null);
                    ImageView image_product = (ImageView) childView.findViewById(R.id.image_product);
                    TextView text_product_title = (TextView) childView.findViewById(R.id.text_product_title);
                    TextView text_product_price = (TextView) childView.findViewById(R.id.text_product_price);
                    Glide.with(image_product.getContext())
                            .load(productEntity.getProduct_show_img())
                            .into(image_product);
                    text_product_title.setText(productEntity.getProduct_title());
                    text_product_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(productEntity.getProduct_price())));
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each row's click passes its own product entity, which the activity
                            // turns into a product id.
                            clickListener.OnClickProductListener(productEntity);
                        }
                    });
                    linearLayout.addView(childView);
                }
                break;
        }
    }

    /**
     * Set by the owning Activity; every click handler in convert calls through it.
     */
    private OnChatClickListener clickListener;

    public void setOnChatClickListener(OnChatClickListener listener) {
        clickListener = listener;
    }

    public interface OnChatClickListener {
        void OnClickProductListener(ChatRecordProductListEntity entity);

        void OnClickProductMoreListener(String product_name);

        void OnClickImageListener(String url);
    }
}
