/*
 * Shows a paged list of images for a color result, using the intent extras "title", "result" and
 * "type". onCreate picks the layout from type, attaches the adapter with the activity as its
 * load-more listener, then requests the first page. Each later page is requested from
 * onLoadMoreRequested. Both paths go through load_img, which posts name, type, page and limit,
 * then either replaces or appends the adapter's data. Tapping an image opens a zoom viewer over
 * every image loaded so far.
 */
package com.mall.ai.Color;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.ColorResultImgListShowAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ColorResultImgEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ColorResultShowImgActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    private String result = "";
    /**
     * Next page to request; it starts at 1 and only the response handler in load_img advances it.
     */
    private int page = 1;
    private int limit = 5;

    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

    private ColorResultImgListShowAdapter adapter_img = null;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_result_show_img);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity shows a toast and stops here, so no layout manager or
        // adapter is set up and nothing is requested.
        if (bundle == null) {
            ToastUtil.showToast("展示有误！");
            return;
        }
        String title = bundle.getString("title");
        result = bundle.getString("result");
        type = bundle.getInt("type");

        ShowTit(title);

        // A type of 1 gives a two-column grid. Any other value gives a vertical list, including 0
        // when the extra is missing. The same type also goes to the adapter and into each request.
        if (type == 1) {
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        adapter_img = new ColorResultImgListShowAdapter(null, type);
        recyclerView.setAdapter(adapter_img);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter_img.setOnLoadMoreListener(this, recyclerView);
        adapter_img.setOnItemClickListener(this::onItemClick);

        load_img(true);
    }


    /**
     * Collects the image URL of every loaded item in adapter order, so the viewer opens at the
     * tapped position and can page through the rest.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> strings = new ArrayList<>();
        List<ColorResultImgEntity.DataBean.ListBean> products = adapter_img.getData();
        for (ColorResultImgEntity.DataBean.ListBean product : products) {
            strings.add(product.getImg_url());
        }
        ImageZoom.show(this, position, strings);
    }


    @Override
    public void onLoadMoreRequested() {
        load_img(false);
    }


    private void load_img(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/color/result_img", HttpIp.POST);
        Map params = new HashMap<>();
        params.put("name", result);
        params.put("type", type);
        params.put("page", page);
        params.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<ColorResultImgEntity>(this, true, ColorResultImgEntity.class) {
            @Override
            public void doWork(ColorResultImgEntity businessData, String code) {
                System.out.println("得到结果="+new Gson().toJson(businessData));
                int sum = businessData.getData().getTotal();
                List<ColorResultImgEntity.DataBean.ListBean> infos = businessData.getData().getList();
                // The page advances only when this reply held between 1 and limit items. With
                // limit 5, a reply of 5 items moves page from 1 to 2, while an empty reply leaves
                // page unchanged, so the same page is asked for next time.
                if (infos.size() > 0 && infos.size() <= limit) {
                    page++;
                }
                if (isRefresh) {
                    adapter_img.setNewData(infos);
                } else {
                    adapter_img.addData(infos);
                }
                // Load-more ends once the loaded count reaches the server's total; with total 12,
                // pages of 5, 5 and 2 reach 12 and stop. Below total, a code of "0" marks this
                // load complete and any other code marks it failed.
                if (adapter_img.getData().size() >= sum) {
                    adapter_img.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", code)) {
                        adapter_img.loadMoreComplete();
                    } else {
                        adapter_img.loadMoreFail();
                    }
                }
            }


            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean cacheFlag) {
                super.onFinally(jsonObject, code, cacheFlag);
                if (!cacheFlag && !isRefresh) {
                    adapter_img.loadMoreFail();
                }
                adapter_img.notifyDataSetChanged();
            }
        }, false);
    }
}
