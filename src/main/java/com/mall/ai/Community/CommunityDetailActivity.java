/*
 * Shows one community post fetched by its communityid: author, title, body, time, like count, a
 * swipeable picture pager, tags for linked goods and a comment list, with like, share, edit and
 * delete actions. onCreate binds views, prepares the comment list and calls load_data, whose
 * callback fills the views and stores the entity, picture list and share values that later
 * handlers read. load_FirstImage sizes and builds the pager, where each page records its own
 * height so swiping blends between neighbours. All bound clicks arrive in OnClick, which
 * dispatches on the view id.
 */
package com.mall.ai.Community;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.liji.imagezoom.util.ImageZoom;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.mall.Adapter.CommunityCommentListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.CommunityDetailEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.RoundRectLayout;
import com.mall.utils.ScreenUtil;
import com.mall.utils.ToastUtil;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yolanda.nohttp.NoHttp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class CommunityDetailActivity extends BaseActivity {

    //头像圆角布局
    RoundRectLayout rectLayout;
    ViewPager mViewpager;
    //ViewPager指示器
    ViewPagerIndicator mViewPagerIndicator;
    ShineButton shineButton;
    TextView tv_zan;
    TextView tv_title;
    TextView tv_content;
    TextView tv_time;
    TagFlowLayout mFlowLayout;
    RecyclerView recyclerView;

    private TagAdapter tagAdapter = null;
    private CommunityDetailEntity entity = null;
    private List<CommunityDetailEntity.DataBean.QbbPicturesBean> ImageList = null;
    /**
     * Like count shown in text_zan_num; load_data sets it from the server and each like response
     * moves it by one.
     */
    private int zan_num = 0;
    private int screenWidth = App.ScreenWidth;
    /**
     * Maximum pager height, 80% of App.ScreenHeight read when the activity is constructed; for
     * example 1920 gives 1536, and taller pictures are capped to it.
     */
    private int screenHeight = (int) (App.ScreenHeight *0.80);

    /**
     * Created along with the activity, so runnables posted here run on the main thread where the
     * views may be touched.
     */
    private Handler uiHandler = new Handler();

    /**
     * Post id from the intent; the detail, like and delete requests and the share path all carry
     * it.
     */
    private String communityid = "";
    /**
     * The share values are filled in load_data and read later by the share thread; share_img keeps
     * its initial value when the post has no pictures.
     */
    private String share_title = "";
    private String share_msg = "";
    private String share_img = "";
    private boolean is_me = false;

    /**
     * Starts without data; the empty view set in onCreate is shown until load_data hands over the
     * comment list.
     */
    private CommunityCommentListAdapter adapter = new CommunityCommentListAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        // Binding has to come before any field use below, since the view fields stay null until
        // the binder fills them.
        ButterKnife.bind(this);
        ShowTit("详情");

        communityid = getIntent().getExtras().getString("communityid");
        // Without an id the method stops here, so no request is sent and the screen stays as laid
        // out.
        if (TextUtils.isEmpty(communityid)) {
            ToastUtil.showToast("打开失败,请重试！");
            return;
        }

        setIconText(R.id.text_toolbor_del);     //删除
        setIconText(R.id.text_toolbor_edit);    //编辑

        //shineButton
        shineButton.setOnClickListener(this::OnClick);

        //recyclerview
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        recyclerView.setAdapter(adapter);
        // Inflated without a parent, then given to the adapter as the view it shows while the
        // comment list is empty.
        View emptyLayout = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.white));
        TextView empTxt = (TextView) emptyLayout.findViewById(R.id.empty_title);
        empTxt.setText("暂无评论~");
        adapter.setEmptyView(emptyLayout);

        load_data(communityid);
    }

    //获取详情
    private void load_data(final String communityid) {
        // Posts communityid as a JSON body; the response is parsed into CommunityDetailEntity and
        // doWork fills the screen from it.
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/community/detail", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("communityid", communityid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<CommunityDetailEntity>(this, true, CommunityDetailEntity.class) {
            @Override
            public void doWork(CommunityDetailEntity bean, String Message) {
                // A response without data counts as failure: its message is shown and the screen
                // closes before any field is set.
                if (bean.getData() == null) {
                    ToastUtil.showToast(bean.getMsg());
                    onBackPressed();
                    return;
                }
                entity = bean;
                String userid = PreferencesUtils.getString(CommunityDetailActivity.this, "qbb_userid", "");
                // Delete shows only when the author id, turned into a string, equals the stored
                // qbb_userid; edit also needs disableflag 1. For example author 42, stored "42"
                // and flag 0 shows delete and hides edit.
                setVisibility(R.id.text_toolbor_del, TextUtils.equals(bean.getData().getDisinfoid() + "", userid));
                setVisibility(R.id.text_toolbor_edit, TextUtils.equals(bean.getData().getDisinfoid() + "", userid) && bean.getData().getDisableflag() == 1);

                zan_num = bean.getData().getLikes();

                //头像
                rectLayout.setCornerRadius(ScreenUtil.dip2px(CommunityDetailActivity.this, 13));
                setImageURI(R.id.image_head, bean.getData().getHead(), 26);
                setText(R.id.text_toolbor_tit, bean.getData().getName() != null ? bean.getData().getName() : "");

                //title赞数量
                setText(R.id.text_zan_num, zan_num + "");
                setText(R.id.detail_text_title, "" + bean.getData().getTitle());
                setText(R.id.detail_text_content, "" + bean.getData().getContent());
                setText(R.id.detail_text_time, "" + bean.getData().getCreatetime());

                // Restores the server's liked state on the button; load_zan later reads the
                // checked state to decide which way the count moves.
                shineButton.setChecked(bean.getData().isIslikes());

                //ViewPager图片
                ImageList = bean.getData().getQbbPictures();
                // With no pictures the pager is never built and share_img keeps its initial value.
                if (ImageList.size() > 0) {

                    load_FirstImage(ImageList.get(0));

                    share_img = ImageList.get(0).getPictureurl();
                }

                //使用的商品列表
                ArrayList<String> goodidlist = new ArrayList<>();
                // Names are collected in the order of getGoodid(), so a tag's position indexes the
                // matching goods entry in the tag click listener.
                for (CommunityDetailEntity.DataBean.GoodidBean it : bean.getData().getGoodid()) {
                    goodidlist.add(it.getGoodsname());
                }
                load_TagList(goodidlist);

                //分享值
                share_title = bean.getData().getTitle();
                share_msg = bean.getData().getContent();

                //评论
                adapter.setNewData(bean.getData().getCommentList());
            }

            @Override
            public void onFinally(JSONObject jsonRoot, String ResponseString, boolean isSuccess) {
                super.onFinally(jsonRoot, ResponseString, isSuccess);
                // A raw response of exactly "1" also closes the screen, after the base class has
                // handled it.
                if (TextUtils.equals(ResponseString, "1")) {
                    onBackPressed();
                }
            }
        }, false);
    }

    //load 商品标签
    private void load_TagList(final ArrayList<String> goodidlist) {

        // Each tag reuses the choose-text item layout and shows the goods name prefixed by "@ ".
        tagAdapter = new TagAdapter<String>(goodidlist) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = LayoutInflater.from(CommunityDetailActivity.this)
                        .inflate(R.layout.item_choose_text, mFlowLayout, false);
                TextView textView = (TextView) view.findViewById(R.id.title_choose);
                ImageView imageView = (ImageView) view.findViewById(R.id.close_choose);
                // INVISIBLE hides the close icon but keeps its space in the tag.
                imageView.setVisibility(View.INVISIBLE);
                textView.setText("@ " + o);
                return view;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                // Looks the goods id up by the tag position in the stored entity and opens the
                // goods detail with it as product_id.
                bundle.putInt("product_id", entity.getData().getGoodid().get(position).getGoodsid());
                startActivity(MallDetailActivity.class, bundle);
                return false;
            }
        });
    }


    /**
     * Click handler for every bound view, told apart by id; the bundle is used only by the edit
     * case. The head and edit cases read entity, so they expect load_data to have finished.
     */
    public void OnClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.image_head:
                //头像点击放大
                ImageZoom.show(CommunityDetailActivity.this, entity.getData().getHead());

                break;
            case R.id.po_image1:
                //点赞
                load_zan();
                break;

            case R.id.button_share:
                //分享
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "pages/tool/shaiyangcom?"+"detailId="+communityid; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgramObj.path = "pages/tool/shaiyangcom?"+"detailId="+communityid;            //小程序页面路径
                // Fetching the thumbnail, scaling it, building the message and sending it all run
                // on a new thread, which reads the share values as they stand at that moment.
                new Thread() {
                    @Override
                    public void run() {
                        Bitmap bmp = BitmapUtil.getBitmapByUrl(CommunityDetailActivity.this, share_img);
                        //取出bitmap传递小程序
                        if (BitmapUtil.isOverSize(bmp, 128)) {
                            bmp = BitmapUtil.imageZoom(bmp, 128);
                        }
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = share_title;                    // 小程序消息title
                        msg.description = share_msg;               // 小程序消息desc
                        msg.setThumbImage(bmp);        // 小程序消息封面图片，小于128k

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "mini_share";
                        req.message = msg;
                        // WXSceneSession sends the share to a chat rather than to a timeline or
                        // favourites.
                        req.scene = SendMessageToWX.Req.WXSceneSession; //会话
                        api.sendReq(req);
                    }
                }.start();
                break;

            case R.id.text_toolbor_edit:
                // The whole entity goes as JSON under "detail" so the publishing screen can
                // rebuild the post.
                bundle.putString("detail", new Gson().toJson(entity));
                startActivity(FabuCommunityActivity.class, bundle);

                break;
            case R.id.text_toolbor_del:
                // Deletion runs only from the right button after confirmation; the left button
                // just closes the dialog.
                final MaterialDialog dialog = new MaterialDialog(CommunityDetailActivity.this);
                dialog.content("确定要删除吗？")
                        .btnText("取消", "确定")
                        .show();
                dialog.setOnBtnClickL(new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        delete_detail();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    //点赞
    private void load_zan() {
        // Sends the like request with only communityid; the count change on success follows the
        // button's local checked state.
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/community/like", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("communityid", communityid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity bean, String Message) {
                ToastUtil.showToast(bean.getMsg());
                // Checked adds one, unchecked removes one: with 5 likes a checked button shows 6
                // and an unchecked one shows 4. The count is not reread from the server.
                zan_num = shineButton.isChecked() ? zan_num + 1 : zan_num - 1;

                //title赞数量
                setText(R.id.text_zan_num, zan_num + "");
            }
        }, false);
    }

    //删除
    private void delete_detail() {
        // On success shows the server message and leaves the screen.
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/community/del", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("communityid", communityid);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity bean, String Message) {
                showToast(bean.getMsg());
                onBackPressed();
            }
        }, true);
    }


    //Viewpager切换动画
    private int[] imgheights;   //viewpager中图片的高

    //加载第一张
    public void load_FirstImage(final CommunityDetailEntity.DataBean.QbbPicturesBean picturesBean) {

        // Posted so the pager is built on the main thread after the current callback returns.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                // Scales the picture to full screen width: height 600, wide 800 and screenWidth
                // 1080 give 600/800*1080 = 810. With float division a wide of 0 gives infinity,
                // which casts to Integer.MAX_VALUE and is then capped, or 0 when height is also 0.
                int defaultheight = (int) ((float) picturesBean.getHeight() / picturesBean.getWide() * screenWidth);

                if (defaultheight > screenHeight) {
                    //过高,自适应
                    defaultheight = screenHeight;
                }
                initViewPager(defaultheight);
            }
        });
    }


    /**
     * Installs a pager adapter over ImageList, binds the indicator, sets the pager to
     * defaultheight and adds a listener that resizes the pager while swiping.
     */
    private void initViewPager(final int defaultheight) {

        mViewpager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {

                // imgheights is reallocated whenever the picture count changes; a zero marks a
                // page not yet measured, which onPageScrolled replaces with defaultheight.
                if (imgheights == null || imgheights.length != ImageList.size()) {
                    imgheights = null;
                    imgheights = new int[ImageList.size()];
                }
                return ImageList.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page is a plain ImageView that FIT_CENTER scales inside the pager's current
                // height.
                final ImageView imageView = new ImageView(CommunityDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                final CommunityDetailEntity.DataBean.QbbPicturesBean picturesBean = ImageList.get(position);
                // Height and image load happen in a posted runnable, so imgheights[position] is
                // filled shortly after the page is created.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (picturesBean != null) {
                            int height = (int) ((float) picturesBean.getHeight() / picturesBean.getWide() * screenWidth);
                            if (height > screenHeight) {
                                //过高,自适应
                                height = screenHeight;
                            }
                            imgheights[position] = height;
                            Glide.with(CommunityDetailActivity.this).load(picturesBean.getPictureurl()).into(imageView);
                        } else {
                            Toast.makeText(CommunityDetailActivity.this, "图片为空", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Tapping a page opens the zoom viewer over all picture urls, starting at this
                // page's index.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ImageList != null && ImageList.size() > 0) {

                            ArrayList<String> images = new ArrayList<>();
                            for (CommunityDetailEntity.DataBean.QbbPicturesBean it : ImageList) {
                                images.add(it.getPictureurl());
                            }
                            //图片点击放大imagezoom
                            ImageZoom.show(CommunityDetailActivity.this, position, images);
                        }
                    }
                });
                // The ImageView itself is the page key, which is why isViewFromObject compares by
                // identity.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

        });

        //ViewPager和指示器绑定
        mViewPagerIndicator.setViewPager(mViewpager);
        // The second call passes the page count, falling back to 1 when ImageList is null.
        mViewPagerIndicator.setViewPager(mViewpager, ImageList != null ? ImageList.size() : 1);

        //初始高度
        ViewGroup.LayoutParams params = mViewpager.getLayoutParams();
        // Starting height comes from the first picture until scrolling blends in the others.
        params.height = defaultheight;
        mViewpager.setLayoutParams(params);
        //页面切换回调-实现高度渐变
        mViewpager.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            //页面滚动回调
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The last page has no right neighbour to blend with, so its height is left as it
                // is.
                if (position == imgheights.length - 1)
                    return;
                // Linear blend between this page and the next by positionOffset: heights 810 and
                // 1536 at offset 0.5 give 405 + 768 = 1173. Unmeasured pages count as
                // defaultheight.
                int newHeight = (int) (((imgheights[position] == 0 ? defaultheight : imgheights[position]) * (1 - positionOffset)) + (imgheights[position + 1] == 0 ? defaultheight : imgheights[position + 1]) * positionOffset);
                ViewGroup.LayoutParams params = mViewpager.getLayoutParams();
                params.height = newHeight;
                mViewpager.setLayoutParams(params);
            }

            //页面切换回调
            @Override
            public void onPageSelected(int position) {

            }

            //页面滚动状态回调
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Blocks the calling thread until Glide delivers the bitmap, and Glide requires such a wait to
     * happen off the main thread. On failure the trace is printed and null is returned.
     */
    public Bitmap getBitmapByUrl(String imageUrl) {
        Bitmap bitmap = null;
        FutureTarget<Bitmap> future = Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .submit();
        try {
            bitmap = future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Shows a toast for a finished, failed or cancelled share; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }
    };

}
