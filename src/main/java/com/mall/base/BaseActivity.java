/*
 * Base for the app's activities; it prepares each window in onCreate and releases resources in
 * onDestroy. onCreate applies the theme, pushes the activity onto a shared stack, hides the title
 * and the keyboard, enables left-edge swipe-back and tints the system bars. A subclass assigns
 * mRequest, then calls getRequest, which passes that request and a listener to CallServer;
 * onDestroy cancels whatever request is still stored, drops the listener and unregisters from
 * EventBus. The id-based setters return this so calls can be chained. A touch override hides the
 * keyboard when the user taps outside the focused EditText.
 */
package com.mall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.utils.ActivityStack;
import com.mall.utils.GlideRoundTransform;
import com.mall.utils.StatusBarUtil;
import com.mall.utils.StatusNavUtils;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Request;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends SwipeBackActivity {

    /**
     * 上下文
     */
    public Activity baseContext;
    /**
     * 网络请求回调
     */
    public CustomHttpListener httpListener;
    /**
     * 网络请求对象
     */
    public Request<String> mRequest;

    //侧滑返回布局
    private SwipeBackLayout mSwipeBackLayout;


    /**
     * super.onCreate runs first. The theme and the window feature are set here so that they are in
     * place before a subclass calls setContentView after this method returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Kept as a field so that getRequest and showToast have a context. onDestroy resets it to
        // null.
        baseContext = this;
        setTheme(R.style.AppTheme);
        /**将所有Activity放入任务栈*/
        ActivityStack.getScreenManager().pushActivity(this);
        // Window features must be requested before any content is set, which is why this happens
        // in the base onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the keyboard closed when the activity opens, even if a field takes focus at start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mSwipeBackLayout = getSwipeBackLayout();
        // Only a swipe that starts at the left edge drags the activity away and closes it.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        initSystemBar();
    }

    /**
     * Toggles the keyboard, showing it when hidden and hiding it when shown. The context is used
     * only to reach the InputMethodManager.
     */
    public static void showOrHide(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Show flags 0 and hide flag HIDE_NOT_ALWAYS mean a keyboard that was opened with
        // SHOW_FORCED is not closed by this toggle.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /*
        wigdet 输入框
        open 键盘状态
     */
    public void ShowMethodManager(final Activity co, final EditText widget, final boolean open) {
        // The keyboard work runs 80 ms later, so this method returns at once. When opening, focus
        // is requested first because showSoftInput acts on the focused view.
        final InputMethodManager imm = (InputMethodManager) co.getSystemService(Context.INPUT_METHOD_SERVICE);
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (open) {
                    widget.requestFocus();
                    imm.showSoftInput(widget, 0);
                } else
                    imm.hideSoftInputFromWindow(widget.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
            }

        }, 80);
    }


    /**
     * 获得当前版本号
     *
     * @param context
     * @return
     */
    public static String getVersion(Context context) {
        // Starts empty and stays empty if the package lookup throws, so a failure gives "" rather
        // than an exception.
        String localVersion = "";
        try {
            // Flags 0 asks for the basic PackageInfo of this app's own package; versionName is the
            // version name declared in the manifest.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            localVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localVersion;
    }


    /**
     * 发起网络请求
     *
     * @param httpListener 回调接口
     */
    public <T> void getRequest(CustomHttpListener<T> httpListener, boolean isLoading) {
        // The listener is stored so that onDestroy can release it. mRequest must already be built
        // by the subclass, because it is passed on as it is.
        this.httpListener = httpListener;
        // isLoading is forwarded unchanged, together with this activity as the context and the
        // stored request.
        CallServer.getRequestInstance().add(baseContext, mRequest, this.httpListener, isLoading);
    }

    public void showToast(String str) {
        // Null or empty messages are ignored instead of showing an empty toast.
        if (TextUtils.isEmpty(str))
            return;
        Toast.makeText(baseContext, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 文本颜色设置
     */
    public BaseActivity setTextColor(int res, int color) {
        ((TextView) this.findViewById(res)).setTextColor(color);
        // In this and the other id-based setters, res must name a TextView or a subclass of it in
        // the content view. Otherwise the cast throws ClassCastException, or the lookup returns
        // null and the call throws NullPointerException. Returning this lets calls chain, e.g.
        // setText(id, "a").setTextColor(id, color).
        return this;
    }

    /**
     * View 是否可点击
     */
    public BaseActivity setClickable(int res, boolean clickable) {
        ((TextView) this.findViewById(res)).setClickable(clickable);
        return this;
    }

    /**
     * 获取View
     *
     * @param res
     * @return
     */
    public TextView getTextView(int res) {
        return (TextView) this.findViewById(res);
    }

    /**
     * 文本设置
     */
    public BaseActivity setText(int res, CharSequence text){
        ((TextView) this.findViewById(res)).setText(text);
        return this;
    }

    /**
     * The size is in scaled pixels (sp), the default unit of TextView.setTextSize(float).
     */
    public BaseActivity setTextSize(int res,float text){
        ((TextView) this.findViewById(res)).setTextSize(text);
        return this;
    }

    /**
     * 文本设置
     */
    public BaseActivity setText(View view, int res, CharSequence text){
        ((TextView) view.findViewById(res)).setText(text);
        // The id is searched inside the given view rather than the activity, which reaches
        // inflated views such as list items that are outside the content hierarchy.
        return this;
    }


    /**
     * Takes the TextView directly, so no lookup or cast can fail here.
     */
    public BaseActivity setText(TextView view, CharSequence text) {
        view.setText(text);
        return this;
    }

    /**
     * 设置字体，使用阿里巴巴图片
     *
     * @param view
     * @param res
     */
    public BaseActivity setIconText(View view, int res) {
        // The TextView is found inside the given view. Its own context then supplies the assets
        // that hold the icon font.
        TextView tv = (TextView) view.findViewById(res);
        // Every call builds a new Typeface from the asset instead of reusing one. The file
        // iconfont/iconfont.ttf must be packaged in the app's assets.
        Typeface iconFont = Typeface.createFromAsset(tv.getContext().getAssets(), "iconfont/iconfont.ttf");
        tv.setTypeface(iconFont);
        return this;
    }

    public BaseActivity setIconText(int res) {
        TextView tv = (TextView) this.findViewById(res);
        Typeface iconFont = Typeface.createFromAsset(tv.getContext().getAssets(), "iconfont/iconfont.ttf");
        tv.setTypeface(iconFont);
        return this;
    }

    public BaseActivity setIconText(TextView tv) {
        Typeface iconFont = Typeface.createFromAsset(tv.getContext().getAssets(), "iconfont/iconfont.ttf");
        tv.setTypeface(iconFont);
        return this;
    }

    /**
     * Sets the size in sp and then switches the view to the icon font.
     */
    public BaseActivity setIconText(TextView tv, float size) {
        tv.setTextSize(size);
        Typeface iconFont = Typeface.createFromAsset(tv.getContext().getAssets(), "iconfont/iconfont.ttf");
        tv.setTypeface(iconFont);
        return this;
    }
    /**
     * 设置控件距离
     *
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Margins are applied only when the parent gave the view MarginLayoutParams; with plain
        // LayoutParams the method does nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            // Changing the params object in place does not trigger a new layout, so requestLayout
            // is called to apply the margins.
            view.requestLayout();
        }
    }
    /**
     * 加载图片
     *
     * @param id
     * @param resource
     * @return
     */
    protected BaseActivity setImageResource(int id, int resource) {
        // setImageResource decodes the drawable on the calling thread, while the Glide loaders
        // below load asynchronously.
        ImageView iv = (ImageView) this.findViewById(id);
        iv.setImageResource(resource);
        return this;
    }

    /**
     * 加载网络图片，传圆角
     * @param id
     * @param resource
     * @return
     */
    protected BaseActivity setImageURI(int id, String resource, int num) {
        // Works like the two-argument loader but also applies GlideRoundTransform(num), with num
        // passed to it unchanged.
        ImageView iv = (ImageView) this.findViewById(id);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03);//加载成功之前占位图
        options.error(R.drawable.ic_zhanwei_loading03);//加载错误之后的错误图
        options.centerCrop();//指定图片的缩放类型为centerCrop （等比例缩放图片，直到图片的狂高都大于等于ImageView的宽度，然后截取中间的显示）
        options.transform(new GlideRoundTransform(num));//圆角
        options.dontAnimate();//不显示动画效果

        // Glide.with(this) ties the load to this activity's lifecycle, so it pauses or stops when
        // the activity stops or is destroyed.
        Glide.with(this).load(resource).apply(options).into(iv);
        return this;
    }
    /**
     * 加载网络图片
     * @param id
     * @param resource
     * @return
     */
    protected BaseActivity setImageURI(int id, String resource) {
        ImageView iv = (ImageView) this.findViewById(id);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03);//加载成功之前占位图
        options.error(R.drawable.ic_zhanwei_loading03);//加载错误之后的错误图
        options.centerCrop();//指定图片的缩放类型为centerCrop （等比例缩放图片，直到图片的狂高都大于等于ImageView的宽度，然后截取中间的显示）
        options.dontAnimate();//不显示动画效果

        Glide.with(this).load(resource).apply(options).into(iv);
        return this;
    }
    /**
     * 加载网络图片
     * @param id
     * @param resource
     * @return
     */
    protected BaseActivity setImageURI(int id, String resource, int setWidth, int setHeight) {
        ImageView iv = (ImageView) this.findViewById(id);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03);//加载成功之前占位图
        options.error(R.drawable.ic_zhanwei_loading03);//加载错误之后的错误图
        options.centerCrop();//指定图片的缩放类型为centerCrop （等比例缩放图片，直到图片的狂高都大于等于ImageView的宽度，然后截取中间的显示）
        // override fixes the decoded size in pixels whatever the ImageView measures. For example,
        // override(200, 200) with centerCrop gives a 200 by 200 bitmap cut from the middle of the
        // source.
        options.override(setWidth, setHeight); //指定图片的尺寸
        options.dontAnimate();//不显示动画效果

        Glide.with(this).load(resource).apply(options).into(iv);
        return this;
    }

    /**
     * 加载网络图片
     * @param iv
     * @param resource
     * @return
     */
    protected BaseActivity setImageURI(ImageView iv, String resource) {

        // Takes the ImageView directly, so no id lookup is needed.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03);//加载成功之前占位图
        options.error(R.drawable.ic_zhanwei_loading03);//加载错误之后的错误图
        options.centerCrop();//指定图片的缩放类型为centerCrop （等比例缩放图片，直到图片的狂高都大于等于ImageView的宽度，然后截取中间的显示）
        options.dontAnimate();//不显示动画效果

        Glide.with(this).load(resource).apply(options).into(iv);
        return this;
    }


    /**
     * 布局隐藏 显示
     */
    protected BaseActivity setVisibility(View view, boolean bool) {
        // false maps to GONE, which also removes the view's space from the layout. setVisibility2
        // uses INVISIBLE instead, which keeps the space.
        if (bool)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
        return this;
    }

    /**
     * 布局隐藏 visibility
     *
     * @param view
     */
    protected BaseActivity setVisibility2(View view, boolean bool) {
        if (bool)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);
        return this;
    }

    protected BaseActivity setVisibility2(int id, boolean bool) {
        // The id must exist in the content view; otherwise view is null and setVisibility throws.
        View view = (View) this.findViewById(id);
        if (bool)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);
        return this;
    }

    protected BaseActivity setVisibility(int id, boolean bool) {
        View view = (View) this.findViewById(id);
        if (bool)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置控件大小
     *
     * @param id
     * @param width  宽度
     * @param height 高度
     * @return
     */
    public BaseActivity setWidth_height(int id, int width, int height) {
        // Width and height are pixel values or LayoutParams constants such as MATCH_PARENT (-1)
        // and WRAP_CONTENT (-2). setLayoutParams triggers the new layout.
        View view = (View) this.findViewById(id);
        // getLayoutParams is null for a view that has no params yet, and then the assignment
        // throws.
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.width = width;
        linearParams.height = height;
        view.setLayoutParams(linearParams);
        return this;
    }

    /**
     * 设置宽
     */
    public BaseActivity setWidth(int id, int width) {
        View view = (View) this.findViewById(id);
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.width = width;
        view.setLayoutParams(linearParams);
        return this;
    }

    /**
     * 设置高
     */
    public BaseActivity setHeight(int id, int height) {
        View view = (View) this.findViewById(id);
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.height = height;
        view.setLayoutParams(linearParams);
        return this;
    }

    /**
     * 设置 高
     */
    protected void setHeight(View view, int height) {
        // Requires the parent to be a LinearLayout; with any other parent the cast throws
        // ClassCastException. Unlike setHeight(int, int), this returns nothing.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams(); //取控件textView当前的布局参数
        linearParams.height = height;
        view.setLayoutParams(linearParams);
    }

    /**
     * 设置控件大小
     *
     * @param id
     * @param width
     * @param height
     * @return
     */
    public BaseActivity setWidth_Height(int id, int width, int height) {
        // Makes the same assignments as setWidth_height(int, int, int).
        View view = (View) this.findViewById(id);
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.width = width;
        linearParams.height = height;
        view.setLayoutParams(linearParams);
        return this;
    }

    /**
     * toolbar标题
     */
    protected void ShowTit(String str) {
        // The layout must contain toolbar_item and text_toolbor_tit. The toolbar's built-in title
        // is cleared before the toolbar becomes the action bar, so only the custom TextView shows
        // str.
        Toolbar t = (Toolbar) findViewById(R.id.toolbar_item);
        TextView textView = (TextView) this.findViewById(R.id.text_toolbor_tit);
        textView.setText(str);
        t.setTitle("");
        setSupportActionBar(t);
    }

    /**
     * 页面跳转
     *
     * @param c
     */
    protected void startActivity(Class<?> c) {
        // Starts c with an explicit intent that carries no extras and no flags.
        Intent intent = new Intent();
        intent.setClass(this, c);
        this.startActivity(intent);
    }

    /**
     * 页面跳转 传Bundle
     *
     * @param c
     */
    protected void startActivity(Class<?> c, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        // With a null bundle the activity is started without extras, the same as startActivity(c).
        if (bundle != null)
            intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * 设置 宽 高
     */
    protected void setWidthAndHeight(View view, int width, int height) {
        // Has the same LinearLayout parent requirement as setHeight(View, int).
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams(); //取控件textView当前的布局参数
        linearParams.width = width;
        linearParams.height = height;
        view.setLayoutParams(linearParams);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //事件监听都在这个地方，根据id来区分什么事件。
        int id = item.getItemId();
        // android.R.id.home is the action bar's up arrow. It behaves like the back key, and
        // returning true marks the item as handled.
        if (id == android.R.id.home) {
            //这个地方是返回按钮监听。
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if ("ShowInfoActivity".equals(this.getClass().getSimpleName())){ //如果在修改个人信息就返回
            // The check compares only the simple class name as a string, so any class named
            // exactly ShowInfoActivity skips keyboard hiding, whatever its package.
            return super.dispatchTouchEvent(event);
        }
        // Only ACTION_DOWN is examined, so the check runs once per gesture and not on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, event)) {

                // v is non-null here, because isShouldHideInput returns true only for a non-null
                // EditText.
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if ("ShowInfoActivity".equals(this.getClass().getSimpleName())) //如果在修改个人信息就返回
            return false;


        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获得当前得到焦点的View的位置（一般就是EditText）
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: an EditText at (40, 300) that is 600 by 120 gives the box 40<x<640,
            // 300<y<420. A tap at (100, 350) is inside, so the keyboard stays; a tap at (100, 500)
            // hides it. The comparisons are strict, so a tap exactly on an edge counts as outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 判断点击位置是否在输入框内，点击输入框内时不隐藏输入法
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框本身

                return false;
            } else {
                return true;
            }
        }
        //这里是为了防止用户连续点击屏幕的情形，如果焦点在EditText上。当用户再次点击屏幕，就渗透到这里
        return false;
    }


    // 强制隐藏输入法键盘
    public void hideSoftInput(IBinder token) {
        if ("ShowInfoActivity".equals(this.getClass().getSimpleName())) //如果在修改个人信息就返回
            return;
        // A null token means the view has no window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘
     */
    public boolean hideInputWindow() {
        // Returns true only when a decor view with a window token existed and the manager still
        // reports an active input target afterwards.
        InputMethodManager imm = null;
        // peekDecorView returns null rather than creating the decor view, so calling this before
        // any content is set does nothing and returns false.
        View view = this.getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // isActive() reports whether some view in the app is the input method's target; it does
        // not say whether the keyboard is visible.
        return imm != null && imm.isActive();
    }


    /**
     * 初始化 顶部与底部栏 颜色
     */
    public void initSystemBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so on older releases the status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        // 0xff000000 is opaque black in ARGB.
        StatusNavUtils.setNavigationBarColor(this, 0xff000000);

        // equals compares exact classes, so only MainActivity itself skips this call; a subclass
        // of MainActivity still gets it.
        if (!this.getClass().equals(MainActivity.class)) { //判断当前是否为MainActivity
            StatusBarUtil.setStatusBarMode(this, true, android.R.color.white);
        }
    }

    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // The attributes are read, changed and written back so that other window flags are kept.
        // on=true ORs the bit in, and on=false clears only that bit.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void onResume() {
        // MobclickAgent.onResume here and onPause in onPause are paired, so each visible period of
        // the activity is recorded.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(BaseActivity.this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(BaseActivity.this);
    }


    @Override
    protected void onDestroy() {
        // Clears the views that ButterKnife bound to this activity.
        super.onDestroy();
        //解绑
        ButterKnife.unbind(this);

        //网络请求
        if (mRequest != null) {
            // Cancels the stored request so that its response is not delivered to this destroyed
            // activity. The fields are then nulled so this object no longer holds the request or
            // the listener.
            mRequest.cancel();
            mRequest = null;
        }
        if (httpListener != null) {
            httpListener = null;
        }
        baseContext = null;
        // The isRegistered guard makes this a no-op for activities that never registered with
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
