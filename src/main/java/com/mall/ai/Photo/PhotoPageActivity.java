/*
 * Edits the ordered list of page image URLs for one album and saves it. onCreate reads album_id
 * from the intent extras and loads the album's existing pages into a three-column grid. The
 * adapter's buttons call back here to move, pin or delete a page in place within the adapter's
 * list. The choose buttons open picker screens under one shared request code, and onActivityResult
 * appends the URL list they return. The toolbar button posts album_id with the current order, then
 * asks ActivityStack to pop PhotoDetailActivity and closes this screen.
 */
package com.mall.ai.Photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.Adapter.PhotoPageListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.PhotoCreatedPageEntity;
import com.mall.model.PhotoPageListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ActivityStack;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoPageActivity extends BaseActivity implements PhotoPageListAdapter.BtnOnClickListen, DialogChooseTemplate.OnChooseClickListener {

    RecyclerView recyclerView;

    TextView tv_right;

    /**
     * Album whose pages are being edited; sent with both the detail request and the save request.
     */
    private Integer album_id = null;
    /**
     * Created on the first tap of the template button and reused afterwards, with this activity as
     * its choice listener.
     */
    private DialogChooseTemplate dialogChooseTemplate = null;

    /**
     * One request code is shared by the picker screens and the template screen, so
     * onActivityResult treats every result the same way.
     */
    private int PAGR_REQUESTCODE = 1280;
    private PhotoPageListAdapter adapter = new PhotoPageListAdapter(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_page);
        ButterKnife.bind(this);

        ShowTit("添加相册");

        // Without extras the screen cannot tell which album to edit, so it leaves at once.
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras == null) {
            ToastUtil.showToast("获取相册失败!");
            onBackPressed();
            return;
        }

        album_id = intentExtras.getInt("album_id");
        if (album_id == null) {
            ToastUtil.showToast("相册标识有误");
            onBackPressed();
            return;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter.setBtnOnClickListen(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));

        if (album_id != null) {
            load_page(album_id);
        }

    }

    /**
     * Appends the album's existing pages to the adapter rather than replacing them.
     */
    private void load_page(Integer photo_id) {

        mRequest = NoHttp.createStringRequest("https://photoalbum.example/app_ai/photo/detail", HttpIp.POST);
        Map<String, Object> map_value = new HashMap<>();
        map_value.put("album_id", photo_id);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map_value));

        getRequest(new CustomHttpListener<PhotoPageListEntity>(this, true, PhotoPageListEntity.class) {
            @Override
            public void doWork(PhotoPageListEntity dataEntity, String result) {
                List<String> pageList = dataEntity.getData().getList_page();
                adapter.addData(pageList);

            }

        }, false);
    }

    /**
     * Moves the tapped page above its neighbour by removing it and re-inserting it at position -
     * 1. For example, [a,b,c] at position 2 becomes [a,c,b]. The whole grid is redrawn because two
     * cells change.
     */
    @Override
    public void onMoveUpListen(int position, String url) {
        if (position == 0) {
            ToastUtil.showToast("当前已经是第一张");
            return;
        }

        List<String> beanList = adapter.getData();
        if (beanList.size() <= 0) {
            return;
        }

        beanList.remove(position);
        beanList.add(position - 1, url);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoveDownListen(int position, String url) {
        List<String> beanList = adapter.getData();
        // The last page cannot move further down. For example, with 3 pages, position 2 gives 2 +
        // 1 == 3 and shows a toast.
        if (position + 1 == beanList.size()) {
            ToastUtil.showToast("当前已经是最后一张");
            return;
        }

        if (beanList.size() <= 0) {
            return;
        }

        beanList.remove(position);
        beanList.add(position + 1, url);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the page and inserts it at index 0, shifting every page that was above it down by
     * one. For example, [a,b,c] at position 2 becomes [c,a,b].
     */
    @Override
    public void onMoveTopListen(int position, String url) {
        if (position == 0) {
            ToastUtil.showToast("当前已经置顶");
            return;
        }

        List<String> beanList = adapter.getData();
        if (beanList.size() <= 0) {
            return;
        }

        beanList.remove(position);
        beanList.add(0, url);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoveBottomListen(int position, String url) {
        List<String> beanList = adapter.getData();
        if (position + 1 == beanList.size()) {
            ToastUtil.showToast("当前已经是最后一张");
            return;
        }

        if (beanList.size() <= 0) {
            return;
        }

        beanList.remove(position);
        // After the remove the list is one shorter, so inserting at its size places the page last.
        // For example, [a,b,c] at position 0 becomes [b,c,a].
        beanList.add(beanList.size(), url);
        adapter.notifyDataSetChanged();
    }

    /**
     * The page is removed only from the confirm button, using the position captured when delete
     * was tapped.
     */
    @Override
    public void onDeleteListen(final int position, final String url) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.title("删除").content("确定要删除吗？").btnText("取消", "确定").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();

                dialog.dismiss();
            }
        });
    }

    /**
     * Single click handler for the views wired in the ViewBinder, dispatched by id. The picker
     * screens are started for a result, which onActivityResult appends.
     */
    public void OnClick(View view) {
        Bundle bundle;
        Intent intent;
        switch (view.getId()) {
            case R.id.text_choose_img_01: //多图选择
                bundle = new Bundle();
                bundle.putString("style", "multiple _choose");
                bundle.putString("img_position", "");

                intent = new Intent(this, PhotoChoosePageActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, PAGR_REQUESTCODE);

                break;
            case R.id.text_choose_img_02: //选择模板
                if (dialogChooseTemplate == null) {
                    dialogChooseTemplate = new DialogChooseTemplate();
                    dialogChooseTemplate.setOnChooseClickListener(this);
                }
                dialogChooseTemplate.show(getFragmentManager(), "dialogChooseTemplate");
                break;
            case R.id.text_choose_img_03: //文字模板
                intent = new Intent(this, PhotoTemplateTextActivity.class);
                startActivityForResult(intent, PAGR_REQUESTCODE);

                break;
            case R.id.text_toolbor_right: //保存方案
                commit_photo_page();
                break;
        }

    }

    /**
     * Sends album_id together with the adapter's current list, so the saved page order is exactly
     * the order shown in the grid.
     */
    private void commit_photo_page() {
        List<String> beanList = adapter.getData();
        if (beanList.isEmpty()) {
            ToastUtil.showToast("请添加相册内容!");
            return;
        }

        Map<String, Object> values = new HashMap<>();
        values.put("album_id", album_id);
        values.put("list_page", beanList);

        mRequest = NoHttp.createStringRequest("https://photoalbum.example/app_ai/photo/build_page", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(values));

        getRequest(new CustomHttpListener<PhotoCreatedPageEntity>(this, true, PhotoCreatedPageEntity.class) {
            @Override
            public void doWork(PhotoCreatedPageEntity dataEntity, String result) {

                ToastUtil.showToast(dataEntity.getData().getAlbum_msg());

                // On success the server's message is shown, the detail screen is popped from the
                // activity stack, and this screen closes.
                ActivityStack.getScreenManager();
                ActivityStack.popOneActivity(PhotoDetailActivity.class);
                PhotoPageActivity.this.onBackPressed();
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results under this screen's request code are used; their arrayList_url
        // list is appended after the existing pages.
        if (requestCode == PAGR_REQUESTCODE && resultCode == RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("arrayList_url");
            adapter.addData(list);
        }
    }

    /**
     * Called by the template dialog with the chosen index, which is forwarded to
     * PhotoTemplateActivity as choose_position; its result returns through the same request code.
     */
    @Override
    public void onClickListener(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("choose_position", position);

        Intent intent = new Intent(this, PhotoTemplateActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, PAGR_REQUESTCODE);
    }

}
