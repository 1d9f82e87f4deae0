/*
 * Shows the user's past generations: a paged list of records, plus the detail of the chosen record
 * in a web view. load_record_list posts page and limit, then replaces or appends the adapter data
 * and tells the adapter whether more pages remain. The first time a response holds rows, it also
 * loads the first record's detail. Tapping a row calls load_detail, which escapes the template,
 * question and answer into HTML and keeps the raw answer in copy_text for the copy button.
 */
package com.mall.ai.ChatGPT;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.AiChatRecordListAdapter;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView2;
import com.mall.base.BaseActivity;
import com.mall.model.AiChatRecordDetailEntity;
import com.mall.model.AiChatRecordListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ToastUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AiChatRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView rv_record;

    X5WebView2 tv_result;

    private AiChatRecordListAdapter adapter_record = new AiChatRecordListAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * The next page to request, starting at 1. It is reset on refresh and advanced after each
     * non-empty page.
     */
    private int page = 1;
    private int limit = 10;
    private String copy_text = "";
    /**
     * Stays true until a list response holds rows, so only that first response opens record 0
     * automatically.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_chat_record);

        ButterKnife.bind(this);
        ShowTit("文案生成记录");
        WebSettings webSettings_result = tv_result.getSettings();
        // Single-column layout wraps the HTML to the view width.
        webSettings_result.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //文字放大1.1倍
        webSettings_result.setTextZoom((int) (webSettings_result.getTextZoom() * 1.1));
        ((SimpleItemAnimator) rv_record.getItemAnimator()).setSupportsChangeAnimations(false);

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_record.setLayoutManager(linearLayoutManager);
        rv_record.setAdapter(adapter_record);

        View emptyview = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyview, R.id.empty_title, "暂无记录~");
        adapter_record.setEmptyView(emptyview);

        // Reaching the end of rv_record triggers onLoadMoreRequested, which fetches the next page
        // without resetting page.
        adapter_record.setOnLoadMoreListener(this, rv_record);
        adapter_record.setOnItemClickListener(this);

        load_record_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_record_list(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped position in the adapter and redraws every row. Change animations are
        // turned off, so the rows don't flash.
        adapter_record.setClickPostion(position);
        adapter_record.notifyDataSetChanged();
        load_detail(adapter_record.getData().get(position).getList_id());
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_copy://复制
                // Copies the raw answer, not the HTML on screen, and copies an empty string until
                // a detail has loaded.
                ClipboardUtils.copyText(copy_text);
                ToastUtil.showToast("已复制");
                break;
        }
    }

    private void load_record_list(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://ai-service.example/app_ai/ai_chat/record_list", HttpIp.POST);
        Map<String, Object> mpQueryParams = new HashMap<>();
        mpQueryParams.put("page", page);
        mpQueryParams.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(mpQueryParams));

        getRequest(new CustomHttpListener<AiChatRecordListEntity>(this, true, AiChatRecordListEntity.class) {
            @Override
            public void doWork(AiChatRecordListEntity listEntity, String method) {
                int total = listEntity.getData().getTotal();
                List<AiChatRecordListEntity.DataBean.ListBean> listBeans = listEntity.getData().getList();

                // Advances only when the reply holds 1 to limit rows. For example, with limit 10,
                // a 7-row reply moves page from 2 to 3, while an empty reply leaves it unchanged.
                if (listBeans.size() > 0 && listBeans.size() <= limit) page++;
                //更新数据
                if (isRefresh) {
                    adapter_record.setNewData(listBeans);
                } else {
                    adapter_record.addData(listBeans);
                }
                //本地数据对比是否拿完
                if (adapter_record.getData().size() >= total) {
                    // Once the rows held reach total, for example 30 of 30, the adapter stops
                    // asking for more pages.
                    adapter_record.loadMoreEnd();
                } else {
                    // A method value of "0" counts as success and lets the next page load. Any
                    // other value marks this page as failed so the user can retry.
                    if (TextUtils.equals("0", method)) {
                        adapter_record.loadMoreComplete();
                    } else {
                        adapter_record.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject message, String method, boolean success) {
                super.onFinally(message, method, success);
                // A failed refresh leaves the loading footer alone, and only a failed later page
                // shows the retry state.
                if (!success && !isRefresh) {
                    adapter_record.loadMoreFail();
                }
                // Checked after every response until one brings rows. The first record's detail
                // then loads once.
                if (first){
                    if (adapter_record.getData().size()>0){
                        first=false;
                        load_detail(adapter_record.getData().get(0).getList_id());
                    }
                }
            }
        }, false);
    }

    private void load_detail(Integer list_id) {
        mRequest = NoHttp.createStringRequest("https://ai-service.example/app_ai/ai_chat/record_detail", HttpIp.POST);
        Map<String, Object> mpQueryParams = new HashMap<>();
        mpQueryParams.put("list_id", list_id);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(mpQueryParams));

        getRequest(new CustomHttpListener<AiChatRecordDetailEntity>(this, true, AiChatRecordDetailEntity.class) {
            @Override
            public void doWork(AiChatRecordDetailEntity detailEntity, String method) {
                String question = detailEntity.getData().getQuestion();
                String template = detailEntity.getData().getTemplate();
                String answer = detailEntity.getData().getAnswer();
                copy_text = answer;
                // Each part is HTML-escaped before joining, so markup in the user's or the model's
                // text shows as text. String.valueOf turns a null part into "null".
                answer = TextUtils.htmlEncode(String.valueOf(template)) + "<br><br>"
                        + TextUtils.htmlEncode(String.valueOf(question)) + "<br><br>文案内容：<br>"
                        + TextUtils.htmlEncode(String.valueOf(answer));
                // Newlines become <br> after escaping, because htmlEncode leaves them as they are
                // and HTML would collapse them.
                answer = answer.replaceAll("\\n", "<br>");
                String html = "<p style=\"line-height: 1.5;\">" + answer + "</p>";
                // Loads with no base URL and UTF-8 encoding, so non-ASCII text decodes correctly.
                tv_result.loadDataWithBaseURL(null, html, "text/html", Xml.Encoding.UTF_8.toString(), null);
            }
        }, false);
    }
}
