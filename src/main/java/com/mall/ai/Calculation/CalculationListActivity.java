/*
 * Builds a quick-order form of up to four stacked sections inside ll_list, gathers their inputs
 * into list_entity_req, prices them on the server and submits them as an order. Section 01 is
 * inflated in onCreate when the intent carries a product id or a customize style id. Sections 02
 * to 04 are added and removed by the user, and each owns one request entry keyed by style id 1008,
 * 1009 or 1010. Loaders for product detail, style, mode and installation lists fill adapters,
 * default models and choice dialogs from responses. Most user changes end in get_price_entity,
 * which validates every section and calls load_price only when all checks pass.
 */
package com.mall.ai.Calculation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mall.Adapter.ToolPositionListAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.entity.ToolCommitPositionEntity;
import com.mall.entity.ToolCustomizeProductRenderEntity;
import com.mall.entity.ToolObtainPriceEntity;
import com.mall.model.ToolInstallationPositionListEntity;
import com.mall.model.ToolModeListEntity;
import com.mall.model.ToolModelListEntity;
import com.mall.model.ToolProductDetailEntity;
import com.mall.model.ToolStyleListEntity;
import com.mall.model.ToolgetPriceResultEntity;
import com.mall.model.ToolgetPriceResultListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.DoubleCalculationUtil;
import com.mall.utils.DoubleUtil;
import com.mall.utils.MoneyValueFilter;
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.mall.utils.SquareImageView;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 快速下单
 */
