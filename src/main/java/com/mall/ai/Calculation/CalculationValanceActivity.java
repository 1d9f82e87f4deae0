/*
 * Prices and orders a valance. The screen is opened either to edit an existing order (shop_id
 * extra) or from a customized style (customize_style_id extra). Both paths fill the shared request
 * object entity_req and the single valance position position_03 from server responses, and build
 * the installation and mode pick lists as dialogs. Dialog picks, returning from model selection,
 * and the soft keyboard opening or closing all end in get_price_entity, which validates the form
 * in order and only then calls load_price. Commit stays disabled until a positive price comes
 * back, and commit_price then posts entity_req as last filled by that validation.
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
import android.view.ViewGroup;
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
import com.mall.entity.ToolCustomizeProductRenderEntity;
import com.mall.entity.ToolObtainPriceEntity;
import com.mall.model.ToolInstallationPositionListEntity;
import com.mall.model.ToolModeListEntity;
import com.mall.model.ToolModelListEntity;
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

public class CalculationValanceActivity extends BaseActivity implements KeyboardUtils.OnSoftInputChangedListener {

    /**
     * Request code for ModelListActivity; onActivityResult compares against the literal 2, so the
     * two must stay equal.
     */
    private static final int REQUEST_CODE_VALANCE = 2;

    /**
     * Request body shared by pricing and commit. Its setters are spread across the load callbacks
     * and get_price_entity, and load_price and commit_price serialize the whole object with Gson.
     */
    private ToolObtainPriceEntity entity_req = new ToolObtainPriceEntity();
    //标头参数
    private ToolStyleListEntity.DataBean.PositionListBean position_03 = new ToolStyleListEntity.DataBean.PositionListBean();

    /**
     * Assigned by the ViewBinder during ButterKnife.bind, which is why these fields are not
     * private.
     */
    ImageView iv_show_03;
    EditText ev_width_03;
    EditText ev_width_03_left;
    EditText ev_width_03_right;
    EditText ev_height_03;
    EditText ev_installation_position;
    EditText ev_remarks;
    TextView tv_total_price;
    Button button_commit;

    /**
     * Both dialogs stay null until installation_list or mode_list responds, which is why OnClick
     * checks them before showing.
     */
    private AlertDialog alertDialog_installation, alertDialog_mode;
    private PriceDetailBySaleDialog dialog_detail = null;
    /**
     * Holds the last price result from load_price and is read by the price detail dialog; it
     * starts as an empty DataBean before any price arrives.
     */
    ToolgetPriceResultEntity.DataBean resultEntity = new ToolgetPriceResultEntity.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_valance);
        // bind must come before every use of the view fields below, including the Glide load into
        // iv_show_03.
        ButterKnife.bind(this);
        ShowTit("快速下单");
        setVisibility(R.id.image_del_03, false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int shop_id = bundle.getInt("shop_id");
            int shop_type = bundle.getInt("shop_type");
            String shop_play = bundle.getString("shop_play");
            // A positive shop_id means an existing order is being edited. In "update" mode the
            // type is sent as -1 here, and the detail request gets a null type instead of
            // shop_type.
            if (shop_id > 0) {
                entity_req.setShop_id(shop_id);
                entity_req.setType(StringUtils.equals(shop_play, "update") ? -1 : shop_type);
                load_shop_detail(shop_id, shop_type, shop_play);
            }
            int style_id = bundle.getInt("customize_style_id");
            // A positive customize_style_id means the screen was reached from a customized style;
            // the preview image is shown only when a URL was passed.
            if (style_id > 0) {
                String customize_title = bundle.getString("customize_title");
                String customize_img = bundle.getString("customize_img");
                List<ToolCustomizeProductRenderEntity> customize_position_list = (List<ToolCustomizeProductRenderEntity>) bundle.getSerializable("customize_position_list");
                if (!TextUtils.isEmpty(customize_img)) {
                    setVisibility(iv_show_03, true);
                    Glide.with(this).load(customize_img).into(iv_show_03);
                }
                entity_req.setStyle_id(style_id);
                load_customize_detail(style_id, customize_title, customize_position_list);
            }
        }
        // Starts with commit disabled and the total shown as zero; only a positive total from
        // load_price enables it.
        ShowButton(false);
        button_commit.setClickable(false);
        button_commit.setBackgroundResource(R.drawable.shape_mallpop_goumai_n);
        // The dimension fields have no text watchers of their own, so registering for keyboard
        // changes is what re-prices after the user edits a dimension and the keyboard closes.
        KeyboardUtils.registerSoftInputChangedListener(this, this);

        // Puts the cursor at the end of any existing text in each dimension field.
        Selection.setSelection(ev_width_03.getText(), ev_width_03.getText().toString().length());
        Selection.setSelection(ev_width_03_left.getText(), ev_width_03_left.getText().toString().length());
        Selection.setSelection(ev_width_03_right.getText(), ev_width_03_right.getText().toString().length());
        Selection.setSelection(ev_height_03.getText(), ev_height_03.getText().toString().length());
        // setFilters replaces any filters set in the layout, so MoneyValueFilter becomes the only
        // input filter on each dimension field.
        ev_width_03.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_width_03_left.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_width_03_right.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_height_03.setFilters(new InputFilter[]{new MoneyValueFilter()});

        ev_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                // The counter shows the current length over 200, e.g. 37 characters gives
                // "37/200"; it only displays the length and this watcher does not cap it.
                setText(R.id.text_remarks_number_03, ev_remarks.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onSoftInputChanged(int height) {
        // Any change in keyboard height, opening or closing, re-runs validation; a price request
        // goes out only if every required input is present.
        get_price_entity();
    }

    //加载订单详情
    private void load_shop_detail(final int shop_id, int shop_type, String shop_play) {
        // In update mode the type key is given a null value instead of shop_type.
        boolean is_update = StringUtils.equals(shop_play, "update");
        mRequest = NoHttp.createStringRequest("https://api.mall-shop.example/app_ai/customize_tool_shop/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("type", is_update ? null : shop_type);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolShopDetailEntity>(this, true, ToolShopDetailEntity.class) {
            @Override
            public void doWork(ToolShopDetailEntity toolShopDetailEntity, String codeEnmu) {
                // Fills entity_req and the form from the saved order, so the get_price_entity call
                // at the end can price it without any user input.
                entity_req.setShop_id(shop_id);
                setVisibility(R.id.linear_installation_position_03, true);
                entity_req.setInstallation_position(toolShopDetailEntity.getData().getInstallation_position());
                setText(R.id.edit_installation_position_03, toolShopDetailEntity.getData().getInstallation_position());
                // An existing order's installation position is shown greyed and cannot be edited.
                // This path never calls load_install_list, so the installation chooser does
                // nothing here unless a customize_style_id was also passed.
                ev_installation_position.setEnabled(false);
                ev_installation_position.setTextColor(getResources().getColor(R.color.c98));
                setTextColor(R.id.edit_installation_position_03, getResources().getColor(R.color.c98));

                entity_req.setStyle_id(toolShopDetailEntity.getData().getStyle_info().getStyle_id());
                entity_req.setWidth(String.valueOf(toolShopDetailEntity.getData().getWidth()));
                entity_req.setHeight(String.valueOf(toolShopDetailEntity.getData().getHeight()));
                entity_req.setWidth_corner_left(String.valueOf(toolShopDetailEntity.getData().getWidth_corner_left()));
                entity_req.setWidth_corner_right(String.valueOf(toolShopDetailEntity.getData().getWidth_corner_right()));
                ev_width_03.setText(String.valueOf(toolShopDetailEntity.getData().getWidth()));
                ev_height_03.setText(String.valueOf(toolShopDetailEntity.getData().getHeight()));
                ev_width_03_left.setText(String.valueOf(toolShopDetailEntity.getData().getWidth_corner_left()));
                ev_width_03_right.setText(String.valueOf(toolShopDetailEntity.getData().getWidth_corner_right()));

                entity_req.setOpen_mode(toolShopDetailEntity.getData().getOpen_mode());
                entity_req.setRope(toolShopDetailEntity.getData().getRope());
                entity_req.setFold_multiple(String.valueOf(toolShopDetailEntity.getData().getFold_multiple()));

                entity_req.setMode_id(toolShopDetailEntity.getData().getMode_id());
                setText(R.id.text_mode_03, toolShopDetailEntity.getData().getMode_title());

                // Loads the mode choices for the saved style so the user can change the fixing
                // mode. The saved mode_id is already set, so pricing does not wait for this.
                load_mode_list(toolShopDetailEntity.getData().getStyle_info().getStyle_id());

                List<ToolStyleListEntity.DataBean.PositionListBean> list_style = toolShopDetailEntity.getData().getStyle_info().getPosition_list();
                // Only the first position of the style is used. If the list is empty, position_03
                // keeps its earlier value, and pricing is refused later while its ids are 0.
                if (list_style.size() > 0) {
                    position_03 = list_style.get(0);
                }
                if (!StringUtils.isEmpty(position_03.getModel_img())) {
                    setImageURI(R.id.image_show_valance_03, position_03.getModel_img());//标头图片
                }
                if (!StringUtils.isEmpty(position_03.getModel_title())) {
                    setText(R.id.text_title_valance_03, position_03.getModel_title());//标头名称
                }

                entity_req.setRemarks(toolShopDetailEntity.getData().getRemarks());
                setText(R.id.edit_remarks_03, toolShopDetailEntity.getData().getRemarks());

                // Prices the loaded order right away; it runs after every field above is set, so
                // validation sees all of them.
                get_price_entity();
            }
        }, false);
    }

    //加载定制款式信息
    private void load_customize_detail(final int style_id, String customize_title, List<ToolCustomizeProductRenderEntity> list_render) {
        // The customize path hides the link for picking a valance model by hand. It shows the
        // installation chooser instead and uses the recommended model.
        setVisibility(R.id.text_add_valance_03, false);
        setVisibility(R.id.linear_installation_position_03, true);
        setVisibility(R.id.image_choose_position_03, true);

        load_install_list();

        entity_req.setStyle_id(style_id);
        // The mode is cleared, so pricing stays blocked until the user picks one from the mode
        // dialog.
        entity_req.setMode_id(0);
        setText(R.id.text_mode_03, "");
        load_mode_list(style_id);

        mRequest = NoHttp.createStringRequest("https://api.mall-shop.example/app_ai/customize_tool/style_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolStyleListEntity>(this, true, ToolStyleListEntity.class) {
            @Override
            public void doWork(ToolStyleListEntity toolStyleListEntity, String codeEnmu) {
                List<ToolStyleListEntity.DataBean.PositionListBean> list_position = new ArrayList<>();
                // Finds the passed style in the full style list. If no style matches,
                // list_position stays empty and position_03 is left unchanged.
                for (ToolStyleListEntity.DataBean bean : toolStyleListEntity.getData()) {
                    if (bean.getStyle_id() == style_id) {
                        list_position = bean.getPosition_list();
                        break;
                    }
                }
                if (list_position.size() > 0) {
                    // The style list and the recommended model responses can arrive in either
                    // order. If the model already landed on the old position_03 (model_id
                    // non-zero), it is copied onto the new position so it is not lost; the style's
                    // own model is kept only when none was chosen yet.
                    ToolStyleListEntity.DataBean.PositionListBean previous = position_03;
                    position_03 = list_position.get(0);
                    if (previous.getModel_id() != 0) {
                        position_03.setModel_id(previous.getModel_id());
                        position_03.setModel_title(previous.getModel_title());
                        position_03.setModel_img(previous.getModel_img());
                    }
                }
            }
        }, false);
        //获取推荐标头
        mRequest = NoHttp.createStringRequest("https://api.mall-shop.example/app_ai/customize_tool/model_list", HttpIp.POST);
        // Asks for the first 10 models at the fixed valance position that match the style title,
        // and applies the first hit, if any, to position_03.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        map.put("position_id", 6);//标头固定
        map.put("keyword", customize_title);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolModelListEntity>(this, true, ToolModelListEntity.class) {
            @Override
            public void doWork(ToolModelListEntity toolModelListEntity, String codeEnmu) {
                // An empty result leaves position_03's model unset, which later makes
                // get_price_entity refuse to price.
                if (toolModelListEntity.getData().getList().size() > 0) {
                    position_03.setModel_id(toolModelListEntity.getData().getList().get(0).getModel_id());
                    position_03.setModel_title(toolModelListEntity.getData().getList().get(0).getModel_title());
                    position_03.setModel_img(toolModelListEntity.getData().getList().get(0).getModel_img());
                    if (!StringUtils.isEmpty(position_03.getModel_img())) {
                        setImageURI(R.id.image_show_valance_03, position_03.getModel_img());//标头图片
                    }
                    if (!StringUtils.isEmpty(position_03.getModel_title())) {
                        setText(R.id.text_title_valance_03, position_03.getModel_title());//标头名称
                    }
                }
            }
        }, false);

        // Prefills the remarks with one line per rendered part. For example, parts with position
        // titles A and B and fabric titles X and Y give "A:X\nB:Y\n".
        StringBuffer stringBuffer = new StringBuffer();
        for (ToolCustomizeProductRenderEntity toolCustomizeProductRenderEntity : list_render) {
            stringBuffer.append(toolCustomizeProductRenderEntity.getPosition_title() + ":" + toolCustomizeProductRenderEntity.getFabric_title() + "\n");
        }
        entity_req.setRemarks(stringBuffer.toString());
        setText(R.id.edit_remarks_03, stringBuffer.toString());
        setText(R.id.text_remarks_number_03, ev_remarks.getText().length() + "/200");
    }

    //获取 安装位置
    private void load_install_list() {
        mRequest = NoHttp.createStringRequest("https://api.mall-shop.example/app_ai/customize_tool/installation_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolInstallationPositionListEntity>(this, true, ToolInstallationPositionListEntity.class) {
            @Override
            public void doWork(ToolInstallationPositionListEntity toolInstallationPositionListEntity, String codeEnmu) {
                // The installation titles also serve as the stored values: a pick saves items[id]
                // as the installation position text.
                ArrayList<ToolInstallationPositionListEntity.DataBean> list = (ArrayList<ToolInstallationPositionListEntity.DataBean>) toolInstallationPositionListEntity.getData();
                final String[] items = new String[list.size()];
                for (int i = 0; i < list.size(); i++)
                    items[i] = list.get(i).getInstallation_title();

                AlertDialog.Builder builder = new AlertDialog.Builder(CalculationValanceActivity.this);
                builder.setTitle("选择安装位置");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // A pick is saved in both entity_req and the field before re-pricing.
                        // get_price_entity reads the field again, so the field holds the value
                        // that counts.
                        alertDialog_installation.dismiss();
                        entity_req.setInstallation_position(items[id]);
                        setText(R.id.edit_installation_position_03, items[id]);
                        get_price_entity();
                    }
                });
                alertDialog_installation = builder.create();
            }
        }, false);
    }

    //获取 固定方式
    private void load_mode_list(Integer style_id) {
        mRequest = NoHttp.createStringRequest("https://api.mall-shop.example/app_ai/customize_tool/mode_list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("style_id", style_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolModeListEntity>(this, true, ToolModeListEntity.class) {
            @Override
            public void doWork(ToolModeListEntity toolModeListEntity, String codeEnmu) {
                // The list is kept final so a pick can map the clicked index back to its mode_id.
                final ArrayList<ToolModeListEntity.DataBean> list = (ArrayList<ToolModeListEntity.DataBean>) toolModeListEntity.getData();
                final String[] items = new String[list.size()];
                for (int i = 0; i < list.size(); i++)
                    items[i] = list.get(i).getMode_title();

                AlertDialog.Builder builder = new AlertDialog.Builder(CalculationValanceActivity.this);
                builder.setTitle("选择固定方式");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        entity_req.setMode_id(list.get(id).getMode_id());
                        setText(R.id.text_mode_03, list.get(id).getMode_title());
                        alertDialog_mode.dismiss();
                        get_price_entity();
                    }
                });
                // Rebuilt on each mode_list response, so a later response replaces the previous
                // dialog.
                alertDialog_mode = builder.create();
            }
        }, false);
    }

    /**
     * Single click handler for the five views wired in the ViewBinder; it dispatches on the view
     * id.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.image_choose_position_03://选择安装位置
                if (alertDialog_installation != null) {
                    alertDialog_installation.show();
                    // Window attributes are changed after show(). The dialog becomes 95% of the
                    // screen width (e.g. 1080 px gives 1026 px) with wrap_content height.
                    WindowManager.LayoutParams lp = alertDialog_installation.getWindow().getAttributes();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95); //宽高可设置具体大小
                    alertDialog_installation.getWindow().setAttributes(lp);
                }
                break;
            case R.id.click_button://立即选购
                // The button becomes clickable only after a positive price, and commit posts
                // entity_req as last filled by get_price_entity.
                commit_price();
                break;
            case R.id.text_add_valance_03:
                // Opens model selection for position_03's position; the result comes back in
                // onActivityResult under REQUEST_CODE_VALANCE.
                Intent intent = new Intent(CalculationValanceActivity.this, ModelListActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("position_id", position_03.getPosition_id());
                startActivityForResult(intent, REQUEST_CODE_VALANCE);
                break;
            case R.id.text_mode_03://选择固定方式
                if (alertDialog_mode != null) {
                    alertDialog_mode.show();
                    WindowManager.LayoutParams lp = alertDialog_mode.getWindow().getAttributes();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95); //宽高可设置具体大小
                    alertDialog_mode.getWindow().setAttributes(lp);
                }
                break;
            case R.id.text_click_detail:
                if (dialog_detail == null) {
                    dialog_detail = new PriceDetailBySaleDialog();
                }
                // The detail dialog opens only when the last price result has at least one detail
                // line.
                if (resultEntity != null) {
                    if (resultEntity.getDetail_list().size() > 0) {
                        dialog_detail.setOpenData(resultEntity.getDetail_list());
                        dialog_detail.show(getFragmentManager(), "1");
                    }
                }
                break;
        }
    }

    /**
     * has_data is true only for a positive total from load_price; false also resets the displayed
     * total to zero.
     */
    private void ShowButton(boolean has_data) {
        button_commit.setClickable(has_data);
        button_commit.setBackgroundResource(has_data ? R.drawable.shape_mallpop_goumai : R.drawable.shape_mallpop_goumai_n);
        setVisibility(R.id.text_click_detail, has_data);
        if (!has_data)
            tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.00)));
    }

    //计算价格
    private void get_price_entity() {
        // The checks run in a fixed order, and each failure disables commit and returns without a
        // request. Values that passed earlier checks are already copied into entity_req, so after
        // an early return it can hold a mix of new and old values.
        if (StringUtils.isEmpty(ev_installation_position.getText())) {
            ShowButton(false);
            return;
        }
        entity_req.setInstallation_position(ev_installation_position.getText().toString());
        // style_id stays 0 until the detail or customize path sets it.
        if (entity_req.getStyle_id() == 0) {
            ShowButton(false);
            return;
        }
        if (StringUtils.isEmpty(ev_width_03.getText())) {
            ShowButton(false);
            return;
        }
        entity_req.setWidth(ev_width_03.getText().toString());
        if (StringUtils.isEmpty(ev_width_03_left.getText())) {
            ShowButton(false);
            return;
        }
        entity_req.setWidth_corner_left(ev_width_03_left.getText().toString());
        if (StringUtils.isEmpty(ev_width_03_right.getText())) {
            ShowButton(false);
            return;
        }
        entity_req.setWidth_corner_right(ev_width_03_right.getText().toString());
        if (StringUtils.isEmpty(ev_height_03.getText())) {
            ShowButton(false);
            return;
        }
        entity_req.setHeight(ev_height_03.getText().toString());
        // Valance orders always send no fold multiple, open mode 1 and rope 2, whatever the loaded
        // order held.
        entity_req.setFold_multiple(null);
        entity_req.setOpen_mode(1);//标头默认是 遮蔽

        if (entity_req.getMode_id() == 0) {
            ShowButton(false);
            return;
        }
        entity_req.setRope(2);//不用绑绳
        // At most one position is sent, and only when both its model id and position id are
        // non-zero; otherwise pricing stops here.
        List<ToolCommitPositionEntity> list = new ArrayList<>();
        //标头不用选布
        if (position_03.getModel_id() != 0 && position_03.getPosition_id() != 0) {
            ToolCommitPositionEntity entity = new ToolCommitPositionEntity();
            entity.setModel_id(position_03.getModel_id());
            entity.setPosition_id(position_03.getPosition_id());
            list.add(entity);
        }
        if (list.size() == 0) {
            ShowButton(false);
            return;
        } else {
            entity_req.getPosition_list().clear();
            entity_req.setPosition_list(list);
        }
        // Remarks are always copied, so a cleared field sends empty remarks.
        entity_req.setRemarks(ev_remarks.getText().toString());

        // Reached only when every check above has passed.
        load_price();
    }

    private void load_price() {
        mRequest = NoHttp.createStringRequest("https://api.mall-shop.example/app_ai/customize_tool/get_price", HttpIp.POST);
        LogUtils.e("计算价格参数=" + GsonUtils.toJson(entity_req));
        // The whole entity_req is sent as JSON, including fields set by earlier calls.
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity toolgetPriceResultEntity, String codeEnmu) {
                double total_price = toolgetPriceResultEntity.getData().getTotal_price();
                // A total of 0 or less keeps commit disabled: e.g. 0 turns the button off and
                // hides the detail link, while 120.5 turns both on.
                ShowButton(total_price > 0);
                setVisibility(R.id.text_click_detail, total_price > 0);
                tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(toolgetPriceResultEntity.getData().getTotal_price())));
                // Stored for the price detail dialog opened from text_click_detail.
                resultEntity = toolgetPriceResultEntity.getData();
            }
        }, false);
    }

    //立即选购
    private void commit_price() {
        mRequest = NoHttp.createStringRequest("https://api.mall-shop.example/app_ai/customize_tool_shop/commit", HttpIp.POST);
        LogUtils.e("提交数据=" + GsonUtils.toJson(entity_req));
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity toolgetPriceResultEntity, String codeEnmu) {
                // A shop_id above 0 means an existing order was edited, so the screen just closes.
                // A new order first opens ShopListActivity and then closes this screen.
                if (entity_req.getShop_id() > 0) {
                    onBackPressed();//修改订单
                } else {
                    startActivity(ShopListActivity.class);//新增订单
                    onBackPressed();
                }
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled; a cancelled model pick changes nothing and does not
        // re-price.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {//标头
                // The chosen model arrives as the CheckModeInfo extra and replaces position_03's
                // model id, title and image.
                ToolModelListEntity.DataBean.ListBean entity = (ToolModelListEntity.DataBean.ListBean) data.getExtras().get("CheckModeInfo");
                position_03.setModel_id(entity.getModel_id());
                position_03.setModel_title(entity.getModel_title());
                position_03.setModel_img(entity.getModel_img());
                if (!StringUtils.isEmpty(position_03.getModel_img())) {
                    setImageURI(R.id.image_show_valance_03, position_03.getModel_img());//标头图片
                }
                if (!StringUtils.isEmpty(position_03.getModel_title())) {
                    setText(R.id.text_title_valance_03, position_03.getModel_title());//标头名称
                }
            }
            //以上更新成功后，重新计算价格
            get_price_entity();
        }
    }
}
