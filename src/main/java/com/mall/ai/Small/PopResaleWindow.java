/*
 * Bottom popup for choosing a fabric variant and a quantity for resale. It shows the chosen
 * variant's image, unit price and stock, plus a total computed by the server. The constructor
 * stores the caller's quantity, total, remarks and fabric list, then builds the views. After that,
 * each quantity change or fabric switch posts the checked fabric id and quantity to get a new
 * total, and that total decides whether the commit button is clickable. Commit opens a remarks
 * dialog whose callback hands fabric id, quantity and remarks to the registered listener, while
 * showing and dismissing each run one dimming animation on the host window.
 */
package com.mall.ai.Small;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mall.ai.Camera.ShowImgDialog;
import com.mall.ai.Classify.AnimUtil;
import com.mall.ai.R;
import com.mall.model.ProductGoodsDetailEntity;
import com.mall.model.ToolgetPriceResultEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.CustomCountView3;
import com.mall.utils.DoubleUtil;
import com.mall.utils.GlideRoundTransform;
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 转售添加
 */

public class PopResaleWindow extends PopupWindow implements View.OnClickListener, DialogResaleReamrk.OnRemarksClickListener {
    /**
     * Static, so one request slot is shared by every instance; load_price fills it and getRequest
     * sends whatever it currently holds, so a fresh request must be assigned before each
     * getRequest call.
     */
    private static Request<String> mRequest;//NoHttp网络请求
    private View view;
    private FragmentActivity activity;
    private CustomCountView3 countView3;
    private RoundImageView image_show;
    private RadioGroup radioGroup;
    private TextView tv_goods_price, tv_goods_title, tv_total_price;
    private Button button_commit;
    private OnCommitResaleClickListener listener;
    private AnimUtil animUtil;
    private float bgAlpha = 1f;
    /**
     * False while the host window is bright; every finished toggleBright animation flips it, which
     * is how the show call dims and the dismiss call restores.
     */
    private boolean bright = false;
    /**
     * Image URL of the variant last passed to setAttrData; tapping the image opens it enlarged.
     */
    private String img_show_url;
    private List<ProductGoodsDetailEntity.DataBean.FabricListBean> list_fabric = new ArrayList<>();
    /**
     * Created on the first commit tap and reused for later taps.
     */
    DialogResaleReamrk dialog_remarks = null;

    /*** 转售购买参数 */
    private double number;
    private String remarks;
    /**
     * Starts from the caller's value and is replaced by each price response.
     */
    private double total_price;//总价

    /**
     * Fields must be assigned before initView, because building the views reads total_price,
     * number and list_fabric; the caller's list instance replaces the empty one the field started
     * with.
     */
    public PopResaleWindow(FragmentActivity activity, double number, double total_price, String remarks, List<ProductGoodsDetailEntity.DataBean.FabricListBean> list_fabric) {
        this.activity = activity;
        this.number = number;
        this.total_price = total_price;
        this.remarks = remarks;
        this.list_fabric = list_fabric;
        animUtil = new AnimUtil();
        initView(activity);
    }

    public void show() {
        // Anchored to the decor view's bottom edge with no offset, then the host window is dimmed.
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        toggleBright();
    }

