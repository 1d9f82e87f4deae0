/*
 * Drives a quick-order screen for a track product. onCreate reads product and shop ids from the
 * launching intent and loads product details, shop details and the installation position list;
 * these fill the shared request entity entity_req and the single position position_04. Keyboard
 * changes, a position picked in the dialog, a model returned from ModelListActivity and loaded
 * shop details all call get_price_entity. It validates the inputs, completes entity_req and calls
 * load_price. The submit button and price detail link become active only when the returned total
 * is positive, and submitting posts the same entity_req.
 */
package com.mall.ai.Calculation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.entity.ToolCommitPositionEntity;
import com.mall.entity.ToolObtainPriceEntity;
import com.mall.model.ToolInstallationPositionListEntity;
import com.mall.model.ToolModelListEntity;
import com.mall.model.ToolProductDetailEntity;
import com.mall.model.ToolShopDetailEntity;
import com.mall.model.ToolStyleListEntity;
import com.mall.model.ToolgetPriceResultEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.DoubleUtil;
import com.mall.utils.MoneyValueFilter;
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计算--快速下单
 */
public class CalculationTrackActivity extends BaseActivity implements KeyboardUtils.OnSoftInputChangedListener {

    /**
     * Request code passed to startActivityForResult when ModelListActivity is opened, and matched
     * again in onActivityResult.
     */
    private static final int REQUEST_CODE_TRACK = 3;
    /**
     * These view fields are filled by the generated view binder during ButterKnife.bind in
     * onCreate, so they are null before that call.
     */
    Button button_commit;
    EditText ev_width, ev_installation_position, ev_remarks;
    TextView tv_total_price;

    /**
     * 提交下单的实体类
     */
    private ToolObtainPriceEntity entity_req = new ToolObtainPriceEntity();

    /**
     * The one track position sent with the price request. It starts as an empty bean with zero
     * ids, which blocks pricing, and is replaced by the first entry of a loaded position list. Its
     * model fields are then overwritten by the result from ModelListActivity.
     */
    private ToolStyleListEntity.DataBean.PositionListBean position_04 = new ToolStyleListEntity.DataBean.PositionListBean();
    /**
     * 选择位置弹窗
     */
    private AlertDialog alertDialog_installation;
    /**
     * Made visible only when the intent carries a non-empty product_img.
     */
    ImageView iv_show_04;

    /**
     * 价格详情
     */
    private PriceDetailBySaleDialog dialog_detail = null;

