/*
 * Shows one product's detail page: a banner with an optional video and detail image loaded from a
 * POST request, with a title bar that fades in and a header that moves as the page scrolls.
 * onCreate resolves product_id and shop_id from the intent extras and applies the price-visibility
 * preference; initView then sets up sizes and the scroll listener before initdata issues the
 * request. The scroll listener and TitleAlphaChange share content_height and the header height to
 * pick the checked title tab, the toolbar alpha and the header offsets. The request callback fills
 * the texts and media, builds the resale popup once, and stores type, which later decides which
 * calculation screen the pay button opens. A submitted resale is posted back, and the video player
 * is paused, resumed and released along with the activity lifecycle.
 */
package com.mall.ai.Small;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.BGABannerAdapter;
import com.mall.ai.Calculation.CalculationFabricActivity;
import com.mall.ai.Calculation.CalculationTrackActivity;
import com.mall.ai.Calculation.CalculationYarnActivity;
import com.mall.ai.Camera.Image1KeyVerticalActivity;
import com.mall.ai.Camera.Image2DVerticalActivity;
import com.mall.ai.Camera.Image3DVerticalActivity;
import com.mall.ai.College.Video.JZMediaExo;
import com.mall.ai.College.Video.MyJzvdStd;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.ProductGoodsDetailEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ObservableScrollView;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ScreenUtil;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Also acts as the resale popup's commit listener, so OnCommitClickListener below runs when the
 * user confirms a resale.
 */
public class MallDetailActivity extends BaseActivity implements PopResaleWindow.OnCommitResaleClickListener {
    /**
     * Package-private so the generated binder in the same package can assign these; each is set in
     * bind during onCreate and nulled again in onDestroy.
     */
    BGABanner bgaBanner;
    View v_empty;
    LinearLayout ll_status;
    LinearLayout ll_content;
    LinearLayout content; // 滚动的内容
    LinearLayout lvHeader; // 头布局(广告位)
    LinearLayout ll_detail;
    TextView tv_back;                                               //返回按钮
    MyJzvdStd jzvdStd;                                              //详情页视频
    FrameLayout toolbar;                                            // 动态透明度的 toolbar
    ObservableScrollView scrollView;                                // 自定义的 scrollview
    TextView tv_cart;                                               //购物车按钮
    TextView collect;                                               //收藏按钮
    RadioGroup radioGroup_title;                        // tab　伪title
    View spiteLine;
    ImageView iv_show;                                //商品详情图

    /**
     * Zero until the first global layout of ll_content; while it is zero, any scroll position
     * above 0 checks the detail tab.
     */
    private int content_height; //ScrollView滑动深度
    /**
     * Zero means not yet measured; scrollByDistance fills it on first use and reuses it
     * afterwards.
     */
    private int nestedScrollViewTop; //ScrollView 指定距离
    /**
     * type stays 0 until the detail response arrives, and 0 matches no branch in the pay handler,
     * so pay does nothing before then.
     */
    private int type = 0, product_id, shop_id;
    private boolean is_show_price = true;

