/*
 * Builds a price quote and order for a yarn product from a form. onCreate reads the extras and
 * loads either a product's defaults or an existing shop item; those loads fill the shared request
 * entity entity_req and the inputs, and prepare the installation-position and processing-mode
 * choice dialogs. Every user change (a keyboard show or hide, a radio change, a dialog pick, a
 * model removed or returned from ModelListActivity) runs get_price_entity. That method validates
 * the form into entity_req and, only if every check passes, calls load_price, whose result enables
 * ordering. commit_price posts the same entity_req.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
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

//纱的价格计算
public class CalculationYarnActivity extends BaseActivity implements KeyboardUtils.OnSoftInputChangedListener, ToolPositionListAdapter.ModeClickListener, RadioGroup.OnCheckedChangeListener {


    ImageView iv_show_02;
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
     * Single request body shared by the loaders, the validation in get_price_entity, load_price
     * and commit_price; each of them writes into or reads this one instance.
     */
    private ToolObtainPriceEntity entity_req = new ToolObtainPriceEntity();//提交参数
    private ToolPositionListAdapter adapter_position_02 = new ToolPositionListAdapter(null);
    private LinearLayoutManager linearLayoutManager_position = new LinearLayoutManager(this);
    private AlertDialog alertDialog_installation;
    private AlertDialog alertDialog_mode;
    private PriceDetailBySaleDialog dialog_detail = null;
    /**
     * Holds the last successful price response so the detail dialog can list its detail_list; it
     * starts as an empty bean.
     */
    ToolgetPriceResultEntity.DataBean resultEntity = new ToolgetPriceResultEntity.DataBean();

    /**
     * Request code for ModelListActivity; onActivityResult applies the returned model only when
     * this code comes back.
     */
    private static final int REQUEST_CODE_YARN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_yarn);
        // The views are bound first, so every field used below is non-null; this binding also
        // attaches the click listeners.
        ButterKnife.bind(this);

        ShowTit("快速下单");

        setVisibility(R.id.image_del_02, false);
        ShowButton(false);

        // setOnClickListener during binding makes the button clickable again, so it is switched
        // off after bind until a positive price arrives.
        button_commit.setClickable(false);
        button_commit.setBackgroundResource(R.drawable.shape_mallpop_goumai_n);

        ev_fold_multiple.setText("2.0");//默认是2
        tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.0)));

        //输入框的数值格式过滤
        ev_width.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_height.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_fold_multiple.setFilters(new InputFilter[]{new MoneyValueFilter()});

        Selection.setSelection(ev_width.getText(), ev_width.getText().toString().length());//光标移到最后
        Selection.setSelection(ev_height.getText(), ev_height.getText().toString().length());//光标移到最后
        Selection.setSelection(ev_fold_multiple.getText(), ev_fold_multiple.getText().toString().length());//光标移到最后

        // The form recalculates whenever the soft keyboard shows or hides, since width, height and
        // fold multiple have no text watchers of their own.
        KeyboardUtils.registerSoftInputChangedListener(this, this);//键盘显示隐藏的监听
        radioGroup.setOnCheckedChangeListener(this);//单选按钮点击事件
        radioGroup_rope.setOnCheckedChangeListener(this);//单选按钮点击事件

        linearLayoutManager_position.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_position.setLayoutManager(linearLayoutManager_position);
        recyclerView_position.setAdapter(adapter_position_02);
        adapter_position_02.setOnItemModeClickListener(this);//安装位置事件

        // The adapter displays this view whenever it has no position rows, for example before
        // product details load.
        View view = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        TextView tv = (TextView) view.findViewById(R.id.empty_title);
        tv.setText("暂无窗纱用料~");
        adapter_position_02.setEmptyView(view);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys read as 0 or null, so each id below only triggers a load when it is
            // positive.
            int prodouct_id = bundle.getInt("product_id");//产品id
            int shop_id = bundle.getInt("shop_id");//商品id
            int shop_type = bundle.getInt("shop_type");//类型
            String shop_play = bundle.getString("shop_play");//进行的操作 空为添加  update为修改
            String product_img = bundle.getString("product_img");//产品图片

            if (prodouct_id > 0) {
                entity_req.setProduct_id(prodouct_id);
                load_product_detail(prodouct_id);//加载默认的产品数据
            }
            if (shop_id > 0) {
                entity_req.setShop_id(shop_id);//商品id及类型
                // When editing (shop_play is "update") the type sent is -1; otherwise it is the
                // shop_type from the extras.
                entity_req.setType(StringUtils.equals(shop_play, "update") ? -1 : shop_type);
                load_shop_detail(shop_id, shop_type, shop_play);
            }
            if (!TextUtils.isEmpty(product_img)) {
                setVisibility(iv_show_02, true);
                Glide.with(this).load(product_img).into(iv_show_02);
            }

        }


        ev_remarks.addTextChangedListener(new TextWatcher() {//获取输入框内内容
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current remark length against 200, e.g. 15 characters
                // gives "15/200"; the length itself is not limited here.
                setText(R.id.text_remarks_number_02, ev_remarks.getText().length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onSoftInputChanged(int height) {
        get_price_entity();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        get_price_entity();
    }

    //默认产品数据加载
    private void load_product_detail(int product_id) {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool/product_detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        // On success the installation position and processing mode are reset, because both depend
        // on the loaded style; the user must choose them again from the dialogs built by
        // load_install_list and load_mode_list.
        getRequest(new CustomHttpListener<ToolProductDetailEntity>(this, true, ToolProductDetailEntity.class) {
            @Override
            public void doWork(ToolProductDetailEntity req, String json) {
                setVisibility(R.id.image_choose_position_02, true);
                entity_req.setInstallation_position(null);
                load_install_list();//安装位置
                entity_req.setStyle_id(req.getData().getStyle_info().getStyle_id());//款式id
                entity_req.setMode_id(0);//加工方式id
                setText(R.id.text_mode_02, "");//清空加工方式
                load_mode_list(req.getData().getStyle_info().getStyle_id());
                adapter_position_02.setNewData(req.getData().getStyle_info().getPosition_list());//安装位置信息
            }
        }, false);
    }

    //加载 商品的数据
    private void load_shop_detail(int shop_id, int shop_type, String shop_play) {
        // Editing an existing item sends type as null; otherwise it sends shop_type.
        final boolean isEdit = StringUtils.equals(shop_play, "update");//是编辑
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool_shop/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("type", isEdit ? null : shop_type);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        // Fills the whole form from the saved item and locks the installation position: its
        // chooser is hidden and the field is disabled and greyed. load_install_list is not called
        // here, so the installation dialog stays null in this path.
        getRequest(new CustomHttpListener<ToolShopDetailEntity>(this, true, ToolShopDetailEntity.class) {
            @Override
            public void doWork(ToolShopDetailEntity req, String json) {
                entity_req.setShop_id(shop_id);
                setVisibility(R.id.image_choose_position_02, false);//隐藏安装位置选择按钮
                entity_req.setInstallation_position(req.getData().getInstallation_position());//安装位置
                setText(R.id.edit_installation_position_02, req.getData().getInstallation_position());
                ev_installation_position.setEnabled(false);
                ev_installation_position.setTextColor(getResources().getColor(R.color.c98));
                setTextColor(R.id.edit_installation_position_02, getResources().getColor(R.color.c98));
                entity_req.setStyle_id(req.getData().getStyle_info().getStyle_id());//款式id
                entity_req.setWidth(String.valueOf(req.getData().getWidth()));//宽
                ev_width.setText(String.valueOf(req.getData().getWidth()));
                entity_req.setHeight(String.valueOf(req.getData().getHeight()));//高
                ev_height.setText(String.valueOf(req.getData().getHeight()));
                int open_mode = req.getData().getOpen_mode();//开口方式
                entity_req.setOpen_mode(open_mode);
                // radioGroup.check notifies the listener registered in onCreate, so
                // get_price_entity can run here before the fold multiple, mode and remarks below
                // are filled; the call at the end repeats it once every value is set. Open-mode
                // codes other than 1 to 3 leave the group unchecked but keep the code in
                // entity_req.
                if (open_mode == 1) {//左右平开
                    radioGroup.check(R.id.rg_check_open_mode_02_01);
                } else if (open_mode == 2) {//上下平开
                    radioGroup.check(R.id.rg_check_open_mode_02_02);
                } else if (open_mode == 3) {//平推式
                    radioGroup.check(R.id.rg_check_open_mode_02_03);
                }

                int rope = req.getData().getRope();//拉绳
                entity_req.setRope(rope);
                if (rope == 1) {
                    radioGroup_rope.check(R.id.rg_check_rope_02_01);
                } else if (rope == 2) {
                    radioGroup_rope.check(R.id.rg_check_rope_02_02);
                }
                entity_req.setFold_multiple(String.valueOf(req.getData().getFold_multiple()));//打皱倍数
                ev_fold_multiple.setText(String.valueOf(req.getData().getFold_multiple()));
                //加工方式从新加载
                entity_req.setMode_id(req.getData().getMode_id());//加工方式id
                setText(R.id.text_mode_02, req.getData().getMode_title());
                // The mode list is reloaded for the saved style so the user can still change the
                // processing mode; the saved mode id and title are kept until a new pick.
                load_mode_list(entity_req.getStyle_id());


                adapter_position_02.setNewData(req.getData().getStyle_info().getPosition_list());//安装位置信息
                entity_req.setRemarks(req.getData().getRemarks());//备注
                setText(R.id.edit_remarks_02, req.getData().getRemarks());

                // This runs after every field has been filled, giving a price for the loaded item
                // as soon as it opens.
                get_price_entity();//获取价格
            }
        }, false);
    }

    //加载安装位置数据列表
    private void load_install_list() {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool/installation_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolInstallationPositionListEntity>(this, true, ToolInstallationPositionListEntity.class) {
            @Override
            public void doWork(ToolInstallationPositionListEntity req, String json) {
                ArrayList<ToolInstallationPositionListEntity.DataBean> data_position = (ArrayList<ToolInstallationPositionListEntity.DataBean>) req.getData();
                // The dialog rows are the titles in server order, so the index passed to onClick
                // maps straight back into items.
                final String items[] = new String[data_position.size()];
                for (int i = 0; i < data_position.size(); i++) {
                    items[i] = data_position.get(i).getInstallation_title();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CalculationYarnActivity.this);
                builder.setTitle("选择安装位置");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //数据加工
                        alertDialog_installation.dismiss();
                        entity_req.setInstallation_position(items[which]);
                        setText(R.id.edit_installation_position_02, items[which]);

                        get_price_entity();//获取价格
                    }
                });
                // The dialog is only built here, not shown; OnClick shows it when the chooser
                // image is tapped, and it stays null until this response arrives.
                alertDialog_installation = builder.create();

            }
        }, false);
    }

    //加载加工方式下拉列表数据
    private void load_mode_list(Integer style_id) {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool/mode_list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("style_id", style_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolModeListEntity>(this, true, ToolModeListEntity.class) {
            @Override
            public void doWork(ToolModeListEntity req, String json) {
                // The list is kept so a picked index can be mapped to its mode_id as well as its
                // title; an empty response yields a dialog with no rows.
                final ArrayList<ToolModeListEntity.DataBean> arrayList_mode = (ArrayList<ToolModeListEntity.DataBean>) req.getData();
                final String[] items = new String[arrayList_mode.size()];
                for (int i = 0; i < arrayList_mode.size(); i++) {
                    items[i] = arrayList_mode.get(i).getMode_title();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CalculationYarnActivity.this);
                builder.setTitle("选择加工方式");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        entity_req.setMode_id(arrayList_mode.get(which).getMode_id());
                        setText(R.id.text_mode_02, arrayList_mode.get(which).getMode_title());
                        alertDialog_mode.dismiss();

                        get_price_entity();//获取价格
                    }
                });
                // Each call replaces the previous dialog, so after a style change the mode choices
                // come from the latest response.
                alertDialog_mode = builder.create();
            }
        }, false);
    }

    //对安装型号进行编辑
    @Override
    public void ModeClickListener(int position, int position_id) {
        // The row index and its position_id travel to ModelListActivity; the index returns in the
        // result so onActivityResult can update the same row.
        Intent mIntent = new Intent(this, ModelListActivity.class);
        mIntent.putExtra("position", position);
        mIntent.putExtra("position_id", position_id);
        mIntent.putExtra("product_id", entity_req.getProduct_id());
        mIntent.putExtra("shop_id", entity_req.getShop_id());
        startActivityForResult(mIntent, REQUEST_CODE_YARN);
    }

    //删除当前的型号id
    @Override
    public void ModeDelClickListener(final int position, int position_id) {
        // The first button keeps the model and only closes the dialog; the second clears it.
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.title("删除型号").content("确定删除当前型号吗？").contentTextColor(getResources().getColor(R.color.qbb_nav2)).contentTextSize(17)
                .btnText("不删除", "删除").btnTextColor(getResources().getColor(R.color.qbb_nav2), getResources().getColor(R.color.zhutise)).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              }
                , new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // A row whose model_id is 0 is skipped by get_price_entity, so clearing it
                        // removes that position from the next price request; if no row is left,
                        // ordering is disabled.
                        adapter_position_02.getData().get(position).setModel_title(null);
                        adapter_position_02.getData().get(position).setModel_id(0);
                        adapter_position_02.notifyDataSetChanged();

                        dialog.dismiss();

                        get_price_entity();//获取价格
                    }
                });
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.click_button://立即下单
                commit_price();//提交
                break;
            case R.id.image_choose_position_02://选择安装位置
                if (alertDialog_installation != null) {
                    alertDialog_installation.show();
                    // The size is set after show() so it replaces the window's own layout; the
                    // width is 95% of the screen, e.g. 1080 px gives (int) 1026.0 = 1026 px.
                    final WindowManager.LayoutParams alertDialogParams = alertDialog_installation.getWindow().getAttributes();
                    alertDialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    alertDialogParams.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                    alertDialog_installation.getWindow().setAttributes(alertDialogParams);
                }
                break;
            case R.id.text_mode_02://选择加工方式
                if (alertDialog_mode != null) {
                    alertDialog_mode.show();
                    final WindowManager.LayoutParams alertDialogParams = alertDialog_mode.getWindow().getAttributes();
                    alertDialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    alertDialogParams.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                    alertDialog_mode.getWindow().setAttributes(alertDialogParams);
                }
                break;
            case R.id.text_click_detail://点击查看明细
                // The detail dialog is created once and reused, and it is shown only when the last
                // price result has at least one detail row.
                if (dialog_detail == null) {
                    dialog_detail = new PriceDetailBySaleDialog();
                }
                if (resultEntity != null) {
                    if (resultEntity.getDetail_list().size() > 0) {
                        dialog_detail.setOpenData(resultEntity.getDetail_list());
                        dialog_detail.show(getFragmentManager(), "1");
                    }
                }
                break;

        }
    }

    //购买按钮是否可点击
    private void ShowButton(boolean isshow) {
        // This is the single switch for ordering: the clickable state, the button background and
        // the detail link change together. Disabling also resets the displayed total to 0.00, so
        // no stale price stays on screen.
        button_commit.setClickable(isshow);
        button_commit.setBackgroundResource(isshow ? R.drawable.shape_mallpop_goumai : R.drawable.shape_mallpop_goumai_n);

        setVisibility(R.id.text_click_detail, isshow);//点击查看明细
        if (!isshow)
            tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0.0)));
    }

    //获取提交的订单参数
    private void get_price_entity() {
        // Each check below either copies a field into entity_req or stops at the first missing
        // value, disabling ordering without sending a price request. Fields before the failing
        // check have already been written into entity_req.
        if (StringUtils.isEmpty(ev_installation_position.getText())) {
            ShowButton(false);//购买按钮是否可点击
            return;
        } else {
            entity_req.setInstallation_position(ev_installation_position.getText().toString());//安装位置
        }
        if (entity_req.getStyle_id() == 0) {
            ShowButton(false);//购买按钮是否可点击
            return;
        }
        if (StringUtils.isEmpty(ev_width.getText())) {
            ShowButton(false);//购买按钮是否可点击
            return;
        } else {
            entity_req.setWidth(ev_width.getText().toString());//宽
        }
        if (StringUtils.isEmpty(ev_height.getText())) {
            ShowButton(false);//购买按钮是否可点击
            return;
        } else {
            entity_req.setHeight(ev_height.getText().toString());//高
        }
        if (StringUtils.isEmpty(ev_fold_multiple.getText())) {
            ShowButton(false);//购买按钮是否可点击
            return;
        } else {
            entity_req.setFold_multiple(ev_fold_multiple.getText().toString());//打皱倍数
        }

        // This tests the open mode already stored in entity_req (set by load_shop_detail or an
        // earlier pass), before the radio group is read below.
        if (entity_req.getOpen_mode() == 0) {
            ShowButton(false);//购买按钮是否可点击
            return;
        }
        if (radioGroup.getCheckedRadioButtonId() == R.id.rg_check_open_mode_02_01) {
            entity_req.setOpen_mode(1);//左右平开
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rg_check_open_mode_02_02) {
            entity_req.setOpen_mode(2);//上下平开
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rg_check_open_mode_02_03) {
            entity_req.setOpen_mode(3);//平推式
        }

        if (entity_req.getMode_id() == 0) {
            ShowButton(false);//购买按钮是否可点击
            return;
        }
        // As with the open mode, the stored rope value is checked before the current radio choice
        // is copied in.
        if (entity_req.getRope() == 0) {
            ShowButton(false);//购买按钮是否可点击
            return;
        }
        if (radioGroup_rope.getCheckedRadioButtonId() == R.id.rg_check_rope_02_01) {
            entity_req.setRope(1);
        } else if (radioGroup_rope.getCheckedRadioButtonId() == R.id.rg_check_rope_02_02) {
            entity_req.setRope(2);
        }

        List<ToolCommitPositionEntity> list = new ArrayList<>();//安装信息列表
        if (adapter_position_02.getData().size() == 0) {
            ShowButton(false);//购买按钮是否可点击
            return;
        } else {
            // Only rows with both a position_id and a model_id are sent; e.g. three rows where one
            // has model_id 0 give a list of two, and if every row is skipped ordering is disabled.
            for (ToolStyleListEntity.DataBean.PositionListBean position : adapter_position_02.getData()) {
                if (position.getPosition_id() == 0 || position.getModel_id() == 0) {
                    continue;
                } else {
                    ToolCommitPositionEntity entity = new ToolCommitPositionEntity();
                    entity.setModel_id(position.getModel_id());
                    entity.setPosition_id(position.getPosition_id());
                    list.add(entity);
                }
            }
        }//是否有选择安装位置
        if (list.size() == 0) {
            ShowButton(false);//购买按钮是否可点击
            return;
        }
        // The previous list is cleared and then replaced, so a removed model does not linger in
        // the request.
        entity_req.getPosition_list().clear();
        entity_req.setPosition_list(list);

        //备注
        if (!StringUtils.isEmpty(ev_remarks.getText()))
            entity_req.setRemarks(ev_remarks.getText().toString());
        else
            entity_req.setRemarks(null);
        load_price();//请求价格总价
    }

    //获取价格
    private void load_price() {
        // The whole entity_req is sent as the JSON body, the same object later committed.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool/get_price", HttpIp.POST);
        LogUtils.e("计算价格参数=" + GsonUtils.toJson(entity_req));

        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity req, String json) {
                // A zero total keeps ordering disabled and shows 0.00; a positive total enables
                // the button and the detail link.
                double price = req.getData().getTotal_price();
                ShowButton(price > 0);//购买按钮是否可点击
                setVisibility(R.id.text_click_detail, price > 0);//点击查看明细
                tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(req.getData().getTotal_price())));
                // The stored result backs the detail dialog opened from OnClick.
                resultEntity = req.getData();
            }

            @Override
            public void onFinally(JSONObject jsonObject, String mess, boolean isRequest) {
                super.onFinally(jsonObject, mess, isRequest);
                try {
                    // mess "0" is treated as success. Any other value takes the last price down,
                    // so refused values can't be submitted, and shows the server's msg in a
                    // snackbar anchored to the order button.
                    if (!mess.equals("0")) {
                        ShowButton(false);
                        SnackbarUtils.with(button_commit).setMessage(jsonObject.getString("msg")).showError(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    private void commit_price() {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool_shop/commit", HttpIp.POST);
        LogUtils.e("提交数据=" + GsonUtils.toJson(entity_req));
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity req, String json) {
                // Editing an existing item just returns to the previous screen; a new item first
                // opens ShopListActivity and then closes this screen.
                if (entity_req.getShop_id() > 0) {//不新的产品信息
                    onBackPressed();
                } else {//新的商品
                    startActivity(ShopListActivity.class);
                    onBackPressed();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String mess, boolean isRequest) {
                super.onFinally(jsonObject, mess, isRequest);
                try {
                    // Any code other than "0" shows the server's msg in a snackbar on the order
                    // button; unlike load_price, the button stays enabled.
                    if (!mess.equals("0")) {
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
        // Removes the keyboard listener registered in onCreate, so it no longer calls
        // get_price_entity once the activity is gone.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_YARN) {
                // position is the row index sent in ModeClickListener, and CheckModeInfo carries
                // the chosen model whose id and title are written into that row.
                int position = (Integer) data.getExtras().get("position");//经过的第几个
                ToolModelListEntity.DataBean.ListBean listBean = (ToolModelListEntity.DataBean.ListBean) data.getExtras().get("CheckModeInfo");//model数据

                adapter_position_02.getData().get(position).setModel_title(listBean.getModel_title());
                adapter_position_02.getData().get(position).setModel_id(listBean.getModel_id());
                adapter_position_02.notifyDataSetChanged();
            }
            // Runs for any successful result, not only REQUEST_CODE_YARN, so pricing reflects the
            // updated row.
            get_price_entity();//获取价格
        }
    }
}
