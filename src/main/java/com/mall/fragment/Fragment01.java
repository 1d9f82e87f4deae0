/*
 * Runs the home screen. onCreateView inflates the layout, lets ButterKnife fill the view fields
 * and click routing, and pushes the header below the status bar. It also loads fixed images into
 * thirteen shortcut tiles and starts the first fetch of the index data. load_head_data posts to
 * the index endpoint and passes the parsed entity to load_head_view, which fills or hides the
 * banner and a one-image advertisement pager; pull-to-refresh reruns the same fetch. Scrolling
 * fades the header in, OnClick opens a screen per tapped view, and banner taps go through
 * skipPage, which picks a screen or EventBus posts by jump type.
 */
package com.mall.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mall.Adapter.BGABannerShouyeAdapter;
import com.mall.Adapter.UltraPagerAdapter;
import com.mall.ai.R;
import com.mall.ai.Calculation.ProductListActivity;
import com.mall.ai.Camera.Image1KeyVerticalActivity;
import com.mall.ai.Camera.Image2DVerticalActivity;
import com.mall.ai.Camera.Image3DVerticalActivity;
import com.mall.ai.Camera.ImageDiscernActivity;
import com.mall.ai.Case.CaseListActivity;
import com.mall.ai.Chat.ChatActivity;
import com.mall.ai.ClothCalculator.ClothCalculatorActivity;
import com.mall.ai.College.CollegeActivity;
import com.mall.ai.CollocationMake.CollocationMakeActivity;
import com.mall.ai.Color.ChooseLikeColorActivity;
import com.mall.ai.Community.CommunityActivity;
import com.mall.ai.Community.CommunityDetailActivity;
import com.mall.ai.Dress.DressActivity;
import com.mall.ai.MyActivity.DesignerActivity;
import com.mall.ai.Photo.PhotoListActivity;
import com.mall.ai.Search.SearchActivity;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.ai.VR.VRListActivity;
import com.mall.ai.VR_href.VRHrefActivity;
import com.mall.ai.Video.VideoListActivity;
import com.mall.ai.Web.WebViewActivity;
import com.mall.base.BaseFragment;
import com.mall.model.ClickClassifyEntity;
import com.mall.model.ClickEntity;
import com.mall.model.ShouyeMainIndexEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ObservableScrollView;
import com.mall.utils.ScreenUtil;
import com.mall.utils.UltraDepthScaleTransformer2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 首页
 */
public class Fragment01 extends BaseFragment implements OnRefreshListener, ObservableScrollView.ScrollViewListener {

    /**
     * Creates the fragment with no arguments Bundle, so nothing is passed in at creation.
     */
    public static Fragment01 instantiation(){
        Fragment01 fragment = new Fragment01();
        return fragment;
    }

