/*
 * Shows one customization order's details. onCreate reads the order_id extra and calls
 * load_detail, which posts it to the server and, on success, fills the header fields and adds one
 * row per order line into ll_list. Each row's price-detail button calls look_price with that
 * line's own order_id, and the reply is shown in a single reused PriceDetailByFactoryDialog. Both
 * requests overwrite the inherited mRequest just before handing a listener to getRequest, so a
 * request must be built and then sent in that order.
 */
package com.mall.ai.Calculation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ToolLevelOrderDetailEntity;
import com.mall.model.ToolOrderListEntity;
import com.mall.model.ToolgetPriceResultEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelOrderDetailActivity extends BaseActivity {
    public  LevelOrderDetailActivity(){}
    /**
     * Assigned by the ButterKnife binder during ButterKnife.bind(this), and null until then; it is
     * package-visible so the binder can set it.
     */
    LinearLayout ll_list;
    /**
     * Created on the first price lookup and reused for later ones, so repeated taps refill one
     * dialog instead of stacking new ones.
     */
    private PriceDetailByFactoryDialog dialog_detail = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_order_detail);
        // Must follow setContentView, because the binder looks ll_list up in the content view.
        ButterKnife.bind(this);
        ShowTit("订单明细");
        Bundle mBundle = getIntent().getExtras();
        // Without extras there is no order_id to load, so the screen closes right away and returns
        // before touching the list.
        if(mBundle==null){
            ToastUtil.showToast("打开失败！");
            onBackPressed();
            return;
        }
        // Starts from an empty list and hides the supplement, pay and status views before any data
        // arrives.
        ll_list.removeAllViews();
        setVisibility(R.id.text_order_supplement,false);
        setVisibility(R.id.text_order_pay,false);
        setVisibility(R.id.text_order_status,false);
        load_detail(mBundle.getInt("order_id"));
    }

    private void load_detail(int order_id){
        mRequest= NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool_level/list_detail", HttpIp.POST);
        Map<String,Object> map=new HashMap<String, Object>();
            map.put("order_id",order_id);
        // The body is the map serialized straight by Gson, e.g. {"order_id":12}, unlike
        // look_price, which passes its map through RequestUtils.RequestParam.
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<ToolLevelOrderDetailEntity>(this,true,ToolLevelOrderDetailEntity.class) {
            @Override
            public void doWork(final ToolLevelOrderDetailEntity response, String msg) {
                    setText(R.id.text_order_code,response.getData().getOrder_code());
                    setText(R.id.text_order_status,response.getData().getStatus_name());
                    setText(R.id.shop_price, PriceUtil.changTVsize(DoubleUtil.Double2Decimal(response.getData().getTotal_price())));
                    // The regex matches a backslash followed by n, so text the server sends with
                    // that two-character sequence is shown as separate lines.
                    setText(R.id.text_order_other_info, StringUtils.null2Length0(response.getData().getOther_info()).replaceAll("\\\\n","\n"));
                    List<ToolOrderListEntity.DataBean.ListBean.ListBean2> orderList=response.getData().getList();
                    for (int i=0;i<orderList.size();i++){
                        final ToolOrderListEntity.DataBean.ListBean.ListBean2 listBean2= orderList.get(i);
                        // Inflated with no parent and attached by addView at the end of the loop,
                        // giving one row per order line in response order.
                        View view = LayoutInflater.from(LevelOrderDetailActivity.this).inflate(R.layout.item_tool_order_list_02, null);
                        RoundImageView image_url=view.findViewById(R.id.image_url);
                        TextView shop_installation_position=view.findViewById(R.id.shop_installation_position);
                        TextView shop_title=view.findViewById(R.id.shop_title);
                        TextView shop_detail=view.findViewById(R.id.shop_detail);
                        TextView shop_remarks=view.findViewById(R.id.shop_remarks);
                        final TextView shop_price=view.findViewById(R.id.shop_price);
                        TextView text_refund_click=view.findViewById(R.id.text_refund_click);
                        TextView text_order_look=view.findViewById(R.id.text_order_look);
                        LinearLayout linear_flag_detail=view.findViewById(R.id.linear_flag_detail);
                        LinearLayout linear_flag_remarks=view.findViewById(R.id.linear_flag_remarks);

                        // Refund is never offered on this screen; the price-detail button is
                        // hidden for lines whose installation position contains 补拍 and shown for
                        // all others.
                        text_refund_click.setVisibility(View.GONE);
                        text_order_look.setVisibility(listBean2.getInstallation_position().contains("补拍")?View.GONE:View.VISIBLE);
                        Glide.with(LevelOrderDetailActivity.this).load(listBean2.getOrder_show_img()).into(image_url);
                        shop_installation_position.setText(listBean2.getInstallation_position());
                        shop_title.setText(StringUtils.null2Length0(listBean2.getOrder_title()).replaceAll("\\\\n","\n"));
                        shop_detail.setText(StringUtils.null2Length0(listBean2.getOrder_detail()).replaceAll("\\\\n","\n"));
                        // The detail and remarks rows collapse when their text is empty, so a line
                        // without remarks takes no space.
                        linear_flag_detail.setVisibility(StringUtils.isEmpty(listBean2.getOrder_detail())?View.GONE:View.VISIBLE);
                        shop_remarks.setText(listBean2.getRemarks());
                        linear_flag_remarks.setVisibility(StringUtils.isEmpty(listBean2.getRemarks())?View.GONE:View.VISIBLE);
                        shop_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(listBean2.getTotal_price())));
                        // listBean2 is final per iteration, so each button looks up prices for its
                        // own line, not the last one in the loop.
                        text_order_look.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //查看价格明细
                                look_price(listBean2.getOrder_id());
                            }
                        });
                        ll_list.addView(view);
                    }
            }
        },false);
    }

    //查看价格明细
    private void look_price(int order_id){
        // Fetches the price breakdown for one order line and, on success, fills the shared dialog
        // with the total and detail list before showing it.
        mRequest= NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool_order/get_price", HttpIp.POST);
        Map<String,Object> map=new HashMap<String, Object>();
        map.put("order_id",order_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this,true,ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(final ToolgetPriceResultEntity response, final String msg) {
                    if(dialog_detail==null){
                        dialog_detail=new PriceDetailByFactoryDialog();
                    }
                    // setOpenData comes before show, so the dialog's onCreateDialog builds its
                    // adapter and total from this response; if an adapter already exists, it is
                    // refreshed in place.
                    dialog_detail.setOpenData(response.getData().getTotal_price(),response.getData().getDetail_list());
                    dialog_detail.show(getFragmentManager(),"ToolgetPriceResultEntity");
            }
        },false);
    }

}