public class CalculationListActivity extends BaseActivity implements ToolPositionListAdapter.ModeClickListener, KeyboardUtils.OnSoftInputChangedListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Container for the stacked section views. Sections are appended with addView in the add_
     * methods and taken out again by del_view.
     */
    @Bind(R.id.linear_list_content)
    LinearLayout ll_list;
    /**
     * Scrolled by the delayed runnables in the add_ methods so that a newly appended section comes
     * into view.
     */
    @Bind(R.id.nested_scrollow)
    NestedScrollView scrollView;
    /**
     * Shows the formatted sum from load_price. ShowButton(false) resets it to a formatted zero.
     */
    @Bind(R.id.text_total_price)
    TextView tv_total_price;
    /**
     * Clickable only while the last successful price total is above zero. Its click calls
     * commit_price through OnClick.
     */
    @Bind(R.id.click_button)
    Button button_commit;

    /**
     * Radio groups of section 01. The activity listens to both, so any new check triggers
     * get_price_entity through onCheckedChanged.
     */
    private RadioGroup rg_open_mode_01, rg_rope_01;
    private EditText ev_remarks_01;
    private RecyclerView recyclerView_position_01;
    /**
     * Created with null data. The rows of section 01 arrive later through setNewData, from
     * load_product_detail or load_customize_detail.
     */
    private ToolPositionListAdapter adapter_position_01 = new ToolPositionListAdapter(null);
    /**
     * Filled by the installation dialog. get_price_entity copies its text into every request
     * entry, and an empty value blocks pricing.
     */
    private EditText ev_installation_position_01;//安装位置
    private EditText ev_width_01, ev_height_01, ev_fold_multiple_01;
    private View view_01;//窗帘

    private RadioGroup rg_open_mode_02, rg_rope_02;
    private EditText ev_remarks_02;
    private RecyclerView recyclerView_position_02;
    /**
     * Rows come from load_style_list(1008). ModeDelClickListener and onActivityResult send any row
     * whose position_id is 5 or 10 to this adapter instead of adapter_position_01.
     */
    private ToolPositionListAdapter adapter_position_02 = new ToolPositionListAdapter(null);
    private EditText ev_width_02, ev_height_02, ev_fold_multiple_02;
    private View view_02;//纱窗
    /**
     * Set from the product detail response, and blanked on the customize path.
     */
    private TextView text_product_direction;//产品方向

    private EditText ev_width_03, ev_remarks_03, ev_height_03, ev_width_03_left, ev_width_03_right;
    /**
     * Replaced by the first position returned from load_style_list(1009) and updated by a valance
     * pick. setData_liantou needs both its model id and its position id to be nonzero.
     */
    private ToolStyleListEntity.DataBean.PositionListBean position_03 = new ToolStyleListEntity.DataBean.PositionListBean();
    private SquareImageView image_show_valance_03;
    private TextView text_title_valance_03;
    private View view_03;//帘头

    private EditText ev_width_04, ev_remarks_04;
    /**
     * Replaced by the first position returned from load_style_list(1010) and updated by a track
     * pick. Like position_03, it must carry nonzero model and position ids before pricing can
     * pass.
     */
    private ToolStyleListEntity.DataBean.PositionListBean position_04 = new ToolStyleListEntity.DataBean.PositionListBean();
    private SquareImageView image_show_track_04;
    private TextView text_title_track_04;
    private View view_04;//轨道

    /**
     * The three request codes let onActivityResult tell which ModelListActivity pick came back: a
     * row of section 01 or 02, the valance, or the track.
     */
    private static final int REQUEST_CODE_POSITION = 1;
    private static final int REQUEST_CODE_VALANCE = 2;
    private static final int REQUEST_CODE_TRACK = 3;

    /**
     * Valance model from the product detail response. add_liantou applies it to position_03, and
     * it stays null on the customize path or until the detail response arrives.
     */
    ToolProductDetailEntity.DataBean.ModelListBean valance_default_bean = null;

    /**
     * Image shown in section 01. A non-empty customize_img extra replaces it.
     */
    private String product_img = null;
    /**
     * Created on the first detail tap in OnClick, then reused for later taps.
     */
    private PriceDetailListBySaleDialog dialog_detail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_list);
        // Binding must follow setContentView and must come before add_chuanglian, which appends to
        // ll_list, and before ShowButton, which touches button_commit.
        ButterKnife.bind(this);

        // With adjust-pan the window shifts to keep the focused field visible when the keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ShowTit("快速下单");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            product_img = bundle.getString("product_img");
            int product_id = bundle.getInt("product_id");
            // Product path. Entry 0 is created carrying the product id, but its style id stays 0
            // until load_product_detail answers, so get_price_entity keeps commit disabled until
            // then.
            if (product_id > 0) {
                list_entity_req.add(new ToolObtainPriceEntity());
                list_entity_req.get(0).setProduct_id(product_id);
                add_chuanglian();
                load_product_detail(product_id);
            }
            int customize_style_id = bundle.getInt("customize_style_id");
            // Customize path. The entry gets no product id, and load_customize_detail sets its
            // style id right away, before any network reply.
            if (customize_style_id > 0) {
                String customize_img = bundle.getString("customize_img");
                List<ToolCustomizeProductRenderEntity> list_customize = (List<ToolCustomizeProductRenderEntity>) bundle.getSerializable("customize_position_list");
                if (!TextUtils.isEmpty(customize_img)) {
                    product_img = customize_img;
                }
                list_entity_req.add(new ToolObtainPriceEntity());
                add_chuanglian();
                load_customize_detail(customize_style_id, list_customize);
            }
        }

        // The commit button starts disabled. Only a positive total from load_price enables it.
        ShowButton(false);
        button_commit.setClickable(false);
        button_commit.setBackgroundResource(R.drawable.shape_mallpop_goumai_n);

        // Paired with the unregister in onDestroy. The callback reprices whenever the keyboard
        // closes.
        KeyboardUtils.registerSoftInputChangedListener(this, this);

        // Loaded once per screen. The installation dialog exists only after this response arrives.
        load_install_list();
    }

    /**
     * Inflates and wires section 01 but adds no request entry, because onCreate creates entry 0
     * before calling this. The loop stops a second section 01 when an entry already has style
     * 1011.
     */
    private void add_chuanglian() {
        for (ToolObtainPriceEntity entity : list_entity_req) {
            if (entity.getStyle_id() == 1011) {
                ShowTit("窗帘已添加！");
                return;
            }
        }
        view_01 = LayoutInflater.from(this).inflate(R.layout.item_calculation_list_01, null);
        recyclerView_position_01 = view_01.findViewById(R.id.recycle_position_01);
        rg_open_mode_01 = view_01.findViewById(R.id.rg_check_open_mode_01);
        rg_rope_01 = view_01.findViewById(R.id.rg_check_rope_01);
        ev_installation_position_01 = view_01.findViewById(R.id.edit_installation_position_01);
        ev_width_01 = view_01.findViewById(R.id.edit_width_01);
        ev_height_01 = view_01.findViewById(R.id.edit_height_01);
        ev_fold_multiple_01 = view_01.findViewById(R.id.edit_fold_multiple_01);
        ev_remarks_01 = view_01.findViewById(R.id.edit_remarks_01);
        text_product_direction = view_01.findViewById(R.id.text_product_direction);

        ImageView image_show_01 = view_01.findViewById(R.id.image_show_01);
        TextView text_remarks_number_01 = view_01.findViewById(R.id.text_remarks_number_01);

        // Prefilled fold multiple. A user who never edits it still passes the empty check in
        // setData_chuanglian.
        ev_fold_multiple_01.setText("2.0");

        if (!TextUtils.isEmpty(product_img)) {
            setVisibility(image_show_01, true);
            Glide.with(this).load(product_img).into(image_show_01);
        }

        // Both taps go to MyViewClick. One opens the installation dialog and the other opens the
        // mode dialog for section 01.
        view_01.findViewById(R.id.image_choose_position_01).setOnClickListener(new MyViewClick());
        view_01.findViewById(R.id.text_mode_01).setOnClickListener(new MyViewClick());

        ev_width_01.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_height_01.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_fold_multiple_01.setFilters(new InputFilter[]{new MoneyValueFilter()});

        // Moves each caret to the end of any prefilled text. For example, "2.0" leaves the caret
        // after its third character.
        Selection.setSelection((Editable) ev_width_01.getText(), ev_width_01.getText().toString().length());
        Selection.setSelection((Editable) ev_height_01.getText(), ev_height_01.getText().toString().length());
        Selection.setSelection((Editable) ev_fold_multiple_01.getText(), ev_fold_multiple_01.getText().toString().length());

        rg_open_mode_01.setOnCheckedChangeListener(this);
        rg_rope_01.setOnCheckedChangeListener(this);

        ev_remarks_01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the current remark length against 200. For example, 35 characters
                // reads "35/200".
                text_remarks_number_01.setText(ev_remarks_01.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//控制布局的方向
        recyclerView_position_01.setLayoutManager(linearLayoutManager);
        recyclerView_position_01.setAdapter(adapter_position_01);
        adapter_position_01.setOnItemModeClickListener(this);

        // Placeholder shown while the adapter has no rows, for example before the detail response
        // or when no positions match.
        View emptyView = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText("暂无帘身用料~");
        adapter_position_01.setEmptyView(emptyView);

        ll_list.addView(view_01);
    }

    /**
     * Adds section 02 with its own 1008 entry, unless one already exists. It copies width and
     * height from section 01, so ev_width_01 and ev_height_01 must already be inflated by
     * add_chuanglian.
     */
    private void add_chuangsha() {
        for (ToolObtainPriceEntity entity : list_entity_req) {
            if (entity.getStyle_id() == 1008) {
                ToastUtil.showToast("窗纱已存在！");
                return;
            }
        }
        ToolObtainPriceEntity entity1 = new ToolObtainPriceEntity();
        entity1.setStyle_id(1008);
        list_entity_req.add(entity1);

        view_02 = LayoutInflater.from(this).inflate(R.layout.item_calculation_list_02, null);
        recyclerView_position_02 = view_02.findViewById(R.id.recycle_position_02);
        rg_open_mode_02 = view_02.findViewById(R.id.rg_check_open_mode_02);
        rg_rope_02 = view_02.findViewById(R.id.rg_check_rope_02);
        ev_width_02 = view_02.findViewById(R.id.edit_width_02);
        ev_height_02 = view_02.findViewById(R.id.edit_height_02);
        ev_fold_multiple_02 = view_02.findViewById(R.id.edit_fold_multiple_02);
        ev_remarks_02 = view_02.findViewById(R.id.edit_remarks_02);

        TextView text_remarks_number_02 = view_02.findViewById(R.id.text_remarks_number_02);

        ev_fold_multiple_02.setText("2.0");
        // The copy happens once, when the section is added. Later edits to section 01 do not carry
        // over.
        ev_width_02.setText(ev_width_01.getText());
        ev_height_02.setText(ev_height_01.getText());

        view_02.findViewById(R.id.text_mode_02).setOnClickListener(new MyViewClick());
        view_02.findViewById(R.id.image_del_02).setOnClickListener(new MyViewClick());

        ev_width_02.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_height_02.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_fold_multiple_02.setFilters(new InputFilter[]{new MoneyValueFilter()});

        Selection.setSelection((Editable) ev_width_02.getText(), ev_width_02.getText().toString().length());
        Selection.setSelection((Editable) ev_height_02.getText(), ev_height_02.getText().toString().length());
        Selection.setSelection((Editable) ev_fold_multiple_02.getText(), ev_fold_multiple_02.getText().toString().length());

        rg_open_mode_02.setOnCheckedChangeListener(this);
        rg_rope_02.setOnCheckedChangeListener(this);

        ev_remarks_02.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text_remarks_number_02.setText(ev_remarks_02.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//控制布局的方向
        recyclerView_position_02.setLayoutManager(linearLayoutManager);
        recyclerView_position_02.setAdapter(adapter_position_02);
        adapter_position_02.setOnItemModeClickListener(this);

        View emptyView = getLayoutInflater().inflate(R.layout.item_view_emptyview, null);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText("暂无帘身用料~");
        adapter_position_02.setEmptyView(emptyView);

        // The response fills adapter_position_02 and then loads the mode list for 1008, which
        // builds alertDialog_mode_02.
        load_style_list(1008);

        ll_list.addView(view_02);

        // The new section has no height until a layout pass, so the scroll is posted 200 ms later
        // instead of run at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls to the top of the appended last child. For example, if ll_list's bottom
                // is 1800 and the section is 600 tall, it scrolls to y 1200.
                scrollView.scrollTo(0, ll_list.getBottom() - view_02.getHeight());
            }
        }, 200);
    }

    /**
     * Adds section 03 with its own 1009 entry, unless one already exists. It copies width and
     * height from section 01 and applies valance_default_bean when present.
     */
    private void add_liantou() {
        for (ToolObtainPriceEntity entity : list_entity_req) {
            if (entity.getStyle_id() == 1009) {
                ToastUtil.showToast("帘头已存在！");
                return;
            }
        }
        ToolObtainPriceEntity entity1 = new ToolObtainPriceEntity();
        entity1.setStyle_id(1009);
        list_entity_req.add(entity1);
        view_03 = LayoutInflater.from(this).inflate(R.layout.item_calculation_list_03, null);
        ev_width_03 = view_03.findViewById(R.id.edit_width_03);
        ev_height_03 = view_03.findViewById(R.id.edit_height_03);
        ev_width_03_left = view_03.findViewById(R.id.edit_width_03_left);
        ev_width_03_right = view_03.findViewById(R.id.edit_width_03_right);
        image_show_valance_03 = view_03.findViewById(R.id.image_show_valance_03);
        text_title_valance_03 = view_03.findViewById(R.id.text_title_valance_03);
        ev_remarks_03 = view_03.findViewById(R.id.edit_remarks_03);

        TextView text_remarks_number_03 = view_03.findViewById(R.id.text_remarks_number_03);

        ev_width_03.setText(ev_width_01.getText());
        // Left and right widths default to "0", so setData_liantou's empty checks pass even if the
        // user never touches them.
        ev_width_03_left.setText("0");
        ev_width_03_right.setText("0");
        ev_height_03.setText(ev_height_01.getText());

        view_03.findViewById(R.id.text_mode_03).setOnClickListener(new MyViewClick());
        view_03.findViewById(R.id.text_add_valance_03).setOnClickListener(new MyViewClick());
        view_03.findViewById(R.id.image_del_03).setOnClickListener(new MyViewClick());

        ev_width_03.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ev_height_03.setFilters(new InputFilter[]{new MoneyValueFilter()});

        Selection.setSelection((Editable) ev_width_03.getText(), ev_width_03.getText().toString().length());
        Selection.setSelection((Editable) ev_height_03.getText(), ev_height_03.getText().toString().length());

        ev_remarks_03.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text_remarks_number_03.setText(ev_remarks_03.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The style request is sent before the default below is applied. Its response keeps that
        // model because load_style_list copies it over the replacement position_03.
        load_style_list(1009);

        // Shows the product's default valance immediately, so the user need not pick one.
        if (valance_default_bean != null) {
            position_03.setModel_id(valance_default_bean.getModel_id());
            position_03.setModel_title(valance_default_bean.getModel_title());
            position_03.setModel_img(valance_default_bean.getModel_img());
            if (!StringUtils.isEmpty(position_03.getModel_img())) {
                setImageURI(image_show_valance_03, position_03.getModel_img());
            }
            if (!StringUtils.isEmpty(position_03.getModel_title())) {
                setText(text_title_valance_03, position_03.getModel_title());
            }
        }

        ll_list.addView(view_03);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, ll_list.getBottom() - view_03.getHeight());
            }
        }, 200);

    }

    /**
     * Adds section 04 with its own 1010 entry, unless one already exists. Only width is copied
     * from section 01, and no mode dialog is built because load_style_list skips the mode list for
     * 1010.
     */
    private void add_guidao() {
        for (ToolObtainPriceEntity entity : list_entity_req) {
            if (entity.getStyle_id() == 1010) {
                ToastUtil.showToast("轨道已存在！");
                return;
            }
        }
        ToolObtainPriceEntity entity1 = new ToolObtainPriceEntity();
        entity1.setStyle_id(1010);
        list_entity_req.add(entity1);
        view_04 = LayoutInflater.from(this).inflate(R.layout.item_calculation_list_04, null);
        ev_width_04 = view_04.findViewById(R.id.edit_width_04);
        image_show_track_04 = view_04.findViewById(R.id.image_show_track_04);
        text_title_track_04 = view_04.findViewById(R.id.text_title_track_04);
        ev_remarks_04 = view_04.findViewById(R.id.edit_remarks_04);

        TextView text_remarks_number_04 = view_04.findViewById(R.id.text_remarks_number_04);

        ev_width_04.setText(ev_width_01.getText());

        view_04.findViewById(R.id.text_add_track_04).setOnClickListener(new MyViewClick());
        view_04.findViewById(R.id.image_del_04).setOnClickListener(new MyViewClick());

        ev_width_04.setFilters(new InputFilter[]{new MoneyValueFilter()});

        Selection.setSelection((Editable) ev_width_04.getText(), ev_width_04.getText().toString().length());

        ev_remarks_04.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text_remarks_number_04.setText(ev_remarks_04.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        load_style_list(1010);

        ll_list.addView(view_04);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, ll_list.getBottom() - view_04.getHeight());
            }
        }, 200);
    }

    /**
     * Requests the style list, then acts only on the entry whose style id equals style_id. For
     * 1008 it fills adapter_position_02. For 1009 or 1010 the first position replaces position_03
     * or position_04. An empty position list leaves the old bean in place.
     */
    private void load_style_list(final int style_id) {
        // Every loader overwrites the shared mRequest before calling getRequest, so each one
        // builds its request fresh.
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool/style_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolStyleListEntity>(this, true, ToolStyleListEntity.class) {
            @Override
            public void doWork(ToolStyleListEntity entity, String Message) {
                // Every style except 1010 also gets its mode choice dialog built.
                if (style_id != 1010) {
                    load_mode_list(style_id);
                }
                for (ToolStyleListEntity.DataBean dataBean : entity.getData()) {
                    if (style_id == dataBean.getStyle_id() && style_id == 1008) {
                        adapter_position_02.setNewData(dataBean.getPosition_list());
                    } else if (style_id == dataBean.getStyle_id() && style_id == 1009) {
                        if (dataBean.getPosition_list().size() > 0) {
                            // The old bean is kept so that a default valance already shown can be
                            // copied onto the server's replacement.
                            ToolStyleListEntity.DataBean.PositionListBean old_03 = position_03;
                            position_03 = dataBean.getPosition_list().get(0);
                            // Keep the model already shown for the valance, such as the product default.
                            if (valance_default_bean != null && old_03.getModel_id() != 0) {
                                position_03.setModel_id(old_03.getModel_id());
                                position_03.setModel_title(old_03.getModel_title());
                                position_03.setModel_img(old_03.getModel_img());
                            }
                        }
                    } else if (style_id == dataBean.getStyle_id() && style_id == 1010) {
                        if (dataBean.getPosition_list().size() > 0) {
                            position_04 = dataBean.getPosition_list().get(0);
                        }
                    }
                }
            }
        }, false);
    }

    /**
     * Click target for the views wired in the ViewBinder. Adding a section reprices at once. The
     * new entry has no mode or model yet, so this usually disables commit until the section is
     * completed.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_click_add_chuangsha:
                add_chuangsha();
                get_price_entity();
                break;
            case R.id.text_click_add_liantou:
                add_liantou();
                get_price_entity();
                break;
            case R.id.text_click_add_guidao:
                add_guidao();
                get_price_entity();
                break;
            case R.id.text_click_detail:
                if (dialog_detail == null) {
                    dialog_detail = new PriceDetailListBySaleDialog();
                }
                // Opens the breakdown only when the last successful price call returned lines.
                if (list_price_result != null && list_price_result.size() > 0) {
                    dialog_detail.setOpenData(list_price_result);
                    dialog_detail.show(getFragmentManager(), "1");
                }
                break;
            // Submits list_entity_req as get_price_entity last filled it. The button is clickable
            // only after a positive price.
            case R.id.click_button:
                commit_price();
                break;
        }
    }

    /**
     * Asks for confirmation before deleting section 02, 03 or 04 (type 2, 3 or 4). Confirming
     * removes both the matching entry and its view, then reprices. Cancelling only closes the
     * dialog.
     */
    private void del_view(final int type) {
        final MaterialDialog dialog = new MaterialDialog(this);
        String content = "";
        if (type == 2) {
            content = "确定删除窗纱吗？";
        } else if (type == 3) {
            content = "确定删除帘头吗？";
        } else if (type == 4) {
            content = "确定删除轨道吗？";
        }
        dialog.title("删除").content(content).contentTextColor(getResources().getColor(R.color.qbb_nav2)).contentTextSize(17)
                .btnText("不删除", "删除").btnTextColor(getResources().getColor(R.color.qbb_nav2), getResources().getColor(R.color.zhutise)).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Removing through the iterator lets entries be dropped while the list is
                        // being walked, which a for-each removal would not allow.
                        Iterator<ToolObtainPriceEntity> iterator = list_entity_req.iterator();
                        while (iterator.hasNext()) {
                            ToolObtainPriceEntity ele = iterator.next();
                            if (type == 2 && ele.getStyle_id() == 1008) {
                                iterator.remove();
                                ll_list.removeView(view_02);
                            } else if (type == 3 && ele.getStyle_id() == 1009) {
                                iterator.remove();
                                ll_list.removeView(view_03);
                            } else if (type == 4 && ele.getStyle_id() == 1010) {
                                iterator.remove();
                                ll_list.removeView(view_04);
                            }
                        }
                        dialog.dismiss();
                        get_price_entity();
                    }
                }
        );
    }

    /**
     * One request entry per section, in the order the sections were added. Entry 0 belongs to
     * section 01 and carries the product id. The whole list is sent as the JSON body for both
     * pricing and commit.
     */
    private List<ToolObtainPriceEntity> list_entity_req = new ArrayList<>();

    /**
     * Toggles everything that depends on a valid price together: clickability, button background
     * and the detail link. When disabling, it also shows a zero total.
     */
    private void ShowButton(boolean flag) {
        button_commit.setClickable(flag);
        button_commit.setBackgroundResource(flag ? R.drawable.shape_mallpop_goumai : R.drawable.shape_mallpop_goumai_n);

        setVisibility(R.id.text_click_detail, flag);

        if (!flag) {
            tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(0d)));
        }
    }

    /**
     * Loads the product, gives entry 0 its style id, clears any previous mode choice, builds that
     * style's mode dialog and fills section 01's rows and direction text.
     */
    private void load_product_detail(int product_id) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool/product_detail", HttpIp.POST);
        Map<String, Object> map = new HashMap();
        map.put("product_id", product_id);

        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolProductDetailEntity>(this, true, ToolProductDetailEntity.class) {
            @Override
            public void doWork(ToolProductDetailEntity entity, String Message) {
                // Entry 0 takes the product's style id. Its mode id is reset to 0 and the label
                // cleared, so a mode chosen for another style is not kept.
                if (list_entity_req.size() > 0) {
                    list_entity_req.get(0).setStyle_id(entity.getData().getStyle_info().getStyle_id());
                }
                if (list_entity_req.size() > 0) {
                    list_entity_req.get(0).setMode_id(0);
                }
                setText(R.id.text_mode_01, "");

                load_mode_list(entity.getData().getStyle_info().getStyle_id());

                // Guarded because text_product_direction exists only after add_chuanglian has
                // inflated section 01.
                if (text_product_direction != null) {
                    text_product_direction.setText(entity.getData().getProduct_direction());
                }

                adapter_position_01.setNewData(entity.getData().getStyle_info().getPosition_list());
                // Stored for add_liantou. A section 03 added before this response does not receive
                // it.
                valance_default_bean = entity.getData().getValance_info();
            }
        }, false);
    }

    /**
     * Sets up section 01 from a customized design. Entry 0 gets customize_style_id and a cleared
     * mode, then the style list supplies the rows, which are pre-filled from list_customize.
     */
    private void load_customize_detail(final int customize_style_id, final List<ToolCustomizeProductRenderEntity> list_customize) {
        if (list_entity_req.size() > 0) {
            list_entity_req.get(0).setStyle_id(customize_style_id);
        }
        if (list_entity_req.size() > 0) {
            list_entity_req.get(0).setMode_id(0);
        }
        setText(R.id.text_mode_01, "");

        load_mode_list(customize_style_id);

        if (text_product_direction != null) {
            text_product_direction.setText("");
        }
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool/style_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolStyleListEntity>(this, true, ToolStyleListEntity.class) {
            @Override
            public void doWork(ToolStyleListEntity entity, String Message) {
                List<ToolStyleListEntity.DataBean.PositionListBean> list_position = new ArrayList<>();
                for (ToolStyleListEntity.DataBean dataBean : entity.getData()) {
                    // Takes the first style whose id matches. If none matches, the list stays
                    // empty and the adapter shows its empty view.
                    if (dataBean.getStyle_id() == customize_style_id) {
                        list_position = dataBean.getPosition_list();
                        break;
                    }
                }
                for (ToolStyleListEntity.DataBean.PositionListBean position : list_position) {
                    for (ToolCustomizeProductRenderEntity entity1 : list_customize) {
                        // Rows are matched to render entries by equal position_title. Every match
                        // writes its fabric id and title into the row, so with duplicate titles
                        // the last match wins.
                        if (entity1.getPosition_title().equals(position.getPosition_title())) {
                            position.setModel_id(entity1.getFabric_id());
                            position.setModel_title(entity1.getFabric_title());
                            position.setShow_del(false);
                            position.setFlag_update(false);
                        }
                    }
                }
                LogUtils.e("数据列表=" + GsonUtils.toJson(list_position));
                adapter_position_01.setNewData(list_position);
            }
        }, false);
    }

    /**
     * A height of 0 means the keyboard has closed. Typing alone never reprices, so closing the
     * keyboard is what prices edited widths, heights and fold values.
     */
    @Override
    public void onSoftInputChanged(int height) {
        if (height == 0) {
            get_price_entity();
        }
    }

    /**
     * 开合方式和拉绳位置监听
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fires for any of the registered radio groups in sections 01 and 02.
        get_price_entity();
    }

    /**
     * Builds, but does not show, a dialog listing installation titles. MyViewClick shows it, and a
     * choice fills entry 0 and the section 01 field, then reprices.
     */
    private void load_install_list() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool/installation_list", HttpIp.POST);
        getRequest(new CustomHttpListener<ToolInstallationPositionListEntity>(this, true, ToolInstallationPositionListEntity.class) {
            @Override
            public void doWork(ToolInstallationPositionListEntity entity, String Message) {
                ArrayList<ToolInstallationPositionListEntity.DataBean> list_mode = (ArrayList<ToolInstallationPositionListEntity.DataBean>) entity.getData();
                // Titles are stored in list order, so the dialog's which index selects the same
                // item.
                final String[] items = new String[list_mode.size()];
                for (int i = 0; i < list_mode.size(); i++) {
                    items[i] = list_mode.get(i).getInstallation_title();
                }
                AlertDialog.Builder listDialog = new AlertDialog.Builder(CalculationListActivity.this);
                listDialog.setTitle("选择安装位置");
                listDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog_installation.dismiss();
                        // Needs entry 0, which onCreate creates whenever it inflates section 01,
                        // the only section that can open this dialog.
                        list_entity_req.get(0).setInstallation_position(items[which]);
                        setText(ev_installation_position_01, items[which]);
                        get_price_entity();
                    }
                });
                alertDialog_installation = listDialog.create();
            }
        }, false);
    }

    /**
     * Gatekeeper for pricing. It needs at least one entry and a non-empty installation, copies the
     * installation into every entry, then runs the matching setData_ method for each entry's
     * style. The first failure disables commit and returns, so load_price runs only when every
     * section is complete.
     */
    private void get_price_entity() {
        if (list_entity_req.size() == 0) {
            ShowButton(false);
            return;
        }
        if (StringUtils.isEmpty(ev_installation_position_01.getText())) {
            ShowButton(false);
            return;
        }
        for (ToolObtainPriceEntity entity : list_entity_req) {
            entity.setInstallation_position(ev_installation_position_01.getText().toString());
            // Style 0 means entry 0 is still waiting for load_product_detail, so pricing waits.
            if (entity.getStyle_id() == 0) {
                ShowButton(false);
                return;
            } else if (entity.getStyle_id() == 1011) {
                if (!setData_chuanglian()) {
                    ShowButton(false);
                    return;
                }
            } else if (entity.getStyle_id() == 1008) {
                if (!setData_chuangsha()) {
                    ShowButton(false);
                    return;
                }
            } else if (entity.getStyle_id() == 1009) {
                if (!setData_liantou()) {
                    ShowButton(false);
                    return;
                }
            } else if (entity.getStyle_id() == 1010) {
                if (!setData_guidao()) {
                    ShowButton(false);
                    return;
                }
            }
        }

        // Reached only after every entry passed its checks.
        load_price();
    }

    /**
     * 数据对象赋值for窗帘
     *
     * @return
     */
    private boolean setData_chuanglian() {
        // Copies section 01's fields into the 1011 entry and returns false at the first missing
        // value. It needs width, height, fold multiple, a mode chosen in the dialog and at least
        // one row with a model.
        for (ToolObtainPriceEntity entity : list_entity_req) {
            if (entity.getStyle_id() == 1011) {
                //宽度
                if (StringUtils.isEmpty(ev_width_01.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setWidth(ev_width_01.getText().toString());
                }

                //高度
                if (StringUtils.isEmpty(ev_height_01.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setHeight(ev_height_01.getText().toString());
                }

                //褶倍
                if (StringUtils.isEmpty(ev_fold_multiple_01.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setFold_multiple(ev_fold_multiple_01.getText().toString());
                }

                //开合方式
                if (entity.getOpen_mode() == 0) {
                    ShowButton(false);
                    return false;
                } else {
                    if (rg_open_mode_01.getCheckedRadioButtonId() == R.id.rg_check_open_mode_01_01) {
                        entity.setOpen_mode(1);
                    } else if (rg_open_mode_01.getCheckedRadioButtonId() == R.id.rg_check_open_mode_01_02) {
                        entity.setOpen_mode(2);
                    } else if (rg_open_mode_01.getCheckedRadioButtonId() == R.id.rg_check_open_mode_01_03) {
                        entity.setOpen_mode(3);
                    }
                }

                //加工方式
                if (entity.getMode_id() == 0) {
                    ShowButton(false);
                    return false;
                }

                //拉绳位置
                if (entity.getRope() == 0) {
                    ShowButton(false);
                    return false;
                } else {
                    if (rg_rope_01.getCheckedRadioButtonId() == R.id.rg_check_rope_01_01) {
                        entity.setRope(1);
                    } else if (rg_rope_01.getCheckedRadioButtonId() == R.id.rg_check_rope_01_02) {
                        entity.setRope(2);
                    }
                }

                //帘身用料列表
                List<ToolCommitPositionEntity> list = new ArrayList<>();
                // No rows at all fails at once, before any filtering.
                if (adapter_position_01.getData().size() == 0) {
                    ShowButton(false);
                    return false;
                } else {
                    for (ToolStyleListEntity.DataBean.PositionListBean bean : adapter_position_01.getData()) {
                        // Only rows with both a position and a chosen model are sent. For example,
                        // three rows where one has no model give two entries.
                        if (bean.getPosition_id() != 0 && bean.getModel_id() != 0) {
                            ToolCommitPositionEntity entity1 = new ToolCommitPositionEntity();
                            entity1.setModel_id(bean.getModel_id());
                            entity1.setPosition_id(bean.getPosition_id());
                            list.add(entity1);
                        }
                    }
                    if (list.size() == 0) {
                        ShowButton(false);
                        return false;
                    } else {
                        // The list is rebuilt on every call, so rows whose model was deleted since
                        // the last call drop out.
                        entity.getPosition_list().clear();
                        entity.setPosition_list(list);
                    }
                }

                //备注
                entity.setRemarks(ev_remarks_01.getText().toString());
            }
        }
        return true;
    }

    /**
     * 数据对象赋值for窗纱
     *
     * @return
     */
    private boolean setData_chuangsha() {
        // Same checks as setData_chuanglian, applied to the 1008 entry with section 02's fields
        // and adapter_position_02.
        for (ToolObtainPriceEntity entity : list_entity_req) {
            if (entity.getStyle_id() == 1008) {
                //宽度
                if (StringUtils.isEmpty(ev_width_02.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setWidth(ev_width_02.getText().toString());
                }

                //高度
                if (StringUtils.isEmpty(ev_height_02.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setHeight(ev_height_02.getText().toString());
                }

                //褶倍
                if (StringUtils.isEmpty(ev_fold_multiple_02.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setFold_multiple(ev_fold_multiple_02.getText().toString());
                }

                //开合方式
                if (entity.getOpen_mode() == 0) {
                    ShowButton(false);
                    return false;
                } else {
                    if (rg_open_mode_02.getCheckedRadioButtonId() == R.id.rg_check_open_mode_02_01) {
                        entity.setOpen_mode(1);
                    } else if (rg_open_mode_02.getCheckedRadioButtonId() == R.id.rg_check_open_mode_02_02) {
                        entity.setOpen_mode(2);
                    } else if (rg_open_mode_02.getCheckedRadioButtonId() == R.id.rg_check_open_mode_02_03) {
                        entity.setOpen_mode(3);
                    }
                }

                //加工方式
                if (entity.getMode_id() == 0) {
                    ShowButton(false);
                    return false;
                }

                //拉绳位置
                if (entity.getRope() == 0) {
                    ShowButton(false);
                    return false;
                } else {
                    if (rg_rope_02.getCheckedRadioButtonId() == R.id.rg_check_rope_02_01) {
                        entity.setRope(1);
                    } else if (rg_rope_02.getCheckedRadioButtonId() == R.id.rg_check_rope_02_02) {
                        entity.setRope(2);
                    }
                }

                //帘身用料列表
                List<ToolCommitPositionEntity> list = new ArrayList<>();
                // Rows come from load_style_list(1008). Before that response arrives, the adapter
                // is empty and this check fails.
                if (adapter_position_02.getData().size() == 0) {
                    ShowButton(false);
                    return false;
                } else {
                    for (ToolStyleListEntity.DataBean.PositionListBean bean : adapter_position_02.getData()) {
                        if (bean.getPosition_id() != 0 && bean.getModel_id() != 0) {
                            ToolCommitPositionEntity entity1 = new ToolCommitPositionEntity();
                            entity1.setModel_id(bean.getModel_id());
                            entity1.setPosition_id(bean.getPosition_id());
                            list.add(entity1);
                        }
                    }
                    if (list.size() == 0) {
                        ShowButton(false);
                        return false;
                    } else {
                        entity.getPosition_list().clear();
                        entity.setPosition_list(list);
                    }
                }

                //备注
                entity.setRemarks(ev_remarks_02.getText().toString());
            }
        }
        return true;
    }

    /**
     * 数据对象赋值for帘头
     */
    private boolean setData_liantou() {
        for (ToolObtainPriceEntity entity : list_entity_req) {
            if (entity.getStyle_id() == 1009) {
                //宽度
                if (StringUtils.isEmpty(ev_width_03.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setWidth(ev_width_03.getText().toString());
                }

                //左宽
                if (StringUtils.isEmpty(ev_width_03_left.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setWidth_corner_left(ev_width_03_left.getText().toString());
                }

                //右宽
                if (StringUtils.isEmpty(ev_width_03_right.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setWidth_corner_right(ev_width_03_right.getText().toString());
                }

                //高度
                if (StringUtils.isEmpty(ev_height_03.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setHeight(ev_height_03.getText().toString());
                }

                //褶倍
                entity.setFold_multiple(null);

                //开合方式
                entity.setOpen_mode(1);

                //加工方式
                if (entity.getMode_id() == 0) {
                    ShowButton(false);
                    return false;
                }

                //拉绳位置
                entity.setRope(2);

                //帘身用料列表
                List<ToolCommitPositionEntity> list = new ArrayList<>();
                // The single position comes from position_03, so both the server position id and a
                // chosen or default model id must be present.
                if (position_03.getModel_id() == 0 || position_03.getPosition_id() == 0) {
                    ShowButton(false);
                    return false;
                } else {
                    ToolCommitPositionEntity entity1 = new ToolCommitPositionEntity();
                    entity1.setModel_id(position_03.getModel_id());
                    entity1.setPosition_id(position_03.getPosition_id());
                    list.add(entity1);
                    if (list.size() == 0) {
                        ShowButton(false);
                        return false;
                    } else {
                        entity.getPosition_list().clear();
                        entity.setPosition_list(list);
                    }
                }

                //备注
                entity.setRemarks(ev_remarks_03.getText().toString());
            }
        }
        return true;
    }

    /**
     * 数据对象赋值for轨道
     *
     * @return
     */
    private boolean setData_guidao() {
        // Fills the 1010 entry from section 04. Only width is read from the layout; height, fold,
        // open mode, mode id and rope are written as fixed values.
        for (ToolObtainPriceEntity entity : list_entity_req) {
            if (entity.getStyle_id() == 1010) {
                //宽度
                if (StringUtils.isEmpty(ev_width_04.getText())) {
                    ShowButton(false);
                    return false;
                } else {
                    entity.setWidth(ev_width_04.getText().toString());
                }

                //高度
                entity.setHeight("0");

                //褶倍
                entity.setFold_multiple(null);

                //开合方式
                entity.setOpen_mode(1);

                //加工方式
                entity.setMode_id(0);

                //拉绳位置
                entity.setRope(2);

                //帘身用料列表
                List<ToolCommitPositionEntity> list = new ArrayList<>();
                // Both ids come from position_04: the position id from load_style_list(1010) and
                // the model id from a track pick.
                if (position_04.getModel_id() == 0 || position_04.getPosition_id() == 0) {
                    ShowButton(false);
                    return false;
                } else {
                    ToolCommitPositionEntity entity1 = new ToolCommitPositionEntity();
                    entity1.setModel_id(position_04.getModel_id());
                    entity1.setPosition_id(position_04.getPosition_id());
                    list.add(entity1);
                    if (list.size() == 0) {
                        ShowButton(false);
                        return false;
                    } else {
                        entity.getPosition_list().clear();
                        entity.setPosition_list(list);
                    }
                }

                //备注
                entity.setRemarks(ev_remarks_04.getText().toString());
            }
        }
        return true;
    }

    /**
     * Price lines from the last successful load_price, handed to the detail dialog.
     */
    private List<ToolgetPriceResultListEntity.DataBean> list_price_result = new ArrayList<>();

    /**
     * Posts list_entity_req as JSON and adds up the returned line totals. The commit button and
     * detail link turn on only when the sum is above zero.
     */
    private void load_price() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool/get_price_list", HttpIp.POST);
        LogUtils.e("计算价格参数=" + GsonUtils.toJson(list_entity_req));
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(list_entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultListEntity>(this, true, ToolgetPriceResultListEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultListEntity entity, String Message) {
                double total_price = 0D;
                // Summed with DoubleCalculationUtil.add instead of plain addition. For example,
                // lines of 120.5 and 79.5 give 200.0 and enable commit; all-zero lines keep it
                // disabled.
                for (ToolgetPriceResultListEntity.DataBean bean : entity.getData()) {
                    total_price = DoubleCalculationUtil.add(total_price, bean.getTotal_price());
                }
                ShowButton(total_price > 0);
                setVisibility(R.id.text_click_detail, total_price > 0);
                tv_total_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(total_price)));

                // Replaced only by a successful response, so a later failed check leaves the
                // previous lines in place.
                list_price_result = entity.getData();
            }
        }, false);
    }

    /**
     * Submits the same JSON list used for pricing. On success it opens ShopListActivity and leaves
     * this form through onBackPressed.
     */
    private void commit_price() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool_shop/commit_list", HttpIp.POST);
        LogUtils.e("提交数据=" + GsonUtils.toJson(list_entity_req));
        mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(list_entity_req));
        getRequest(new CustomHttpListener<ToolgetPriceResultEntity>(this, true, ToolgetPriceResultEntity.class) {
            @Override
            public void doWork(ToolgetPriceResultEntity entity, String Message) {
                startActivity(ShopListActivity.class);
                onBackPressed();
            }
        }, false);
    }

    /**
     * Built by the loaders when their responses arrive. They stay null until then, and MyViewClick
     * ignores taps on a null dialog.
     */
    private AlertDialog alertDialog_installation;
    private AlertDialog alertDialog_mode_01;
    private AlertDialog alertDialog_mode_02;
    private AlertDialog alertDialog_mode_03;

    /**
     * Builds a mode choice dialog for style_id. Only 1011, 1008 and 1009 keep a dialog; for any
     * other style the builder is discarded. 1009 gets a different title.
     */
    private void load_mode_list(final Integer style_id) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool/mode_list", HttpIp.POST);
        Map<String, Object> map = new HashMap();
        map.put("style_id", style_id);

        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolModeListEntity>(this, true, ToolModeListEntity.class) {
            @Override
            public void doWork(ToolModeListEntity entity, String Message) {
                final ArrayList<ToolModeListEntity.DataBean> arrayList_mode = (ArrayList<ToolModeListEntity.DataBean>) entity.getData();
                final String[] items = new String[arrayList_mode.size()];
                for (int i = 0; i < arrayList_mode.size(); i++) {
                    items[i] = arrayList_mode.get(i).getMode_title();
                }
                AlertDialog.Builder listDialog = new AlertDialog.Builder(CalculationListActivity.this);
                listDialog.setTitle(style_id == 1009 ? "选择固定方式" : "选择加工方式");
                listDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice goes to the entry whose style id equals style_id. It writes
                        // the label and mode id, dismisses that style's stored dialog, and then
                        // reprices.
                        for (ToolObtainPriceEntity entity1 : list_entity_req) {
                            if (entity1.getStyle_id() == style_id && style_id == 1011) {
                                setText(R.id.text_mode_01, arrayList_mode.get(which).getMode_title());
                                entity1.setMode_id(arrayList_mode.get(which).getMode_id());
                                alertDialog_mode_01.dismiss();
                            } else if (entity1.getStyle_id() == style_id && style_id == 1008) {
                                setText(R.id.text_mode_02, arrayList_mode.get(which).getMode_title());
                                entity1.setMode_id(arrayList_mode.get(which).getMode_id());
                                alertDialog_mode_02.dismiss();
                            } else if (entity1.getStyle_id() == style_id && style_id == 1009) {
                                setText(R.id.text_mode_03, arrayList_mode.get(which).getMode_title());
                                entity1.setMode_id(arrayList_mode.get(which).getMode_id());
                                alertDialog_mode_03.dismiss();
                            }
                        }
                        get_price_entity();
                    }
                });
                // The dialog is created after its item listener, which reads the field only on a
                // click, by which time it is set.
                if (style_id == 1011) {
                    alertDialog_mode_01 = listDialog.create();
                } else if (style_id == 1008) {
                    alertDialog_mode_02 = listDialog.create();
                } else if (style_id == 1009) {
                    alertDialog_mode_03 = listDialog.create();
                }
            }
        }, false);
    }

    /**
     * 内部类，用来监听各条目视图里面的点击事件
     */
    public class MyViewClick implements View.OnClickListener {
        /**
         * Routes taps inside the inflated sections: delete icons go to del_view, pick buttons open
         * ModelListActivity, and the text fields open the prebuilt installation and mode dialogs.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_del_02:
                    del_view(2);
                    break;
                case R.id.image_del_03:
                    del_view(3);
                    break;
                case R.id.image_del_04:
                    del_view(4);
                    break;
                case R.id.image_choose_position_01:
                    if (alertDialog_installation != null) {
                        alertDialog_installation.show();
                        // Attributes are changed after show so they apply to the dialog's created
                        // window. The width is 95% of the screen, so a 1080 px screen gives 1026.
                        WindowManager.LayoutParams params = alertDialog_installation.getWindow().getAttributes();
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                        alertDialog_installation.getWindow().setAttributes(params);
                    }
                    break;
                case R.id.text_add_valance_03:
                    // Sends position 0 and position_03's position id. The pick returns under
                    // REQUEST_CODE_VALANCE.
                    Intent intent = new Intent(CalculationListActivity.this, ModelListActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("position_id", position_03.getPosition_id());
                    startActivityForResult(intent, REQUEST_CODE_VALANCE);
                    break;
                case R.id.text_add_track_04:
                    // Sends position 0 and position_04's position id. The pick returns under
                    // REQUEST_CODE_TRACK.
                    Intent intent1 = new Intent(CalculationListActivity.this, ModelListActivity.class);
                    intent1.putExtra("position", 0);
                    intent1.putExtra("position_id", position_04.getPosition_id());
                    startActivityForResult(intent1, REQUEST_CODE_TRACK);
                    break;
                case R.id.text_mode_01:
                    if (alertDialog_mode_01 != null) {
                        alertDialog_mode_01.show();
                        WindowManager.LayoutParams params = alertDialog_mode_01.getWindow().getAttributes();
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                        alertDialog_mode_01.getWindow().setAttributes(params);
                    }
                    break;
                case R.id.text_mode_02:
                    if (alertDialog_mode_02 != null) {
                        alertDialog_mode_02.show();
                        WindowManager.LayoutParams params = alertDialog_mode_02.getWindow().getAttributes();
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                        alertDialog_mode_02.getWindow().setAttributes(params);
                    }
                    break;
                case R.id.text_mode_03:
                    if (alertDialog_mode_03 != null) {
                        alertDialog_mode_03.show();
                        WindowManager.LayoutParams params = alertDialog_mode_03.getWindow().getAttributes();
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
                        alertDialog_mode_03.getWindow().setAttributes(params);
                    }
                    break;
            }
        }
    }

    /**
     * Called by an adapter when a row's model is tapped. It opens ModelListActivity with entry 0's
     * product id, if any, and the row's index and position id; the result comes back under
     * REQUEST_CODE_POSITION.
     */
    @Override
    public void ModeClickListener(int position, int position_id) {
        Intent intent = new Intent(CalculationListActivity.this, ModelListActivity.class);
        if (list_entity_req.size() > 0) {
            intent.putExtra("product_id", list_entity_req.get(0).getProduct_id());
        }
        intent.putExtra("position", position);
        intent.putExtra("position_id", position_id);
        startActivityForResult(intent, REQUEST_CODE_POSITION);
    }

    /**
     * Called by an adapter when a row's model is deleted. After confirmation it clears that row's
     * model title and id, then reprices.
     */
    @Override
    public void ModeDelClickListener(final int position, final int position_id) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.title("删除型号").content("确定删除改型号吗？").contentTextColor(getResources().getColor(R.color.qbb_nav2)).contentTextSize(17)
                .btnText("不删除", "删除").btnTextColor(getResources().getColor(R.color.qbb_nav2), getResources().getColor(R.color.zhutise)).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Uses the same position_id split as onActivityResult: 5 or 10 go to
                        // adapter_position_02, all others to adapter_position_01.
                        if (position_id == 5 || position_id == 10) {
                            adapter_position_02.getData().get(position).setModel_title(null);
                            adapter_position_02.getData().get(position).setModel_id(0);
                            adapter_position_02.notifyDataSetChanged();
                        } else {
                            adapter_position_01.getData().get(position).setModel_title(null);
                            adapter_position_01.getData().get(position).setModel_id(0);
                            adapter_position_01.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                        get_price_entity();
                    }
                }
        );
    }

    /**
     * Applies a ModelListActivity pick only when the result is OK. A row pick updates the adapter
     * row at the returned index; a valance or track pick updates position_03 or position_04 and
     * its image and title.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_POSITION) {
                // Index and position id are sent back as they were passed in ModeClickListener, so
                // the row is found again by index.
                int position = (int) data.getExtras().get("position");
                int position_id = (int) data.getExtras().get("position_id");
                ToolModelListEntity.DataBean.ListBean bean = (ToolModelListEntity.DataBean.ListBean) data.getExtras().get("CheckModeInfo");
                if (position_id == 5 || position_id == 10) {
                    adapter_position_02.getData().get(position).setModel_title(bean.getModel_title());
                    adapter_position_02.getData().get(position).setModel_id(bean.getModel_id());
                    adapter_position_02.notifyDataSetChanged();
                } else {
                    adapter_position_01.getData().get(position).setModel_title(bean.getModel_title());
                    adapter_position_01.getData().get(position).setModel_id(bean.getModel_id());
                    adapter_position_01.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CODE_VALANCE) {
                ToolModelListEntity.DataBean.ListBean bean = (ToolModelListEntity.DataBean.ListBean) data.getExtras().get("CheckModeInfo");
                position_03.setModel_id(bean.getModel_id());
                position_03.setModel_title(bean.getModel_title());
                position_03.setModel_img(bean.getModel_img());
                if (!StringUtils.isEmpty(position_03.getModel_img())) {
                    setImageURI(image_show_valance_03, position_03.getModel_img());
                }
                if (!StringUtils.isEmpty(position_03.getModel_title())) {
                    setText(text_title_valance_03, position_03.getModel_title());
                }
            } else if (requestCode == REQUEST_CODE_TRACK) {
                ToolModelListEntity.DataBean.ListBean bean = (ToolModelListEntity.DataBean.ListBean) data.getExtras().get("CheckModeInfo");
                position_04.setModel_id(bean.getModel_id());
                position_04.setModel_title(bean.getModel_title());
                position_04.setModel_img(bean.getModel_img());
                if (!StringUtils.isEmpty(position_04.getModel_img())) {
                    setImageURI(image_show_track_04, position_04.getModel_img());
                }
                if (!StringUtils.isEmpty(position_04.getModel_title())) {
                    setText(text_title_track_04, position_04.getModel_title());
                }
            }
            // Runs after any OK result, so the new model is priced at once.
            get_price_entity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener registered in onCreate, so no callback reaches this
        // activity after it is destroyed.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

}
