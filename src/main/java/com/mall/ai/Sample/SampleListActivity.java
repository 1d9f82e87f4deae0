/*
 * Lists sample books from the server with pull-to-refresh and opens a book's HTML page once the
 * user enters its password. load_list posts to the list endpoint on create and on each refresh.
 * Tapping a row, or receiving a list of exactly one item, stores that row's id in sample_id and
 * shows a reused SampleDialog. The code typed there goes with sample_id to show_detail, and a
 * returned page opens in WebViewForHtmlActivity. sample_id is the state shared between the row
 * choice and the detail request.
 */
package com.mall.ai.Sample;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.SampleListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Web.WebViewForHtmlActivity;
import com.mall.base.BaseActivity;
import com.mall.model.SampleDetailEntity;
import com.mall.model.SampleListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SampleListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Starts with no data; setNewData in load_list fills it.
     */
    private SampleListAdapter adapter = new SampleListAdapter(null);
    private SampleDialog dialog;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Stays null until a row is chosen, and show_detail sends whatever value it holds.
     */
    private Integer sample_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_list);
        ButterKnife.bind(SampleListActivity.this);
        ShowTit("样册清单");

        // The list request sends no page parameter, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(view, R.id.empty_title, "暂无清单~");
        adapter.setEmptyView(view);

        load_list();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is used because the adapter parameter hides the field.
        sample_id = this.adapter.getData().get(position).getSample_id();
        open_detail();
    }

    private void open_detail(){
        // The dialog and its listener are made once and reused; show_detail reads sample_id when
        // the code arrives, so the most recent choice is sent.
        if (this.dialog == null) {
            this.dialog = new SampleDialog();
            this.dialog.setOnPayCodeListener(code -> {
                show_detail(code);
            });
        }
        this.dialog.show(getFragmentManager(), "sample");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        load_list();
    }

    private void load_list() {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/sample/list", HttpIp.POST);
        getRequest(new CustomHttpListener<SampleListEntity>(this, true, SampleListEntity.class) {
            @Override
            public void doWork(SampleListEntity response, String msg) {
                // With exactly one item the password dialog opens without a tap, on create and on
                // each refresh; with zero or several it waits for a row to be chosen.
                if (!response.getData().isEmpty()){
                    if (response.getData().size() == 1) {
                        sample_id = response.getData().get(0).getSample_id();
                        open_detail();
                    }
                }
                adapter.setNewData(response.getData());
            }

            @Override
            public void onFinally(JSONObject jsonObject, String message, boolean isError) {
                super.onFinally(jsonObject, message, isError);
                // Ending the refresh in onFinally rather than in doWork keeps the spinner from
                // staying up whatever doWork does.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

    private void show_detail(String code){
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/sample/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<String, Object>();
        // The request pairs the chosen row's id with the typed code, for example sample_id 7 and
        // password "1234".
        map.put("sample_id", sample_id);
        map.put("password", code);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<SampleDetailEntity>(this, true, SampleDetailEntity.class) {
            @Override
            public void doWork(SampleDetailEntity response, String msg) {
                // The server message is shown whether or not a page came back, so a rejected code
                // only produces the toast.
                showToast("" + response.getMsg());
                if (response.getData() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("load_web_title", "样册清单");
                    bundle.putString("load_web_html", response.getData().getSample_html());
                    startActivity(WebViewForHtmlActivity.class, bundle);
                    // With a one-item list this screen would only reopen the same dialog, so it
                    // closes behind the web page.
                    if (adapter.getData().size() == 1) onBackPressed();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String message, boolean isError) {
                super.onFinally(jsonObject, message, isError);
                // The dialog is dismissed after every detail request, and the next tap shows it
                // again through open_detail.
                if (dialog != null) dialog.dismiss();
            }
        }, true);
    }
}
