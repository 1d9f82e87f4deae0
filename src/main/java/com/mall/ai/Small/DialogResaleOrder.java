/*
 * Bottom dialog for reselling goods: the user picks a fabric from radio buttons, sets a quantity,
 * sees a server-computed total, then enters remarks before committing. setBaseData must run before
 * the dialog is created, since onCreateDialog reads the quantity, starting total and fabric list.
 * Each quantity or fabric change calls load_price, which posts the checked fabric id and quantity
 * and writes back the returned total. Commit opens DialogResaleReamrk, whose save callback stores
 * the remarks and passes the fabric id and quantity to the registered OnCommitResaleClickListener.
 */
package com.mall.ai.Small;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.mall.ai.R;
import com.mall.model.ProductGoodsDetailEntity;
import com.mall.model.ToolgetPriceResultEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.CustomCountView3;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 转售订单 弹窗*/
public class DialogResaleOrder extends DialogFragment implements View.OnClickListener, DialogResaleReamrk.OnRemarksClickListener {
    /**
     * Public and static, so it is shared across instances; load_price assigns it immediately
     * before getRequest sends it.
     */
    public  static  Request<String> mRequest;
    private CustomCountView3 countView3;
    private Button button_commit;
    private RoundImageView image_show;
    private TextView tv_goods_price;
    private TextView tv_goods_title;
    private TextView tv_total_price;
    private RadioGroup radioGroup;
    private String remarks;
    private double total_price;
    /**
     * Quantity as a double, kept in step with the count view's edits and sent with every price
     * request.
     */
    private double number;
    private OnCommitResaleClickListener listener;
    /**
     * Replaced by setBaseData; it must be non-null when onCreateDialog iterates it.
     */
    private List<ProductGoodsDetailEntity.DataBean.FabricListBean> list_fabric = new ArrayList<>();

    /**
     * Sends whatever mRequest currently holds, so it must be assigned first.
     */
    public <T> void getRequest(CustomHttpListener<T> callback, boolean isShowDialog) {
        CallServer.getRequestInstance().add(getActivity(), mRequest, callback, isShowDialog);
    }

