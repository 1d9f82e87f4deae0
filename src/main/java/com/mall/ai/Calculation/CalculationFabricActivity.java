/*
 * Prices a made-to-measure fabric order and submits it. Every input path ends in get_price_entity:
 * the soft keyboard showing or hiding, a radio change, a pick in the installation or mode dialog,
 * choosing or deleting a model for a position row, and returning from the model list.
 * get_price_entity copies the form into the shared request object entity_req and posts it for a
 * price only when every required value is present; otherwise it disables the commit button. The
 * launch extras pick the starting state. A product_id loads product details plus the installation
 * and mode lists with nothing preselected, while a shop_id loads a saved record, locks its
 * installation position and fills every field before repricing. Commit posts entity_req as it
 * stands.
 */
package com.mall.ai.Calculation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mall.Adapter.ToolPositionListAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.entity.ToolCommitPositionEntity;
import com.mall.entity.ToolObtainPriceEntity;
import com.mall.model.ToolInstallationPositionListEntity;
import com.mall.model.ToolModeListEntity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配布计算
 */
public class CalculationFabricActivity extends BaseActivity implements KeyboardUtils.OnSoftInputChangedListener, ToolPositionListAdapter.ModeClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Request code passed to ModelListActivity; onActivityResult applies a returned model to a row
     * only for this code.
     */
    private static final int REQUEST_CODE_FABRIC = 1;

    RecyclerView recyclerView_position;

    EditText ev_installation_position;
    EditText ev_width;
    EditText ev_height;
    EditText ev_fold_multiple;
    RadioGroup radioGroup;
    RadioGroup radioGroup_rope;
    EditText ev_remarks;

    TextView tv_total_price;

    Button button_commit;

    /**
     * Request state shared by all loaders, dialogs and get_price_entity. load_price and
     * commit_price send it as Gson JSON exactly as it stands, so a value written here, even by a
     * validation pass that stopped early, goes out on the next request.
     */
    private ToolObtainPriceEntity entity_req = new ToolObtainPriceEntity();

    /**
     * Created with no data. Position rows arrive through setNewData from the product or shop
     * detail, and the model picker and the delete dialog edit those row objects in place.
     */
    private ToolPositionListAdapter adapter_position_01 = new ToolPositionListAdapter(null);
    private LinearLayoutManager linearLayoutManager_position = new LinearLayoutManager(this);

    /**
     * Both selection dialogs stay null until their list request succeeds; OnClick checks for null,
     * so tapping before the lists load does nothing.
     */
    private android.support.v7.app.AlertDialog alertDialog_installation;
    private android.support.v7.app.AlertDialog alertDialog_mode;

    /**
     * Built on the first details tap and reused afterwards.
     */
    private PriceDetailBySaleDialog dialog_detail = null;

    /**
     * Latest price result, replaced on every successful price response and read by the details tap
     * for its breakdown lines.
     */
    ToolgetPriceResultEntity.DataBean resultEntity = new ToolgetPriceResultEntity.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_fabric);
        ButterKnife.bind(this);

        ShowTit("快速下单");
        // Starts locked: commit is disabled, the details link is hidden and the price shows zero
        // until a price above zero comes back.
        ShowButton(false);
        button_commit.setClickable(false);
        button_commit.setBackgroundResource(R.drawable.shape_mallpop_goumai_n);
        // Fold multiple defaults to 2.0; a saved record with 0.0 falls back to the same value in
        // load_shop_detail.
        ev_fold_multiple.setText("2.0");
        tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.0)));
        // 设置输入格式
        ev_width.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_height.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_fold_multiple.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // 设置光标位置
        Selection.setSelection(ev_width.getText(), ev_width.getText().toString().length());
        Selection.setSelection(ev_height.getText(), ev_height.getText().toString().length());
        Selection.setSelection(ev_fold_multiple.getText(), ev_fold_multiple.getText().toString().length());
        // Width, height and fold multiple have no text watchers. Their edits are only priced when
        // the soft keyboard opens or closes and onSoftInputChanged fires.
        KeyboardUtils.registerSoftInputChangedListener(this, this);

        radioGroup.setOnCheckedChangeListener(this);
        radioGroup_rope.setOnCheckedChangeListener(this);

        linearLayoutManager_position.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_position.setLayoutManager(linearLayoutManager_position);
        recyclerView_position.setAdapter(adapter_position_01);
        adapter_position_01.setOnItemModeClickListener(this);
        // Shown in place of the list while there are no position rows.
        View view = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) view.findViewById(R.id.empty_title)).setText("暂无帘身用料~");
        adapter_position_01.setEmptyView(view);

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so the > 0 checks skip whichever id was not
        // passed; both paths run if both ids are positive.
        if (bundle != null) {
            // 商品ID
            int product_id = bundle.getInt("product_id");
            // 店铺ID
            int shop_id = bundle.getInt("shop_id");
            int shop_type = bundle.getInt("shop_type");
            String shop_play = bundle.getString("shop_play");
            if (product_id > 0) {
                entity_req.setProduct_id(product_id);
                load_product_detail(product_id);
            }
            if (shop_id > 0) {
                entity_req.setShop_id(shop_id);
                // For "update" the stored type is -1, while load_shop_detail sends a null type in
                // its detail request.
                entity_req.setType(StringUtils.equals(shop_play, "update") ? -1 : shop_type);
                load_shop_detail(shop_id, shop_type, shop_play);
            }
        }
        ev_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current remarks length over 200. This counter does not limit the text,
                // and typing in remarks does not reprice.
                setText(R.id.text_remarks_number_01, ev_remarks.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onSoftInputChanged(int height) {
        // The height value is ignored; any change in keyboard state triggers a full revalidation.
        get_price_entity();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Both radio groups share this listener, and a programmatic check() from load_shop_detail
        // also lands here.
        get_price_entity();
    }

    /**
     * New-product path. It shows the installation chooser, clears the position, resets the mode so
     * the user must pick one again, starts the installation and mode list requests and fills the
     * position rows. It does not reprice by itself.
     */
    private void load_product_detail(final int product_id) {
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool/product_detail", HttpIp.POST);
        Map map = new HashMap();
        map.put("product_id", product_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolProductDetailEntity>(this, true, ToolProductDetailEntity.class) {
            @Override
            public void doWork(ToolProductDetailEntity entity, String Method) {
                // 商品信息部分
                setVisibility(R.id.image_choose_position_01, true);
                entity_req.setInstallation_position(null);
                load_install_list();
                // 款式ID
                entity_req.setStyle_id(entity.getData().getStyle_info().getStyle_id());
                // 款式方向
                setText(R.id.text_product_direction, entity.getData().getProduct_direction());
                // 加工方式-默认
                entity_req.setMode_id(0);
                setText(R.id.text_mode_01, "");
                load_mode_list(entity.getData().getStyle_info().getStyle_id());
                // 位置列表
                adapter_position_01.setNewData(entity.getData().getStyle_info().getPosition_list());
            }
        }, false);
    }

    /**
     * Saved-record path. The installation position is shown but locked, every other field is
     * filled from the record, and get_price_entity runs at the end so a complete record is priced
     * at once.
     */
    private void load_shop_detail(final int shop_id, final int shop_type, String shop_play) {
        final boolean update = StringUtils.equals(shop_play, "update");
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool_shop/detail", HttpIp.POST);
        Map map = new HashMap();
        map.put("shop_id", shop_id);
        // An update request sends a null type rather than shop_type.
        map.put("type", update ? null : shop_type);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolShopDetailEntity>(this, true, ToolShopDetailEntity.class) {
            @Override
            public void doWork(ToolShopDetailEntity entity, String Method) {
                entity_req.setShop_id(shop_id);
                // 商品信息部分
                setVisibility(R.id.image_choose_position_01, false);
                entity_req.setInstallation_position(entity.getData().getInstallation_position());
                setText(R.id.edit_installation_position_01, entity.getData().getInstallation_position());
                ev_installation_position.setEnabled(false);
                ev_installation_position.setTextColor(getResources().getColor(R.color.c98));
                setTextColor(R.id.edit_installation_position_01, getResources().getColor(R.color.c98));
                // 款式ID
                entity_req.setStyle_id(entity.getData().getStyle_info().getStyle_id());
                // 宽
                entity_req.setWidth(String.valueOf(entity.getData().getWidth()));
                ev_width.setText(String.valueOf(entity.getData().getWidth()));
                // 高
                entity_req.setHeight(String.valueOf(entity.getData().getHeight()));
                ev_height.setText(String.valueOf(entity.getData().getHeight()));
                // 开合方式
                int open_mode = entity.getData().getOpen_mode();
                entity_req.setOpen_mode(open_mode);
                // Open modes 1, 2 and 3 map to the three radio buttons; any other value leaves the
                // group as is while entity_req still holds the value. Each check() fires
                // onCheckedChanged, so get_price_entity also runs while the fill is still under
                // way.
                if (open_mode == 1) {
                    radioGroup.check(R.id.rg_check_open_mode_01_01);
                } else if (open_mode == 2) {
                    radioGroup.check(R.id.rg_check_open_mode_01_02);
                } else if (open_mode == 3) {
                    radioGroup.check(R.id.rg_check_open_mode_01_03);
                }
                // 拉绳位置
                int rope = entity.getData().getRope();
                entity_req.setRope(rope);
                // Rope values 1 and 2 map to the two radio buttons; any other value checks
                // nothing.
                if (rope == 1) {
                    radioGroup_rope.check(R.id.rg_check_rope_01_01);
                } else if (rope == 2) {
                    radioGroup_rope.check(R.id.rg_check_rope_01_02);
                }
                // 褶倍数
                if (entity.getData().getFold_multiple() == 0.0) {
                    entity.getData().setFold_multiple(2.0);
                }
                entity_req.setFold_multiple(String.valueOf(entity.getData().getFold_multiple()));
                ev_fold_multiple.setText(String.valueOf(entity.getData().getFold_multiple()));
                // 款式方向
                setText(R.id.text_product_direction, entity.getData().getProduct_direction());
                // 加工方式
                entity_req.setMode_id(entity.getData().getMode_id());
                setText(R.id.text_mode_01, entity.getData().getMode_title());
                // The mode list is loaded here too, so a preset mode can still be changed through
                // the dialog.
                load_mode_list(entity_req.getStyle_id());
                // 位置列表
                adapter_position_01.setNewData(entity.getData().getStyle_info().getPosition_list());
                // 备注
                entity_req.setRemarks(entity.getData().getRemarks());
                setText(R.id.edit_remarks_01, entity.getData().getRemarks());

                // Runs after every field is set; the earlier runs fired by the radio checks may
                // have stopped at a field not yet filled.
                get_price_entity();
            }
        }, false);
    }

    // 安装位置选择
    private void load_install_list() {
        // Builds the dialog but does not show it; the position image tap in OnClick shows it.
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool/installation_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolInstallationPositionListEntity>(this, true, ToolInstallationPositionListEntity.class) {
            @Override
            public void doWork(ToolInstallationPositionListEntity entity, String Method) {
                final ArrayList<ToolInstallationPositionListEntity.DataBean> list = (ArrayList<ToolInstallationPositionListEntity.DataBean>) entity.getData();
                // items holds the titles in list order, so which indexes both a title and its list
                // entry.
                final String[] items = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    items[i] = list.get(i).getInstallation_title();
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(CalculationFabricActivity.this);
                alertBuilder.setTitle("选择安装位置");
                alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog_installation.dismiss();
                        // The chosen title string itself becomes the installation position, both
                        // in the request and in the text field.
                        entity_req.setInstallation_position(items[which]);
                        setText(R.id.edit_installation_position_01, items[which]);
                        get_price_entity();
                    }
                });
                alertDialog_installation = alertBuilder.create();
            }
        }, false);
    }

    // 加工方式
    private void load_mode_list(Integer style_id) {
        // Loads the modes of one style; a pick stores that entry's mode_id and title and reprices.
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool/mode_list", HttpIp.POST);
        Map map = new HashMap();
        map.put("style_id", style_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolModeListEntity>(this, true, ToolModeListEntity.class) {
            @Override
            public void doWork(ToolModeListEntity entity, String Method) {
                final ArrayList<ToolModeListEntity.DataBean> list = (ArrayList<ToolModeListEntity.DataBean>) entity.getData();
                final String[] items = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    items[i] = list.get(i).getMode_title();
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(CalculationFabricActivity.this);
                alertBuilder.setTitle("选择加工方式");
                alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // list and items share their order, so the mode_id comes from the tapped
                        // entry.
                        entity_req.setMode_id(list.get(which).getMode_id());
                        setText(R.id.text_mode_01, list.get(which).getMode_title());
                        alertDialog_mode.dismiss();
                        get_price_entity();
                    }
                });
                alertDialog_mode = alertBuilder.create();
            }
        }, false);
    }

    // 选择型号回调
    @Override
    public void ModeClickListener(int position, int item_position) {
        // The adapter's row index travels as "position" and comes back in the result, which is how
        // onActivityResult finds the row to update.
        Intent intent = new Intent(this, ModelListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("position_id", item_position);
        intent.putExtra("product_id", entity_req.getProduct_id());
        intent.putExtra("shop_id", entity_req.getShop_id());
        startActivityForResult(intent, REQUEST_CODE_FABRIC);
    }

    // 删除型号回调
    @Override
    public void ModeDelClickListener(final int position, int item_position) {
        final MaterialDialog dialog = new MaterialDialog(this);
        // The first button keeps the model; the second clears it.
        dialog.title("删除型号").content("确定删除当前型号吗？")
                .contentTextColor(getResources().getColor(R.color.qbb_nav2))
                .contentTextSize(17.0F).btnText("不删除", "删除")
                .btnTextColor(getResources().getColor(R.color.qbb_nav2), getResources().getColor(R.color.zhutise))
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Clearing sets model_title to null and model_id to 0, so get_price_entity
                        // leaves this row out of the list it sends. If it was the only row with a
                        // model, the price is withdrawn.
                        adapter_position_01.getData().get(position).setModel_title(null);
                        adapter_position_01.getData().get(position).setModel_id(0);
                        adapter_position_01.notifyDataSetChanged();
                        dialog.dismiss();
                        get_price_entity();
                    }
                });
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.click_button:
                commit_price();
                break;
            case R.id.image_choose_position_01:
                if (alertDialog_installation != null) {
                    alertDialog_installation.show();
                    WindowManager.LayoutParams params = alertDialog_installation.getWindow().getAttributes();
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // The dialog width is set to 95 percent of the screen width after show(), with
                    // the height wrapped to the content.
                    params.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                    alertDialog_installation.getWindow().setAttributes(params);
                }
                break;
            case R.id.text_mode_01:
                if (alertDialog_mode != null) {
                    alertDialog_mode.show();
                    WindowManager.LayoutParams params = alertDialog_mode.getWindow().getAttributes();
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                    alertDialog_mode.getWindow().setAttributes(params);
                }
                break;
            case R.id.text_click_detail:
                if (dialog_detail == null) {
                    dialog_detail = new PriceDetailBySaleDialog();
                }
                // The breakdown opens only when the last price result has at least one detail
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

    // 控制按钮
    private void ShowButton(boolean type) {
        // true makes commit clickable with the active background and shows the details link. false
        // reverses both and resets the price text to zero.
        button_commit.setClickable(type);
        button_commit.setBackgroundResource(type ? R.drawable.shape_mallpop_goumai : R.drawable.shape_mallpop_goumai_n);
        setVisibility(R.id.text_click_detail, type);
        if (!type) {
            tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.0)));
        }
    }

    /**
     * Checks the form in a fixed order: installation position, style, width, height, fold
     * multiple, open mode, mode, rope, then position rows. The first missing value disables commit
     * and returns, but values copied before that point stay in entity_req. Only a full pass
     * reaches load_price.
     */
    private void get_price_entity() {
        if (StringUtils.isEmpty(ev_installation_position.getText())) {
            ShowButton(false);
            return;
        } else {
            entity_req.setInstallation_position(ev_installation_position.getText().toString());
        }
        // Style id 0 means no product or shop detail has filled it yet.
        if (entity_req.getStyle_id() == 0) {
            ShowButton(false);
            return;
        }
        // 宽
        if (StringUtils.isEmpty(ev_width.getText())) {
            ShowButton(false);
            return;
        } else {
            entity_req.setWidth(ev_width.getText().toString());
        }
        // 高
        if (StringUtils.isEmpty(ev_height.getText())) {
            ShowButton(false);
            return;
        } else {
            entity_req.setHeight(ev_height.getText().toString());
        }
        // 褶倍数
        if (StringUtils.isEmpty(ev_fold_multiple.getText())) {
            ShowButton(false);
            return;
        } else {
            entity_req.setFold_multiple(ev_fold_multiple.getText().toString());
        }
        // 开合方式
        if (entity_req.getOpen_mode() == 0) {
            ShowButton(false);
            return;
        }
        // The checked radio id becomes 1, 2 or 3; with no button checked, the stored value is
        // kept.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rg_check_open_mode_01_01) {
            entity_req.setOpen_mode(1);
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rg_check_open_mode_01_02) {
            entity_req.setOpen_mode(2);
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rg_check_open_mode_01_03) {
            entity_req.setOpen_mode(3);
        }
        // 加工方式
        if (entity_req.getMode_id() == 0) {
            ShowButton(false);
            return;
        }
        // 拉绳位置
        if (entity_req.getRope() == 0) {
            ShowButton(false);
            return;
        }
        // Same for rope: 1 or 2, otherwise the stored value stays.
        if (radioGroup_rope.getCheckedRadioButtonId() == R.id.rg_check_rope_01_01) {
            entity_req.setRope(1);
        } else if (radioGroup_rope.getCheckedRadioButtonId() == R.id.rg_check_rope_01_02) {
            entity_req.setRope(2);
        }
        // 位置列表
        List<ToolCommitPositionEntity> list = new ArrayList();
        if (adapter_position_01.getData().size() == 0) {
            ShowButton(false);
            return;
        }
        // Only rows with both a position id and a model id are sent. For example, with three rows
        // where one model was deleted, two entries go out; with none, the price is withdrawn.
        for (ToolStyleListEntity.DataBean.PositionListBean bean : adapter_position_01.getData()) {
            if (bean.getPosition_id() != 0 && bean.getModel_id() != 0) {
                ToolCommitPositionEntity bean_03 = new ToolCommitPositionEntity();
                bean_03.setModel_id(bean.getModel_id());
                bean_03.setPosition_id(bean.getPosition_id());
                list.add(bean_03);
            }
        }
        if (list.size() == 0) {
            ShowButton(false);
            return;
        }
        // The old list inside entity_req is emptied before the freshly built list replaces it.
        entity_req.getPosition_list().clear();
        entity_req.setPosition_list(list);

        // Remarks are always copied, so a cleared field sends empty remarks.
        entity_req.setRemarks(ev_remarks.getText().toString());

        load_price();
    }

    // 获取价格
    private void load_price() {
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool/get_price", HttpIp.POST);
        // Logs the full request JSON at error level before sending.
        LogUtils.e("计算价格参数=" + GsonUtils.toJson(entity_req));
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity entity, String Method) {
                // A total of 0 or less leaves commit disabled; the returned total is still shown,
                // formatted by Double2Decimal.
                double price = entity.getData().getTotal_price();
                ShowButton(price > 0);
                setVisibility(R.id.text_click_detail, price > 0);
                tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(entity.getData().getTotal_price())));
                // Kept so the details tap can show this result's breakdown.
                resultEntity = entity.getData();
            }

            @Override
            public void onFinally(JSONObject jsonObject, String response_statu, boolean isSuccess) {
                super.onFinally(jsonObject, response_statu, isSuccess);
                try {
                    // Any status other than "0" takes the last price down, so refused values can't
                    // be submitted, and shows the server's msg in a snackbar. If msg is missing,
                    // only the stack trace is printed.
                    if (!response_statu.equals("0")) {
                        ShowButton(false);
                        SnackbarUtils.with(button_commit).setMessage(jsonObject.getString("msg")).showError(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    // 提交价格
    private void commit_price() {
        // Posts entity_req as it stands. On success, a request carrying a shop id simply closes
        // this screen, while one without first opens ShopListActivity and then closes. A status
        // other than "0" shows the server's msg in a snackbar.
        mRequest = NoHttp.createStringRequest("https://api.shop.example/app_ai/customize_tool_shop/commit", HttpIp.POST);
        LogUtils.e("提交数据=" + GsonUtils.toJson(entity_req));
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity entity, String Method) {
                if (entity_req.getShop_id() > 0) {
                    onBackPressed();
                } else {
                    startActivity(ShopListActivity.class);
                    onBackPressed();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String response_statu, boolean isSuccess) {
                super.onFinally(jsonObject, response_statu, isSuccess);
                try {
                    if (!response_statu.equals("0")) {
                        SnackbarUtils.with(button_commit).setMessage(jsonObject.getString("msg")).showError(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the keyboard listener registered in onCreate.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result reprices, not only a model pick.
        if (resultCode == RESULT_OK) {// 产生选择
            if (requestCode == REQUEST_CODE_FABRIC) {
                // position is the row index sent by ModeClickListener. The chosen model arrives as
                // the "CheckModeInfo" extra, and its title and id are copied onto that row.
                int position = (int) data.getExtras().get("position");
                ToolModelListEntity.DataBean.ListBean bean = (ToolModelListEntity.DataBean.ListBean) data.getExtras().get("CheckModeInfo");
                adapter_position_01.getData().get(position).setModel_title(bean.getModel_title());
                adapter_position_01.getData().get(position).setModel_id(bean.getModel_id());
                adapter_position_01.notifyDataSetChanged();
            }
            get_price_entity();
        }
    }
}