    /**
     * Ties the root view's visibility to menu visibility: false gives GONE, true gives VISIBLE.
     * Before onCreateView has returned, getView() is null, so a call made that early changes
     * nothing and the view starts with its layout's own visibility.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        // ButterKnife.bind has to follow inflation and come before every use of the bound fields
        // below.
        View view = inflater.inflate(R.layout.fragment01, container, false);
        ButterKnife.bind(this, view);

        //设置标题字体
        setIconText(view, R.id.tv_title_logo);
        setIconText(view, R.id.tv_title);
        //获取透明状态栏高度，设置给头部，就可以不用单独设置透明状态栏了
        BarUtils.addMarginTopEqualStatusBarHeight(ll_top);
        // Asks the refresh container for a new layout pass after the top margin on ll_top has
        // changed.
        refreshLayout.requestLayout();
        //关闭加载更多
        refreshLayout.setEnableLoadMore(false);
        // The fragment itself is both listeners: a pull calls onRefresh, which reruns
        // load_head_data, and scroll changes go to onScroll for the header fade.
        refreshLayout.setOnRefreshListener(this);
        scrollView.setOnScrollListener(this);

        //主要按钮的图片
        setMainImageURI(view,R.id.image_click_scfx,"https://img-cdn.example/index_picture/BQ98SxBRZg.png");
        setMainImageURI(view,R.id.image_click_kjsb,"https://img-cdn.example/index_picture/I60YfwA5yi.png");
        setMainImageURI(view,R.id.image_click_sysq,"https://img-cdn.example/index_picture/mTtF72qjeQ.png");
        setMainImageURI(view,R.id.image_click_clgj,"https://img-cdn.example/index_picture/104KZ1NFUP.png");
        setMainImageURI(view,R.id.image_click_sxy,"https://img-cdn.example/index_picture/CUekbQN0px.png");
        setMainImageURI(view,R.id.image_click_video,"https://img-cdn.example/index_picture/DtA6i1dpsY.png");
        setMainImageURI(view,R.id.image_click_alzx,"https://img-cdn.example/index_picture/OWXLR2AZbu.png");
        setMainImageURI(view,R.id.image_click_ksxd,"https://img-cdn.example/index_picture/zIYDtveG5h.png");
        setMainImageURI(view,R.id.image_click_znyzt,"https://img-cdn.example/index_picture/8f0iWr6IXB.png");
        setMainImageURI(view,R.id.image_click_vr,"https://img-cdn.example/index_picture/yhWk0SFcu3.png");
        setMainImageURI(view,R.id.image_click_sjszx,"https://img-cdn.example/index_picture/NUBjga9Hqj.png");
        setMainImageURI(view,R.id.image_click_zhibo,"https://img-cdn.example/index_picture/MOyLGBbSrY.png");
        setMainImageURI(view,R.id.image_click_wxcy,"https://tool-cdn.example/index_picture/TLDWR8oKBE.png");

        // The first fetch starts during view creation. Its success path writes to bgaBanner and
        // ultraViewPager, so it must come after ButterKnife.bind.
        load_head_data();

        return view;
    }



    /**
     * Fades the header background in over the first 400 pixels of vertical scroll. Alpha is
     * scrollY / 400 * 255, truncated to int, over a fixed RGB of 250, 108, 3: scrollY 200 gives
     * 127 and scrollY 400 gives 255. Beyond 400 the background becomes the zhutise color resource
     * instead.
     */
    @Override
    public void onScroll(int scrollX, int scrollY, boolean clamped) {

        if(scrollY<=400){
            int alpha = (int) ((float)scrollY / 400 * 255);
            fm_head.setBackgroundColor(Color.argb(alpha, 250, 108, 3));
        }else{
            fm_head.setBackgroundResource(R.color.zhutise);
        }
    }



    /**
     * Pull-to-refresh handler. The refresh indicator stays up until onFinally in load_head_data
     * calls finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        load_head_data();
    }

    /**
     * Builds a string POST request to the index endpoint into mRequest, a field not declared in
     * this class, and passes a listener to getRequest. The listener parses the response as
     * ShouyeMainIndexEntity. doWork hands the parsed result to load_head_view, and onFinally
     * closes the refresh animation.
     */
    private void load_head_data() {
        String url = "https://api.example/app_ai/main/index";
        mRequest = NoHttp.createStringRequest(url, HttpIp.POST);
        getRequest(new CustomHttpListener<ShouyeMainIndexEntity>(getActivity(), true, ShouyeMainIndexEntity.class) {

            @Override
            public void doWork(ShouyeMainIndexEntity result, String info) {
                load_head_view(result);
            }

            @Override
            public void onFinally(JSONObject object, String info, boolean status) {
                // super.onFinally runs first; finishRefresh(true) then closes the pull-to-refresh
                // header, marking the refresh as successful.
                super.onFinally(object, info, status);
                refreshLayout.finishRefresh(true);// 结束刷新
            }
        }, false);
    }