    public void setBaseData(double number,double total_price, String remarks,
                            List<ProductGoodsDetailEntity.DataBean.FabricListBean> list_fabric) {
        this.number = number;
        this.total_price = total_price;
        this.remarks = remarks;
        this.list_fabric = list_fabric;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_goods_detail_resale, null);
        image_show = (RoundImageView) view.findViewById(R.id.image_show);
        tv_goods_price = (TextView) view.findViewById(R.id.text_goods_price);
        tv_goods_title = (TextView) view.findViewById(R.id.text_goods_title);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_goods_fabric);
        countView3 = (CustomCountView3) view.findViewById(R.id.text_goods_number);
        tv_total_price = (TextView) view.findViewById(R.id.text_total_price);
        button_commit = (Button) view.findViewById(R.id.button_commit);
        view.findViewById(R.id.image_close).setOnClickListener(this);
        view.findViewById(R.id.button_commit).setOnClickListener(this);
        LogUtils.d("总价 = "+total_price);
        // Shows the total handed in through setBaseData until the first price response replaces
        // it.
        tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(total_price)));
        countView3.setBaseData(2);
        countView3.setGoodsNumber(number);
        // Each edit stores the new quantity and re-prices; a zero quantity also calls
        // ShowButton(false) before the request.
        countView3.setChangeListener(new CustomCountView3.MyEditListener() {
            @Override
            public void onTextChanged(double number) {
                LogUtils.d("输入 = "+number);
                DialogResaleOrder.this.number = number;
                if (number == 0) {
                    ShowButton(false);
                }
                load_price();
            }
        });
        // checked ends as the id of the last fabric flagged selected, or stays 0 if none is.
        int checked = 0;
        for (ProductGoodsDetailEntity.DataBean.FabricListBean bean : list_fabric) {
            if (bean.isSelected()) {
                checked = bean.getFabric_id();
            }
            // Each fabric becomes a radio button whose view id is its fabric id, which is how
            // checked ids map back to beans below and are sent as fabric_id.
            RadioButton button = new RadioButton(getActivity());
            // Zero width with weight 1 splits the row evenly among the fabric buttons.
            LinearLayout.LayoutParams lp = new RadioGroup.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(10, 0, 10, 0);
            button.setGravity(Gravity.CENTER);
            button.setButtonDrawable(null);
            button.setTextColor(getActivity().getResources().getColorStateList(R.drawable.selector_mall_rb_gongyistyle_check));
            button.setBackgroundResource(R.drawable.selector_mall_rb_gongyistyle_bc_check);
            button.setTextSize(16);
            button.setId(bean.getFabric_id());
            button.setChecked(bean.isSelected());
            button.setText(bean.getFabric_title());
            radioGroup.addView(button, lp);
        }
        // With no preselected fabric the first one is checked and shown; with one, that one is
        // checked and its bean shown. With an empty list nothing is checked, so
        // getCheckedRadioButtonId later returns -1.
        if (list_fabric.size() > 0 && checked == 0) {
            radioGroup.check(list_fabric.get(0).getFabric_id());
            setAttrData(list_fabric.get(0));
        } else {
            if (list_fabric.size() > 0 && checked > 0) {
                radioGroup.check(checked);
                for (ProductGoodsDetailEntity.DataBean.FabricListBean bean : list_fabric) {
                    if (checked == bean.getFabric_id()) {
                        setAttrData(bean);
                    }
                }
            }
        }
        // Registered after the starting selection is set, so that initial check does not trigger a
        // price request.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (ProductGoodsDetailEntity.DataBean.FabricListBean bean : list_fabric) {
                    if (group.getCheckedRadioButtonId() == bean.getFabric_id()) {
                        setAttrData(bean);
                        load_price();
                    }
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Pins the dialog to the bottom at full width, with its height fitting the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Shows the fabric's image, its unit price, and its inventory in the title line.
     */
    private void setAttrData(ProductGoodsDetailEntity.DataBean.FabricListBean bean) {
        Glide.with(getActivity()).load(bean.getFabric_show_img()).into(image_show);
        tv_goods_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(bean.getFabric_price())));
        tv_goods_title.setText("库存："+bean.getFabric_inventory());
    }

    /**
     * Prices the current fabric and quantity on the server without a progress dialog and stores
     * the returned total in total_price.
     */
    private void load_price() {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/product/get_price_resale", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("fabric_id", radioGroup.getCheckedRadioButtonId());
        map.put("number", number);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(getActivity(), true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity result, String code) {
                double total = result.getData().getTotal_price();
                total_price = total;
                tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(total_price)));
                ShowButton(total_price > 0);
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                dismiss();
                break;
            case R.id.button_commit:
                // The remarks dialog is created once and reused, and is refilled with the last
                // saved remarks each time it opens.
                if (dialog_remarks == null) {
                    dialog_remarks = new DialogResaleReamrk();
                    dialog_remarks.setOnRemarksClickListener(this);
                }
                dialog_remarks.setMarks(remarks);
                dialog_remarks.show(getFragmentManager(), "SchemeDialog");
                break;
        }
    }

    DialogResaleReamrk dialog_remarks = null;

    @Override
    public void OnRemarksClickListener(String remarks) {
        // Only the fabric id and quantity reach the listener; the remarks stay in this dialog.
        // setOnCommitResaleClickListener must have been called before this runs.
        this.remarks = remarks;
        listener.OnCommitClickListener(radioGroup.getCheckedRadioButtonId(), number);
    }

    public interface OnCommitResaleClickListener {
        void OnCommitClickListener(int fabric_id, double number);
    }

    public void setOnCommitResaleClickListener(OnCommitResaleClickListener mListener) {
        this.listener = mListener;
    }

    private void ShowButton(boolean enable) {
    }
}