    /**
     * Data from the most recent successful price response; the price detail dialog reads its
     * detail list.
     */
    ToolgetPriceResultEntity.DataBean resultEntity = new ToolgetPriceResultEntity.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_track);
        ButterKnife.bind(this);
        ShowTit("快速下单");
        // Starts with the delete image hidden and the submit button disabled and greyed until a
        // valid price arrives.
        setVisibility(R.id.image_del_04, false);
        ShowButton(false);
        button_commit.setClickable(false);
        button_commit.setBackgroundResource(R.drawable.shape_mallpop_goumai_n);
        // Puts the cursor at the end of any width text.
        Selection.setSelection(ev_width.getText(), ev_width.getText().toString().length());
        ev_width.setFilters(new InputFilter[]{new MoneyValueFilter()});
        Bundle bu = getIntent().getExtras();
        if (bu != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent id fails the checks below
            // and its detail load is skipped.
            int product_id = bu.getInt("product_id");
            int shop_id = bu.getInt("shop_id");
            int type = bu.getInt("shop_type");
            String shop_play = bu.getString("shop_play");
            String logo = bu.getString("product_img");

            if (product_id > 0) {
                entity_req.setProduct_id(product_id);
                load_product_detail(product_id);
            }
            if (shop_id > 0) {
                entity_req.setShop_id(shop_id);
                // When shop_play is "update" the type becomes -1, and load_shop_detail sends a
                // null type. For example, shop_type 2 with "update" stores -1 in entity_req.
                if (StringUtils.equals(shop_play, "update"))
                    type = -1;
                entity_req.setType(type);
                load_shop_detail(shop_id, type, shop_play);
            }
            if (!TextUtils.isEmpty(logo)) {
                setVisibility(iv_show_04, true);
                Glide.with(this).load(logo).into(iv_show_04);
            }
        }

        /**
         * 备注字数监听
         */
        ev_remarks.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current remarks length over 200; for example, 37 characters display as
                // "37/200".
                setText(R.id.text_remarks_number_04, ev_remarks.getText().length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Registers this activity so onSoftInputChanged runs whenever the keyboard opens or
        // closes.
        KeyboardUtils.registerSoftInputChangedListener(this, this);

    }

    /**
     * Width and remarks edits are priced when the keyboard opens or closes, not on every
     * keystroke.
     */
    @Override
    public void onSoftInputChanged(int i) {
        get_price_entity();
    }

    /**
     * 安装位置列表
     */
    private void load_install_list() {
        // Builds the position dialog without showing it. Until this response arrives,
        // alertDialog_installation is null and the chooser click does nothing.
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool/installation_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolInstallationPositionListEntity>(this, true, ToolInstallationPositionListEntity.class) {
            @Override
            public void doWork(ToolInstallationPositionListEntity result, String msg) {
                /*
                 为Item条目创建一个String数组，并遍历数组
                 */
                ArrayList<ToolInstallationPositionListEntity.DataBean> dataBeanArrayList = (ArrayList<ToolInstallationPositionListEntity.DataBean>) result.getData();

                // Titles keep the server's order, so the dialog's "which" index maps back to the
                // same entry.
                final String[] items = new String[dataBeanArrayList.size()];

                for (int i = 0; i < dataBeanArrayList.size(); i++) {
                    items[i] = dataBeanArrayList.get(i).getInstallation_title();
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(CalculationTrackActivity.this);
                alertBuilder.setTitle("选择安装位置");
                alertBuilder.setItems(items, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        //关闭alertDialog
                        alertDialog_installation.dismiss();
                        // The choice goes into both entity_req and the edit text; get_price_entity
                        // checks the edit text.
                        entity_req.setInstallation_position(items[which]);
                        setText(R.id.edit_installation_position_04, items[which]);
                        get_price_entity();
                    }
                });
                alertDialog_installation = alertBuilder.create();
            }

        }, false);
    }

    /**
     * 产品详情
     */
    private void load_product_detail(int product_id) {
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool/product_detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("product_id", product_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolProductDetailEntity>(this, true, ToolProductDetailEntity.class) {
            @Override
            public void doWork(ToolProductDetailEntity result, String msg) {
                // A product load shows the position row with its chooser enabled and clears any
                // previous position, so the user must pick one from the list loaded next.
                setVisibility(R.id.linear_installation_position_04, true);
                setVisibility(R.id.image_choose_position_04, true);
                entity_req.setInstallation_position(null);
                load_install_list();
                entity_req.setStyle_id(result.getData().getStyle_info().getStyle_id());
                //transver_mode
                entity_req.setMode_id(0);
                List<ToolStyleListEntity.DataBean.PositionListBean> pList = result.getData().getStyle_info().getPosition_list();
                // With an empty list, position_04 keeps its earlier value, which at first has zero
                // ids and blocks pricing.
                if (pList.size() > 0) {
                    position_04 = pList.get(0);
                }
                if (!StringUtils.isEmpty(position_04.getModel_img()))
                    setImageURI(R.id.image_show_track_04, position_04.getModel_img());
                if (!StringUtils.isEmpty(position_04.getModel_title()))
                    setText(R.id.text_title_track_04, position_04.getModel_title());
            }
        }, false);
    }


    /**
     * 店铺详情
     */
    private void load_shop_detail(final int shop_id, int type, String shop_play) {
        // isTurn marks the "update" case, in which the type is sent as null instead of the passed
        // value.
        boolean isTurn = StringUtils.equals(shop_play, "update");
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool_shop/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("shop_id", shop_id);
        map.put("type", isTurn == false ? type : null);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolShopDetailEntity>(this, true, ToolShopDetailEntity.class) {
            @Override
            public void doWork(ToolShopDetailEntity result, String msg) {
                // Copies the shop's saved values into entity_req and the form. The position field
                // is disabled and greyed and the chooser is hidden, so the position cannot be
                // changed here.
                entity_req.setShop_id(shop_id);
                setVisibility(R.id.linear_installation_position_04, true);
                setVisibility(R.id.image_choose_position_04, false);
                entity_req.setInstallation_position(result.getData().getInstallation_position());
                setText(R.id.edit_installation_position_04, result.getData().getInstallation_position());
                ev_installation_position.setEnabled(false);
                ev_installation_position.setTextColor(getResources().getColor(R.color.c98));
                setTextColor(R.id.edit_installation_position_04, getResources().getColor(R.color.c98));
                entity_req.setStyle_id(result.getData().getStyle_info().getStyle_id());
                entity_req.setWidth(String.valueOf(result.getData().getWidth()));
                ev_width.setText(String.valueOf(result.getData().getWidth()));
                entity_req.setHeight("0");
                // get_price_entity later overwrites the open mode, rope, fold multiple and mode id
                // copied here with its own fixed values.
                entity_req.setOpen_mode(result.getData().getOpen_mode());
                entity_req.setRope(result.getData().getRope());
                entity_req.setFold_multiple(String.valueOf(result.getData().getFold_multiple()));
                entity_req.setMode_id(result.getData().getMode_id());

                List<ToolStyleListEntity.DataBean.PositionListBean> pList = result.getData().getStyle_info().getPosition_list();
                if (pList.size() > 0) {
                    position_04 = pList.get(0);
                }
                if (!StringUtils.isEmpty(position_04.getModel_img()))
                    setImageURI(R.id.image_show_track_04, position_04.getModel_img());
                if (!StringUtils.isEmpty(position_04.getModel_title()))
                    setText(R.id.text_title_track_04, position_04.getModel_title());
                entity_req.setRemarks(result.getData().getRemarks());
                setText(R.id.edit_remarks_04, result.getData().getRemarks());
                // Prices right away with the loaded values instead of waiting for user input.
                get_price_entity();
            }
        }, false);
    }


    /**
     * The single click handler for every view the binder wires up; it dispatches on view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.click_button://提交
                commit_price();
                break;
            case R.id.text_add_track_04://选择轨道
                Intent intent = new Intent(this, ModelListActivity.class);
                // Tells ModelListActivity to choose for position index 0 and the current
                // position's id; a zero id is sent if no position has loaded yet.
                intent.putExtra("position", 0);
                intent.putExtra("position_id", position_04.getPosition_id());
                startActivityForResult(intent, REQUEST_CODE_TRACK);
                break;
            case R.id.image_choose_position_04://安装位置
                if (alertDialog_installation != null) {
                    alertDialog_installation.show();
                    /**
                     * 防止弹出框的尺寸随内容的多少而改变
                     */
                    WindowManager.LayoutParams params = alertDialog_installation.getWindow().getAttributes();
                    //对话框大小占
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // Widens the shown dialog to 95% of the screen width; for example, 1080 px
                    // becomes 1026 px.
                    params.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                    alertDialog_installation.getWindow().setAttributes(params);
                }
                break;
            case R.id.text_click_detail://展示价格详情
                // The detail dialog is created once and reused.
                if (dialog_detail == null) {
                    dialog_detail = new PriceDetailBySaleDialog();
                }
                // Opens only when the last price response listed at least one detail entry.
                if (resultEntity != null && resultEntity.getDetail_list().size() > 0) {
                    dialog_detail.setOpenData(resultEntity.getDetail_list());
                    dialog_detail.show(getFragmentManager(), "1");
                }
                break;
        }

    }

    /**
     * 切换提交按钮和价格详情的状态
     */
    private void ShowButton(boolean visi) {
        // Ties the button's clickability, its background and the detail link to one flag. Passing
        // false also resets the shown total to a formatted zero.
        button_commit.setClickable(visi);
        button_commit.setBackgroundResource(visi == true ? R.drawable.shape_mallpop_goumai : R.drawable.shape_mallpop_goumai_n);
        setVisibility(R.id.text_click_detail, visi);
        if (visi == false)
            tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.0)));
    }

    /**
     * 根据参数计算价格
     */
    private void get_price_entity() {

        // Each failed check disables submission, resets the shown price to zero and returns
        // without sending a request. The checks are the position text, then the style id, then the
        // width, then the position ids.
        if (StringUtils.isEmpty(ev_installation_position.getText())) {
            ShowButton(false);
            return;
        }
        if (entity_req.getStyle_id() == 0) {
            ShowButton(false);
            return;
        }
        if (StringUtils.isEmpty(ev_width.getText())) {
            ShowButton(false);
            return;
        }
        // The width comes from the edit field; height, fold multiple, open mode, mode id and rope
        // are fixed here to "0", null, 1, 0 and 2, whatever the shop details loaded.
        entity_req.setWidth(ev_width.getText().toString());
        entity_req.setHeight("0");
        entity_req.setFold_multiple(null);
        entity_req.setOpen_mode(1);
        //transver mode 站位
        entity_req.setMode_id(0);
        entity_req.setRope(2);
        List<ToolCommitPositionEntity> list = new ArrayList<>();
        // Both ids must be nonzero. The model id comes only from a loaded position list or from
        // ModelListActivity.
        if (position_04.getModel_id() == 0 || position_04.getPosition_id() == 0) {
            ShowButton(false);
            return;
        }
        // The request always carries exactly one position entry, built from position_04.
        ToolCommitPositionEntity commitPositionEntity_04 = new ToolCommitPositionEntity();

        commitPositionEntity_04.setModel_id(position_04.getModel_id());
        commitPositionEntity_04.setPosition_id(position_04.getPosition_id());
        list.add(commitPositionEntity_04);

        if (list.size() == 0) {
            ShowButton(false);
            return;
        }
        // The old list is emptied and then replaced with the new single-entry list.
        entity_req.getPosition_list().clear();
        entity_req.setPosition_list(list);
        // Remarks are always copied, so a cleared field sends empty remarks.
        entity_req.setRemarks(ev_remarks.getText().toString());
        load_price();
    }

    // 计算价格
    private void load_price() {
        // Sends the whole entity_req as JSON and logs the same JSON first.
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool/get_price", HttpIp.POST);
        LogUtils.e("计算价格参数=" + GsonUtils.toJson(entity_req));
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));

        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity result, String msg) {
                double price = result.getData().getTotal_price();
                // A total of 0 keeps submission disabled and the detail link hidden; any positive
                // total enables both.
                ShowButton(price > 0 ? true : false);
                setVisibility(R.id.text_click_detail, price > 0);
                // The formatted total is shown even when it is zero.
                tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(result.getData().getTotal_price())));
                // Stored so the detail dialog can show this response's breakdown.
                resultEntity = result.getData();
            }
        }, false);
    }

    /**
     * 提交
     */
    private void commit_price() {
        // Posts entity_req exactly as the last get_price_entity call left it, so the committed
        // values match the last priced request.
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool_shop/commit", HttpIp.POST);
        LogUtils.e("提交数据=" + GsonUtils.toJson(entity_req));
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));

        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity result, String msg) {
               // With a shop id from the intent, the screen just closes; otherwise the shop list
               // opens first and then this screen closes.
               if (entity_req.getShop_id() > 0)
                   onBackPressed();
               else {
                    startActivity(ShopListActivity.class);
                   onBackPressed();
               }
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled returns change nothing.
        if (resultCode == -1) {
            if (requestCode == REQUEST_CODE_TRACK) {//轨道
                // Copies the chosen model's id, title and image into position_04, which the next
                // price request reads.
                ToolModelListEntity.DataBean.ListBean mListBean = (ToolModelListEntity.DataBean.ListBean) data.getExtras().get("CheckModeInfo");
                position_04.setModel_id(mListBean.getModel_id());
                position_04.setModel_title(mListBean.getModel_title());
                position_04.setModel_img(mListBean.getModel_img());
                if (!StringUtils.isEmpty(position_04.getModel_img()))
                    setImageURI(R.id.image_show_track_04, position_04.getModel_img());
                if (!StringUtils.isEmpty(position_04.getModel_title()))
                    setText(R.id.text_title_track_04, position_04.getModel_title());
            }
            // Reprices after any OK result, whatever the request code.
            get_price_entity();
        }
    }

}
