/*
 * Shows the business-college home screen. load_data posts to the college index endpoint, and on
 * success stores the returned DataBean and passes it to load_view, which fills the banner, the
 * advertisement image and four course sections and hides any section without data. Pull-to-refresh
 * reruns load_data. OnClick reads the same stored dataBean to open course details by list
 * position, opens list screens, or fetches HTML through load_web to show in
 * WebViewForHtmlActivity. The dataBean field is the state shared by loading and clicks, so taps
 * use the latest successful response.
 */
package com.mall.ai.College;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mall.Adapter.BGABannerAdapter;
import com.mall.ai.R;
import com.mall.ai.Web.WebViewForHtmlActivity;
import com.mall.base.BaseActivity;
import com.mall.model.CollegeIndexEntity;
import com.mall.model.RequestEntity2;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.GlideRoundTransform;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;
import com.yolanda.nohttp.NoHttp;

import java.util.List;

import org.json.JSONObject;

public class CollegeActivity extends BaseActivity implements OnRefreshListener {

    SmartRefreshLayout refreshLayout;

    BGABanner bgaBanner;

    ImageView iv_advertisement;

    RoundImageView roundImageView_teacher_01;

    RoundImageView roundImageView_teacher_02;

    RoundImageView roundImageView_selective;

    RoundImageView roundImageView_senior;

    RoundImageView roundImageView_practice;

