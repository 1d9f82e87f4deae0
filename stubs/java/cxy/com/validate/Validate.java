// Stand-in for the validate library's Validate (cxy.com.validate): reg(target) reads the rule
// annotations (@Money, @MaxLength) on the target's EditText fields, in @Index order (fields without
// @Index last), and adds an InputFilter per rule to each field. An input that would break a rule is
// refused (MaxLength keeps what still fits) and the rule's msg is shown as a toast; the first rule
// broken reports, the others then see nothing new. On an amount field (@Money too) MaxLength counts the
// digits before the decimal point ("不得超过3位数字"), elsewhere the characters ("不得超过200个字符").
// Deleting text is always allowed. unreg(target) removes those filters again. A later setFilters on a
// field replaces them.
package cxy.com.validate;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.Money;

public final class Validate {

    private Validate() {
    }

    public static void reg(Object target) {
        for (Field field : ruleFields(target)) {
            EditText edit = editText(field, target);
            if (edit == null) {
                continue;
            }
            List<InputFilter> filters = new ArrayList<>(Arrays.asList(edit.getFilters()));
            MaxLength maxLength = field.getAnnotation(MaxLength.class);
            if (maxLength != null) {
                filters.add(new MaxLengthFilter(edit, maxLength, field.isAnnotationPresent(Money.class)));
            }
            Money money = field.getAnnotation(Money.class);
            if (money != null) {
                filters.add(new MoneyFilter(edit, money));
            }
            edit.setFilters(filters.toArray(new InputFilter[0]));
        }
    }

    public static void unreg(Object target) {
        for (Field field : ruleFields(target)) {
            EditText edit = editText(field, target);
            if (edit == null) {
                continue;
            }
            List<InputFilter> kept = new ArrayList<>();
            for (InputFilter filter : edit.getFilters()) {
                if (!(filter instanceof RuleFilter)) {
                    kept.add(filter);
                }
            }
            edit.setFilters(kept.toArray(new InputFilter[0]));
        }
    }

    private static List<Field> ruleFields(Object target) {
        List<Field> fields = new ArrayList<>();
        for (Field field : target.getClass().getDeclaredFields()) {
            if (EditText.class.isAssignableFrom(field.getType())
                    && (field.isAnnotationPresent(Money.class) || field.isAnnotationPresent(MaxLength.class))) {
                fields.add(field);
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return Integer.compare(order(a), order(b));
            }
        });
        return fields;
    }

    private static int order(Field field) {
        Index index = field.getAnnotation(Index.class);
        return index != null ? index.value() : Integer.MAX_VALUE;
    }

    private static EditText editText(Field field, Object target) {
        field.setAccessible(true);
        try {
            return (EditText) field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A filter added by reg; refusing an input shows the rule's message. */
    private abstract static class RuleFilter implements InputFilter {
        private final EditText mEdit;
        private final String mMsg;

        RuleFilter(EditText edit, String msg) {
            mEdit = edit;
            mMsg = msg;
        }

        void showMsg() {
            Toast.makeText(mEdit.getContext(), mMsg, Toast.LENGTH_SHORT).show();
        }
    }

    private static final class MaxLengthFilter extends RuleFilter {
        private final int mLength;
        private final boolean mDigits;

        MaxLengthFilter(EditText edit, MaxLength rule, boolean digits) {
            super(edit, rule.msg());
            mLength = rule.length();
            mDigits = digits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (mDigits) {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                if (start == end || (point < 0 ? result.length() : point) <= mLength) {
                    return null;
                }
                showMsg();
                return "";
            }
            int keep = mLength - (dest.length() - (dend - dstart));
            if (start == end || keep >= end - start) {
                return null;
            }
            showMsg();
            return keep <= 0 ? "" : source.subSequence(start, start + keep);
        }
    }

    private static final class MoneyFilter extends RuleFilter {
        private final Pattern mPattern;

        MoneyFilter(EditText edit, Money rule) {
            super(edit, rule.msg());
            mPattern = Pattern.compile(rule.keey() > 0 ? "\\d*(\\.\\d{0," + rule.keey() + "})?" : "\\d*");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (start == end) {
                return null;
            }
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (mPattern.matcher(result).matches()) {
                return null;
            }
            showMsg();
            return "";
        }
    }
}
