/*
 * Base fragment whose view, image and navigation helpers act on a passed-in view or on the host
 * activity, plus one request slot that subclasses share. A subclass assigns mRequest and calls
 * getRequest, which hands it to CallServer with getActivity() as the context; onDestroy cancels
 * whatever request is still stored. Helpers that use getActivity() work only while the fragment is
 * attached, because getActivity() returns null otherwise.
 */
package com.mall.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mall.ai.R;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.mall.utils.GlideRoundTransform;
import com.yolanda.nohttp.rest.Request;

/**
 * Base Fragment
 */
public class BaseFragment extends Fragment {

    public Request<String> mRequest;




    /** 页面跳转 */
    protected void startActivity( Class<?> c)
    {
        Intent intent = new Intent();
        intent.setClass(getActivity(), c);
        // setFlags replaces all flags with SINGLE_TOP. If the target is already on top of the
        // stack, it receives the intent in onNewIntent instead of a second copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    /** 页面跳转 传Bundle*/
    protected void startActivity( Class<?> c, Bundle bundle)
    {
        Intent intent = new Intent();
        intent.setClass(getActivity(), c);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 文本设置
     * @param view
     * @param res
     */
    protected BaseFragment setText(View view, int res, CharSequence text)
    {
        TextView tv = (TextView) view.findViewById(res);
        tv.setText(text);
        return this;
    }
    /**
     * 文本设置
     * @param res
     */
    protected BaseFragment setText(int res, CharSequence text) {
        // Searches the whole host activity rather than this fragment's view. The id must name a
        // TextView.
        TextView tv = (TextView) getActivity().findViewById(res);
        tv.setText(text);
        return this;
    }


    /** 设置字体，使用阿里巴巴图片 */
    protected void setIconText(TextView tv) {
        // Every call loads the icon font from the activity's assets again.
        Typeface iconFont = Typeface.createFromAsset((getActivity()).getAssets(), "iconfont/iconfont.ttf");
        tv.setTypeface(iconFont);
    }
    /** 设置字体，使用阿里巴巴图片 */
    protected void setIconText(int res) {
        TextView tv = (TextView) getActivity().findViewById(res);
        Typeface iconFont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        tv.setTypeface(iconFont);
    }

    /** 设置字体，使用阿里巴巴图片 */
    protected void setIconText(View view, int res) {
        TextView tv = (TextView) view.findViewById(res);
        Typeface iconFont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        tv.setTypeface(iconFont);
    }


    /** 图标设置 阿里巴巴图标iconfont */
    protected void setIconText(TextView view, String content) {
        // The text and the icon font are set together, so content should hold a glyph that exists
        // in that font.
        Typeface iconFont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        view.setText(content);
        view.setTypeface(iconFont);
    }


    /** 隐藏与显示 */
    protected BaseFragment setGone(View view, boolean Vis) {
        // false maps to GONE, so the view also gives up its space in the layout.
        if (Vis)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
        return this;
    }

    protected BaseFragment setImageURI(ImageView view, String resource) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03);//加载成功之前占位图
        options.error(R.drawable.ic_zhanwei_loading03);//加载错误之后的错误图
        options.centerCrop();//指定图片的缩放类型为centerCrop （等比例缩放图片，直到图片的狂高都大于等于ImageView的宽度，然后截取中间的显示）
        options.dontAnimate();//不显示动画效果

        // Glide.with(getActivity()) binds the load to the host activity's lifecycle rather than to
        // this fragment's.
        Glide.with(getActivity()).load(resource).apply(options).into(view);
        return this;
    }
    protected BaseFragment setImageURI(ImageView view, String resource,int num) {
        RequestOptions options = new RequestOptions();
        // Uses ic_zhanwei_loading01 as the placeholder and error image, where the other loaders
        // use ic_zhanwei_loading03.
        options.placeholder(R.drawable.ic_zhanwei_loading01);//加载成功之前占位图
        options.error(R.drawable.ic_zhanwei_loading01);//加载错误之后的错误图
        options.centerCrop();//指定图片的缩放类型为centerCrop （等比例缩放图片，直到图片的狂高都大于等于ImageView的宽度，然后截取中间的显示）
        options.transform(new GlideRoundTransform(num));//圆角
        options.dontAnimate();//不显示动画效果

        Glide.with(getActivity()).load(resource).apply(options).into(view);
        return this;
    }

    /**
     * 加载圆形图片
     * @param view
     * @return
     */
    protected BaseFragment setCircleImageURI(ImageView view, Object object) {

        // Taking Object lets callers pass any model Glide accepts, such as a String URL, a Uri or
        // a resource id.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03);//加载成功之前占位图
        options.error(R.drawable.ic_zhanwei_loading03);//加载错误之后的错误图
        // The optional circle crop is skipped for resource types it cannot transform instead of
        // failing the load.
        options.optionalCircleCrop();//圆形裁剪
        options.dontAnimate();//不显示动画效果

        Glide.with(getActivity()).load(object).apply(options)
                .into(view);
        return this;
    }

    /**
     * 先加载缩略图
     * @param view
     * @param object
     * @return
     */
    protected BaseFragment setThumbnailImageURI(ImageView view, String object) {
        // thumbnail(0.1f) first shows the same image loaded at 10 percent of the target size, e.g.
        // 50 by 50 for a 500 by 500 view, and then replaces it with the full image.
        Glide.with(getActivity())
                .load(object)
                .thumbnail(0.1f)
                .into(view);


        return this;
    }



    /** 设置控件大小*/
    public BaseFragment setWidth_height(View view, int width, int height) {
        // Values are pixels or MATCH_PARENT and WRAP_CONTENT, and any LayoutParams type is
        // accepted.
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.width = width;
        linearParams.height = height;
        view.setLayoutParams(linearParams);
        return this;
    }
    /** 设置宽*/
    public BaseFragment setWidth(View view, int width) {
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.width = width;
        view.setLayoutParams(linearParams);
        return this;
    }
    /** 设置高*/
    public BaseFragment setHeight(View view, int height) {
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.height = height;
        view.setLayoutParams(linearParams);
        return this;
    }

    public void call(Context context, String phoneNumber) {
        // Null or empty numbers show a toast and stop. Otherwise ACTION_DIAL only opens the dialer
        // with the number filled in, which needs no call permission.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(getActivity(), "无效电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(in);
    }

    public void showToast(String str) {
        // Unlike the activity's showToast, empty strings are not filtered here.
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }
    /**
     * 发起网络请求
     */
    public <T> void getRequest(CustomHttpListener<T> httpListener, boolean isLoading) {
        // mRequest must be set before this call, and the fragment must be attached so that
        // getActivity() is non-null.
        CallServer.getRequestInstance().add(getActivity(), mRequest, httpListener, isLoading);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind clears the views bound to this fragment.
        ButterKnife.unbind(this);
        // Cancels any request still stored so that its response is not handled after the fragment
        // is destroyed.
        if (mRequest != null) {
            mRequest.cancel();
        }
    }
}