    /**
     * Starts as an empty DataBean so OnClick has an object to read before the first response;
     * doWork replaces it on each successful load.
     */
    private CollegeIndexEntity.DataBean dataBean = new CollegeIndexEntity.DataBean();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college);
        // Binding has to follow setContentView because the binder finds views in the inflated
        // layout; the view fields stay null until this call.
        ButterKnife.bind(this);//绑定初始化黄油刀
        ShowTit("商学院");
        // Only pull-to-refresh is used, because the page comes from a single response with nothing
        // more to page in.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        load_data();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_data();
    }

    private void load_data() {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/college/index", HttpIp.POST);
        this.getRequest(new CustomHttpListener<CollegeIndexEntity>(this, true, CollegeIndexEntity.class) {
            @Override
            public void doWork(CollegeIndexEntity entity, String desc) {
                // The whole DataBean is kept, not just displayed, because OnClick later reads
                // course ids from its lists.
                dataBean = entity.getData();
                load_view(dataBean);
            }

            @Override
            public void onFinally(JSONObject objectEntity, String desc, boolean isCache) {
                super.onFinally(objectEntity, desc, isCache);
                // Ends the pull-to-refresh animation after the base class's finishing work; on the
                // first load from onCreate no refresh gesture is running.
                refreshLayout.finishRefresh(true);
            }
        },false);
    }

    private void load_view(CollegeIndexEntity.DataBean dataBean) {
        List<String> banner_list = dataBean.getBanner_list();
        // An empty banner list hides the banner. Autoplay is turned on only when there is more
        // than one image to cycle through.
        if (banner_list.size() > 0) {
            bgaBanner.setVisibility(View.VISIBLE);
            bgaBanner.setAutoPlayAble(banner_list.size() > 1);
            BGABannerAdapter adapter = new BGABannerAdapter();
            // Only the first banner image is downloaded here, and only to size the banner: its
            // width over height becomes the aspect ratio. For example, a 750 by 300 image gives
            // 2.5.
            String url = banner_list.get(0);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                bgaBanner.setAspectRatio((float) width / height);
                            }
                        });
            }
            // setData runs straight away, while the ratio is applied later, when the Glide
            // download completes.
            bgaBanner.setAdapter(adapter);
            bgaBanner.setData(banner_list, null);
        } else {
            bgaBanner.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty is true for both null and empty, so either hides the advertisement.
        // Otherwise the image loads with rounded corners of 10 and no fade animation.
        if (!TextUtils.isEmpty(dataBean.getAdvertisement_img())) {
            setVisibility(iv_advertisement, true);
            RequestOptions options = new RequestOptions();
            options.transform(new GlideRoundTransform(10));
            options.dontAnimate();
            Glide.with(this).load(dataBean.getAdvertisement_img()).apply(options).into(iv_advertisement);
        } else {
            setVisibility(iv_advertisement, false);
        }

        List<CollegeIndexEntity.DataBean.TeacherListBean> teacher_list = dataBean.getTeacher_list();
        // Both teacher images get a height of a quarter of the app screen width, for example 270
        // px on a 1080 px wide screen.
        setHeight(roundImageView_teacher_01, ScreenUtils.getAppScreenWidth() / 4);
        setHeight(roundImageView_teacher_02, ScreenUtils.getAppScreenWidth() / 4);
        // The teacher section shows up to two courses. With none, the whole block is hidden. With
        // one, only the first slot is filled and the second image and title are hidden. With two
        // or more, both slots are filled and the remaining items are ignored.
        if (teacher_list.isEmpty()) {
            setVisibility(R.id.linear_teacher, false);
        }else if (!teacher_list.isEmpty() && teacher_list.size() == 1) {
            setVisibility(R.id.linear_teacher, true);
            setText(R.id.text_teacher_01, teacher_list.get(0).getCourse_title());
            setImageURI(R.id.image_teacher_01, teacher_list.get(0).getCourse_img());

            setVisibility2(R.id.text_teacher_02, false);
            setVisibility2(R.id.image_teacher_02, false);

        }else if (!teacher_list.isEmpty() && teacher_list.size() > 1) {
            setVisibility(R.id.linear_teacher, true);
            // The second slot is made visible again because an earlier load with a single teacher
            // may have hidden it.
            setVisibility2(R.id.text_teacher_02, true);
            setVisibility2(R.id.image_teacher_02, true);
            setText(R.id.text_teacher_01, teacher_list.get(0).getCourse_title());
            setImageURI(R.id.image_teacher_01, teacher_list.get(0).getCourse_img());

            setText(R.id.text_teacher_02, teacher_list.get(1).getCourse_title());
            setImageURI(R.id.image_teacher_02, teacher_list.get(1).getCourse_img());
        }

        // The selective, senior and practice sections each show only the first item of their list,
        // or hide their container when the list is empty.
        List<CollegeIndexEntity.DataBean.SelectiveListBean> selective_list = dataBean.getSelective_list();
        if (selective_list.isEmpty()) {
            setVisibility(R.id.linear_selective, false);
        }else {
            setVisibility(R.id.linear_selective, true);
            setText(R.id.text_selective, selective_list.get(0).getCourse_title());
            Glide.with(this).load(selective_list.get(0).getCourse_img()).into(roundImageView_selective);
        }

        List<CollegeIndexEntity.DataBean.SeniorListBean> senior_list = dataBean.getSenior_list();
        if (senior_list.isEmpty()) {
            setVisibility(R.id.linear_senior, false);
        }else {
            setVisibility(R.id.linear_senior, true);
            setText(R.id.text_senior, senior_list.get(0).getCourse_title());
            Glide.with(this).load(senior_list.get(0).getCourse_img()).into(roundImageView_senior);
        }

        List<CollegeIndexEntity.DataBean.PracticeListBean> practice_list = dataBean.getPractice_list();
        if (practice_list.isEmpty()) {
            setVisibility(R.id.linear_practice, false);
        }else {
            setVisibility(R.id.linear_practice, true);
            setText(R.id.text_practice, practice_list.get(0).getCourse_title());
            Glide.with(this).load(practice_list.get(0).getCourse_img()).into(roundImageView_practice);
        }
    }

    /**
     * All bound click listeners land here. The image cases repeat the size checks from load_view,
     * so a tap never reads past the end of the current list.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.linear_college_01://老师讲解
                startActivity(CollegeTeacherListActivity.class);
                break;
            case R.id.linear_college_02:
                startActivity(CollegeSelectiveListActivity.class);
                break;
            case R.id.linear_college_03:
                // Only this entry passes a type, 3, which CollegeCourseListActivity uses to pick
                // its title and endpoint.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                startActivity(CollegeCourseListActivity.class, bundle);
                break;
            case R.id.linear_college_04://品牌优势
                load_web();
                break;
            case R.id.image_teacher_01:
                // Indexes match load_view: teacher slot one is element 0 of the teacher list, and
                // slot two is element 1.
                if (dataBean.getTeacher_list().size() > 0) {
                    go_detail(dataBean.getTeacher_list().get(0).getCourse_id());
                }
                break;
            case R.id.image_teacher_02:
                if (dataBean.getTeacher_list().size() > 1) {
                    go_detail(dataBean.getTeacher_list().get(1).getCourse_id());
                }
                break;
            case R.id.image_selective:
                if (dataBean.getSelective_list().size() > 0) {
                    go_detail(dataBean.getSelective_list().get(0).getCourse_id());
                }
                break;
            case R.id.image_senior:
                if (dataBean.getSenior_list().size() > 0) {
                    go_detail(dataBean.getSenior_list().get(0).getCourse_id());
                }
                break;
            case R.id.image_practice:
                if (dataBean.getPractice_list().size() > 0) {
                    go_detail(dataBean.getPractice_list().get(0).getCourse_id());
                }
                break;
        }
    }


    /**
     * Fetches the HTML on each tap rather than keeping it, and opens the web screen only from
     * doWork, once the response has arrived.
     */
    private void load_web() {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/advantage/detail", HttpIp.POST);
        this.getRequest(new CustomHttpListener<RequestEntity2>(this, true, RequestEntity2.class) {
            @Override
            public void doWork(RequestEntity2 entity, String desc) {
                Bundle bundle = new Bundle();
                bundle.putString("load_web_title", "品牌优势");
                bundle.putString("load_web_html", entity.getData());
                startActivity(WebViewForHtmlActivity.class, bundle);
            }
        },false);
    }

    /**
     * Every course image opens the same detail screen; only the course_id extra differs.
     */
    private void go_detail(String course_id) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        startActivity(CollegeDetailActivity.class, bundle);
    }
}
