/*
 * Shows a centred popup list of material categories. The user can reorder them by dragging, add,
 * rename and delete them, and each change is sent to the server. Every change takes the same path:
 * a request is built into the shared static mRequest, then getRequest hands it to CallServer with
 * a listener whose doWork runs on success. Add, rename and delete replace the shown list with the
 * category data the server returns, while a finished drag posts the new order of category ids. A
 * successful change sets is_refresh_activity, which is passed to the OnDissClickListener when the
 * dialog closes.
 */
package com.mall.ai.Material;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.mall.Adapter.AiMaterialCategoryListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.model.AiMaterialCategoryListEntity;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for its own buttons, for the add/rename dialog's confirm callback and for
 * the adapter's delete and rename taps.
 */
public class MaterialCategoryDialog extends DialogFragment implements View.OnClickListener,
        CategoryAddDialog.OnCategoryClickListener, AiMaterialCategoryListAdapter.OnClickDelListener {

    /**
     * Set to true after a successful server change and never cleared in this class, so every later
     * dismiss of the same instance reports true.
     */
    private boolean is_refresh_activity = false;
    /**
     * Context handed to CallServer for every request; with the no-argument constructor it stays
     * null until onCreateDialog fills it from the activity.
     */
    private Context context;

    private RecyclerView recyclerView;
    private List<AiMaterialCategoryListEntity.DataBean> list_category = new ArrayList<>();
    /**
     * Built with no data; the list is given by setNewData in onCreateDialog and later replaced by
     * server responses.
     */
    private AiMaterialCategoryListAdapter adapter = new AiMaterialCategoryListAdapter(null);

    public MaterialCategoryDialog() {
    }

    public MaterialCategoryDialog(Context context) {
        this.context = context;
    }

    /**
     * Stores the list that onCreateDialog later passes to the adapter, so it takes effect when
     * called before show; notifyDataSetChanged only redraws what the adapter already holds.
     */
    public void setListData(List<AiMaterialCategoryListEntity.DataBean> list_category) {
        this.list_category = list_category;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Queues removal of this fragment before showing it, so that showing an instance that
            // is still attached does not fail as already added; an exception from either step is
            // printed and the dialog is then not shown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        // The BottomFragmentDialog style, no title bar and a transparent background leave the
        // inflated layout to draw the whole frame.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ai_material_category_list, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_category);
        view.findViewById(R.id.button_add).setOnClickListener(this);
        view.findViewById(R.id.image_close).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemCheckListener(this);
        // Hands the adapter whatever list setListData stored, or the initial empty list.
        adapter.setNewData(list_category);


        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // Drag moves are limited to up and down to match the vertical list; the same callback
        // drives both ItemTouchHelper and the adapter's drag handling.
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        //让Item可以拖拽
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Drags start from a row's linear_content view, and the last argument makes a long press
        // on it start the drag.
        adapter.enableDragItem(itemTouchHelper, R.id.linear_content, true);
        adapter.setOnItemDragListener(onItemDragListener);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Size is a share of the screen: on a 1080 x 1920 screen the window is 360 wide and
        // (int)(1920 * 0.85) = 1632 high.
        lp.width = ScreenUtils.getScreenWidth() / 3;
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.85);
        window.setAttributes(lp);

        return dialog;
    }


    /**
     * Vibrates when a drag starts and, when it ends, reports the new order to the server.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            VibrateUtils.vibrate(200);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // The adapter's data is already in dragged order here, so reading the ids front to
            // back gives the new ranking; after moving category 3 to the top of [1, 2, 3], the
            // body is [3,1,2].
            List<Object> list = new ArrayList<>();
            for (AiMaterialCategoryListEntity.DataBean datum : adapter.getData()) {
                list.add(datum.getCategory_id());
            }
            adapter.notifyDataSetChanged();
            LogUtils.e("分类排序=" + GsonUtils.toJson(list));
            // The body is a bare JSON array of ids, not a RequestParam-wrapped map; on success
            // only the refresh flag changes and the list is not reloaded.
            mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/ai_material_category/sort", HttpIp.POST);
            mRequest.setDefineRequestBodyForJson(GsonUtils.toJson(list));
            getRequest(new CustomHttpListener<AiMaterialCategoryListEntity>(getActivity(), true, AiMaterialCategoryListEntity.class) {
                @Override
                public void doWork(AiMaterialCategoryListEntity bean, String responseJson) {
                    is_refresh_activity = true;
                }

            }, false);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_add: {
                VibrateUtils.vibrate(200);
                // The add/rename dialog is created lazily once and reused for both actions; mode 1
                // with an empty title and id 0 sets it up for a new category.
                if (addDialog == null) {
                    addDialog = new CategoryAddDialog(getActivity());
                    addDialog.OnCategoryClickListener(this);
                }
                addDialog.setTitle(1, "", 0);
                addDialog.show(getFragmentManager(), "CategoryAddDialog");
                break;
            }
            case R.id.image_close: {
                dismiss();
                break;
            }
        }

    }

    //添加编辑分类
    private CategoryAddDialog addDialog = null;

    @Override
    public void OnCategoryClickListener(Integer pid, String title, Integer category_id) {
        // Mode 1 posts to the add endpoint and any other value to the update endpoint; both send
        // category_id and title, and the returned category list replaces the shown one.
        mRequest = NoHttp.createStringRequest(pid == 1 ? "https://mall.example/app_ai/ai_material_category/add" : "https://mall.example/app_ai/ai_material_category/update", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", category_id);
        map.put("title", title);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<AiMaterialCategoryListEntity>(getActivity(), true, AiMaterialCategoryListEntity.class) {
            @Override
            public void doWork(AiMaterialCategoryListEntity bean, String jo) {
                adapter.setNewData(bean.getData());
                is_refresh_activity = true;
            }
        }, true);
    }


    @Override
    public void onDelListener(Integer category_id) {
        // Deletes by id, then redraws from the list the server sends back instead of removing the
        // row locally.
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/ai_material_category/del", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", category_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<AiMaterialCategoryListEntity>(getActivity(), true, AiMaterialCategoryListEntity.class) {
            @Override
            public void doWork(AiMaterialCategoryListEntity bean, String jo) {
                adapter.setNewData(bean.getData());
                is_refresh_activity = true;
            }
        }, true);

    }

    @Override
    public void onUpdateListener(Integer category_id, String title) {
        if (addDialog == null) {
            addDialog = new CategoryAddDialog(getActivity());
            addDialog.OnCategoryClickListener(this);
        }
        // Mode 2 carries the current title and id; OnCategoryClickListener sends any mode other
        // than 1 to the update endpoint.
        addDialog.setTitle(2, title, category_id);
        addDialog.show(getFragmentManager(), "CategoryAddDialog");
    }


    /**
     * Static, so every instance shares it; each caller assigns it and calls getRequest straight
     * away, and getRequest sends whatever was assigned last.
     */
    private static Request<String> mRequest;

    /**
     * is_show goes to CallServer unchanged: true for add, rename and delete, and false for the
     * drag sort.
     */
    public <T> void getRequest(CustomHttpListener<T> listener, boolean is_show) {
        CallServer.getRequestInstance().add(context, mRequest, listener, is_show);
    }

    /**
     * Set through OnDissClickListener(listener); while it is null, closing the dialog reports
     * nothing.
     */
    OnDissClickListener listener;

    /**
     * A dialog rebuilt by the system has no OnDissClickListener, so closing it reports nothing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.OnDissClickListener(is_refresh_activity);
    }

    public void OnDissClickListener(OnDissClickListener listener) {
        this.listener = listener;
    }


    /**
     * Callback for the dialog's owner; the boolean is true once any server change has succeeded on
     * this instance.
     */
    public interface OnDissClickListener {
        void OnDissClickListener(boolean is_refresh_activity);
    }
}
