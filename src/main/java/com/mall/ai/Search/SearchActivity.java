/*
 * Runs the search entry screen: a text box, recent-search tags read from SearchHistory, and
 * recommended keyword tags fetched from the server. Every route to a search (the keyboard search
 * key, a history tag, a keyword tag) goes through go_searchList. go_searchList opens
 * SearchListActivity for a result and records the query in SearchHistory. When that screen
 * returns, onActivityResult puts its keyword back in the box and onRestart reloads the history so
 * the new entry shows. The recordList field holds the history list currently displayed, and
 * history tag clicks index into it.
 */
package com.mall.ai.Search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.GoodsKeywordEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Request code for SearchListActivity; onActivityResult matches it through the literal 3 in
     * its switch.
     */
    private static final int REQUEST_CODE = 3;

    private TagAdapter mHistoryAdapter = null;
    private TagAdapter mHistoryAdapter2 = null;
    private List<String> recordList = new ArrayList<>();
    /**
     * Number of history entries shown before the show-all image is pressed: with 6 saved entries,
     * 4 are shown and the image appears.
     */
    private final int DEFAULT_RECORD_NUMBER = 4;
    EditText ev_content;
    ImageView iv_clearn;
    ImageView iv_delete;
    TagFlowLayout mFlowLayout;
    TagFlowLayout flowLayout_keyword;
    LinearLayout ll_layout;
    ImageView img_show_all;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer is used; SearchListActivity sends one, with the keyword under
        // "goodsname", from its Clicked_Cancel.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 3:
                    ev_content.setText(data.getStringExtra("goodsname"));
                    // Places the cursor after the restored text.
                    ev_content.setSelection(ev_content.length());
                    break;
            }
        }
    }

    public void Clicked_Cancel(View view) {
        onBackPressed();
        // Fade transitions replace the default close animation; the call has to come right after
        // the screen starts finishing to take effect.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out); //淡入淡出
    }

    public void Clicked_delete(View view) {
        ev_content.setText("");
    }

    public void Clicked_Clearn(View view) {
        final MaterialDialog dialog = new MaterialDialog(this);
        // Nothing is deleted until the second button is pressed; the first one only closes the
        // dialog.
        dialog.content("确定删除全部历史记录？").btnText("取消", "确定").show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        SearchHistory.ClearnAllSearchHistory(SearchActivity.this);
                        recordList = null;
                        loadHistoryList(recordList);
                        // The show-all image is hidden because no entries are left to expand.
                        img_show_all.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * Replaces the four-entry view with the full stored history, which SearchHistory caps at 20
     * entries. The image is hidden so it cannot be pressed again.
     */
    public void Clicked_ShowAll(View view) {
        img_show_all.setVisibility(View.INVISIBLE);
        recordList = SearchHistory.getSearchHistory(SearchActivity.this);
        loadHistoryList(recordList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // A caller may pass the current keyword under "goodsname"; it is put in the box with the
        // cursor at its end.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ev_content.setText(bundle.getString("goodsname"));
            ev_content.setSelection(ev_content.length());
        }
        // The keyword request fills flowLayout_keyword when its answer arrives, while initHistory
        // fills mFlowLayout from SearchHistory within this call.
        loadKeywordList();
        initHistory();
        ev_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds text, so it disappears once
                // Clicked_delete empties the box.
                if (TextUtils.isEmpty(s)) {
                    iv_clearn.setVisibility(View.INVISIBLE);

                } else {
                    iv_clearn.setVisibility(View.VISIBLE);
                }
            }
        });
        ev_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // event to default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    go_searchList(v.getText().toString());
                }
                return false;
            }
        });

        // Posted 100 ms later, so it runs after onCreate has returned and the layout is in place.
        // It then focuses the box and forces the soft keyboard open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取焦点
                ev_content.setFocusable(true);
                ev_content.setFocusableInTouchMode(true);
                ev_content.requestFocus();
                //调出软键盘
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads history on return, because go_searchList saved a new entry when it opened
        // SearchListActivity.
        initHistory();
        ShowMethodManager(this, ev_content, true);
    }

    /**
     * 加载历史记录
     */
    private void initHistory() {
        recordList = SearchHistory.getSearchHistory(this);
        // subList keeps the first four entries as a view over the full list from SearchHistory;
        // five or more entries show the image, and four or fewer hide it.
        if (recordList.size() > DEFAULT_RECORD_NUMBER) {
            recordList = recordList.subList(0, DEFAULT_RECORD_NUMBER);
            img_show_all.setVisibility(View.VISIBLE);
        }else {
            img_show_all.setVisibility(View.INVISIBLE);
        }
        loadHistoryList(recordList);
    }

    /**
     * 加载历史记录列表
     *
     * @param recordList 历史记录列表
     */
    private void loadHistoryList(final List<String> recordList) {
        // A new adapter is built on each call. It inflates one item_search_title TextView per
        // entry, with mFlowLayout as parent but not attached, since TagFlowLayout adds the view
        // itself.
        mHistoryAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String history) {
                TextView historyViewGroup = (TextView) LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.item_search_title, mFlowLayout, false);
                historyViewGroup.setText(history);
                return historyViewGroup;
            }
        };
        mFlowLayout.setAdapter(mHistoryAdapter);
        // Passes whether any entry exists, so the history block is shown only when there is
        // something in it.
        setVisibility2(ll_layout, mHistoryAdapter.getCount() > 0);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads the field recordList rather than the parameter. Every caller assigns the
                // field just before calling, so both hold the same list and tag positions match.
                go_searchList(SearchActivity.this.recordList.get(position));
                return false;
            }
        });
    }


    /**
     * 获取关键字
     */
    private void loadKeywordList() {
        // Sets the inherited mRequest, which getRequest sends; doWork receives the answer as a
        // GoodsKeywordEntity.
        mRequest = NoHttp.createStringRequest("https://shop-api.example/app_ai/QbbHistoryqueryCtr/findHistoryquery", HttpIp.POST);
        getRequest(new CustomHttpListener<GoodsKeywordEntity>(this, true, GoodsKeywordEntity.class) {
            @Override
            public void doWork(GoodsKeywordEntity baseEntity, String Code) {
                List<GoodsKeywordEntity.DataBean> roList = baseEntity.getData();
                // Each entry's historyquerycontent becomes one keyword tag, in server order; the
                // list is final because the tag click below reads from it.
                final List<String> list = new ArrayList<>();
                for (GoodsKeywordEntity.DataBean dataBean : roList) {
                    list.add(dataBean.getHistoryquerycontent());
                }
                System.out.println("加载推荐列表-" + new Gson().toJson(list));
                mHistoryAdapter2 = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String history) {
                        TextView historyViewGroup = (TextView) LayoutInflater.from(SearchActivity.this)
                                .inflate(R.layout.item_search_title, flowLayout_keyword, false);
                        historyViewGroup.setText(history);
                        return historyViewGroup;
                    }
                };
                flowLayout_keyword.setAdapter(mHistoryAdapter2);
                flowLayout_keyword.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        go_searchList(list.get(position));
                        return false;
                    }
                });
            }
        }, false);
    }

    /**
     * Trims only for the emptiness test. For example, "  " clears the box and shows the hint text
     * as a toast, while " shoes" is searched and saved with its leading space.
     */
    private void go_searchList(String content) {
        if (TextUtils.isEmpty(content.trim())) {
            ev_content.setText("");
            showToast(ev_content.getHint().toString());
        } else {
            Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsname", content);
            intent.putExtras(bundle);
            // The entry is saved as the list screen opens, so onRestart on return shows it first
            // in the history.
            startActivityForResult(intent,REQUEST_CODE);
            SearchHistory.saveSearchHistory(SearchActivity.this, content);
        }
    }


}
