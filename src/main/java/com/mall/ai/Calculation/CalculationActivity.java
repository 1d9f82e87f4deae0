/*
 * Drives a quick order form for a made-to-measure curtain, with every input feeding one shared
 * request object, entity_req. Dialog picks, radio changes, the soft keyboard closing and results
 * from the model picker all call get_price_entity, which checks the fields in a fixed order and
 * either disables the commit button or posts the request for a price. A successful price enables
 * commit, which posts the same object to the commit endpoint. On start, a product_id extra loads a
 * product that fixes the style, and a shop_id extra loads a saved entry that prefills the form.
 * The installation, style and mode lists load asynchronously into dialogs, and their trigger views
 * can open them only once those lists have arrived.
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
import com.blankj.utilcode.util.StringUtils;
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
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;

import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.Money;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives its own callbacks: row clicks from the position adapter, soft keyboard show and hide,
 * and checked changes from both radio groups.
 */
public class CalculationActivity extends BaseActivity implements
        ToolPositionListAdapter.ModeClickListener ,
        KeyboardUtils.OnSoftInputChangedListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Left package-private so the view binder can assign these views and clear them on unbind.
     */
    RecyclerView recyclerView_position;
    RadioGroup radioGroup;
    RadioGroup radioGroup_rope;
    EditText ev_installation_position;
    /**
     * These constraints are declared for the Validate library registered in onCreate. The length
     * filters set there also cap how many characters each field accepts.
     */
    @Money(msg = "最多为1位小数", keey = 1)
    @MaxLength(msg = "不得超过2位数字", length = 2)
    @Index(2)
    EditText ev_fold_multiple;

    @Money(msg = "最多为2位小数", keey = 2)
    @MaxLength(msg = "不得超过3位数字", length = 3)
    @Index(1)
    EditText ev_width;

    @MaxLength(msg = "不得超过3位数字", length = 3)
    @Money(msg = "最多为2位小数", keey = 2)
    @Index(2)
    EditText ev_height;

    @Index(3)
    @MaxLength(msg = "不得超过200个字符", length = 200)
    EditText ev_remarks;
    TextView tv_total_price;
    Button button_commit;
    TextView tv_mode;

    /**
     * Starts without data. setNewData from the product, shop or style responses fills it with
     * PositionListBean rows, one per position that needs a model.
     */
    private ToolPositionListAdapter adapter_position = new ToolPositionListAdapter(null);
    private LinearLayoutManager linearLayoutManager_position = new LinearLayoutManager(this);

    /**
     * Holds the single position priced when the style id is 1009, filled from a saved entry or the
     * valance picker. It starts as a fresh bean so its getters can be read before either has run.
     */
    private ToolStyleListEntity.DataBean.PositionListBean position_valance = new ToolStyleListEntity.DataBean.PositionListBean();

    private AlertDialog alertDialog_installation; //安装位置弹窗
    private AlertDialog alertDialog_mode;
    private AlertDialog alertDialog_style;

    /**
     * Created on the first detail click and reused afterwards.
     */
    private PriceDetailBySaleDialog dialog_detail = null;

    /**
     * Tell onActivityResult whether a model was picked for a row of the list (1) or for the
     * valance position (2).
     */
    private static final int REQUEST_CODE_POSITION = 1;
    private static final int REQUEST_CODE_VALANCE = 2;

    /**
     * Shared request body: loaders, dialog picks and get_price_entity write into it, and Gson
     * serializes the whole object for both the price and commit requests.
     */
    private ToolObtainPriceEntity entity_req = new ToolObtainPriceEntity();
    /**
     * Last successful price result, read by the detail click. A new style pick sets it to null so
     * stale detail lines cannot be opened.
     */
    ToolgetPriceResultEntity.DataBean resultEntity=new ToolgetPriceResultEntity.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, whose required lookups search the inflated
        // layout, and both must precede every field access below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation5);
        ButterKnife.bind(this);
        Validate.reg(this);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ShowTit("快速下单");
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent product_id or shop_id skips its
        // load.
        if (bundle != null) {
            int product_id = bundle.getInt("product_id");
            int shop_id = bundle.getInt("shop_id");
            int shop_type = bundle.getInt("shop_type");
            String shop_play = bundle.getString("shop_play");
            if (product_id > 0) {
                load_product_detail(product_id);
                entity_req.setProduct_id(product_id);
            }
            if (shop_id > 0) {
                // A shop_type of 3 relabels the mode row as a fixing method instead of a
                // processing method. It also hides the fold multiple, open mode and rope rows.
                setText(R.id.text_flag_mode, shop_type == 3 ? "固定方式：" : "加工方式：");
                tv_mode.setHint(shop_type == 3 ? "选择您喜欢的固定方式" : "选择您喜欢的加工方式");
                setVisibility(R.id.linear_flag_fold_multiple, !(shop_type == 3));
                setVisibility(R.id.linear_flag_open_mode, !(shop_type == 3));
                setVisibility(R.id.linear_flag_rope, !(shop_type == 3));
                // The saved entry loads asynchronously, and its callback fills entity_req and the
                // fields. Values set further down in this method, such as the fold multiple of
                // 2.0, are therefore defaults that the callback overwrites.
                load_shop_detail(shop_id, shop_type, shop_play);
                entity_req.setShop_id(shop_id);
                /**
                 * 如果是修改，意味着不变更款式 type=0
                 */
                entity_req.setType(StringUtils.equals(shop_play, "update") ? 0 : shop_type);
            }
        }

        ShowButton(false);
        // View.setOnClickListener also makes a view clickable. This call must therefore come after
        // ButterKnife.bind so the commit button stays disabled until a price arrives.
        button_commit.setClickable(false);
        button_commit.setBackgroundResource(R.drawable.shape_mallpop_goumai_n);

        // Default for a new order; a loaded entry overwrites it with its saved value.
        ev_fold_multiple.setText("2.0");

        tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.00)));

        // setFilters replaces any filters from the layout with these length caps. Width and height
        // take five characters, e.g. "120.5", and the fold multiple takes four, e.g. "2.50".
        ev_width.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        ev_height.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        ev_fold_multiple.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});


        // Puts each cursor after the current text, e.g. at position 3 in "2.0", so typing appends.
        Selection.setSelection(ev_width.getText(), ev_width.getText().toString().length());
        Selection.setSelection(ev_height.getText(), ev_height.getText().toString().length());
        Selection.setSelection(ev_fold_multiple.getText(), ev_fold_multiple.getText().toString().length());
        /**
         * 监听页面
         */
        KeyboardUtils.registerSoftInputChangedListener(this, this);
        // RadioGroup.check also fires this listener, so the checks made while a saved entry loads
        // call get_price_entity early. Those calls can stop at a field not yet filled, and the
        // call at the end of that load prices the complete entry.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup_rope.setOnCheckedChangeListener(this);

        linearLayoutManager_position.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_position.setLayoutManager(linearLayoutManager_position);
        recyclerView_position.setAdapter(adapter_position);
        // Row clicks come back through ModeClickListener, which opens the model picker for that
        // row.
        adapter_position.setOnItemModeClickListener(this);

        View ll = this.getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) ll.findViewById(R.id.empty_title)).setText("暂无帘身用料~");
        // The empty view stands in for the list while the adapter has no rows, e.g. before any
        // style is chosen.
        adapter_position.setEmptyView(ll);

        /**
         * 监听备注
         */
        ev_remarks.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Shows the current length against the 200-character limit after every change,
                // e.g. "37/200".
                setText(R.id.text_remarks_number, ev_remarks.getText().length() + "/200");
            }
        });
        // Both lists load alongside any product or shop request, each assigning the shared
        // mRequest just before its getRequest call. The installation and style dialogs stay null
        // until their responses arrive.
        load_install_list();
        load_style_list();
    }

    /**
     * Enables or disables commit together with its background and the detail link. Disabling also
     * shows 0.00 as the price, while enabling leaves the price to the caller.
     */
    private void ShowButton(boolean show) {
        button_commit.setClickable(show);
        button_commit.setBackgroundResource(show ? R.drawable.shape_mallpop_goumai : R.drawable.shape_mallpop_goumai_n);
        setVisibility(R.id.text_click_detail, show);
        if (!show) {
            tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.00)));
        }
    }

    /**
     * 获得产品详情
     */
    private void load_product_detail(int product_id) {
        // Posts the product_id as a JSON map.
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool/product_detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolProductDetailEntity>(this, true, ToolProductDetailEntity.class) {
            @Override
            public void doWork(ToolProductDetailEntity entity, String Message) {
                // A product fixes the style: it is stored and shown, and its picker is made
                // unclickable and greyed. The mode is cleared because modes belong to a style, and
                // the style's mode list is reloaded so a new mode can be picked.
                entity_req.setStyle_id(entity.getData().getStyle_info().getStyle_id());
                setText(R.id.text_style, entity.getData().getStyle_info().getStyle_title());
                setClickable(R.id.text_style, false);
                setTextColor(R.id.text_style, getResources().getColor(R.color.c98));
                setTextColor(R.id.text_flag_style, getResources().getColor(R.color.c98));
                entity_req.setMode_id(0);
                setText(R.id.text_mode, "");
                load_mode_list(entity.getData().getStyle_info().getStyle_id());

                // Product orders use the curtain section, and the positions of the product's style
                // become the list rows.
                setVisibility(R.id.fragment_curtain, true);
                setVisibility(R.id.fragment_valance, false);
                adapter_position.setNewData(entity.getData().getStyle_info().getPosition_list());
            }
        }, false);
    }

    private void load_shop_detail(int shop_id, int shop_type, String shop_play) {
        // "update" means an existing entry is being edited.
        final boolean is_update = StringUtils.equals(shop_play, "update");
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool_shop/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shop_id);
        // An update sends a null type; otherwise the shop_type is sent.
        map.put("type", is_update ? null : shop_type);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolShopDetailEntity>(this, true, ToolShopDetailEntity.class) {
            @Override
            public void doWork(ToolShopDetailEntity entity, String Message) {
                // Fills entity_req and the matching fields from the saved entry, mostly writing
                // each value to both.
                entity_req.setShop_id(shop_id);
                entity_req.setInstallation_position(entity.getData().getInstallation_position());
                setText(R.id.edit_installation_position, entity.getData().getInstallation_position());
                // A saved entry's installation position cannot be changed: the field is disabled
                // and greyed, and the chooser icon is hidden.
                ev_installation_position.setEnabled(false);
                ev_installation_position.setTextColor(getResources().getColor(R.color.c98));
                setTextColor(R.id.text_flag_installation_position, getResources().getColor(R.color.c98));
                setVisibility(R.id.image_choose_position, false);
                //款式
                entity_req.setStyle_id(entity.getData().getStyle_info().getStyle_id());
                setText(R.id.text_style, entity.getData().getStyle_info().getStyle_title());
                setClickable(R.id.text_style, false);
                setTextColor(R.id.text_style, getResources().getColor(R.color.c98));
                setTextColor(R.id.text_flag_style, getResources().getColor(R.color.c98));

                // Width and height are stored as the string form of the returned numbers. The
                // fields get the same text, which get_price_entity later reads back.
                entity_req.setWidth(String.valueOf(entity.getData().getWidth()));
                ev_width.setText(String.valueOf(entity.getData().getWidth()));
                entity_req.setHeight(String.valueOf(entity.getData().getHeight()));
                ev_height.setText(String.valueOf(entity.getData().getHeight()));

                int open_mode = entity.getData().getOpen_mode();
                entity_req.setOpen_mode(open_mode);
                // Open mode 1, 2 or 3 checks its matching button, and any other value leaves the
                // group as it is. The rope below maps 1 and 2 the same way.
                if (open_mode == 1) {
                    radioGroup.check(R.id.rg_check_01);
                } else if (open_mode == 2) {
                    radioGroup.check(R.id.rg_check_02);
                } else if (open_mode == 3) {
                    radioGroup.check(R.id.rg_check_03);
                }

                int rope = entity.getData().getRope();
                entity_req.setRope(rope);
                if (rope == 1) {
                    radioGroup_rope.check(R.id.rg_check_rope_01);
                } else if (rope == 2) {
                    radioGroup_rope.check(R.id.rg_check_rope_02);
                }

                entity_req.setFold_multiple(String.valueOf(entity.getData().getFold_multiple()));
                ev_fold_multiple.setText(String.valueOf(entity.getData().getFold_multiple()));

                //加工方式
                entity_req.setMode_id(entity.getData().getMode_id());
                // The style's mode list is loaded so the mode can still be changed from the mode
                // dialog.
                setText(R.id.text_mode, entity.getData().getMode_title());
                load_mode_list(entity_req.getStyle_id());
                // shop_type 3 shows the valance section in place of the curtain section.
                setVisibility(R.id.fragment_curtain, !(shop_type == 3));
                setVisibility(R.id.fragment_valance, shop_type == 3);
                // Other types fill the list from the style's positions whether or not this is an
                // update. For type 3 the first position, if any, becomes the valance position, and
                // only an update shows its image and title. An empty list keeps the current
                // valance bean.
                if (shop_type != 3 && is_update) {
                    adapter_position.setNewData(entity.getData().getStyle_info().getPosition_list());
                } else if (shop_type == 3 && is_update) {
                    List<ToolStyleListEntity.DataBean.PositionListBean> positionListBeen = entity.getData().getStyle_info().getPosition_list();
                    if (positionListBeen.size() > 0) {
                        position_valance = positionListBeen.get(0);
                    }
                    if (!StringUtils.isEmpty(position_valance.getModel_img())) {
                        setImageURI(R.id.image_show_valance, position_valance.getModel_img());
                    }
                    if (!StringUtils.isEmpty(position_valance.getModel_title())) {
                        setText(R.id.text_title_valance, position_valance.getModel_title());
                    }
                } else if (shop_type != 3 && !is_update) {
                    adapter_position.setNewData(entity.getData().getStyle_info().getPosition_list());
                } else if (shop_type == 3 && !is_update) {
                    List<ToolStyleListEntity.DataBean.PositionListBean> positionListBeen = entity.getData().getStyle_info().getPosition_list();
                    if (positionListBeen.size() > 0) {
                        position_valance = positionListBeen.get(0);
                    }
                }

                //备注
                entity_req.setRemarks(entity.getData().getRemarks());
                setText(R.id.edit_remarks, entity.getData().getRemarks());
                // Prices once every saved value is in place.
                get_price_entity();
            }
        }, false);
    }

    /**
     * Opens the model picker for one list row. onActivityResult uses the returned position to find
     * that row again, so the list must not change while the picker is open.
     */
    @Override
    public void ModeClickListener(int position, int position_id) {
        Intent intent = new Intent(this, ModelListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("position_id", position_id);
        startActivityForResult(intent, REQUEST_CODE_POSITION);
    }

    @Override
    public void ModeDelClickListener(int position, int position_id) {
    }

    /**
     * 键盘状态变化
     * height_diff=0 隐藏
     *
     * @param height_diff 软键盘高度
     */
    @Override
    public void onSoftInputChanged(int height_diff) {
        // Pricing runs only when the keyboard closes, since the width, height, fold multiple and
        // remarks fields have no pricing watcher. A typed change reaches the price the next time
        // the keyboard hides.
        if (height_diff == 0) {
            get_price_entity();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fires for either radio group.
        get_price_entity();
    }


    /**
     * 获得价格实体
     */
    private void get_price_entity() {
        // Checks run in a fixed order, and each field is copied into entity_req only after it
        // passes. The first failure disables commit and returns, leaving later fields as they
        // were. E.g. width "120" with an empty height stores the width, stops, and shows 0.00.
        if (StringUtils.isEmpty(ev_installation_position.getText())) {
            ShowButton(false);
            return;
        }
        entity_req.setInstallation_position(ev_installation_position.getText().toString());

        // A style id of 0 means no style has been chosen yet.
        if (entity_req.getStyle_id() == 0) {
            ShowButton(false);
            return;
        }

        if (StringUtils.isEmpty(ev_width.getText())) {
            ShowButton(false);
            return;
        }
        entity_req.setWidth(ev_width.getText().toString());
        if (StringUtils.isEmpty(ev_height.getText())) {
            ShowButton(false);
            return;
        }
        entity_req.setHeight(ev_height.getText().toString());
        if (StringUtils.isEmpty(ev_fold_multiple.getText())) {
            ShowButton(false);
            return;
        }
        entity_req.setFold_multiple(ev_fold_multiple.getText().toString());


        // A zero open mode in the request stops here, before the radio group is read. The request
        // starts at 1 (as does its rope) and only a loaded entry can set 0, so a new order's
        // checked button overwrites it below.
        if (entity_req.getOpen_mode() == 0) {
            ShowButton(false);
            return;
        }
        // When no button is checked, the open mode already in the request is kept.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rg_check_01) {
            entity_req.setOpen_mode(1);
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rg_check_02) {
            entity_req.setOpen_mode(2);
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rg_check_03) {
            entity_req.setOpen_mode(3);
        }

        if (entity_req.getRope() == 0) {
            ShowButton(false);
            return;
        }
        // The rope group works the same way: with no button checked, the request keeps its rope
        // value.
        if (radioGroup_rope.getCheckedRadioButtonId() == R.id.rg_check_rope_01) {
            entity_req.setRope(1);
        } else if (radioGroup_rope.getCheckedRadioButtonId() == R.id.rg_check_rope_02) {
            entity_req.setRope(2);
        }

        // The mode is reset to 0 whenever a style is chosen or a product loads, so pricing waits
        // for a mode pick.
        if (entity_req.getMode_id() == 0) {
            ShowButton(false);
            return;
        }
        List<ToolCommitPositionEntity> list = new ArrayList<>();
        // Style 1009 prices one entry from the valance position, which needs both ids set. Other
        // styles use every list row that has both a position and a model and skip the rest. E.g.
        // three rows with one lacking a model send two entries.
        if (entity_req.getStyle_id() == 1009) {
            if (position_valance.getModel_id() == 0 || position_valance.getPosition_id() == 0) {
                ShowButton(false);
                return;
            }
            ToolCommitPositionEntity entity = new ToolCommitPositionEntity();
            entity.setModel_id(position_valance.getModel_id());
            entity.setPosition_id(position_valance.getPosition_id());
            list.add(entity);
        } else {
            if (adapter_position.getData().size() == 0) {
                ShowButton(false);
                return;
            }
            for (ToolStyleListEntity.DataBean.PositionListBean bean : adapter_position.getData()) {
                if (bean.getPosition_id() != 0 && bean.getModel_id() != 0) {
                    ToolCommitPositionEntity entity = new ToolCommitPositionEntity();
                    entity.setModel_id(bean.getModel_id());
                    entity.setPosition_id(bean.getPosition_id());
                    list.add(entity);
                }
            }
        }
        // Reached when no row had both ids set.
        if (list.size() == 0) {
            ShowButton(false);
            return;
        }
        // The old list is emptied before the new one replaces it, so only the positions counted in
        // this pass are sent.
        entity_req.getPosition_list().clear();
        entity_req.setPosition_list(list);

        // Remarks are always copied, so a cleared field sends empty remarks.
        entity_req.setRemarks(ev_remarks.getText().toString());

        load_price();

    }

    private void load_price() {
        // Sends the whole entity_req, not just the fields checked in get_price_entity.
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool/get_price", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity entity, String Message) {
                // ShowButton(true) shows the detail link, and the next step keeps it only for a
                // positive total. E.g. a total of 0 leaves commit enabled but hides the link.
                ShowButton(true);
                double price = entity.getData().getTotal_price();
                setVisibility(R.id.text_click_detail, price > 0);
                tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(entity.getData().getTotal_price())));

                // Kept for the detail dialog.
                resultEntity = entity.getData();
            }

            @Override
            public void onFinally(JSONObject json, String code, boolean isSucceed) {
                super.onFinally(json, code, isSucceed);
                // A refused price takes the last one down, so refused values can't be submitted.
                if (!isSucceed) {
                    ShowButton(false);
                }
            }
        }, false);
    }

    public void OnClick(View v) {
        // Receives clicks for all six views wired by the view binder, told apart by id.
        switch (v.getId()) {
            case R.id.click_button:
                // Commit is clickable only after a successful price, so this posts the request as
                // get_price_entity last filled it.
                commit_price();
                break;
            case R.id.image_choose_position:
                // The dialog is null until the installation list has loaded, so an early click
                // does nothing. Its width is set after show(), at 95% of the screen, e.g. 1026 px
                // on a 1080 px screen.
                if (alertDialog_installation != null) {
                    alertDialog_installation.show();
                    WindowManager.LayoutParams lp = alertDialog_installation.getWindow().getAttributes();
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                    alertDialog_installation.getWindow().setAttributes(lp);
                }
                break;
            case R.id.text_add_valance:
                // Only a valance position with an id, from a saved type 3 entry, can be given a
                // model. The row index sent is always 0.
                if (position_valance.getPosition_id() > 0) {
                    Intent intent = new Intent(CalculationActivity.this, ModelListActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("position_id", position_valance.getPosition_id());
                    startActivityForResult(intent, REQUEST_CODE_VALANCE);
                }
                break;
            case R.id.text_click_detail:
                if (dialog_detail == null) {
                    dialog_detail = new PriceDetailBySaleDialog();
                }
                // Nothing opens after a style pick has cleared the result, or when the result has
                // no detail lines.
                if (resultEntity!=null && resultEntity.getDetail_list().size()>0) {
                    dialog_detail.setOpenData(resultEntity.getDetail_list());
                    dialog_detail.show(getFragmentManager(), "1");
                }
                break;

            case R.id.text_mode:
                // Null until the first mode list arrives; each later mode list replaces it.
                if (alertDialog_mode != null) {
                    alertDialog_mode.show();
                    WindowManager.LayoutParams lp = alertDialog_mode.getWindow().getAttributes();
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                    alertDialog_mode.getWindow().setAttributes(lp);
                }
                break;
            case R.id.text_style:
                // Null until the style list arrives.
                if (alertDialog_style != null) {
                    alertDialog_style.show();
                    WindowManager.LayoutParams lp = alertDialog_style.getWindow().getAttributes();
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                    alertDialog_style.getWindow().setAttributes(lp);
                }
                break;
        }
    }

    private void commit_price() {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool_shop/commit", HttpIp.POST);
        // Logs the body before posting the same JSON.
        LogUtils.e("提交数据=" + GsonUtils.toJson(entity_req));
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity entity, String Message) {
                // Editing a saved entry returns to the previous screen. A new order opens the shop
                // list first and then closes this screen.
                if (entity_req.getShop_id() > 0) {
                    onBackPressed();
                } else {
                    startActivity(ShopListActivity.class);
                    onBackPressed();
                }
            }
        }, false);
    }

    /**
     * 获取款式列表
     */
    private void load_style_list() {
        // The style list needs no request body.
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool/style_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolStyleListEntity>(this, true, ToolStyleListEntity.class) {
            @Override
            public void doWork(final ToolStyleListEntity entity, String Message) {
                final ArrayList<ToolStyleListEntity.DataBean> data_style = (ArrayList<ToolStyleListEntity.DataBean>) entity.getData();
                // Titles keep the list's order, so the dialog's which index picks the matching
                // style.
                final String[] flag_style_array = new String[data_style.size()];
                for (int i = 0; i < data_style.size(); i++) {
                    flag_style_array[i] = data_style.get(i).getStyle_title();
                }
                AlertDialog.Builder builder_style = new AlertDialog.Builder(CalculationActivity.this);
                builder_style.setTitle("选择窗帘款式");
                builder_style.setItems(flag_style_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing a style clears the shown price and stored result, replaces the
                        // list rows with that style's positions, resets the mode and reloads the
                        // modes. The get_price_entity call that follows stops at the mode check at
                        // the latest, so commit stays disabled until a mode is chosen.
                        alertDialog_style.dismiss();
                        entity_req.setStyle_id(data_style.get(which).getStyle_id());
                        setText(R.id.text_style, data_style.get(which).getStyle_title());
                        setVisibility(R.id.text_click_detail,false);
                        tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.00)));
                        resultEntity=null;


                        adapter_position.setNewData(entity.getData().get(which).getPosition_list());
                        entity_req.setMode_id(0);
                        setText(R.id.text_mode, "");
                        load_mode_list(data_style.get(which).getStyle_id());

                        get_price_entity();
                    }
                });
                alertDialog_style = builder_style.create();
            }
        }, false);
    }

    /**
     * 获取加工方式
     */
    private void load_mode_list(Integer style_id) {
        // Posts the style id. The dialog title is the mode label without its full-width colon,
        // e.g. "加工方式：" becomes "选择加工方式".
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool/mode_list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("style_id", style_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolModeListEntity>(this, true, ToolModeListEntity.class) {
            @Override
            public void doWork(ToolModeListEntity t, String Message) {
                final ArrayList<ToolModeListEntity.DataBean> arrayList_mode = (ArrayList<ToolModeListEntity.DataBean>) t.getData();
                final String[] flag_mode_array = new String[arrayList_mode.size()];
                for (int i = 0; i < arrayList_mode.size(); i++) {
                    flag_mode_array[i] = arrayList_mode.get(i).getMode_title();
                }
                AlertDialog.Builder builder_install = new AlertDialog.Builder(CalculationActivity.this);
                builder_install.setTitle("选择" + getTextView(R.id.text_flag_mode).getText().toString().replace("：", ""));
                builder_install.setItems(flag_mode_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A mode pick stores its id, shows its title and reprices.
                        entity_req.setMode_id(arrayList_mode.get(which).getMode_id());
                        setText(R.id.text_mode, arrayList_mode.get(which).getMode_title());
                        alertDialog_mode.dismiss();
                        get_price_entity();
                    }
                });
                // Each response builds a new dialog, so the last mode list to arrive is the one
                // shown.
                alertDialog_mode = builder_install.create();
            }
        }, false);
    }

    /**
     * 安装位置
     */
    private void load_install_list() {
        // The installation list needs no request body.
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/customize_tool/installation_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolInstallationPositionListEntity>(this, true, ToolInstallationPositionListEntity.class) {
            @Override
            public void doWork(ToolInstallationPositionListEntity entity, String Message) {
                final ArrayList<ToolInstallationPositionListEntity.DataBean> arrayList_install = (ArrayList<ToolInstallationPositionListEntity.DataBean>) entity.getData();
                final String[] flag_install_array = new String[arrayList_install.size()];
                for (int i = 0; i < arrayList_install.size(); i++) {
                    flag_install_array[i] = arrayList_install.get(i).getInstallation_title();
                }
                AlertDialog.Builder builder_install = new AlertDialog.Builder(CalculationActivity.this);
                builder_install.setTitle("选择安装位置");
                builder_install.setItems(flag_install_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog_installation.dismiss();
                        // The chosen title itself is the installation position, and
                        // get_price_entity reads it back from the field.
                        entity_req.setInstallation_position(flag_install_array[which]);
                        setText(R.id.edit_installation_position, flag_install_array[which]);
                        get_price_entity();
                    }
                });
                alertDialog_installation = builder_install.create();
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing and does not reprice.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_POSITION) {
                // The returned position indexes the list row whose model title and id are replaced
                // in place. notifyDataSetChanged then redraws the list.
                int position = (int) data.getExtras().get("position");
                ToolModelListEntity.DataBean.ListBean bean =
                        (ToolModelListEntity.DataBean.ListBean) data.getExtras().get("CheckModeInfo");
                ((ToolStyleListEntity.DataBean.PositionListBean) adapter_position.getData().get(position)).setModel_title
                        (bean.getModel_title());
                ((ToolStyleListEntity.DataBean.PositionListBean) adapter_position.getData().get(position)).setModel_id
                        (bean.getModel_id());
                adapter_position.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CODE_VALANCE) {
                ToolModelListEntity.DataBean.ListBean bean =
                        (ToolModelListEntity.DataBean.ListBean) data.getExtras().get("CheckModeInfo");
                // The valance position takes the picked model's id, title and image, and the
                // non-empty ones are shown.
                position_valance.setModel_id(bean.getModel_id());
                position_valance.setModel_title(bean.getModel_title());
                position_valance.setModel_img(bean.getModel_img());
                if (!StringUtils.isEmpty(position_valance.getModel_img())) {
                    setImageURI(R.id.image_show_valance, position_valance.getModel_img());
                }
                if (!StringUtils.isEmpty(position_valance.getModel_title())) {
                    setText(R.id.text_title_valance, position_valance.getModel_title());
                }
            }
            // Reprices after either picker.
            get_price_entity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the validation and keyboard registrations made in onCreate.
        Validate.unreg(this);
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }


}
