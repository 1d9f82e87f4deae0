/*
 * Reads the search text and starts the result list for a result; the query travels under ordername
 * both ways, as the extra sent to the list and as the extra read back when it finishes with
 * RESULT_OK. The search button and the keyboard search action run the same search method, and the
 * back icon closes the page with a fade.
 */
package com.mall.ai.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.base.BaseActivity;

/**
 * 订单搜索输入页：输入商品名称后点“搜索”（或键盘的搜索键）打开 SearchOrderListActivity 显示结果；
 * 结果页返回时带回当时的搜索词，填回输入框以便修改后再搜。
 */
public class SearchOrderActivity extends BaseActivity {

    /**
     * Matched in onActivityResult so only results from the search list refill the box.
     */
    private static final int REQUEST_SEARCH = 1;

    private EditText ev_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        setSwipeBackEnable(false);
        ev_search = (EditText) findViewById(R.id.edit_search);
        ev_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_search:
                search();
                break;
            case R.id.image_back:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    private void search() {
        Intent intent = new Intent(this, SearchOrderListActivity.class);
        // The text is sent as typed, even when empty.
        intent.putExtra("ordername", ev_search.getText().toString());
        startActivityForResult(intent, REQUEST_SEARCH);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the box unchanged.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            String ordername = data.getStringExtra("ordername");
            ev_search.setText(ordername);
            // Moves the cursor to the end so the user can keep typing after the restored text.
            ev_search.setSelection(ev_search.getText().length());
        }
    }
}