    //转售提交数据
    private PopResaleWindow popResaleWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_detailed);
        ButterKnife.bind(this);
        StatusNavUtils.setStatusBarColor(this, 0);
        setIconText(tv_back);
        setIconText(tv_cart);

        //获取数据
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to load; onBackPressed goes through the override below
        // and closes the screen, and return skips the rest of setup.
        if (bundle == null) {
            ToastUtil.showToast("打开失败！");
            onBackPressed();
            return;
        }
        product_id = bundle.getInt("product_id");
        // 首页banner、收藏、购物车等入口以字符串 "goodsId" 传商品id
        String goodsId = bundle.getString("goodsId");
        // The integer extra wins; the string is used only when the integer is missing or 0 and the
        // string is all digits, e.g. "1024" becomes 1024 while "12a" leaves product_id at 0.
        if (product_id == 0 && !TextUtils.isEmpty(goodsId) && TextUtils.isDigitsOnly(goodsId))
            product_id = Integer.parseInt(goodsId);
        shop_id = bundle.getInt("shop_id");
        // The request needs at least one identifier, so the screen closes when both are 0.
        if (product_id == 0 && shop_id == 0) {
            ToastUtil.showToast("标识有误，打开失败！");
            onBackPressed();
            return;
        }


        // Defaults to true, so prices and the buy bar show unless the preference was stored as
        // false, in which case only the hidden-price text is visible.
        is_show_price = PreferencesUtils.getBoolean(this, "show_price", true);
        setVisibility(R.id.linear_play_pay, is_show_price);
        setVisibility(R.id.linear_show_price, is_show_price);
        setVisibility(R.id.text_hide_price, !is_show_price);
        initView();
    }

    private void initView() {
        int statusHeight = ScreenUtil.getStatusHeight(this); //状态栏高度
        float title_height = getResources().getDimension(R.dimen.activity_detail_tools);
        // The header area is made square, as tall as the screen is wide; v_empty reserves that
        // space above the scrolling content.
        int head_height = App.ScreenWidth;
        setHeight(ll_status, statusHeight);
        setHeight(v_empty, head_height);

        // 一开始设置透明度为0
        radioGroup_title.setAlpha(0);
        // 计算content高度
        ll_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the height is computed once, from the first
                // completed layout, and not on every later layout pass.
                ll_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 用 ll_content 的高度减去状态栏高度、标题栏高度和底部偏移，得到商品区域的滚动深度
                content_height = ll_content.getMeasuredHeight() - statusHeight - (int) title_height - ScreenUtil.dip2px(MallDetailActivity.this, 40) - 200;
            }
        });
        scrollView.setOnScrollListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScroll(int x, int y, boolean isTouch) {
                // Positions above the product area check the first tab and everything past it
                // checks the detail tab, so the tab follows the scroll.
                if (y <= content_height) {
                    radioGroup_title.check(R.id.radio_goods_01);
                } else {
                    radioGroup_title.check(R.id.radio_goods_02);
                }
                // 头部可滚动的距离：头部高度减去标题栏和状态栏高度
                float h = head_height - title_height - statusHeight;
                // Branches: untouched scrolling inside the header fades and moves it in step,
                // untouched scrolling past it pins the fully opaque state, touch past it changes
                // nothing, and touch inside it fades and moves the header and hides the divider.
                float scale;
                // Example: with a 1080 px header, a 144 px title bar and a 72 px status bar, h is
                // 864, so y = 432 gives half opacity and moves lvHeader up 432 and the banner down
                // 216.
                if (!isTouch && y <= h) {
                    scale = (float) y;
                    toolbar.setBackgroundColor(ContextCompat.getColor(MallDetailActivity.this, R.color.white));
                    ll_status.setBackgroundColor(ContextCompat.getColor(MallDetailActivity.this, R.color.white));
                    /*按照255的比例设置toolbar的透明度*/
                    TitleAlphaChange(y, h);
                    HeaderTranslate(scale);
                } else if (!isTouch && y > h) {
                    // Passing (1, 1) gives a ratio of 1, which makes the toolbar, status strip and
                    // tabs fully opaque.
                    TitleAlphaChange(1, 1);
                    HeaderTranslate(head_height);
                    spiteLine.setVisibility(View.VISIBLE);
                } else if (isTouch && y > h) {

                } else if (isTouch) {
                    TitleAlphaChange(y, h);
                    scale = (float) y;
                    HeaderTranslate(scale);
                    spiteLine.setVisibility(View.GONE);
                }
            }

        });
        initdata();
    }

    private void initdata() {
        // Sends both ids; either may be 0 here, since onCreate only guarantees that not both are.
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/product/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("shop_id", shop_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ProductGoodsDetailEntity>(this, true, ProductGoodsDetailEntity.class) {
            @Override
            public void doWork(ProductGoodsDetailEntity data, String msg) {
                // An empty banner list gets the product's show image, so the banner always has at
                // least one slide.
                if (data.getData().getBanner_list().size() == 0) {
                    data.getData().getBanner_list().add(data.getData().getProduct_show_img());
                }
                BGABannerAdapter adapter = new BGABannerAdapter();
                bgaBanner.setAdapter(adapter);
                bgaBanner.setData(data.getData().getBanner_list(), null);
                bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                        // The zoom viewer receives the whole banner list and opens at the tapped
                        // position.
                        ImageZoom.show(MallDetailActivity.this, position, data.getData().getBanner_list());
                    }
                });

                //基本图文
                setText(R.id.text_goods_name, data.getData().getProduct_title());
                setText(R.id.text_goodsOriginalPrice, "￥" + data.getData().getPrice_old());
                // The strike-through flag marks the original price next to the current one.
                getTextView(R.id.text_goodsOriginalPrice).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                setText(R.id.text_goodsPresentPrice, "" + data.getData().getPrice_now());

                load_video(data.getData().getProduct_detail_video(), data.getData().getProduct_title());
                // SIZE_ORIGINAL loads the detail image at full size, and RGB_565 uses 2 bytes per
                // pixel against 4 for ARGB_8888, which halves the memory of this large bitmap.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565);
                Glide.with(MallDetailActivity.this)
                        .setDefaultRequestOptions(options)
                        .load(data.getData().getProduct_detail_img()).into(iv_show);
                // Built only on the first response, so a repeated callback reuses the same popup
                // and its listener.
                if (popResaleWindow == null) {
                    popResaleWindow = new PopResaleWindow(MallDetailActivity.this, data.getData().getNumber(),
                            data.getData().getTotal_price(), data.getData().getMarks(), data.getData().getFabric_list());
                    popResaleWindow.setOnCommitResaleClickListener(MallDetailActivity.this);
                }
                // With a shop id the resale popup opens at once; without one it opens only from
                // the fourth bottom entry.
                if (shop_id > 0)
                    popResaleWindow.show();
                type = data.getData().getType();
            }

            @Override
            public void onFinally(JSONObject data, String msg, boolean is) {
                super.onFinally(data, msg, is);
                // Any result message other than "0" closes the screen.
                if (!TextUtils.equals(msg, "0"))
                    onBackPressed();
            }
        }, true);
    }

    private void load_video(String video, String title) {
        // Without a video URL the player is hidden and left unconfigured.
        setVisibility(jzvdStd, !TextUtils.isEmpty(video));
        if (!TextUtils.isEmpty(video)) {
            // A 16:9 frame across the screen width, e.g. 1080 px wide gives 1080 * 9 / 16 = 607 px
            // after integer division.
            int TargetHeight = ScreenUtils.getScreenWidth() * 9 / 16;
            setHeight(jzvdStd, TargetHeight);
            jzvdStd.setMediaInterface(JZMediaExo.class);// 切换成Exo内核
            jzvdStd.setUp(video, "");
        }
    }

    /**
     * 根据滑动改变的距离来移动Y轴
     **/
    private void HeaderTranslate(float distance) {
        /*这里控制 lvHeader 移动的距离*/
        lvHeader.setTranslationY(-distance);
        /*这里控制 bgaBanner　移动的距离*/
        bgaBanner.setTranslationY(distance / 2);
    }

    /**
     * 改变标题的透明度
     *
     * @param Y          滑动的距离
     * @param totalScrol 可以滑动的总距离
     */
    private void TitleAlphaChange(int Y, float totalScrol) {
        // Example: ratio 0.25 gives alpha 63. Below 128 the back and cart icons are near-white and
        // fade out as alpha rises, (127 - 63) * 2 = 128; from 128 up they are black and fade in,
        // reaching (255 - 128) * 2 = 254.
        float ratio = Math.abs(Y) / Math.abs(totalScrol);
        int alpha = (int) (255f * ratio);
        toolbar.getBackground().setAlpha(alpha);
        ll_status.getBackground().setAlpha(alpha);

        /*透明度随着toolbar 的改变而改变，最终为变成不透明*/
        radioGroup_title.setAlpha(ratio);
        // The icon backgrounds are fully hidden once the bar is at least half opaque, because the
        // icons then sit on the white toolbar.
        if (alpha >= 128) {
            tv_back.getBackground().setAlpha(0);
            tv_back.setTextColor(Color.argb((alpha - 128) * 2, 0, 0, 0));
            tv_cart.getBackground().setAlpha(0);
            tv_cart.setTextColor(Color.argb((alpha - 128) * 2, 0, 0, 0));
        } else {
            tv_back.setTextColor(Color.argb((127 - alpha) * 2, 250, 250, 250));
            tv_back.getBackground().setAlpha((127 - alpha) * 2);
            tv_cart.setTextColor(Color.argb((127 - alpha) * 2, 250, 250, 250));
            tv_cart.getBackground().setAlpha((127 - alpha) * 2);
        }
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            // The floating button and the first tab share the case and both scroll to the top.
            case R.id.floating:
            case R.id.radio_goods_01:
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.radio_goods_02:
                // The detail section's current screen y is turned into a scroll offset by
                // scrollByDistance.
                int[] local = new int[2];
                ll_detail.getLocationOnScreen(local);
                scrollByDistance(local[1]);
                break;
            case R.id.text_back:
                onBackPressed();
                break;
            case R.id.text_pay: {
                Bundle bundle = new Bundle();
                bundle.putInt("product_id", product_id);
                // Types 1, 2 and 3 open the fabric, yarn and track calculators; any other type
                // opens nothing.
                if (type == 1)
                    startActivity(CalculationFabricActivity.class, bundle);
                else if (type == 2)
                    startActivity(CalculationYarnActivity.class, bundle);
                else if (type == 3)
                    startActivity(CalculationTrackActivity.class, bundle);
                break;
            }
            //底部转售跳转
            case R.id.linear_bottom_click_04:
                // Null until the detail response has been handled, so a tap before then does
                // nothing.
                if (popResaleWindow != null)
                    popResaleWindow.show();
                break;
            case R.id.linear_bottom_click_01: {
                Bundle bundle = new Bundle();
                // Passes whatever the name text view currently shows, so a tap before the response
                // arrives sends the layout's initial text.
                bundle.putString("goodsname", getTextView(R.id.text_goods_name).getText().toString());
                startActivity(Image1KeyVerticalActivity.class, bundle);
                break;
            }
            case R.id.linear_bottom_click_02: {
                Bundle bundle = new Bundle();
                bundle.putString("goodsname", getTextView(R.id.text_goods_name).getText().toString());
                startActivity(Image2DVerticalActivity.class, bundle);
                break;
            }
            case R.id.linear_bottom_click_03: {
                Bundle bundle = new Bundle();
                bundle.putString("goodsname", getTextView(R.id.text_goods_name).getText().toString());
                startActivity(Image3DVerticalActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void OnCommitClickListener(int fabric_id, double number, String remarks) {
        mRequest = NoHttp.createStringRequest("https://api.mall.example/app_ai/customize_tool_shop/commit_resale", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("fabric_id", fabric_id);
        map.put("shop_id", shop_id);
        map.put("remarks", remarks);
        map.put("number", number);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity data, String msg) {
                // On success the popup closes and the server message is shown; pages opened with a
                // shop id then close.
                if (popResaleWindow != null)
                    popResaleWindow.dismiss();
                ToastUtil.showToast(data.getMsg());
                if (shop_id > 0) {
                    onBackPressed();
                }
            }
        }, false);
    }

    /**
     * @param distance 跳转位置在屏幕上的纵坐标
     */
    public void scrollByDistance(int distance) {
        // The scroll view's screen top is measured on the first call only and cached for later
        // calls.
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            scrollView.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        // The offset keeps the target 200 px below the scroll view's top, e.g. a section at y 2400
        // with a top of 72 gives 2400 - 72 - 200 = 2128 px of scrolling.
        scrollView.fling(distance - nestedScrollViewTop - 200);
        scrollView.smoothScrollBy(0, distance - nestedScrollViewTop - 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static calls act on the current player, so playback pauses when the activity leaves
        // the foreground and resumes when it returns.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, for example by leaving fullscreen, the
        // activity stays open.
        if (JzvdStd.backPress())
            return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players are released before ButterKnife.unbind nulls jzvdStd and the other bound fields.
        MyJzvdStd.releaseAllVideos();
        ButterKnife.unbind(this);
    }


}
