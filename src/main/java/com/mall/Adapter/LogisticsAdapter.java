/*
 * Binds logistics tracking steps, each with its time and a station text in which phone-number-like
 * digit runs become underlined, tappable links. Tapping a link opens an action sheet whose two
 * entries, labelled dial and copy, pass that number to qbbUtils helpers. getNumbers collects the
 * candidates, showRequestFailInviteRecord turns every occurrence of each into a clickable span,
 * and checkTelephone separately prints landline-style matches to standard output.
 */
package com.mall.Adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.mall.ai.R;
import com.mall.model.LogisticsEntity;
import com.mall.utils.ToastUtil;
import com.mall.utils.qbbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsEntity.DataBean, BaseMyViewHolder> {
    private Context context;
    /**
     * Action-sheet labels, dial then copy; their order must match switch cases 0 and 1 in the
     * click handler.
     */
    private String[] stringItems_phone = new String[]{"拨打号码", "复制号码"};
    public LogisticsAdapter(Context context,List<LogisticsEntity.DataBean> data) {
        super(R.layout.item_logistics, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, LogisticsEntity.DataBean item) {
        TextView textView = helper.getView(R.id.text_address);
        helper.setText(R.id.text_time, item.getAcceptTime());
        showRequestFailInviteRecord(context,textView,item.getAcceptStation());
    }
    public void showRequestFailInviteRecord(final Context context, final TextView view, String content) {
        List<String> numbers = getNumbers(content);
        // When there are no candidates, including for null or empty content, the text is shown
        // plain and no movement method is set.
        if (numbers.size() == 0) {
            view.setText(content);
            return;
        }
        SpannableString string = new SpannableString(content);
        // A number that occurs twice in the text is listed twice by getNumbers, so each of its
        // occurrences gets a span once per listing.
        for (final String phone : numbers) {
            // The candidate holds only digits, so compiling it as a pattern matches the literal
            // number wherever it occurs.
            Pattern p = Pattern.compile(phone);
            Matcher m = p.matcher(content);
            while (m.find()) {
                ClickableSpan span = new ClickableSpan(){
                    @Override
                    public void onClick(View widget) {
                        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems_phone, null);
                        dialog.isTitleShow(false);
                        dialog.itemTextColor(context.getColor(R.color.zhutise));
                        dialog.cancelText(context.getColor(R.color.c98));
                        dialog.show();
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                switch (position) {
                                    case 0:  // 拨打号码
                                        qbbUtils.Phonekefu(context, phone);
                                        break;
                                    case 1:  // 复制号码
                                        qbbUtils.copy(context, phone);
                                        ToastUtil.showToast("已复制");
                                        break;
                                    default:
                                        break;
                                }
                                // The sheet closes after any choice, including positions outside
                                // the two entries.
                                dialog.dismiss();
                            }
                        });
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(context.getResources().getColor(R.color.colorPrimary));//设置文字颜色
                    }
                };
                // Exclusive on both ends, so text inserted next to the number does not join the
                // link.
                string.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(string);
                //设置该行为后才能点击文字
                view.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight keeps the link from flashing a colored background when
                // it is tapped.
                view.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            }
        }
    }
    //取得号码
    private List<String> getNumbers(String content) {
        List<String> numbers = new ArrayList<>();
        if (content != null && content.length() > 0) {
            //模式 正则表达式
            String pattern = "(1|861)([0-9])\\d{9}$*";
            // 创建 Pattern 对象
            Pattern r = Pattern.compile(pattern);
            // 现在创建 matcher 对象
            Matcher m = r.matcher(content);
            // A match is a 1 followed by ten more digits, or 861 followed by ten digits. find
            // scans left to right without overlap, so in a longer digit run the first 1 starts an
            // 11-digit match.
            while (m.find()) {
                String phone = m.group();
                numbers.add(phone);
            }
        }
        return numbers;
    }
    /**
     * Prints each landline-style match: 0 plus two digits, a dash and eight digits, or 0 plus
     * three digits, a dash and seven or eight digits, either one with an optional dash and a one
     * to four digit extension, such as 010-12345678. Nothing is returned.
     */
    public static void checkTelephone(String content){
        //正常座机号码正则
        String phone4 = "(0\\d{2}-\\d{8}(-\\d{1,4})?)|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)";

        Pattern p = Pattern.compile(phone4);
        Matcher m = p.matcher(content);
        while (m.find()) {
            System.out.println("查询到一个符合的固定号码：" + m.group());
        }
    }
}
