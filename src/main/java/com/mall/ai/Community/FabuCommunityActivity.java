/*
 * Screen for writing a community post: a title, body text, up to nine pictures and a set of tagged
 * goods. It serves both new posts and edits of a post passed in as JSON under "detail". Pictures
 * come from the Matisse picker once storage and camera permissions are granted, are compressed
 * with Luban, and are stored as local paths in arrayList_img next to existing "http" URLs. On
 * commit, any local paths are first uploaded by load_upload, which swaps them for the returned
 * URLs and then calls load_commit. load_commit sends the form to the add or update endpoint,
 * reopens MyCommunityActivity and finishes.
 */
package com.mall.ai.Community;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.Adapter.FeedbackAdapter;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.CommunityDetailEntity;
import com.mall.model.CommunityUploadEntity;
import com.mall.model.RequestEntity;
import com.mall.model.ToolProductListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ActivityStack;
import com.mall.utils.FileUtil;
import com.mall.utils.GridSpacingItemDecoration;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FabuCommunityActivity extends BaseActivity implements FeedbackAdapter.ImageClearnClickListener {
    /**
     * These four views are set by the ViewBinder when ButterKnife.bind runs in onCreate, so
     * nothing may touch them before that call.
     */
    RecyclerView recyclerView;
    EditText ev_title;
    EditText ev_message;
    TagFlowLayout mFlowLayout;
    /**
     * A new TagAdapter is built on every goods selection; the close-icon handler reaches it
     * through this field, so it always uses the latest one.
     */
    private TagAdapter tagAdapter = null;
    /**
     * Created on the first tap of the choose-goods text and reused afterwards.
     */
    private ChooseGoodsPopWindow popWindow = null;
    private String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};
    /**
     * open_camera overwrites this before the picker reads it, so the starting value of 9 is never
     * used.
     */
    private int maxLen = 9;
    /**
     * Side length in pixels of each square picture cell: a third of the screen width after taking
     * 100 off. For example, a width of 1080 gives (1080 - 100) / 3 = 326.
     */
    private int item_width = (App.ScreenWidth - 100) / 3;
    /**
     * onActivityResult checks for the literal 118, so this value and that case label must stay
     * equal.
     */
    private int IMAGE_REQUESTCODE = 118;
    private List<ToolProductListEntity.DataBean.ListBean> arrayList_tag = new ArrayList<>();//已选择商品标签
    /**
     * An entry that starts with "http" counts as already uploaded, and any other entry counts as a
     * local file path. OnClick, load_upload and load_commit all depend on this prefix test.
     */
    private ArrayList<String> arrayList_img = new ArrayList<>();
    private FeedbackAdapter adapter;
    /**
     * Three columns, which matches the span count given to GridSpacingItemDecoration in onCreate.
     */
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    /**
     * A non-null value means edit mode: load_commit then sends this post's communityid and uses
     * the update endpoint.
     */
    private CommunityDetailEntity entity = null;//修改信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_community);
        ButterKnife.bind(this);
        ShowTit("发布");

        // The span of 3 must match the grid manager's column count, or the spacing will not line
        // up with the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 25, true));
        adapter = new FeedbackAdapter(item_width, arrayList_img);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClearnClickListener(this);
        // The footer is the add-picture tile, and it is added before any picture is loaded.
        add_footer();
        recyclerView.setLayoutManager(gridLayoutManager);

        // Any extras on the intent switch the screen into edit mode and are parsed as a
        // CommunityDetailEntity from "detail".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String data = bundle.getString("detail");
            Gson gson = new Gson();
            entity = gson.fromJson(data, CommunityDetailEntity.class);
            load_oldData();
        }
    }

    /**
     * Fills the form from the post being edited. Its stored picture URLs go into arrayList_img,
     * and they skip the upload only if they begin with "http".
     */
    private void load_oldData() {
        ev_title.setText(entity.getData().getTitle());
        ev_message.setText(entity.getData().getContent());
        if (entity.getData().getQbbPictures().size() > 0) {
            for (CommunityDetailEntity.DataBean.QbbPicturesBean picturesBean : entity.getData().getQbbPictures()) {
                arrayList_img.add(picturesBean.getPictureurl());
            }
            adapter.setNewData(arrayList_img);
        }
    }

    /**
     * All footers are removed first, so calling this again still leaves exactly one add tile.
     * Tapping the tile opens the picker when all three permissions are already held; otherwise it
     * asks for them.
     */
    private void add_footer() {
        //添加按钮
        adapter.removeAllFooterView();
        View footer = getLayoutInflater().inflate(R.layout.item_image_yjfk, null);
        // The tile uses the same square size as a picture cell.
        footer.setLayoutParams(new LinearLayout.LayoutParams(item_width, item_width));
        ((ImageView) footer.findViewById(R.id.image_item)).setImageResource(R.drawable.ic_add_camera);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XXPermissions.hasPermission(FabuCommunityActivity.this, perms)) {
                    open_camera();
                } else {
                    requestPermission();
                }
            }
        });
        adapter.addFooterView(footer);
    }

    /**
     * Removes the picture at the tapped position. When fewer than nine remain, the add tile is
     * restored, because compressImageByFile removes it once nine are reached.
     */
    @Override
    public void ImageClearnClickListener(View view, int position) {
        arrayList_img.remove(position);
        if (arrayList_img.size() < 9) {
            add_footer();
        }
        adapter.notifyDataSetChanged();
    }

    private void open_camera() {
        // 剩余可选数量 = 9 - 已有图片数
        if (9 - arrayList_img.size() > 0) {
            // E.g. 4 images already chosen lets the picker add up to 5; with no slot left the
            // picker is not opened.
            maxLen = 9 - arrayList_img.size();
        } else {
            maxLen = 0;
            return;
        }
        // Opens the picker for images only, with in-app camera capture through the authority in
        // HttpIp.Camera_address. The picker allows maxLen selections, and its result comes back to
        // onActivityResult under IMAGE_REQUESTCODE.
        Matisse.from(FabuCommunityActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
                .maxSelectable(maxLen)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Qbb_Matisse)
                .imageEngine(new MyGlideEngine())
                .forResult(IMAGE_REQUESTCODE);
    }

    /**
     * The picker opens only when every requested permission is granted (isAll). A partial grant
     * just shows a toast, and the user has to tap the tile again.
     */
    public void requestPermission() {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            open_camera();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true when the denial is permanent, so the app's system
                        // permission settings are opened instead of asking again.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(FabuCommunityActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            // Checks the title, then the content, then that at least one picture exists; the first
            // missing item shows a toast and stops the commit.
            case R.id.button_commit: {
                if (TextUtils.isEmpty(ev_title.getText())) {
                    showToast("请输入标题");
                } else if (TextUtils.isEmpty(ev_message.getText())) {
                    showToast("请输入内容");
                } else if (arrayList_img.size() == 0) {
                    showToast("请选择图片");
                } else {
                    // num becomes 1 if any picture is a local path. For example, [http URL,
                    // /sdcard/a.jpg] goes through load_upload, while a list of only http URLs goes
                    // straight to load_commit.
                    int num = 0;
                    for (String s : arrayList_img) {
                        if (!s.startsWith("http")) {
                            num = 1;
                        }
                    }
                    if (num != 0) {
                        load_upload();
                    } else {
                        load_commit();
                    }
                }
            }
            break;

            case R.id.text_choose_goods: {
                if (popWindow == null) {
                    popWindow = new ChooseGoodsPopWindow(FabuCommunityActivity.this);
                }
                // The pop window receives the current selection, so it can show which goods are
                // already chosen.
                popWindow.show(arrayList_tag);
                // The listener is set again on every tap and replaces the one set before.
                popWindow.setOnCheckListener(new ChooseGoodsPopWindow.OnPopWindowCheckListener() {
                    @Override
                    public void onPopWindowClickListener(List<ToolProductListEntity.DataBean.ListBean> listBeanList) {
                        arrayList_tag.clear();
                        // arrayList_tag now refers to the list the pop window returned, which is
                        // also the list the new TagAdapter and the close and tag-click handlers
                        // use.
                        arrayList_tag = listBeanList;
                        loadCheckGoodsList(arrayList_tag);
                    }
                });
            }
            break;
        }
    }

    //选中后的商品显示
    private void loadCheckGoodsList(List<ToolProductListEntity.DataBean.ListBean> goodsList) {
        // The close icon removes the goods item at the position of its view from arrayList_tag,
        // and notifyDataChanged then rebuilds the tags. Because the views are rebuilt, the
        // positions captured in later views match the shortened list.
        tagAdapter = new TagAdapter<ToolProductListEntity.DataBean.ListBean>(goodsList) {
            @Override
            public View getView(FlowLayout parent, int position, ToolProductListEntity.DataBean.ListBean s) {
                View view = LayoutInflater.from(FabuCommunityActivity.this)
                        .inflate(R.layout.item_choose_text, mFlowLayout, false);
                TextView tv = view.findViewById(R.id.title_choose);
                ImageView img_close = view.findViewById(R.id.close_choose);
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        arrayList_tag.remove(position);
                        tagAdapter.notifyDataChanged();
                    }
                });
                tv.setText("@ " + s.getProduct_title());
                return view;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        // Visibility is set only here, when a new selection is loaded, and not when a tag is
        // removed with its close icon.
        if (tagAdapter.getCount() == 0) {
            mFlowLayout.setVisibility(View.GONE);
        } else {
            mFlowLayout.setVisibility(View.VISIBLE);
        }
        //商品点击事件
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag opens the product's detail page with its id under "product_id".
                Bundle bundle = new Bundle();
                bundle.putInt("product_id", arrayList_tag.get(position).getProduct_id());
                startActivity(MallDetailActivity.class, bundle);
                return false;
            }
        });
    }

    /**
     * Builds a multipart POST that carries only the local picture paths in the "file" list, named
     * with FileUtil.getFileName, along with picturekind "31".
     */
    private void load_upload() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/file/upload", HttpIp.POST);
        mRequest.add("picturekind", "31");
        List<Binary> binaryList = new ArrayList<>();
        for (String img : arrayList_img) {
            if (!img.startsWith("http")) {
                binaryList.add(new FileBinary(new File(img), FileUtil.getFileName(img)));
            }
        }
        mRequest.add("file", binaryList);
        mRequest.setMultipartFormEnable(true);
        getRequest(new CustomHttpListener<CommunityUploadEntity>(this, true, CommunityUploadEntity.class) {
            @Override
            public void doWork(CommunityUploadEntity entity, String code) {
                // The returned URLs replace the local paths in arrayList_img, so a later commit
                // does not upload them again. An empty result stops the commit.
                if (entity.getData() != null && entity.getData().size() != 0) {
                    // Walks backwards so that removing an entry does not shift the indices still
                    // to be checked. For example, [url, a, b] removes index 2 and then index 1.
                    // The new URLs are then added at the end, so pictures that were already hosted
                    // come first.
                    for (int i = arrayList_img.size() - 1; i >= 0; i--) {
                        if (!arrayList_img.get(i).startsWith("http")) {
                            arrayList_img.remove(i);
                        }
                    }
                    for (String s : entity.getData()) {
                        arrayList_img.add(s);
                    }
                    adapter.notifyDataSetChanged();
                    load_commit();
                } else {
                    ToastUtil.showToast("图片错误，上传失败！");
                }
            }
        }, true);
    }

    private void load_commit() {
        // communityid is an empty string for a new post and the edited post's id in edit mode.
        Map<String, Object> map = new HashMap<>();
        map.put("communityid", entity != null ? entity.getData().getCommunityid() + "" : "");
        map.put("title", ev_title.getText().toString());
        map.put("content", ev_message.getText().toString());
        // Only http entries are sent; at this point load_upload has already replaced every local
        // path, or there was none.
        ArrayList<String> pictures = new ArrayList<>();
        for (String s : arrayList_img) {
            if (s.startsWith("http")) {
                pictures.add(s);
            }
        }
        map.put("pictures", pictures);
        // The tagged goods are sent as a list of their product ids under "goodid".
        List<Integer> good_ids = new ArrayList<>();
        for (ToolProductListEntity.DataBean.ListBean listBean : arrayList_tag) {
            good_ids.add(listBean.getProduct_id());
        }
        map.put("goodid", good_ids);
        mRequest = NoHttp.createStringRequest(entity != null ?
                "https://mall-api.example/app_ai/community/update" : "https://mall-api.example/app_ai/community/add", HttpIp.POST);
        Gson gson = new Gson();
        mRequest.setDefineRequestBodyForJson(gson.toJson(map));
        // On success it shows the server's message and removes CommunityDetailActivity and any
        // existing MyCommunityActivity from the stack. It then starts a new MyCommunityActivity,
        // whose onResume loads the list, and finishes this screen.
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity entity, String code) {
                ToastUtil.showToast(entity.getMsg());
                ActivityStack.popOneActivity(CommunityDetailActivity.class);
                if (ActivityStack.isContainsActivity(MyCommunityActivity.class)) {
                    ActivityStack.popOneActivity(MyCommunityActivity.class);
                }
                startActivity(MyCommunityActivity.class);
                finish();
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This label must equal IMAGE_REQUESTCODE. A cancelled picker (resultCode other than
            // RESULT_OK) or an empty selection changes nothing.
            case 118: { //拍照或拍摄  获取返回结果
                if (resultCode == RESULT_OK) {
                    List<Uri> uriList = Matisse.obtainResult(data);
                    if (uriList.size() == 0) {
                        return;
                    }
                    compressImageByFile(uriList);
                }
            }
            break;
        }
    }

    /**
     * Turns the picker's URIs into file paths and compresses them with Luban; ignoreBy(200) leaves
     * files under 200 KB uncompressed. onSuccess runs once per file, so the pictures are added one
     * at a time.
     */
    public void compressImageByFile(List<Uri> uriList) {
        List<String> pathList = new ArrayList<>();
        for (Uri uri : uriList) {
            pathList.add(FileUtil.getPathByUri(this, uri));
        }
        Luban.with(this)
                .load(pathList)
                .ignoreBy(200)
                .putGear(4)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        arrayList_img.add(file.getPath());
                        // For example, with 7 existing pictures and 2 chosen, the second success
                        // brings the count to 9 and removes the add tile.
                        if (arrayList_img.size() >= 9) {
                            adapter.removeAllFooterView();
                        } else {
                            add_footer();
                        }
                        adapter.setNewData(arrayList_img);
                    }

                    @Override
                    public void onError(Throwable e) {
                        adapter.setNewData(arrayList_img);
                    }
                }).launch();
    }
}
