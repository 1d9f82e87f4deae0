/*
 * Lets the user request a refund for one tool order passed in the launch extras. onCreate binds
 * the views, fills them from the order bean and prepares three fixed reason strings. Tapping the
 * reason row opens a Refunddialog, and the index it reports picks one of those strings into the
 * reason text. Once a reason is set, the commit button posts the order id with the reason and the
 * typed note, shows the server's message and closes the screen half a second later.
 */
package com.mall.ai.Calculation;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.mall.ai.Order.Refunddialog;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.RequestEntity;
import com.mall.model.ToolOrderListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ToolRefundActivity extends BaseActivity {

    RoundImageView imageView;
    TextView tv_installation_position, tv_title;
    EditText ev_content;
    /**
     * Fixed refund reasons; the reason dialog reports indexes into this list.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Stays empty when the screen opens without extras.
     */
    private String order_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_refund);
        ButterKnife.bind(this);
        ShowTit("申请退款");
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen stays open with unfilled views, an empty order_id and no
        // reasons in the list.
        if (bundle == null) {
            ToastUtil.showToast("打开失败！");
            return;
        }
        ToolOrderListEntity.DataBean.ListBean.ListBean2 bean2 = (ToolOrderListEntity.DataBean.ListBean.ListBean2) bundle.getSerializable("refund_bean");
        order_id = String.valueOf(bean2.getOrder_id());
        load_view(bean2);

        arrayList.clear();
        arrayList.add("下单重复");
        arrayList.add("不喜欢这款了");
        arrayList.add("填错单了");
    }

    private void load_view(ToolOrderListEntity.DataBean.ListBean.ListBean2 bean) {
        Glide.with(this).load(bean.getOrder_show_img()).into(imageView);
        tv_installation_position.setText(bean.getInstallation_position());
        // The regex matches a literal backslash followed by n, so escaped line breaks in the title
        // become real ones; a null title is first turned into an empty string.
        tv_title.setText(StringUtils.null2Length0(bean.getOrder_title()).replaceAll("\\\\n", "\n"));

        double price = bean.getTotal_price();
        // Shown the way Java prints a double, so a price of 99 appears as 99.0.
        setText(R.id.text_refund_price, price + "");
        setText(R.id.text_message, "最多可退" + price + ",不可修改退款金额！");
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_commit:
                // A reason must be chosen before submitting, while the note in ev_content may stay
                // empty.
                if (TextUtils.isEmpty(getTextView(R.id.text_reason_content).getText())) {
                    ToastUtil.showToast("请选择退款原因");
                    return;
                }
                commit_refund();
                break;
            case R.id.linear_refund_yuanyin:
                //退款原因
                final Refunddialog coupon_refundDialog = new Refunddialog(arrayList);
                coupon_refundDialog.show(getFragmentManager(), "1");
                coupon_refundDialog.setOnCouponClickListener(new Refunddialog.OnCouponClickListener() {
                    @Override
                    public void onClickListener(View view, int position) {
                        // Only non-negative positions update the reason text; any other position
                        // keeps the previous choice.
                        if (position >= 0) {
                            setText(R.id.text_reason_content, arrayList.get(position));
                        }
                    }
                });
                break;
        }
    }

    private void commit_refund() {
        Map<String, Object> tokenMap = new HashMap<>();
        tokenMap.put("order_id", order_id);
        // Joins the chosen reason and the typed note with one space, so reason R with an empty
        // note is sent as "R ".
        tokenMap.put("content", getTextView(R.id.text_reason_content).getText() + " " + ev_content.getText().toString());

        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool_order/refund", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(tokenMap));
        getRequest(new CustomHttpListener<RequestEntity>(ToolRefundActivity.this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity response, String errorEntity) {
                showToast(response.getMsg());
                // Goes back 500 ms after the response is handled rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 500);

            }
        }, true);
    }

}