    /**
     * 加载头部轮播图和广告图
     */
    private void load_head_view( final ShouyeMainIndexEntity result) {
        // With at least one banner entry, the banner is shown, and autoplay is on only for two or
        // more entries, so a single entry stays still. An empty list hides the banner.
        if(result.getData().getBanner_list().size()>0){
            //广告条
            bgaBanner.setVisibility(View.VISIBLE);
            bgaBanner.setAutoPlayAble(result.getData().getBanner_list().size()>1);

            BGABannerShouyeAdapter adapter = new BGABannerShouyeAdapter();
            // The entity list goes to setData with null for tips, and the adapter is set after the
            // data.
            bgaBanner.setData(result.getData().getBanner_list(), null);
            bgaBanner.setAdapter(adapter);

            String show_img = result.getData().getBanner_list().get(0).getShow_img();
            // Only the aspect ratio waits for the first entry's image. Without it the banner
            // keeps its default ratio.
            if (!TextUtils.isEmpty(show_img)) {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(show_img)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // 获取图片的宽高
                                int width = resource.getWidth();
                                int height = resource.getHeight();

                                // 计算图片的比例
                                float aspectRatio = (float) width / (float) height;
                                // A 750 x 300 first image gives a ratio of 2.5. The float casts
                                // keep the fraction, which integer division would cut to 2.
                                bgaBanner.setAspectRatio(aspectRatio);
                            }
                        });
            }

            // The delegate captures result, so position indexes the same list given to setData.
            // String concatenation turns jump_id into text; for example, 42 becomes "42".
            bgaBanner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    String jump_url = result.getData().getBanner_list().get(position).getJump_url();
                    int jump_type = result.getData().getBanner_list().get(position).getJump_type();
                    String allgoodsid = "" + result.getData().getBanner_list().get(position).getJump_id();
                    skipPage(jump_url, jump_type, allgoodsid);
                }
            });
        }else{
            bgaBanner.setVisibility(View.GONE);
        }

        // A non-null advertisement shows the pager at once. The pager is only configured and given
        // its adapter once Glide has decoded the image, so with an empty image URL it stays
        // visible with no adapter.
        if( result.getData().getAdvertisement()!=null){
            ultraViewPager.setVisibility(View.VISIBLE);

            String img_url = result.getData().getAdvertisement().getShow_img();
            if (!TextUtils.isEmpty(img_url)) {

                Glide.with(getActivity())
                        .asBitmap()
                        .load(img_url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // 获取图片的宽高
                                int width = resource.getWidth();
                                int height = resource.getHeight();

                                // The pager height is 88% of the image's pixel height, matching
                                // the 0.88 multi-screen fraction below. maxViewHeight scales that
                                // height by screen width over image width, in integer arithmetic.
                                // For a 1000 x 500 image on a 1080-pixel-wide screen, the height
                                // is 440 and the max is 1080 * 440 / 1000 = 475.
                                int ultraViewPagerHeight = (int)(height * 0.88F);
                                int maxViewHeight =  ScreenUtil.getScreenWidth(getActivity()) * ultraViewPagerHeight / width;

                                // 设置ultraViewPager的高度
                                ViewGroup.LayoutParams params = ultraViewPager.getLayoutParams();
                                // The layout height is taken in pixels straight from the bitmap,
                                // not from the view's measured width.
                                params.height = ultraViewPagerHeight;
                                ultraViewPager.setLayoutParams(params);

                                ultraViewPager.setMaxHeight(maxViewHeight);

                                ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

                                ultraViewPager.setMultiScreen(0.88F); //露出一边，一个从左边，一个从右边

                                //父级(UltraViewPager)的高宽比(w/h)，作用：来控制UltraViewPager内的ItemView的高宽比例
                                ultraViewPager.setRatio((float) width / ultraViewPagerHeight);

                                // false keeps the default drawing order of pages while the
                                // transformer scales them during scrolling.
                                ultraViewPager.setPageTransformer(false, new UltraDepthScaleTransformer2());

                                // The pager holds a single page built from the advertisement image
                                // alone; infinite loop and auto scroll then cycle that one page.
                                List<String> images = new ArrayList<>();
                                images.add(img_url);

                                // 设置适配器
                                ultraViewPager.setAdapter(new UltraPagerAdapter(getActivity(), true, images));

                                ultraViewPager.initIndicator();
                                // setAutoScroll takes the interval between page changes in
                                // milliseconds, here three seconds.
                                ultraViewPager.setInfiniteLoop(true);
                                ultraViewPager.setAutoScroll(3000);
                            }
                        });
            }

        }else{
            ultraViewPager.setVisibility(View.GONE);
        }
    }


    /**
     * Single click entry point for all twenty-three views wired by Fragment01$$ViewBinder, chosen
     * by view id; each of them has a case below. The startActivity overloads taking a Class, with
     * or without a Bundle, are helpers not declared in this class.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.search_click: //搜索
                startActivity(SearchActivity.class);
                // The fade pair replaces the default window transition for the search screen just
                // started.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // The camera icon and the kjsb tile both open ImageDiscernActivity.
            case R.id.image_camera:
                startActivity(ImageDiscernActivity.class);
                break;
            case R.id.tv_title_logo: //设置回到顶部
            case R.id.tv_title:
                // Posting defers fullScroll to the scroll view's message queue, so it runs after
                // any pending layout work.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_UP); //滚动到顶端
                    }
                });
                break;
            case R.id.textview_shouye_01: //主按钮的跳转
                startActivity(Image1KeyVerticalActivity.class);
                break;
            case R.id.textview_shouye_02: //主按钮的跳转
                startActivity(Image2DVerticalActivity.class);
                break;
            case R.id.textview_shouye_03: //主按钮的跳转
                startActivity(Image3DVerticalActivity.class);
                break;
            case R.id.textview_shouye_04: //主按钮的跳转
                startActivity(CollocationMakeActivity.class);
                break;
            case R.id.textview_shouye_05: //主按钮的跳转
                startActivity(PhotoListActivity.class);
                break;
            case R.id.image_click_scfx:
                //跳转 色彩分析
                startActivity(ChooseLikeColorActivity.class);
                break;
            case R.id.image_click_kjsb: //快捷识别
                startActivity(ImageDiscernActivity.class);
                //跳转到图片识别
                break;
            case R.id.image_click_sysq:
                startActivity(CommunityActivity.class);
                //跳转到社区页面
                break;
            case R.id.image_click_clgj:
                startActivity(ClothCalculatorActivity.class);
                //跳转到布料计算工具
                break;
            case R.id.image_click_sxy:
                startActivity(CollegeActivity.class);
                //跳转到学院页面
                break;
            case R.id.image_click_video:
                //跳转到视频模块
                startActivity(VideoListActivity.class);
                break;
            case R.id.image_click_alzx:
                startActivity(CaseListActivity.class);
                //跳转案例资讯
                break;
            case R.id.image_click_ksxd:
                //快速下单
                startActivity(ProductListActivity.class);
                break;
            case R.id.image_click_znyzt:
                //智能衣展厅
                startActivity(VRListActivity.class);
                break;
            case R.id.image_click_vr:
                //2D转VR
                startActivity(VRHrefActivity.class);
                break;
            case R.id.image_click_sjszx:
                startActivity(DesignerActivity.class);
                //跳转到设计师中心
                break;
            case R.id.image_click_zhibo:

                // Opens the same Image3DVerticalActivity as textview_shouye_03, but with
                // open_camera set to true in its extras.
                Bundle bundleroom = new Bundle();
                bundleroom.putBoolean("open_camera", true);
                startActivity(Image3DVerticalActivity.class, bundleroom);  //直接打开相机
                break;
            case R.id.image_click_wxcy:
                startActivity(DressActivity.class);
                break;
            case R.id.floating_chat:
                startActivity(ChatActivity.class);
                break;
        }
    }


    /**
     * Loads url into the ImageView with the given id inside view. dontAnimate turns off Glide's
     * transition so the image appears without a fade. Returns this for chaining, which
     * onCreateView does not use.
     */
    protected Fragment01 setMainImageURI(View view, int id, String url) {
        ImageView imageView = (ImageView)view.findViewById(id);
        RequestOptions options = new RequestOptions();
        options.dontAnimate();
        Glide.with(getActivity())
                .load(url)
                .apply(options)
                .into(imageView);
        return this;
    }

    /**
     * 页面跳转处理（banner点击和list列表点击都可以用）
     * @param url 跳转链接，jumpType = 20 时使用
     * @param jumpType jump_type = 1,跳转商品详情
     *             jump_type = 7,跳转商品列表(外部直接更改商品列表参数)
     *             jump_type = 20,跳转链接
     *             jump_type = 31,跳转文章
     * @param allgoodsid
     */
    private void skipPage(String url, int jumpType, String allgoodsid) {
        // One Bundle serves whichever branch starts an activity, and the branch for 7 never uses
        // it. For types 1, 20 and 31, an empty id or URL matches no branch, so the tap does
        // nothing; the same holds for any type not listed.
        Bundle bundle = new Bundle();
        if (jumpType == 1 && !TextUtils.isEmpty(allgoodsid)) {
            bundle.putString("goodsId", allgoodsid);
            startActivity(MallDetailActivity.class, bundle);
        } else if(jumpType == 7){
            // No activity starts here. The id reaches subscribers of ClickEntity and
            // ClickClassifyEntity on the default bus.
            EventBus.getDefault().post(new ClickEntity(2));  //跳商品页
            EventBus.getDefault().post(new ClickClassifyEntity(allgoodsid));
            //延迟一秒再发一次分类事件
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ClickClassifyEntity(allgoodsid));
                }
            }, 1000);
        } else if (jumpType == 20 && !TextUtils.isEmpty(url)) {
            bundle.putString("load_url", url);
            bundle.putString("load_url_title", "详情");  //设置个详情
            startActivity(WebViewActivity.class, bundle);
        } else if (jumpType == 31 && !TextUtils.isEmpty(allgoodsid)) { //跳文章
            bundle.putString("communityid", allgoodsid);
            startActivity(CommunityDetailActivity.class, bundle);
        }
    }

    /**
     * These view fields are filled by Fragment01$$ViewBinder.bind and set back to null by its
     * unbind. They are package-private so that the binder in the same package can write them.
     */
    BGABanner bgaBanner;

    UltraViewPager ultraViewPager;

    ObservableScrollView scrollView;

    SmartRefreshLayout refreshLayout;

    LinearLayout ll_top;  //头部

    /**
     * The header container whose background onScroll fades from transparent to the theme color.
     */
    FrameLayout fm_head;
}
