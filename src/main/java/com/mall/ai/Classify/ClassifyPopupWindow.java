/*
 * A right-hand filter drawer shown as a PopupWindow over the fragment's activity, listing category
 * entries in a three-column grid where header rows show or hide their children and other rows
 * toggle a check. The constructor builds the view and window settings, show() refreshes the grid,
 * places the window and dims the activity, and every dismiss runs the same animation back. The
 * reset and confirm buttons both report to the listener: reset clears all checks and sends an
 * empty list, while confirm collects the checked category ids and closes the window first. Checked
 * state lives in the adapter's own entries, so it survives between shows.
 */
package com.mall.ai.Classify;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.ClassifyPopAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ClassifyPopEntity;
import com.mall.utils.ScreenUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClassifyPopupWindow extends PopupWindow implements View.OnClickListener , BaseQuickAdapter.OnItemClickListener {
    private View mMenuView;//弹出的布局
    private OnPopWindowClickListener listener;//接口回调；对选中的标签实现回调
    /**
     * Last alpha written to the activity window by the animation; together with bright it decides
     * whether the next run dims or restores the background.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;//default 弹窗外是否半透明
    private Fragment fragment;
    private AnimUtil animUtil;
    private ClassifyPopAdapter adapter;
    public static interface OnPopWindowClickListener {
        public void onPopWindowClickListener(View v, ArrayList<Integer> list);
    }
    //在下面的构造方法中通过集合将所需数据传入，
    public ClassifyPopupWindow(Fragment fragment, OnPopWindowClickListener listener, List<ClassifyPopEntity> classifyEntityList) {
        // Kept because show() and backgroundAlpha work on this fragment's activity window, so the
        // fragment must be attached whenever they run.
        this.fragment=fragment;
        animUtil=new AnimUtil();//开启动画工具类
        initView(fragment,listener,classifyEntityList);
    }

    //外部调用的展示弹窗的方法
    public void show(){
       // Redraws the grid so entries changed while the window was hidden, for example by
       // ResertButton or Clearndata, appear current.
       if(adapter!=null) adapter.notifyDataSetChanged();
        // 显示窗口   根据xml文件来   3、4参数x、y是设置相对于parent的偏移量
        this.showAtLocation(fragment.getActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // With bright still false, this run dims the activity; its end listener flips bright, so
        // the run started on dismiss goes back up.
        toggleBright();

    }

    /**
     * 设置PopupWindow的显示和隐藏
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(Fragment fragment, OnPopWindowClickListener clickListener, List<ClassifyPopEntity> classifyEntityList) {
        listener=clickListener;
        initViewSetting(fragment,classifyEntityList);
        // 设置布局
        this.setContentView(mMenuView);
        // 设置宽
        this.setWidth(App.ScreenWidth / 4 * 3);
        // 设置高   因为侧边栏占满屏
        this.setHeight(App.ScreenHeight);
        this.setClippingEnabled(false);//设置后弹窗会遮挡标题栏
        // 设置可以获取焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_animation);  // 定义在styles文件中的动画
        // 设置弹出窗体的背景   窗体的背景设置为纯白色,主要覆盖原来的位置
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 设置点击窗外消失
        this.setOutsideTouchable(true);

// 解决无法盖住状态栏的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Field mLayoutInScreen = null;
            try {
                // On API 21 and above, the private mLayoutInScreen field is forced to true by
                // reflection, so the full-height window is laid out against the whole screen. If
                // the field is absent or inaccessible, the stack trace is printed and the window
                // keeps its default layout.
                mLayoutInScreen = PopupWindow.class
                        .getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }



        // 设置监听
        // 如果触摸位置在内容布局上方，都当做点击取消
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the root view are measured against the top of the content layout, and
                // only an ACTION_UP above that edge closes the window. Returning true consumes
                // every touch that reaches the root, whatever its position.
                int top = mMenuView.findViewById(R.id.linear_classify_pop_content).getTop();
                // 获取触摸getY值
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if ( y < top ) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Every dismiss, whether from an outside touch, the touch handler above or the confirm
        // button, reruns the animation to restore the background.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
    }

    private void initViewSetting(Fragment fragment, List<ClassifyPopEntity> classifyEntityList) {
        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the popup's own width and height set in initView
        // decide its size.
        mMenuView = inflater.inflate(R.layout.fragment_classify_pop, null);
        // The title bar is made as tall as the status bar plus 48dp converted to pixels, so its
        // content sits below the status bar the window covers.
        RecyclerView recycleView=mMenuView.findViewById(R.id.recycle_classify_pop);
        //获取系统状态栏高度，并添加到标题栏布局中
        setHeight((TextView) mMenuView.findViewById(R.id.text_tv_title), ScreenUtil.getStatusHeight(mMenuView.getContext()) +
                ScreenUtil.dip2px(mMenuView.getContext(), 48f));
        recycleView.setLayoutManager(new GridLayoutManager(fragment.getActivity(),3));
        // The adapter works on the list passed to the constructor; header flags and check states
        // are stored on those entries.
        adapter=new ClassifyPopAdapter(fragment.getActivity(),classifyEntityList);
        recycleView.setAdapter(adapter);
        // Grid taps go to onItemClick, and the reset and confirm texts go to onClick.
        adapter.setOnItemClickListener(this);
        mMenuView.findViewById(R.id.text_click_resert).setOnClickListener(this);
        mMenuView.findViewById(R.id.text_click_aure).setOnClickListener(this);
    }

    /**
     * 切换背景色
     * false:背景色亮色
     * true:背景色暗色
     */
    private void toggleBright() {
        // The animator is set up with 0.5f, 1f and 350. If progress runs from 0.5 to 1 while
        // bright is false, the alpha is 1.5 - progress and falls from 1.0 to 0.5. While bright is
        // true, the alpha equals progress and rises from 0.5 back to 1.0.
        animUtil.setValueAnimator(0.5f,1f,350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //不透明度的渐变效果？
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        // Flipping only at the end means each show or dismiss run uses the direction chosen by the
        // previous run.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }
    /**
     * 设置背景色
     */
    private void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the activity window's attributes and adds FLAG_DIM_BEHIND on every
        // call.
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        fragment.getActivity().getWindow().setAttributes(lp);
        fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    @Override
    public void onClick(View v) {
        // Both branches work on the adapter's live data, so check states changed here show up on
        // the next redraw.
        List<ClassifyPopEntity> mData=adapter.getData();
        ArrayList<Integer> list_id=new ArrayList();
        switch (v.getId()) {
            case R.id.text_click_resert:
                for (int i = 0; i < mData.size(); i++) {
                    // Entries with a null t are skipped, because only entries carrying t hold a
                    // check state and a category id.
                    if (mData.get(i).t==null)continue;
                    if(mData.get(i).t.isCheck())mData.get(i).t.setCheck(false);
                }
                list_id.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.text_click_aure:
                list_id.clear();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).t==null)continue;
                    // For example, with checked children whose ids are 12 and 15, the listener
                    // receives [12, 15].
                    if(mData.get(i).t.isCheck())list_id.add(mData.get(i).t.getCategory_id());
                }
                dismiss();
                break;
            default:
        }
        LogUtils.d("筛选了"+ GsonUtils.toJson(list_id));
        // The listener runs for every click handled here; after reset it receives an empty list,
        // and after confirm it runs once the window has been dismissed.
        listener.onPopWindowClickListener(v,list_id);

    }
    /**
     * Clears every check and redraws without calling the listener. Clearndata below does the same
     * steps.
     */
    public void ResertButton(){
        List<ClassifyPopEntity> mData=adapter.getData();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).t==null)continue;
            if(mData.get(i).t.isCheck())mData.get(i).t.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }
    public void Clearndata(){
        List<ClassifyPopEntity> mData=adapter.getData();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).t==null)continue;
            if(mData.get(i).t.isCheck())mData.get(i).t.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClassifyPopEntity item = this.adapter.getItem(position);
        // A header tap flips the header's own show flag and the hide flag of each child whose
        // super_id equals the header's category id, then redraws everything, because those
        // children can sit anywhere in the list.
        if (item.isHeader) {
            int id=item.getCategoryId();
            item.setShow(!item.isShow());
            List<ClassifyPopEntity> mData=this.adapter.getData();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).t==null)continue;
                if(id == mData.get(i).t.getSuper_id()) mData.get(i).t.setHide(!mData.get(i).t.isHide());
            }
            this.adapter.notifyDataSetChanged();
        } else {
            // A non-header tap toggles only that entry's check, so only its position is redrawn.
            item.t.setCheck(!item.t.isCheck());
            this.adapter.notifyItemChanged(position);
        }
    }

    protected void setHeight(View view, int height) {
        // The cast requires the view's parent to be a LinearLayout; other layout params raise
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
