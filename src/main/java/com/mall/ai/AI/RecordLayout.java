/*
 * A horizontal row view that, when given an image URL, inflates a record item showing that image
 * with Glide and opens the editing activity for it when the update icon is tapped. Its layout
 * params give the row full width, weight 1 and a small margin.
 */
package com.mall.ai.AI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mall.ai.CollocationMake.CollocationMakeLandscapeActivity;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.utils.RoundRectLayout;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

/**
 * 记录图片
 */
public class RecordLayout extends LinearLayout {
    /**
     * Stays null for the constructors without a URL, which leave the row empty.
     */
    private String img_url;

    public RecordLayout(Context context) {
        super(context);
        init(context);
    }

    public RecordLayout(Context context,String img_url) {
        super(context);
        // Must be set before init, because init returns early when the URL is empty.
        this.img_url=img_url;
        init(context);
    }

    public RecordLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    private void init(Context context){
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);
        layoutParams.setMargins(5,5,5,5);
        setLayoutParams(layoutParams);
        // Rows without a URL keep only their layout params and get no child views.
        if(TextUtils.isEmpty(img_url))return;
        // Inflated with this as parent, so the item view is attached to the row directly.
        View view=LayoutInflater.from(context).inflate(R.layout.item_ai_generate_record_list,this);
        RoundRectLayout root = (RoundRectLayout) view.findViewById(R.id.linear_content);
        RoundImageView imageView=(RoundImageView) view.findViewById(R.id.image_show);
        ImageView update = (ImageView) view.findViewById(R.id.image_update);
        Glide.with(context).load(img_url).into(imageView);
        update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // show_sure is false here, whereas the activity's own edit button passes true; the
                // image URL is sent as the editor's background image.
                bundle.putBoolean("show_sure",false);
                bundle.putString("bac_img_url",img_url);
                Intent intent=new Intent(App.getApplication(), CollocationMakeLandscapeActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

}
