/*
 * A blank-house scene screen: the user picks a reference photo, crops or edits it, chooses keyword
 * tags and an output count, then sends one JSON request to generate images, while a paged list
 * shows earlier generation records. requestEntity is the shared request body: the seekbar, the
 * generate step and onCreate each write part of it, and load_ai sends the whole thing.
 * uri_reference is the current image. onActivityResult sets it from the picker, the cropper or the
 * editor, and the crop, preview, edit and generate actions read it. Views must be bound in
 * onCreate before any setup touches them.
 */
package com.mall.ai.AI;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.AiBlankHouseKeywordListAdapter;
import com.mall.Adapter.AiRecordGenerateListAdapter;
import com.mall.ai.Camera.ShowImgDialog;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.CollocationMake.CollocationMakeLandscapeActivity;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.entity.AiRequestEntity;
import com.mall.model.AiImageEntity;
import com.mall.model.AiKeywordListEntity;
import com.mall.model.AiKeywordSectionEntity;
import com.mall.model.AiRecordListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

//毛坯场景
public class BlankHouseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Set by the view binder during ButterKnife.bind in onCreate, and null before that call.
     */
    ImageView iv_reference;
    RecyclerView rv_keyword;
    RecyclerView rv_record;
    SeekBar seekBar_img_number;

    /**
     * Null means no reference image is chosen; the delete button resets it to null and the three
     * result paths replace it.
     */
    private Uri uri_reference = null;
    /**
     * Request codes that onActivityResult matches: 130 for the image picker and 666 for the editor
     * screen; cropping uses UCrop's own code.
     */
    private int IMAGE_REQUESTCODE = 130;
    private int IMAGE_MAKE = 666;

    /**
     * Module type 1, the output count, the prompt text and the base64 reference image are written
     * into this one object over time and serialized as a whole on generate.
     */
    private AiRequestEntity requestEntity = new AiRequestEntity();  //最终的请求参数

    //关键词
    private List<AiKeywordSectionEntity> list_keyword = new ArrayList<>();
    /**
     * The adapter is built on the same list instance that the keyword response appends to.
     */
    private AiBlankHouseKeywordListAdapter adapter_keyword = new AiBlankHouseKeywordListAdapter(list_keyword);

    //生成记录
    private int page = 1;
    /**
     * page is the next page to request; a refresh resets it to 1, and each non-empty response of
     * at most limit items moves it forward by one.
     */
    private int limit = 10;
    /**
     * Starts with no data, so the empty view set in onCreate shows until records arrive.
     */
    private AiRecordGenerateListAdapter adapter_record = new AiRecordGenerateListAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_blank_house);
        // Must come before any use of the bound fields, which stay null until this call.
        ButterKnife.bind(this);

        ShowTit("毛坯场景");

        // Module type 1 is sent with the keyword, record and generate requests; the output count
        // stays 2 until the seekbar's progress changes.
        requestEntity.setModule_type(1);
        requestEntity.setImg_out_number(2);

        //关键字标签
        load_keyword_list();

        //输出数量
        seekBar_img_number.setOnSeekBarChangeListener(listener_img_number);

        //输出列表
        ((SimpleItemAnimator) rv_record.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_record.setLayoutManager(linearLayoutManager);
        rv_record.setAdapter(adapter_record);
        // Inflated without a parent and used as the empty view of the record list.
        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(view, R.id.empty_title, "暂无记录~");
        adapter_record.setEmptyView(view);
        // The adapter calls onLoadMoreRequested when rv_record scrolls to its end.
        adapter_record.setOnLoadMoreListener(this, rv_record);
        load_record_list(true);

    }

    //输出图片数量
    SeekBar.OnSeekBarChangeListener listener_img_number = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is zero-based, so progress 0 asks for 1 image and progress 3 asks for 4.
            int position = progress + 1;
            setText(R.id.text_img_number, position + "");
            requestEntity.setImg_out_number(position);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    //关键字列表
    private void load_keyword_list() {
        // Nested scrolling is turned off, so the keyword grid does not hand its scrolls on to a
        // parent.
        rv_keyword.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rv_keyword.getItemAnimator()).setSupportsChangeAnimations(false);

        rv_keyword.setLayoutManager(new GridLayoutManager(this, 3));
        rv_keyword.addItemDecoration(new SpaceItemDecoration(10));
        rv_keyword.setAdapter(adapter_keyword);

        // Taps go to onKeywordItemClick, which handles checking tags per group.
        adapter_keyword.setOnItemClickListener(this::onKeywordItemClick);

        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/ai/keyword_list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("module_type", requestEntity.getModule_type());
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));

        // The response is flattened into one list: each group becomes a header entry followed by
        // one entry per tag. For example, group A with tags a1 and a2 and group B with b1 give [A,
        // a1, a2, B, b1]. The entries are appended without clearing the list first.
        getRequest(new CustomHttpListener<AiKeywordListEntity>(this, true, AiKeywordListEntity.class) {
            @Override
            public void doWork(AiKeywordListEntity bean, String code) {

                for (int i = 0; i < bean.getData().size(); i++) {
                    AiKeywordListEntity.DataBean dataBean = bean.getData().get(i);
                    AiKeywordSectionEntity sectionEntity = new AiKeywordSectionEntity(true, dataBean.getTitle());
                    list_keyword.add(sectionEntity);

                    for (int j = 0; j < dataBean.getList().size(); j++) {

                        //设置父标题和是否必选，用于点击标签时的选中处理
                        dataBean.getList().get(j).setSuper_title(dataBean.getTitle());
                        // The parent title and required flag are copied onto each tag because the
                        // click handler only sees the tag and groups by title.
                        dataBean.getList().get(j).setRequired_check(dataBean.isRequired_check());
                        AiKeywordSectionEntity entity = new AiKeywordSectionEntity(dataBean.getList().get(j));
                        list_keyword.add(entity);
                    }
                }
                // Passes the same list object the adapter was built on, now filled.
                adapter_keyword.setNewData(list_keyword);
            }
        }, false);

    }


    //加载更多
    @Override
    public void onLoadMoreRequested() {
        load_record_list(false);
    }

    //点击标签
    public void onKeywordItemClick(BaseQuickAdapter adapter, View view, int position) {

        //标题不能选择
        if (((AiKeywordSectionEntity) adapter_keyword.getData().get(position)).isHeader) {
            // Header entries hold no tag, so they are skipped before t is read.
            return;
        }

        boolean isRequired_check = ((AiKeywordSectionEntity) adapter_keyword.getData().get(position)).t.isRequired_check();
        String super_title = ((AiKeywordSectionEntity) adapter_keyword.getData().get(position)).t.getSuper_title();
        // The clicked tag's state is read before the loop below clears the whole group, this tag
        // included. In a required group, tapping a tag always leaves it checked. In an optional
        // group, tapping a checked tag leaves the group with no tag checked, and tapping another
        // tag moves the check to it.
        boolean isCheck = ((AiKeywordSectionEntity) adapter_keyword.getData().get(position)).t.isCheck();

        //同一个父标题下的标签，全部取消选择
        for (AiKeywordSectionEntity sectionEntity : adapter_keyword.getData()) {
            if (!sectionEntity.isHeader) {
                // Tags are grouped by equal title strings, so two groups with the same title would
                // share one selection.
                if (sectionEntity.t.getSuper_title().equals(super_title)) {
                    sectionEntity.t.setCheck(false);
                }
            }
        }

        //如果为 必选，那么点击标签，必然选择
        if (isRequired_check) {
            ((AiKeywordSectionEntity) adapter_keyword.getData().get(position)).t.setCheck(true);
        } else {
            //如果为 非必选，那么点击标签，反选
            ((AiKeywordSectionEntity) adapter_keyword.getData().get(position)).t.setCheck(!isCheck);
        }

        LogUtils.e("点击= " + GsonUtils.toJson(adapter_keyword.getData()));

        // The whole list is refreshed because several tags in the group may have changed.
        adapter_keyword.notifyDataSetChanged();
    }


    //加载生成记录
    private void load_record_list(boolean isRefresh) {

        if (isRefresh) {
            // A refresh restarts from the first page and, in doWork, replaces the list instead of
            // appending to it.
            page = 1;
        }

        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/ai/record_list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("module_type", requestEntity.getModule_type());
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<AiRecordListEntity>(this, true, AiRecordListEntity.class) {
            @Override
            public void doWork(AiRecordListEntity bean, String code) {
                // total is the server's full record count and is compared with the number of rows
                // loaded so far.
                int total = bean.getData().getTotal();
                List<AiRecordListEntity.DataBean.ListBean> list = bean.getData().getList();

                if (list.size() > 0 && list.size() <= limit) {
                    page++;
                }

                if (isRefresh) {
                    adapter_record.setNewData(list);
                } else {
                    adapter_record.addData(list);
                }

                // For example, with a total of 23, pages of 10, 10 and 3 bring the loaded count to
                // 23, and loading ends. Short of that, the response code "0" marks the load as
                // complete and any other code marks it as failed.
                if (adapter_record.getData().size() >= total) {
                    adapter_record.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", code)) {
                        adapter_record.loadMoreComplete();
                    } else {
                        adapter_record.loadMoreFail();
                    }
                }

            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSuccess) {
                super.onFinally(jsonObject, code, isSuccess);
                // Only a failed load-more is marked as failed; a failed refresh leaves the
                // load-more state as it is.
                if (!isSuccess && !isRefresh) {
                    adapter_record.loadMoreFail();
                }
            }
        }, false);

    }

    //生成
    private void load_ai(String key) {

        // The prompt is checked and saved before the image check, so it stays in requestEntity
        // even if the image is missing.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showToast("请先选择标签！");
            return;
        }
        requestEntity.setPrompt_text(key);

        if (uri_reference == null) {
            ToastUtil.showToast("请上传效果图！");
            return;
        }

        Bitmap oldBitmap = BitmapUtil.getBitmapByUri(baseContext, uri_reference);
        LogUtils.e("原图片宽=" + oldBitmap.getWidth() + "，高=" + oldBitmap.getHeight());

        // The decoded bitmap is downsampled with a 1024 by 1024 limit before base64 encoding; both
        // sizes are logged.
        Bitmap resultBitmap = ImageUtils.compressBySampleSize(oldBitmap, 1024, 1024);
        LogUtils.e("压缩图片宽=" + resultBitmap.getWidth() + "，高=" + resultBitmap.getHeight());

        String base64 = MaskUtil.bitmapToBase64(resultBitmap);
        requestEntity.getImg_info().setReference_img(base64);


        // The whole requestEntity is posted: module type, output count, prompt and reference
        // image.
        mRequest = NoHttp.createStringRequest(MainActivity.ai_generate, HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(requestEntity));
        getRequest(new CustomHttpListener<AiImageEntity>(this, true, AiImageEntity.class) {
            @Override
            public void doWork(AiImageEntity bean, String code) {
                // On success, the first page is reloaded so the new record shows at the top of the
                // list.
                load_record_list(true);
            }
        }, true);

    }


    public void OnClick(View view) {
        switch (view.getId()) {

            //上传图片
            case R.id.image_reference:
                open_camera();
                break;

            //编辑参考图
            case R.id.image_make:
                if (uri_reference == null) {
                    ToastUtil.showToast("请先选择参考图");
                    return;
                }
                // The editor gets the image's file path along with flags, and its result comes
                // back under IMAGE_MAKE.
                File file_make = UriUtils.uri2File(uri_reference);
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_sure", true);
                bundle.putString("bac_img_url", file_make.getPath());
                bundle.putBoolean("add_material", true);
                Intent intent = new Intent(baseContext, CollocationMakeLandscapeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, IMAGE_MAKE);
                break;

            //裁剪
            case R.id.image_crop:
                startUCrop();
                break;

            //预览原图
            case R.id.image_look:
                if (uri_reference == null) {
                    ToastUtil.showToast("请先选择参考图");
                    return;
                }
                new ShowImgDialog(baseContext).showUri(uri_reference);
                break;

            //删除图片
            case R.id.image_del:
                uri_reference = null;
                // Only the reference uri and the preview are reset here; the earlier base64 in
                // requestEntity stays until a new generate overwrites it.
                Glide.with(this).load(R.drawable.ic_photo_add_cover).into(iv_reference);
                break;

            //开始生成
            case R.id.button_generate:
                // The adapter's checked keyword string is passed on, and load_ai rejects an empty
                // value.
                load_ai(adapter_keyword.getCheckKeyword());
                break;
        }
    }

    //选择图片
    private void open_camera() {
        // The picker allows one image, with camera capture, and its result comes back under
        // IMAGE_REQUESTCODE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .theme(R.style.Qbb_Matisse)
                .imageEngine(new MyGlideEngine())
                .forResult(IMAGE_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 图片
        if (requestCode == IMAGE_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // An empty selection leaves the current image unchanged; otherwise only the first uri
            // is used.
            if (mSelected.size() == 0) {
                return;
            }
            uri_reference = mSelected.get(0);
            Glide.with(this).load(uri_reference).into(iv_reference);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The cropped output replaces the reference image, so later crops start from the
            // cropped version.
            uri_reference = UCrop.getOutput(data);
            Glide.with(this).load(uri_reference).into(iv_reference);
        } else if (requestCode == IMAGE_MAKE && resultCode == Activity.RESULT_OK) {
            // The editor sends the new image back as a uri string in the extra "uri_reference".
            uri_reference = Uri.parse(data.getStringExtra("uri_reference"));
            Glide.with(this).load(uri_reference).into(iv_reference);
        }
    }

    //裁剪图片
    private void startUCrop() {

        if (uri_reference == null) {
            ToastUtil.showToast("请先选择图片");
            return;
        }

        // A random name in the cache directory gives each crop its own output file, so earlier
        // results are not overwritten.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), UUID.randomUUID() + ".jpg"));
        UCrop uCrop = UCrop.of(uri_reference, destinationUri);

        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("裁剪");
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.zhutise));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.zhutise));
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // Free-style cropping lets the user resize the crop frame to any aspect ratio.
        options.setFreeStyleCropEnabled(true);
        options.setHideBottomControls(false);

        uCrop.withOptions(options);
        // Started from this activity, so the result comes back to onActivityResult under
        // UCrop.REQUEST_CROP.
        uCrop.start(BlankHouseActivity.this);
    }
}
