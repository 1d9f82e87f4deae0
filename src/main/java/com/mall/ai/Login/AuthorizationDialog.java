/*
 * Shows a centered consent dialog that the user can't dismiss with back or an outside tap, so its
 * two buttons are the only way out. The body text comes from a string resource, and generateSp
 * puts a clickable span over each agreement and privacy marker; tapping a span opens
 * WebViewActivity with a page address and title in a Bundle. onCreateDialog resolves the highlight
 * colors before calling generateSp, because each span copies them when it is built. The cancel and
 * OK buttons report 1 or 0 to an OnAuthClickListener registered through the method of the same
 * name.
 */
package com.mall.ai.Login;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.ai.Web.WebViewActivity;
import com.mall.utils.ScreenUtil;

public class AuthorizationDialog extends DialogFragment implements View.OnClickListener {


    /**
     * Receives the button result; onClick calls it with no null check, so it must be registered
     * through OnAuthClickListener(listener) before either button can be tapped.
     */
    OnAuthClickListener listener;

    /**
     * Context passed to the constructor, used for colors, the screen width and the explicit
     * Intents built in startActivity.
     */
    private Context context;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public AuthorizationDialog(Context context) {
        this.context = context;
    }

    /**
     * Set in onCreateDialog and read by generateSp; each span copies the ints, so changing these
     * later doesn't affect spans already built.
     */
    private int highlightTextNormalColor;

    private int highlightTextPressedColor;

    private int highlightBgNormalColor;

    private int highlightBgPressedColor;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // The BottomFragmentDialog style is applied, the title bar is removed and the window
        // background becomes fully transparent (color 0), so only the inflated layout shows.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_authorization, null);
        TextView text_content = (TextView) view.findViewById(R.id.text_content);



        highlightTextNormalColor =  ContextCompat.getColor(context, R.color.login_auth);
        highlightTextPressedColor =  ContextCompat.getColor(context, R.color.main);
        // Both background colors resolve the same theme attribute, so a span's background looks
        // the same pressed or not.
        highlightBgNormalColor = getAttrColor(context, R.attr.actionBarDivider);
        highlightBgPressedColor = getAttrColor(context, R.attr.actionBarDivider);

        // LinkMovementMethod routes taps on the TextView to its ClickableSpans; without it the
        // spans draw but never receive clicks.
        text_content.setMovementMethod(LinkMovementMethod.getInstance());

        text_content.setText(generateSp(getResources().getString(R.string.login_authorization)));

