/*
 * Shows one goods item that can be bought with points, and lets the user pick a spec and address
 * and start the exchange. onCreate reads goods_id and posts it to the detail endpoint. The
 * response fills the banner, price, title, spec tags, address rows and detail image. Every change
 * of spec or address calls set_pay_button, which greys the pay button unless the selected spec is
 * in stock with a positive spec id and address_id is positive. Paying posts the spec and address
 * to the exchange endpoint, and the reply is handed either to the WeChat SDK or shown as a
 * message.
 */
package com.mall.ai.FractionGoods;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.mall.Adapter.BGABannerAdapter;
import com.mall.ai.Address.AddressListActivity;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.AddressListEntity;
import com.mall.model.FractionGoodsDetailEntity;
import com.mall.model.WxPayEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.DoubleUtil;
import com.mall.utils.ObservableScrollView;
import com.mall.utils.RequestUtils;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
    /**
     * Marks results that come back from AddressListActivity; onActivityResult handles only this
     * code.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * These view fields are filled by the ViewBinder and set back to null when it unbinds.
     */
    FrameLayout fm_head;
    FrameLayout frameLayout_bar;
    ObservableScrollView scrollView;
    TextView tv_back;
    TextView tv_page_title;
    BGABanner bgaBanner;
    TagFlowLayout mFlowLayout;
    ImageView iv_detail_img;
    Button but_pay;

    private TagAdapter tagAdapter = null;
    private int scrollY = 0;
    /**
     * A value of 0 means no address has been chosen. It is written only by load_address and
     * checked by set_pay_button and OnClick.
     */
    private int address_id = 0;

    // Fades the title bar in over the first 500px of scrolling
    @Override
    public void onScroll(int l, int t, boolean ischange) {
        scrollY = t;
        if (scrollY <= 500) {
            // For example, t = 250 gives scale 0.5, so the title alpha is 0.5, alpha is 127, the
            // back icon's background alpha is 128, and the header colour has alpha 127.
            float scale = (float) scrollY / 500;
            tv_page_title.setAlpha(scale);
            int alpha = (int) (255 * scale);
            Drawable b = tv_back.getBackground();
            b.setAlpha(255 - alpha);
            fm_head.setBackgroundColor(Color.argb(alpha, 0x84, 0x78, 0xb5));
        } else {
            // Past 500px the back background is fully transparent and the header uses the opaque
            // theme colour instead of the blended purple.
            tv_back.getBackground().setAlpha(0);
            fm_head.setBackgroundColor(getResources().getColor(R.color.zhutise));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        StatusNavUtils.setStatusBarColor(this, 0);
        // Pushes the bar down by the status bar's height so its contents are not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(frameLayout_bar);
        setIconText(tv_back);
        // This initial look matches onScroll at t = 0: the title is invisible, the back background
        // is opaque and the header is transparent.
        tv_page_title.setAlpha(0);
        tv_back.getBackground().setAlpha(255);
        fm_head.setBackgroundColor(Color.argb(0, 0x84, 0x78, 0xb5));
        // The pay button stays disabled until a response arrives and set_pay_button decides its
        // state.
        but_pay.setClickable(false);
        scrollView.setOnScrollListener(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent and the screen closes.
        if (bundle == null) {
            ToastUtil.showToast("打开失败！");
            onBackPressed();
            return;
        }
        // If the extras have no goods_id, Bundle.getInt returns 0 and that value is sent.
        load_detail(bundle.getInt("goods_id"));
    }

    private void load_detail(int goods_id) {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/fraction_goods/detail", HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", goods_id);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(params));
        getRequest(new CustomHttpListener<FractionGoodsDetailEntity>(this, true, FractionGoodsDetailEntity.class) {
            @Override
            public void doWork(FractionGoodsDetailEntity bean, String Result) {
                List<String> list_banner = bean.getData().getList_banner();
                if (list_banner.size() > 0) {
                    bgaBanner.setVisibility(View.VISIBLE);
                    // Auto-play is turned on only when there is more than one image.
                    bgaBanner.setAutoPlayAble(list_banner.size() > 1);
                    BGABannerAdapter bgaBannerAdapter = new BGABannerAdapter();
                    bgaBanner.setAdapter(bgaBannerAdapter);
                    bgaBanner.setData(list_banner, null);
                } else {
                    bgaBanner.setVisibility(View.GONE);
                }
                int goods_fraction = bean.getData().getGoods_fraction();
                double goods_price = bean.getData().getGoods_price();
                // The item's base price is shown first. load_spec, called next, replaces it with
                // the first spec's price when specs exist, so these two calls must stay in this
                // order.
                load_price(goods_fraction, goods_price);
                setText(R.id.text_goods_title, bean.getData().getGoods_title());
                load_spec(bean.getData().getList_spec());
                FractionGoodsDetailEntity.DataBean.AddressInfoBean address_info = bean.getData().getAddress_info();
                if (address_info != null) {
                    // The region and the detail part of the address are joined with a space.
                    load_address(address_info.getAddress_id(), address_info.getUser_name(), address_info.getUser_phone(), address_info.getAddress() + " " + address_info.getAddress_detail(), address_info.isDefault_flag());
                } else {
                    // Passing id 0 hides the filled address row, shows the row that prompts for an
                    // address, and clears address_id.
                    load_address(0, null, null, null, false);
                }
                // The detail image is loaded at its original size. PREFER_RGB_565 uses 2 bytes per
                // pixel instead of 4, which lowers memory for tall images.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565);
                Glide.with(GoodsDetailActivity.this)
                        .setDefaultRequestOptions(options)
                        .load(bean.getData().getGoods_detail_img())
                        .into(iv_detail_img);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String Result, boolean isSuccess) {
                super.onFinally(jsonObject, Result, isSuccess);
                // The button state is recomputed whatever the result was. After a failed load
                // there is no selection, so the button stays disabled.
                set_pay_button();
            }
        }, true);
    }

    private void load_spec(List<FractionGoodsDetailEntity.DataBean.ListSpecBean> list_spec) {
        tagAdapter = new TagAdapter<FractionGoodsDetailEntity.DataBean.ListSpecBean>(list_spec) {
            @Override
            public View getView(FlowLayout parent, int position, FractionGoodsDetailEntity.DataBean.ListSpecBean list_spec) {
                // Each tag is a TextView inflated from the spec item layout and shows the spec
                // title.
                TextView tv = (TextView) LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.item_fraction_goods_spec, mFlowLayout, false);
                tv.setText(list_spec.getSpec_title());
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        if (list_spec != null && list_spec.size() > 0) {
            // The first spec is preselected, and its quantity and price are shown at once, so a
            // screen that has specs opens with a usable default.
            tagAdapter.setSelectedList(new int[]{0});  //设置默认选中
            setText(R.id.text_goods_number, list_spec.get(0).getSpec_quantity());
            load_price(list_spec.get(0).getSpec_fraction(), list_spec.get(0).getSpec_price());
            set_pay_button();
        }
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Quantity and price follow the clicked position. set_pay_button reads the
                // selection from mFlowLayout, not from this position.
                setText(R.id.text_goods_number, list_spec.get(position).getSpec_quantity());
                int spec_fraction = list_spec.get(position).getSpec_fraction();
                double spec_price = list_spec.get(position).getSpec_price();
                load_price(spec_fraction, spec_price);
                set_pay_button();
                // Returning false does not stop the tag layout from handling its own selection.
                return false;
            }
        });
    }

    private void load_price(int spec_fraction, double spec_price) {
        // A fraction of 0 still shows as "0积分", but the cash part shows only when the price is
        // positive. For example, fraction 200 and price 0 give just "200积分".
        String s1 = spec_fraction >= 0 ? spec_fraction + "积分" : "";
        String s2 = spec_price > 0 ? "￥" + DoubleUtil.Double2Decimal(spec_price) : "";
        setText(R.id.text_goods_price, s1 + (StringUtils.isEmpty(s2) ? "" : " + " + s2));
    }

    private void load_address(int address_id, String user_name, String user_phone, String address, boolean moren) {
        this.address_id = address_id;
        // An address_id of 0 switches which of the two address rows is visible; the text fields
        // are filled only when there is a real address.
        boolean no_address = address_id == 0;
        setVisibility(R.id.linear_yes_address, !no_address);
        setVisibility(R.id.linear_no_address, no_address);
        if (!no_address) {
            setText(R.id.text_address_name, user_name);
            setText(R.id.text_address_phone, user_phone);
            setText(R.id.text_address, address);
            // text_moren is shown only when the address is marked as the default.
            setVisibility(R.id.text_moren, moren);
        }
        set_pay_button();
    }

    private void set_pay_button() {
        FractionGoodsDetailEntity.DataBean.ListSpecBean checkSpecEntity = getCheckSpecEntity();
        // All four conditions must hold. A selected spec with spec_id 0 or flag_check false keeps
        // the button disabled even when an address is set.
        boolean set = checkSpecEntity != null && checkSpecEntity.isFlag_check() && address_id > 0 && checkSpecEntity.getSpec_id() > 0;
        but_pay.setClickable(set);
        but_pay.setBackgroundResource(set ? R.drawable.shape_button_pay_image : R.drawable.shape_button_pay_image_n);
    }

    private FractionGoodsDetailEntity.DataBean.ListSpecBean getCheckSpecEntity() {
        List<Integer> selectedList = new ArrayList<>(mFlowLayout.getSelectedList());
        // Only the first entry of the selection is used, and the spec object comes from the
        // adapter at that index. It returns null when no tag is selected.
        return selectedList.size() > 0 ? (FractionGoodsDetailEntity.DataBean.ListSpecBean) mFlowLayout.getAdapter().getItem(selectedList.get(0)) : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so it relies on AddressListActivity returning extras
        // along with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            Bundle b = data.getExtras();
            AddressListEntity.DataBean add = (AddressListEntity.DataBean) b.get("CheckInfo");
            // A missing address, or one with id 0, is ignored and the earlier address is kept.
            if(add!=null&&add.getAddid()!=0)
            {
                load_address(add.getAddid(),add.getName(),add.getPhone(),
                        add.getAddress()+add.getAddressdetail(),add.getMark()==1);
            }
        }
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.button_pay:
                // These checks repeat the set_pay_button conditions, each with its own message.
                // They run in this order: no spec, spec id 0, no stock, no address.
                FractionGoodsDetailEntity.DataBean.ListSpecBean checkSpecEntity = getCheckSpecEntity();
                if (checkSpecEntity == null) {
                    SnackbarUtils.with(but_pay).setMessage("请选择规格！").showError(false);
                    return;
                }
                if (checkSpecEntity.getSpec_id() == 0) {
                    SnackbarUtils.with(but_pay).setMessage("请选择规格！").showError(false);
                    return;
                }
                if (!checkSpecEntity.isFlag_check()) {
                    SnackbarUtils.with(but_pay).setMessage("当前规格暂无库存！").showError(false);
                    return;
                }
                if (address_id == 0) {
                    SnackbarUtils.with(but_pay).setMessage("请选择地址！").showError(false);
                    return;
                }
                initWxPay(checkSpecEntity.getSpec_id(),address_id);
                break;
            case R.id.text_back:
                onBackPressed();
                break;
            case R.id.linear_no_address:
            case R.id.linear_yes_address:
                // Both address rows open the address list, and the chosen address comes back
                // through onActivityResult.
                startActivityForResult(new Intent(GoodsDetailActivity.this, AddressListActivity.class), REQUEST_CODE);
                break;
        }
    }
    private void initWxPay(int spec_id,int address_id) {
        // The WeChat API object is created before the request; the callback's sendReq uses this
        // same instance.
        IWXAPI mWxapi = WXAPIFactory.createWXAPI(this, null);
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/fraction_goods/exchange", HttpIp.POST);
        Map<String, Object> par = new HashMap<String, Object>();
        par.put("spec_id", spec_id);
        par.put("address_id", address_id);
        // This body is built through RequestUtils.RequestParam, while the detail request uses
        // plain Gson.
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(par));
        getRequest(new CustomHttpListener<WxPayEntity>(GoodsDetailActivity.this, true, WxPayEntity.class) {
            @Override
            public void doWork(WxPayEntity result, String Result) {
                // The global pay type is set to 3 on every handled response, before the branch
                // below.
                App.pay_type=3;
                showToast(result.getMsg());
                // Response data means a cash part is still due, so its fields are copied into a
                // PayReq and sent to the WeChat app. A null data field means the server returned
                // only a message.
                if( result.getData()!=null) {
                    PayReq request = new PayReq();
                    request.appId = result.getData().getAppId();
                    request.partnerId = result.getData().getPartnerId();
                    request.prepayId = result.getData().getPrepayId();
                    request.packageValue = result.getData().getPackageValue();
                    request.nonceStr = result.getData().getNonceStr();
                    request.timeStamp = result.getData().getTimeStamp();
                    request.sign = result.getData().getSign();
                    mWxapi.sendReq(request);
                }else {
                    SnackbarUtils.with(but_pay).setMessage(result.getMsg()).showSuccess(true);
                    // Success is detected only by the message containing "成功". After 1200 ms the
                    // exchange record screen opens and this screen closes.
                    if(result.getMsg().contains("成功"))
                    {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(ExchangeRecordActivity.class);
                                onBackPressed();
                            }
                        }, 1200);
                    }
                }
            };
        }, true);
    }
}
