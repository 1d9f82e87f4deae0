/*
 * Shows one case. It reads the case_id from the launching intent, posts it as JSON to the case
 * detail endpoint, and fills the screen from the reply. The reply supplies the title, a header
 * image loaded with Glide, a row of tag chips built from a comma-separated category string, HTML
 * content shown in the web view, and a list of goods. Tapping a goods row opens the goods detail
 * screen with that row's goods id. The goods adapter starts empty and is filled when the reply
 * arrives, so there are no rows to tap before then.
 */
package com.mall.ai.Case;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.CaseDetailGoodsListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;
import com.mall.model.CaseDetailEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ScreenUtil;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    ImageView iv_show;
    LinearLayout ll_tag;
    LinearLayout ll_content;
    X5WebView webView;
    RecyclerView recyclerView;
    /**
     * Created with null data, so the list stays empty until load_details supplies the goods
     * through setNewData.
     */
    private CaseDetailGoodsListAdapter adapter = new CaseDetailGoodsListAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        // Must run after setContentView so the bound views exist; every later use of recyclerView,
        // ll_tag and webView depends on it.
        ButterKnife.bind(this);
        ShowTit("");
        Bundle bundle = getIntent().getExtras();
        // With no extras there is no case id to request, so the screen closes before any list or
        // request setup.
        if (bundle == null) {
            ToastUtil.showToast("打开失败！");
            onBackPressed();
            return;
        }
        // Read as a string; CaseListActivity puts it there as a string built from the numeric id.
        String case_id = bundle.getString("case_id");
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        load_details(case_id);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Reads from the activity's adapter field rather than the parameter. position indexes its
        // data, so tapping the third row sends the goods id of the third entry from getList_goods
        // as product_id.
        bundle.putInt("product_id", this.adapter.getData().get(position).getGoods_id());
        startActivity(MallDetailActivity.class, bundle);

    }

    private void load_details(String case_id) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/case/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("case_id", case_id);
        // The body is a JSON object with a single entry, e.g. {"case_id":"12"}.
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<CaseDetailEntity>(this, true, CaseDetailEntity.class) {
            @Override
            public void doWork(CaseDetailEntity jsonBean, String jsonString) {
                // The title goes both to the toolbar through ShowTit and to the text_title view in
                // the layout.
                ShowTit(jsonBean.getData().getCase_title());
                setText(R.id.text_title, jsonBean.getData().getCase_title());
                // Caches every image variant on disk, keeps the image at its source size instead
                // of scaling it to the view, and decodes as RGB_565, which uses two bytes per
                // pixel instead of four and has no alpha.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565);
                Glide.with(CaseDetailActivity.this).setDefaultRequestOptions(options)
                        .load(jsonBean.getData().getCase_img())
                        .into(iv_show);
                String category_name = jsonBean.getData().getCategory_name();
                // 15dp in pixels; the chip padding and margins are fractions of it, so with 45px
                // the vertical padding is 9px and each side margin 15px.
                int dp15 = ScreenUtil.dip2px(CaseDetailActivity.this, 15);
                // Each comma-separated part becomes one chip, e.g. "Modern,Nordic" gives two. An
                // empty string still gives one empty chip, because split returns a one-element
                // array.
                List<String> strings = Arrays.asList(category_name.split(","));
                for (String string : strings) {
                    TextView textView = new TextView(CaseDetailActivity.this);
                    textView.setText(string);
                    textView.setTextSize(13);
                    textView.setPadding(dp15, dp15 / 5, dp15, dp15 / 5);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(dp15 / 3, 0, dp15 / 3, 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shape_devise_layer_t);
                    textView.setTextColor(getResources().getColor(R.color.qbb_nav2));
                    // ll_tag is not cleared first; load_details runs once, from onCreate.
                    ll_tag.addView(textView);
                }

                // 页面加载后让内容中的图片宽度铺满、高度自适应
                webView.loadDataWithBaseURL(null, "<script type='text/javascript'> \n" +
                        "window.onload = function()\n" +
                        "{var $img = document.getElementsByTagName('img');" +
                        "for(var p in  $img){" +
                        "$img[p].style.width = '100%'; " +
                        "$img[p].style.height ='auto'" +
                        "}}" +
                        "</script>" + jsonBean.getData().getCase_content(), "text/html", "UTF-8", null);
                // Replaces the empty list with the goods; this is the data onItemClick indexes
                // into.
                adapter.setNewData(jsonBean.getData().getList_goods());
            }
        }, false);
    }
}
