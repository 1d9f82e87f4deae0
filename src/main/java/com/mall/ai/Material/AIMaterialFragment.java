/*
 * Shows one category's materials as a paged five-column image grid, one instance per page of a
 * host screen identified by item_pos. The host drives it through EventBusMaterialFragmentEntity
 * events (selection mode, select all, reload), and each selection change goes back as
 * EventBusMaterialActivityEntity with the all-checked flag and the checked IDs. Lists come from
 * load_list: pull-to-refresh resets it to page 1, and the adapter's load-more advances it. An
 * item's update action runs download, uCrop, then BackRemoveActivity; the returned URL replaces
 * the item's image and is sent to the server, with bean_crop carrying the item across these steps.
 */
package com.mall.ai.Material;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.AiMaterialListAdapter;
import com.mall.ai.Camera.ShowImgDialog;
import com.mall.ai.Classify.SpaceItemDecoration3;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.model.AiMaterialListEntity;
import com.mall.model.EventBusMaterialActivityEntity;
import com.mall.model.EventBusMaterialFragmentEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AIMaterialFragment extends BaseOrderFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, AiMaterialListAdapter.UpdateClickListener {
    /**
     * True while the grid is in selection mode; item taps then toggle checks instead of opening a
     * preview.
     */
    private boolean show_del = false;
    private AiMaterialListAdapter adapter=new AiMaterialListAdapter(null);
    /**
     * Request code for BackRemoveActivity, which lets onActivityResult tell that result from the
     * uCrop one.
     */
    private int IMAGE_UPDATE=666;

    /**
     * Next page to request; load_list resets it to 1 on refresh and advances it only after a
     * non-empty page.
     */
    private int page=1;
    private int limit=10;
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),5);

    @Bind(R.id.recycle_goods)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Activity mcontext;
    private int item_pos;
    /**
     * Sent as category_id with every list request; stored as a Serializable in the arguments and
     * cast back to Integer in onCreate.
     */
    private Integer category_id;

    public AIMaterialFragment() {
    }

    /**
     * Keeps the values in fields and also in the arguments Bundle, since onCreate reads them back
     * from there.
     */
    public AIMaterialFragment(Activity mcontext,int item_pos,Integer category_id) {
        this.mcontext=mcontext;
        this.item_pos=item_pos;
        this.category_id=category_id;
        Bundle bundle = new Bundle();
        bundle.putInt("item_pos", item_pos);
        bundle.putSerializable("category_id", category_id);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        item_pos = getArguments().getInt("item_pos");
        category_id = (Integer) getArguments().getSerializable("category_id");
    }

    /**
     * An event for another page turns selection mode off here and stops. For this page, selection
     * mode and the select-all flag are applied to every loaded item, a reload may start, and the
     * resulting selection state is posted back so the host can update its controls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMaterialFragmentEntity entity) {
        if (entity.getItem_pos()!=item_pos){
            show_del=false;
            adapter.setShowCheck(false);
            adapter.notifyDataSetChanged();
            return;
        }
        //1获取列表，正常显示
        //2获取列表重新加载
        //3获取编辑状态，全选，反选
        show_del=entity.isShow_del();
        adapter.setShowCheck(show_del);
        for (AiMaterialListEntity.DataBean.ListBean bean : adapter.getData()) {
            bean.setChecked(entity.isCheck_all());
        }
        adapter.notifyDataSetChanged();
        if (entity.isRefresh()){load_list(true);}
        //1传递全选状态
        //2传递选中的列表ID
        EventBus.getDefault().post(new EventBusMaterialActivityEntity(item_pos,adapter.getAllCheck(),adapter.getCheckAllID()));
    }

    /**
     * Registers for events only if not yet registered, because EventBus throws on a second
     * registration of the same subscriber.
     */
    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration3(20));
        // Load-more comes from the adapter's onLoadMoreRequested, so the refresh layout only
        // handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnUpdateClickListener(this);
        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(view, R.id.empty_title, "暂无素材~");
        adapter.setEmptyView(view);
    }

    @Override
    public void loadData() {
        load_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    /**
     * Uses the fragment's own adapter rather than the parameter. In selection mode the tap flips
     * the item's check and posts the new selection state; otherwise it opens the image in a
     * preview dialog.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AiMaterialListEntity.DataBean.ListBean bean = this.adapter.getData().get(position);
        if (show_del){
            bean.setChecked(!bean.isChecked());
            this.adapter.notifyItemChanged(position);
            EventBus.getDefault().post(new EventBusMaterialActivityEntity(item_pos,this.adapter.getAllCheck(),this.adapter.getCheckAllID()));
        }
        else{
            new ShowImgDialog(getActivity()).show(bean.getImg_url());
        }
    }

    /**
     * Item being edited; UpdateClickListener sets it with its position, and onActivityResult reads
     * it again when the edited image comes back.
     */
    private AiMaterialListEntity.DataBean.ListBean bean_crop=null;
    @Override
    public void UpdateClickListener(int position, AiMaterialListEntity.DataBean.ListBean bean) {
        bean_crop=bean;
        bean_crop.setPosition(position);
        new Thread(){
            @Override
            public void run() {
                File file=FileUtil.bitmap2PngFile(BitmapUtil.getBitmapByUrl(getActivity(),bean_crop.getImg_url()));
                Uri uri= UriUtils.file2Uri(file);
                if (uri==null){ToastUtil.showToast("图片解析失败");}
                else{startUCrop(uri);}
            }
        }.start();
    }

    /**
     * Posts page, limit and category_id. A refresh restarts at page 1 and replaces the adapter
     * data, while a load-more appends. Example with limit 10 and total 23: pages 1 and 2 bring 10
     * items each and page 3 brings 3, so the adapter holds 23 >= total and load-more ends.
     */
    private void load_list(boolean isRefresh){
        if (isRefresh){page=1;}
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/ai_material/list", HttpIp.POST);
        Map map =new HashMap();
        map.put("page",page);
        map.put("limit",limit);
        map.put("category_id",category_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<AiMaterialListEntity>(getActivity(), true, AiMaterialListEntity.class) {
            @Override
            public void doWork(AiMaterialListEntity response, String msg) {
                int total=response.getData().getTotal();
                List list=response.getData().getList();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again.
                if (list.size() > 0 && list.size() <= limit) {page++;}
                load_adapter(list,isRefresh);
                // Load-more ends once the adapter holds at least total items; otherwise msg "0"
                // marks the page as complete and any other msg as failed.
                if(adapter.getData().size()>=total){adapter.loadMoreEnd();}
                else if (TextUtils.equals("0",msg)){adapter.loadMoreComplete();}
                else{adapter.loadMoreFail();}
            }
            @Override
            public void onFinally(JSONObject jsonObject, String accessToken, boolean isNetData) {
                super.onFinally(jsonObject, accessToken, isNetData);
                // isNetData is whether the answer succeeded: a failed load-more page says so.
                if (!isNetData && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Stops the refresh indicator here in onFinally, for refreshes and load-more pages
                // alike.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

    private void load_adapter(List list, boolean isRefresh) {
        if (adapter==null) {
            adapter = new AiMaterialListAdapter(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recyclerView);
            View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
            ((TextView) view.findViewById(R.id.empty_title)).setText("没有找到素材");
            adapter.setEmptyView(view);
        } else {
            // A refresh replaces the adapter data; a load-more appends to it.
            if (isRefresh) {adapter.setNewData(list);}
            else {adapter.addData(list);}
        }
    }

    /**
     * Sends the new image URL for img_id and shows the server's message; the grid cell is already
     * updated locally before this call.
     */
    private void update_material(int img_id,String img_url){
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/ai_material/update", HttpIp.POST);
        Map map =new HashMap();
        map.put("img_id",img_id);
        map.put("img_url",img_url);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(getActivity(), true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity response, String msg) {
                ToastUtil.showToast(response.getMsg());
            }
        }, false);
    }

    /**
     * ucrop 窗口
     * 图片裁剪
     */
    private void startUCrop(Uri uri) {
        if (uri == null) {
            ToastUtil.showToast("图片解析失败");
            return;
        }
        // Crops into a new, uniquely named PNG in the cache directory, with free-style cropping
        // and scale and rotate gestures allowed.
        Uri uCropUri = Uri.fromFile(new File(getActivity().getCacheDir(), UUID.randomUUID() + ".png"));
        UCrop uCrop = UCrop.of(uri, uCropUri);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("裁剪");
        options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.zhutise));
        options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.zhutise));
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setFreeStyleCropEnabled(true);
        options.setHideBottomControls(false);
        uCrop.withOptions(options);
        // Starting through the fragment sends the crop result to this fragment's onActivityResult
        // as UCrop.REQUEST_CROP.
        uCrop.start(getActivity(), this);
    }

    /**
     * Two-step result chain: the uCrop result opens BackRemoveActivity with the cropped file, and
     * that activity's result, under IMAGE_UPDATE, carries the final img_url back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("裁剪onActivityResult返回="+requestCode+","+resultCode);
        //素材编辑返回
        if (requestCode==IMAGE_UPDATE){
            if(resultCode == getActivity().RESULT_OK) {
                String img_url=data.getStringExtra("img_url");
                int img_id=bean_crop.getImg_id();
                int position=bean_crop.getPosition();
                // Acts only when the saved item has a position and a positive img_id. The list
                // entry at that position gets the new URL and is redrawn, and then the server is
                // told.
                if (position>=0&&img_id>0){
                    AiMaterialListEntity.DataBean.ListBean bean = this.adapter.getData().get(position);
                    bean.setImg_url(img_url);
                    this.adapter.notifyItemChanged(position);
                    update_material(img_id,img_url);
                }
            }
            // Returns so an IMAGE_UPDATE result is not also checked against the crop request code.
            return;
        }
        //ucrop返回
        if(requestCode==UCrop.REQUEST_CROP) {
            if(resultCode == getActivity().RESULT_OK) {
                // UCrop.getOutput reads the saved crop Uri from the result Intent; it is passed on
                // to BackRemoveActivity as the string extra img_uri.
                Uri resultUri = UCrop.getOutput(data);
                Bundle bundle=new Bundle();
                bundle.putString("img_uri",resultUri.toString());
                Intent intent=new Intent(getActivity(), BackRemoveActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent,IMAGE_UPDATE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
