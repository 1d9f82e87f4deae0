/*
 * Collects a text prompt, an optional reference image and slider settings into one
 * AiRequestEntity, sends it to a generation endpoint, and lists earlier generation records with
 * paging. onCreate sets defaults, registers the activity for the four seek bars, and starts three
 * requests: the algorithm and scale option lists, which each build a picker dialog when they
 * return, and page one of the records. The reference image Uri is the central shared state:
 * picking, cropping and editing all return through onActivityResult, after which
 * set_reference_img_view toggles which option rows show and clears the encoded image in the
 * request when no reference is set.
 */
package com.mall.ai.AI;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.AiRecordGenerateListAdapter;
import com.mall.ai.Camera.ShowImgDialog;
import com.mall.ai.CollocationMake.CollocationMakeLandscapeActivity;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.entity.AiRequestEntity;
import com.mall.model.AiAlgorithmListEntity;
import com.mall.model.AiImageEntity;
import com.mall.model.AiRecordListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class LibertyCreateActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Package-private so the generated binder in the same package can assign the views directly;
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    EditText ev_prompt;
    ImageView iv_reference;
    SeekBar seekBar_similarity;
    SeekBar seekBar_img_number;
    SeekBar seekBar_steps;
    SeekBar seekBar_cfg_scale;
    EditText ev_negative_prompt;
    RecyclerView recyclerView;//recycle_img_list

    /**
     * Both dialogs stay null until their option list request succeeds, which is why OnClick checks
     * them before showing.
     */
    private AlertDialog dialog_algorithm=null;
    private AlertDialog dialog_scale=null;
    /**
     * Current reference image; null means none is chosen.
     */
    private Uri uri_reference=null;
    /**
     * Request codes that let onActivityResult tell the picker result from the editor result; the
     * crop result uses UCrop's own code.
     */
    private int IMAGE_REQUESTCODE=130;
    private int IMAGE_MAKE=666;

    /**
     * Next page to ask the record list for; reset to 1 on refresh and advanced after each
     * non-empty page.
     */
    private int page=1;
    private int limit=10;
    private AiRecordGenerateListAdapter adapter =new AiRecordGenerateListAdapter(null);
    private LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);

    /**
     * One request object reused for every generation, so values chosen earlier (algorithm, scale,
     * slider values) carry over to later requests.
     */
    private AiRequestEntity requestEntity =new AiRequestEntity();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, since the binder searches the inflated
        // layout, and before anything below touches the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_liberty_create);
        ButterKnife.bind(this);
        ShowTit("自由场景");

        //初始化默认值
        requestEntity.setModule_type(4);
        // Output count and similarity start at 2 and 0.7; attaching the listeners below does not
        // move the bars, so these stay until the user drags one.
        requestEntity.setImg_out_number(2);
        requestEntity.getImg_info().setSimilarity(0.7F);

        seekBar_similarity.setOnSeekBarChangeListener(this);
        seekBar_img_number.setOnSeekBarChangeListener(this);
        seekBar_steps.setOnSeekBarChangeListener(this);
        seekBar_cfg_scale.setOnSeekBarChangeListener(this);

        //下拉菜单
        load_algorithm_list();
        // Both option lists load asynchronously; until each succeeds its picker cannot open.
        load_scale_list();

        //加载记录
        load_img_view();

        //参考图默认
        set_reference_img_view();
    }

    private void load_img_view() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(view,R.id.empty_title,"暂无记录~");
        adapter.setEmptyView(view);

        load_record_list(true);
    }

    /**
     * Target of every click listener from the binder.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_algorithm:
                if(dialog_algorithm !=null)dialog_algorithm.show();
                break;
            case R.id.text_scale:
                if(dialog_scale !=null)dialog_scale.show();
                break;
            case R.id.image_reference:
                open_camera();
                break;
            case R.id.image_crop:
                startUCrop();
                break;
            case R.id.image_look:
                // Viewing, cropping and editing need a chosen reference; without one only a toast
                // is shown.
                if(uri_reference==null){
                    ToastUtil.showToast("请先选择参考图");
                    return;
                }
                ShowImgDialog showImgDialog=new ShowImgDialog(baseContext);
                showImgDialog.showUri(uri_reference);
                break;
            case R.id.image_del:
                //参考图
                uri_reference=null;
                Glide.with(this).load(R.drawable.ic_photo_add_cover).into(iv_reference);
                // Also drops any encoded image left in the request from an earlier generation.
                set_reference_img_view();
                break;
            case R.id.image_make:
                if(uri_reference==null){
                    ToastUtil.showToast("请先选择参考图");
                    return;
                }
                // The editor gets a file path rather than the Uri; its result comes back as
                // IMAGE_MAKE in onActivityResult.
                File file=UriUtils.uri2File(uri_reference);
                Bundle bundle=new Bundle();
                bundle.putBoolean("show_sure",true);
                bundle.putString("bac_img_url",file.getPath());
                Intent intent=new Intent(baseContext, CollocationMakeLandscapeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent,IMAGE_MAKE);
                break;
            case R.id.button_generate:
                load_ai();
                break;
        }
    }

    private void set_reference_img_view() {
        // Similarity and algorithm rows apply only with a reference image and the scale row only
        // without one, so exactly one group is visible.
        setVisibility(R.id.linear_similarity,uri_reference!=null);
        setVisibility(R.id.linear_algorithm,uri_reference!=null);
        setVisibility(R.id.linear_scale,uri_reference==null);
        // load_ai sets the encoded reference only when a Uri exists, so it must be cleared here or
        // a removed image would still be sent.
        if(uri_reference==null){
            requestEntity.getImg_info().setReference_img(null);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        load_record_list(false);
    }

    /**
     * 加载通用记录
     */
    private void load_record_list(boolean isRefresh) {
        // A refresh restarts from page 1; load-more uses the page advanced by the previous
        // successful load.
        if(isRefresh)page=1;
        // Built into the inherited mRequest and handed to getRequest right away, since the other
        // loaders overwrite the same field.
        mRequest = NoHttp.createStringRequest("https://ai-api.example/app_ai/ai/record_list", HttpIp.POST);
        Map<String,Object> params=new HashMap<>();
        params.put("page",page);
        params.put("limit",limit);
        params.put("module_type",4);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(params));

        getRequest(new CustomHttpListener<AiRecordListEntity>(LibertyCreateActivity.this, true, AiRecordListEntity.class) {
            @Override
            public void doWork(AiRecordListEntity entity, String json) {
                int total=entity.getData().getTotal();
                List<AiRecordListEntity.DataBean.ListBean> list=entity.getData().getList();
                // Page advances only when items came back. Example with limit 10 and total 25:
                // pages 1 and 2 bring the adapter to 20, page 3 brings it to 25, which reaches
                // total and ends load-more.
                if(list.size()>0&&list.size()<=limit)page++;
                // A refresh replaces the list; load-more appends to it.
                if(isRefresh){
                    adapter.setNewData(list);
                }else{
                    adapter.addData(list);
                }
                if ((adapter.getData().size()) >=total) {   //获取当前已加载个数与总总条数比较
                    adapter.loadMoreEnd();                  //加载结束
                } else {
                    if(TextUtils.equals("0",json)){
                        adapter.loadMoreComplete();         //完成本次加载
                    }else{
                        adapter.loadMoreFail();             //加载失败
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSuccess) {
                super.onFinally(jsonObject, code, isSuccess);
                // Only a failed load-more is marked failed so the adapter stops waiting; a failed
                // refresh is not marked here.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
            }
        },false);
    }

    /**
     * 加载算法
     */
    private void load_algorithm_list() {
        mRequest = NoHttp.createStringRequest("https://ai-api.example/app_ai/ai/algorithm_list", HttpIp.POST);
        getRequest(new CustomHttpListener<AiAlgorithmListEntity>(LibertyCreateActivity.this, true, AiAlgorithmListEntity.class) {
            @Override
            public void doWork(AiAlgorithmListEntity result, String json) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(baseContext);
                builder.setTitle("选择算法");
                // The returned strings become the dialog items, and which indexes back into the
                // same list.
                builder.setItems(result.getData().toArray(new String[result.getData().size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dialog_algorithm is assigned before the dialog can be shown, so it is
                        // set by the time an item is clicked.
                        dialog_algorithm.dismiss();
                        // The chosen algorithm goes into the image info of the shared request, and
                        // the label shows the choice.
                        requestEntity.getImg_info().setAlgorithm(result.getData().get(which));
                        setText(R.id.text_algorithm,result.getData().get(which));
                    }
                });
                dialog_algorithm=builder.create();
            }
        },false);
    }

    /**
     * 加载比例
     */
    private void load_scale_list() {
        mRequest = NoHttp.createStringRequest("https://ai-api.example/app_ai/ai/scale_list", HttpIp.POST);
        getRequest(new CustomHttpListener<AiAlgorithmListEntity>(LibertyCreateActivity.this, true, AiAlgorithmListEntity.class) {
            @Override
            public void doWork(AiAlgorithmListEntity result, String json) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(baseContext);
                builder.setTitle("选择比例");
                builder.setItems(result.getData().toArray(new String[result.getData().size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog_scale.dismiss();
                        // Unlike the algorithm, the scale is stored on the request itself, not on
                        // its image info.
                        requestEntity.setImg_out_scale(result.getData().get(which));
                        setText(R.id.text_scale,result.getData().get(which));
                    }
                });
                dialog_scale=builder.create();
            }
        },false);
    }

    /**
     * 选择图片
     */
    private void open_camera() {
        // Picker limited to one image with a camera option; the result returns under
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
        // Each branch replaces the reference Uri and shows it; cancelled results or other codes
        // leave it unchanged.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> photos = Matisse.obtainResult(data);
            // An empty selection keeps the previous reference.
            if(photos.size()==0)return;
            uri_reference= photos.get(0);
            Glide.with(this).load(uri_reference).into(iv_reference);
        } else if(requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK){
            uri_reference=UCrop.getOutput(data);
            Glide.with(this).load(uri_reference).into(iv_reference);
        }else if(requestCode == IMAGE_MAKE && resultCode == RESULT_OK){
            // The editor returns its output as a string extra, parsed back into a Uri.
            uri_reference=Uri.parse(data.getStringExtra("uri_reference"));
            Glide.with(this).load(uri_reference).into(iv_reference);
        }
        // Runs after every result, cancelled ones included, so the visible rows always match
        // whether a reference exists.
        set_reference_img_view();
    }

    /**
     * 开始裁剪
     */
    private void startUCrop() {
        if (uri_reference == null) {
            ToastUtil.showToast("请先选择图片");
            return;
        }
        // A random file name in the cache directory gives each crop its own output file, so a crop
        // never overwrites the image it starts from.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), UUID.randomUUID() + ".jpg"));
        UCrop ucrop = UCrop.of(uri_reference, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("裁剪");
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.zhutise));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.zhutise));
        options.setAllowedGestures(1, 2, 3);//   UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL,
        // Lets the user resize the crop frame freely instead of keeping a fixed aspect ratio.
        options.setFreeStyleCropEnabled(true);
        options.setHideBottomControls(false);
        ucrop.withOptions(options);
        ucrop.start(this);
    }

    /**
     * 生成AI数据
     */
    private void load_ai() {
        // The prompt is required; the field is marked with an error, a toast is shown and nothing
        // is sent.
        if(TextUtils.isEmpty(ev_prompt.getText())){
            ev_prompt.setError("请输入提示词");
            ToastUtil.showToast("请输入提示词");
            return;
        }
        requestEntity.setPrompt_text(ev_prompt.getText().toString());
        if(uri_reference!=null){
            // The reference is decoded and downsampled by a sample size to fit about 1024 by 1024,
            // and that smaller bitmap is both shown and encoded into the request.
            Bitmap bitmap= ImageUtils.compressBySampleSize(BitmapUtil.getBitmapByUri(baseContext,uri_reference),1024,1024);
            Glide.with(this).load(bitmap).into(iv_reference);
            requestEntity.getImg_info().setReference_img(MaskUtil.bitmapToBase64(bitmap));
        }
        requestEntity.setNegative_prompt_text(ev_negative_prompt.getText().toString());
        // Gson serialises the whole shared request, including slider values and picker choices
        // made earlier.
        mRequest = NoHttp.createStringRequest(MainActivity.ai_generate, HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(requestEntity));
        getRequest(new CustomHttpListener<AiImageEntity>(LibertyCreateActivity.this, true, AiImageEntity.class) {
            @Override
            public void doWork(AiImageEntity entity, String json) {
                // After a successful generation the records reload from page 1 so the new entry
                // appears.
                load_record_list(true);
            }
        },true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The passed progress is replaced by the bar's current value.
        progress=seekBar.getProgress();
        switch (seekBar.getId()) {
            case R.id.seekbar_similarity:
                setText(R.id.text_seek_similarity,progress+"");
                // The bar value is a percentage: 70 becomes a similarity of 0.7.
                requestEntity.getImg_info().setSimilarity(progress/(float)100);
                break;
            case R.id.seekbar_img_number:
                // The count bar starts at zero, so one is added: position 0 asks for 1 image,
                // position 3 for 4, and the label shows the adjusted number.
                progress++;
                setText(R.id.text_seek_img_number,progress+"");
                requestEntity.setImg_out_number(progress);
                break;
            case R.id.seekbar_steps:
                setText(R.id.text_seek_steps,progress+"");
                // Steps and CFG scale are sent as the raw bar value.
                requestEntity.setSteps(progress);
                break;
            case R.id.seekbar_cfg_scale:
                setText(R.id.text_seek_cfg_scale,progress+"");
                requestEntity.setCfg_scale(progress);
                break;
        }
    }

    /**
     * Tracking events are unused; values are applied in onProgressChanged as the bar moves.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