        view.findViewById(R.id.text_click_cancle).setOnClickListener(this);
        view.findViewById(R.id.text_click_ok).setOnClickListener(this);




        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Returning true consumes the back key, so together with setCancelable(false) back can't
        // close the dialog; every other key returns false and gets the default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Half the screen width, e.g. 1080 px gives 540 px; the height follows the content.
        lp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.5f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        return dialog;
    }
    /**
     * ClickableSpan that draws the normal or pressed text and background colors depending on
     * mIsPressed, and adds an underline only when setIsNeedUnderline(true) was called; subclasses
     * supply onSpanClick.
     */
    public abstract class QMUITouchableSpan extends ClickableSpan {
        private boolean mIsNeedUnderline = false;// 是否显示下划线
        private boolean mIsPressed; // 是否按下状态
        private int mNormalTextColor; // 普通状态下的字体颜色值
        private int mPressedTextColor;// 按下状态下的字体颜色值
        private int mNormalBackgroundColor;// 普通状态下的背景色颜色值
        private int mPressedBackgroundColor;// 按下状态下的背景色颜色值

        public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
            mNormalTextColor = normalTextColor;
            mPressedTextColor = pressedTextColor;
            mNormalBackgroundColor = normalBackgroundColor;
            mPressedBackgroundColor = pressedBackgroundColor;
        }



        /**
         * Forwards the click only while the widget is attached to a window, so a tap that arrives
         * after the view was detached does nothing.
         */
        public final void onClick(View widget) {
            if (ViewCompat.isAttachedToWindow(widget)) {
                onSpanClick(widget);
            }
        }

        public abstract void onSpanClick(View widget);

        public int getNormalBackgroundColor() {
            return mNormalBackgroundColor;
        }

        public void setNormalTextColor(int color) {
            mNormalTextColor = color;
        }

        public void setPressedTextColor(int color) {
            mPressedTextColor = color;
        }

        public int getNormalTextColor() {
            return mNormalTextColor;
        }

        public int getPressedBackgroundColor() {
            return mPressedBackgroundColor;
        }

        public int getPressedTextColor() {
            return mPressedTextColor;
        }

        public void setPressed(boolean isSelected) {
            mIsPressed = isSelected;
        }

        public boolean isPressed() {
            return mIsPressed;
        }

        public void setIsNeedUnderline(boolean isNeedUnderline) {
            mIsNeedUnderline = isNeedUnderline;
        }

        /**
         * Called when the span's text is drawn; with mIsPressed false (its initial value) the
         * normal text and background colors are used.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
            ds.bgColor = mIsPressed ? mPressedBackgroundColor : mNormalBackgroundColor;
            ds.setUnderlineText(mIsNeedUnderline);
        }
    }

    /**
     * Finds every occurrence of each marker, surrounding spaces included, and covers it with a
     * span; each search resumes right after the previous match, so matches never overlap. Example:
     * the agreement marker is 8 characters long, so a match at index 10 gets a span over 10 to 18
     * and the next search starts at 18. Text with no marker comes back with no spans.
     */
    private SpannableString generateSp(String text) {
        final SpannableString sp = new SpannableString(text);
        int temp = 0;
        while (true) {
            int a = text.indexOf(" 《用户协议》 ", temp);

            if (a > -1) {
                temp = a + " 《用户协议》 ".length();
                // A new span object per match, since setting the same object again would move it
                // rather than add a second one; INCLUSIVE_EXCLUSIVE makes text inserted at the
                // range start join the span, but not text at its end.
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("load_url", "https://shop.example/app_ai/aboutus/UserAgreement.html");
                        bundle.putString("load_url_title", "用户协议");
                        startActivity(WebViewActivity.class, bundle);
                    }
                }, a, temp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            } else {
                break;
            }
        }

        // Same scan for the privacy marker, with its own cursor starting again at 0 so it covers
        // the whole text.
        int temp1 = 0;
        while (true) {
            int b = text.indexOf(" 《隐私政策》 ", temp1);
            if (b > -1) {
                temp1 = b + " 《隐私政策》 ".length();
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("load_url", "https://shop.example/app_ai/aboutus/UserPrivacyPolicy.html");
                        bundle.putString("load_url_title", "隐私政策");
                        startActivity(WebViewActivity.class, bundle);

                    }
                }, b, temp1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }

        return sp;
    }

    @Override
    public void onClick(View v) {
        // Cancel reports 1 and OK reports 0; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.text_click_cancle:
                listener.OnAuthClickListener(1);
                break;

            case R.id.text_click_ok:
                listener.OnAuthClickListener(0);
                break;
        }
    }

    public interface OnAuthClickListener {
        void OnAuthClickListener(int b);
    }

    /**
     * 回调监听对话框
     *
     * @param listener
     */
    public void OnAuthClickListener(OnAuthClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取属性配置中的某个浮点类型的值
     */
    public float getAttrFloatValue(Context context, int key) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(key, typedValue, true);
        return typedValue.getFloat();
    }

    /**
     * 获取属性配置中的某个颜色值
     */
    public int getAttrColor(Context context, int key) {
        // With resolveRefs true, references are followed; for a color attribute data then holds
        // the color int, and if the theme lacks the attribute data keeps its initial value.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(key, typedValue, true);
        return typedValue.data;
    }
    /**
     * Builds an explicit Intent for cls from the stored context, attaches the bundle only when it
     * isn't null, and starts it through the fragment.
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