    /*** 初始化 */
    private void initView(FragmentActivity activity) {
        // Inflation must come first, since setContentView below uses the view it creates.
        initViewSetting(activity);
        setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_bottom_animation);//动画
        Drawable draw = activity.getResources().getDrawable(R.drawable.shape_goodsdetail_pop_bac);//圆角弹窗
        this.setBackgroundDrawable(draw);
        // With setFocusable(true), a touch outside the popup dismisses it, which runs the dismiss
        // listener below.
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//被键盘遮挡解决方法
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Second call of the pair started in show; bright was flipped when the first
                // animation ended, so this one fades the window back to full opacity.
                toggleBright();
            }
        });
    }

    /*** 初始化控件设置 */
    private void initViewSetting(FragmentActivity activity) {
        view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_goods_detail_resale, null);
        image_show = view.findViewById(R.id.image_show);
        tv_goods_price = view.findViewById(R.id.text_goods_price);
        tv_goods_title = view.findViewById(R.id.text_goods_title);
        radioGroup = view.findViewById(R.id.radio_goods_fabric);
        countView3 = view.findViewById(R.id.text_goods_number);
        tv_total_price = view.findViewById(R.id.text_total_price);
        button_commit = view.findViewById(R.id.button_commit);

        view.findViewById(R.id.image_close).setOnClickListener(this);
        view.findViewById(R.id.button_commit).setOnClickListener(this);
        view.findViewById(R.id.image_show).setOnClickListener(this);

        // Commit starts enabled only for a positive caller total; with zero or less it is disabled
        // and the shown total reads zero.
        ShowButton(total_price > 0 ? true : false);

        tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(total_price)));
        countView3.setBaseData(2);
        countView3.setGoodsNumber(number);
        countView3.setChangeListener(new CustomCountView3.MyEditListener() {//自定义计数器返回数字
            @Override
            public void onTextChanged(double string) {
                number = string;
                // A zero quantity disables commit at once, but the price request still goes out
                // and its response sets the button state again.
                if (string == 0) {
                    ShowButton(false);
                }
                load_price();
            }
        });

        // Stays 0 when no variant is marked selected; if several are marked, the last one in the
        // list wins.
        int fabric_selected = 0;//选中型号 id
        /*** 遍历所有型号并设置 */
        for (ProductGoodsDetailEntity.DataBean.FabricListBean bean : list_fabric) {
            if (bean.isSelected()) {
                fabric_selected = bean.getFabric_id();
            }

            RadioButton bt_fabric = new RadioButton(activity);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            lp.setMargins(10, 0, 10, 0);//左上右下
            bt_fabric.setGravity(Gravity.CENTER);
            bt_fabric.setButtonDrawable(null);
            bt_fabric.setTextColor(activity.getResources().getColorStateList(R.drawable.selector_mall_rb_gongyistyle_check));//文字颜色
            bt_fabric.setBackgroundResource(R.drawable.selector_mall_rb_gongyistyle_bc_check);//背景选择色
            bt_fabric.setTextSize(16);
            // The fabric id doubles as the radio button's view id, so getCheckedRadioButtonId
            // later yields the fabric id directly.
            bt_fabric.setId(bean.getFabric_id());
            bt_fabric.setChecked(bean.isSelected());//是否已选中
            bt_fabric.setText(bean.getFabric_title());
            radioGroup.addView(bt_fabric, lp);
        }

        /*** 判断如果，如果选中不存在就选中第一个 */
        if (list_fabric.size() > 0 && fabric_selected == 0) {
            // No variant marked: the first one is checked. The change listener is not attached
            // yet, so its image, price and stock are set here by hand and no price request is
            // sent; an empty list checks nothing and leaves those views as inflated.
            radioGroup.check(list_fabric.get(0).getFabric_id());//用id设置RadioButton选中
            setAttrData(list_fabric.get(0));
        } else if (list_fabric.size() > 0 && fabric_selected > 0) {
            // For example, with ids 3, 7 and 9 and 7 marked, button 7 is checked and the loop
            // below shows variant 7's image, price and stock.
            radioGroup.check(fabric_selected);//用id设置RadioButton选中
            /*** 遍历所有型号并设置 */
            for (ProductGoodsDetailEntity.DataBean.FabricListBean bean : list_fabric) {
                if (fabric_selected == bean.getFabric_id()) {
                    setAttrData(bean);//设置型号参数，显示图文
                }
            }
        }

        /*** radioGroup选择变化时 */
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int tabIndex) {
                // Attached after the initial check so setup sends no price request; any variant
                // whose id matches the checked button updates the display and reloads the total.
                for (ProductGoodsDetailEntity.DataBean.FabricListBean bean : list_fabric) {
                    if (group.getCheckedRadioButtonId() == bean.getFabric_id()) {//存在相同型号
                        setAttrData(bean);//设置型号参数，显示图文
                        load_price();//计算总价
                    }
                }
            }
        });
    }

    /*** 设置型号参数，显示图文 */
    private void setAttrData(ProductGoodsDetailEntity.DataBean.FabricListBean bean) {
        // Kept for the image tap handler; stock is shown after the label text.
        img_show_url = bean.getFabric_show_img();
        Glide.with(activity).load(img_show_url).into(image_show);
        tv_goods_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(bean.getFabric_price())));
        tv_goods_title.setText("库存：" + bean.getFabric_inventory());
    }

    /***
     * 加载价格
     */
    private void load_price() {
        // The new request goes into the shared static field, which getRequest below then queues.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/product/get_price_resale", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        // RadioGroup reports -1 when nothing is checked, so -1 is sent in that case.
        map.put("fabric_id", radioGroup.getCheckedRadioButtonId());
        map.put("number", this.number);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(activity, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity bean, String json) {
                // The returned total replaces total_price and commit is re-enabled only when it is
                // above zero.
                double dou_total_price = bean.getData().getTotal_price();
                total_price = dou_total_price;
                tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(total_price)));
                ShowButton(total_price > 0 ? true : false);
            }
        }, false);
    }

    /*** 显示按钮设置 */
    private void ShowButton(boolean show) {
        // Disabling also resets the shown total to zero, while total_price keeps its value.
        button_commit.setClickable(show);
        button_commit.setBackgroundResource(show ? R.drawable.shape_mallpop_goumai : R.drawable.shape_mallpop_goumai_n);
        if (!show)
            tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.0)));
    }

    /*** 转售备注接口 */
    @Override
    public void OnRemarksClickListener(String strings) {
        // Last step of a commit: the remarks are kept so reopening the dialog shows them.
        // setOnCommitResaleClickListener must have been called before this runs.
        this.remarks = strings;
        listener.OnCommitClickListener(radioGroup.getCheckedRadioButtonId(), number, strings);
    }

    /*** 监听事件 */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.image_close) {
            this.dismiss();

        } else if (i == R.id.button_commit) {
            // Lazily built once, with this popup as its remarks callback.
            if (dialog_remarks == null) {
                dialog_remarks = new DialogResaleReamrk();
                dialog_remarks.setOnRemarksClickListener(this);
            }
            // Pre-fills the dialog with the current remarks, which start as the constructor's
            // value.
            dialog_remarks.setMarks(remarks);
            dialog_remarks.show(activity.getFragmentManager(), "SchemeDialog");
        } else if (i == R.id.image_show) {
            // Shows the image of the variant last passed to setAttrData.
            new ShowImgDialog(activity).show(img_show_url);
        }
    }

    /*** 设置底部消失回调方法 */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长
        animUtil.setValueAnimator(0.5f, 1.0f, 350);
        // Progress runs from 0.5 to 1.0 over 350 ms. While bright is false the alpha is 1.5 minus
        // progress, going from 1.0 down to 0.5 (dimming). While bright is true the alpha equals
        // progress, going from 0.5 back up to 1.0.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {

            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        // Flipping only when an animation ends makes consecutive calls alternate between dimming
        // and restoring.
        animUtil.addEndListner(new AnimUtil.EndListener() {

            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();

    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float f) {
        // Changes the whole activity window's alpha, not the popup's; FLAG_DIM_BEHIND is added on
        // every call and not cleared in this class.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * imageView设置网络图片
     *
     * @param imageView
     * @param url         网络图片地址
     * @param radiusDp    设置边角弧度
     */
    protected PopResaleWindow setImageURI(ImageView imageView, String url, int radiusDp) {
        // Center-crops, rounds corners by radiusDp through GlideRoundTransform and skips Glide's
        // transition animation; returns this so calls can be chained.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.transform(new GlideRoundTransform((int) radiusDp));
        requestOptions.dontAnimate();
        Glide.with(activity)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

        return this;
    }

    /***
     * 网络请求
     */
    public <T> void getRequest(CustomHttpListener<T> customHttpListener, boolean is_show) {
        // Queues whatever request mRequest holds, so callers assign it first; is_show is passed
        // straight to CallServer.
        CallServer.getRequestInstance().add(activity, mRequest, customHttpListener, is_show);
    }

    /*** 跳转 */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        // SINGLE_TOP reuses the target activity if it is already on top of the task instead of
        // stacking another copy; extras are added only for a non-null bundle.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public void setOnCommitResaleClickListener(OnCommitResaleClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommitResaleClickListener {
        /**
         * fabric_id is the checked radio button's id, which is the variant's fabric id.
         */
        void OnCommitClickListener(int fabric_id, double number, String remarks);
    }
}
