// Stand-in for PowerMenu (com.skydoves.powermenu, the served library is AndroidX-only): a popup menu of
// PowerMenuItem rows in a ListView inside a PopupWindow, shown below an anchor view.
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PowerMenu {

    private final Context context;
    private final PopupWindow popupWindow;
    private final ListView listView;
    private final List<PowerMenuItem> items = new ArrayList<>();
    private final MenuAdapter adapter = new MenuAdapter();
    private final GradientDrawable menuBackground = new GradientDrawable();

    private boolean showBackground = false;
    private int textColor = Color.parseColor("#333333");
    private int selectedTextColor = Color.BLACK;
    private int menuColor = Color.WHITE;
    private int selectedMenuColor = Color.WHITE;
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener;

    private PowerMenu(Context context) {
        this.context = context;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        menuBackground.setColor(menuColor);
        listView.setBackground(menuBackground);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public PowerMenu build() {
            return new PowerMenu(context);
        }
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void addItemList(List<PowerMenuItem> itemList) {
        items.addAll(itemList);
        adapter.notifyDataSetChanged();
    }

    public void setAnimation(MenuAnimation animation) {
        // In this stub, DROP_DOWN uses the platform's dialog window animation. PowerMenu's
        // DROP_DOWN instead unfolds the menu downward from the anchor.
        if (animation == MenuAnimation.DROP_DOWN) {
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }
    }

    public void setMenuRadius(float radius) {
        menuBackground.setCornerRadius(radius);
        listView.setClipToOutline(true);
    }

    public void setMenuShadow(float shadow) {
        popupWindow.setElevation(shadow);
    }

    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    /** 显示菜单时让后面的页面变暗 */
    public void setShowBackground(boolean show) {
        this.showBackground = show;
    }

    public void setMenuColor(int color) {
        this.menuColor = color;
        menuBackground.setColor(color);
        adapter.notifyDataSetChanged();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setSelectedMenuColor(int color) {
        this.selectedMenuColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
        this.onMenuItemClickListener = listener;
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        if (showBackground) {
            // 给弹窗所在的窗口加上背后变暗
            View container = popupWindow.getContentView().getRootView();
            if (container.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) container.getLayoutParams();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.3f;
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(container, lp);
            }
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(context);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            PowerMenuItem item = items.get(position);
            textView.setText(item.getTitle());
            textView.setTextColor(item.isSelected() ? selectedTextColor : textColor);
            textView.setBackgroundColor(item.isSelected() ? selectedMenuColor : menuColor);
            return textView;
        }
    }
}
