/*
 * Shows community posts in a two-column image feed with author details and a like button, and
 * sends likes to the server. convert sizes each picture to half the screen width while keeping its
 * aspect ratio, then binds the texts. A like tap sends the request through load_zan, flips the
 * local like flag, adjusts the count and redraws the row. load_zan stores its request in the
 * static mRequest and getRequest then queues that field, so the two must run in that order.
 */
package com.mall.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.CommunityEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityAdapter extends BaseQuickAdapter<CommunityEntity.DataBean.ListBean, BaseMyViewHolder> {

    private Context context;
    private int ScreenWidth;
    /**
     * Static, so all instances share it; it holds only the latest like request.
     */
    public static Request<String> mRequest;
    public CommunityAdapter(List data, Context context) {
        super(R.layout.item_commity, data);
        this.context = context;
        // Column width in pixels: an App.ScreenWidth of 1080 gives (1080 - 10) / 2 = 535.
        ScreenWidth = (App.ScreenWidth - 10) / 2;
    }

    @Override
    protected void convert(BaseMyViewHolder holder, CommunityEntity.DataBean.ListBean data) {
        ImageView imageView = (ImageView) holder.getView(R.id.image_commity);
        ShineButton shineButton = (ShineButton) holder.getView(R.id.button_zan);
        // The picture loads only when both dimensions are positive, which also keeps the divisor
        // nonzero. An 800x1200 picture in a 535px column gets a height of 535 * 1200 / 800 = 802.
        if (data.getWide() > 0 && data.getHeight() > 0) {
            int tuWidth = ScreenWidth;
            int tuHeight = (tuWidth  * data.getHeight()) / data.getWide();
            Glide.with(context).load(data.getPictureurl()).override(tuWidth, tuHeight)
                    .centerCrop()
                    .into(imageView);
        }

        holder.setImageURI(R.id.image_head, data.getHead(), 7)
                .setText(R.id.title_commity, data.getTitle())
                .setText(R.id.text_name, data.getName())
                .setText(R.id.text_zan_num, data.getLikes() + "")
                .setText(R.id.text_time, data.getCreatetime() + "")
        ;
        shineButton.setChecked(data.isIslikes(), false);
        shineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local state changes right after the request is queued, without waiting for
                // the reply. The count moves by one in the direction of the new flag, and
                // notifyItemChanged then rebinds the row from the bean.
                load_zan(data.getCommunityid() + "");
                data.setIslikes(!data.isIslikes());
                int likes = data.getLikes();
                if (data.isIslikes())
                    likes++;
                else
                    likes--;
                data.setLikes(likes);
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        holder.setOnClickListener(R.id.linear_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


    }
    private void load_zan(String communityid) {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/community/like", HttpIp.POST);
        Map<String, Object> map = new HashMap();
        map.put("communityid", communityid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
       // When the reply arrives, the listener shows the server's msg as a toast; false is passed
       // as isCache.
       getRequest(new CustomHttpListener<RequestEntity>(context, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String jsonString) {
                ToastUtil.showToast(requestEntity.getMsg());
            }
        }, false);
    }


    /**
     * Queues whatever request mRequest holds at call time on the shared CallServer queue.
     */
    public <T> void getRequest(CustomHttpListener<T> customHttpListener, boolean isCache) {
        CallServer.getRequestInstance().add(context, mRequest, customHttpListener, isCache);
    }
}
