/*
 * Runs a three-mode cloth calculator; three check boxes pick the mode, and each mode shows its own
 * fragment in R.id.cloth_fragment. update_sum parses the width and height typed at the top on
 * every change and pushes them to HeightFragment in mode 1 or to WidthFragment in mode 2. Mode 3's
 * fragment reads its own inputs and takes only a preset height from the radio group. OnClick keeps
 * exactly one box checked, toggles the header rows, creates each mode's fragment once and hands it
 * to switchFragment, which tracks the shown fragment in mFragment.
 */
package com.mall.ai.Count;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseActivity;

import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.Money;

public class ClothCountActivity extends BaseActivity implements TextWatcher ,RadioGroup.OnCheckedChangeListener{
    CheckBox check01;
    CheckBox check02;
    CheckBox check03;
    RadioGroup radioGroup;
    @Index(1)
    @Money(msg = "最多为2位小数", keey = 2)
    EditText ev_width;


    /**
     * Starts as an empty Fragment that is never added, so it matches no mode fragment and the
     * first switchFragment call always runs a transaction.
     */
    private Fragment mFragment = new Fragment();
    @Money(msg = "最多为2位小数", keey = 2)
    EditText ev_height;
    private HeightFragment fragment_height;
    private WidthFragment fragment_width;
    private widthByHeightFragment widthByHeightFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloth_count);
        ButterKnife.bind(this);
        ShowTit("布料计算器");
        Validate.reg(this);

        // Starts in mode 1 with the same state as OnClick's check_01 branch; fragment_height is
        // non-null from here on, which update_sum relies on.
        check01.setChecked(true);
        check02.setChecked(false);
        check03.setChecked(false);

        setVisibility(R.id.linear_head_width, true);
        setVisibility(R.id.linear_head_height, false);
        setVisibility(R.id.linear_widthByheight, false);

        setVisibility(R.id.view_01, true);
        setVisibility(R.id.view_02, false);
        setVisibility(R.id.view_03, false);

        if (fragment_height == null) fragment_height = new HeightFragment();
        switchFragment(fragment_height);


        // Both fields share this listener, so editing either one recomputes from both values.
        ev_width.addTextChangedListener(this);
        ev_height.addTextChangedListener(this);

        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        update_sum();
    }

    /**
     * Empty or unparsable text counts as 0.0, so width "1.4" with height "abc" sends 1.4 and 0.0.
     * Mode 1 gets only the width, mode 2 gets both, and mode 3 gets nothing.
     */
    private void update_sum() {
        String vv = ev_width.getText().toString();
        String he = ev_height.getText().toString();
        double height = 0.0;
        double width = 0.0;

        if (!TextUtils.isEmpty(he)) {
            try {
                height = Double.valueOf(he);
            } catch (NumberFormatException e) {
                height = 0.0;
            }
        }

        if (!TextUtils.isEmpty(vv)) {
            try {
                width = Double.valueOf(vv);
            } catch (NumberFormatException e) {
                width = 0.0;
            }
        }
        if (check01.isChecked()) {
            fragment_height.UpDateWidth(width);
        } else if (check02.isChecked()) {
            fragment_width.UpDateWidthAndHeight(width, height);
        }
    }

    /**
     * Each branch checks one box, clears the others, shows the header rows and views for that
     * mode, creates its fragment on first use and switches to it. Mode 2 shows both the width and
     * height rows, and mode 3 hides both.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.check_01:
                check01.setChecked(true);
                check02.setChecked(false);
                check03.setChecked(false);

                setVisibility(R.id.linear_head_width, true);
                setVisibility(R.id.linear_head_height, false);
                setVisibility(R.id.linear_widthByheight, false);

                setVisibility(R.id.view_01, true);
                setVisibility(R.id.view_02, false);
                setVisibility(R.id.view_03, false);


                if (fragment_height == null) fragment_height = new HeightFragment();
                switchFragment(fragment_height);
                break;

            case R.id.check_02:
                check01.setChecked(false);
                check02.setChecked(true);
                check03.setChecked(false);

                setVisibility(R.id.linear_head_width, true);
                setVisibility(R.id.linear_head_height, true);
                setVisibility(R.id.linear_widthByheight, false);

                setVisibility(R.id.view_01, true);
                setVisibility(R.id.view_02, true);
                setVisibility(R.id.view_03, false);
                if (fragment_width == null) fragment_width = new WidthFragment();
                switchFragment(fragment_width);
                break;
            case R.id.check_03:
                check01.setChecked(false);
                check02.setChecked(false);
                check03.setChecked(true);
                setVisibility(R.id.linear_head_width, false);
                setVisibility(R.id.linear_head_height, false);
                setVisibility(R.id.linear_widthByheight, true);

                setVisibility(R.id.view_01, false);
                setVisibility(R.id.view_02, false);
                setVisibility(R.id.view_03, true);
                if (widthByHeightFragment == null) widthByHeightFragment = new widthByHeightFragment();
                switchFragment(widthByHeightFragment);
                break;
        }
    }

    /**
     * Does nothing when f is already shown. Otherwise it hides the current fragment, adds f on
     * first use or shows it again after that, and records f as current. A fragment that is shown
     * again already has its views, so it is updated at once.
     */
    private void switchFragment(Fragment f) {
        if (f != mFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!f.isAdded()) {
                transaction.hide(mFragment).add(R.id.cloth_fragment, f).commit();
                // the newly added fragment needs time to create its views before it can be updated
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only when width has text; a height alone does not trigger this
                        // delayed refresh.
                        if (!TextUtils.isEmpty(ev_width.getText())) update_sum();
                    }
                }, 500);
            } else {
                transaction.hide(mFragment).show(f).commit();
                update_sum();
            }
            mFragment = f;
        }
    }

    /**
     * Sends the preset height for the selected button (2.8, 3.2 or 3.5) to widthByHeightFragment,
     * which recomputes its price; other ids are ignored. It needs widthByHeightFragment to exist,
     * and only OnClick's check_03 branch creates it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_height_1:
                widthByHeightFragment.setQBHeight(2.8);
                break;
            case R.id.rb_height_2:
                widthByHeightFragment.setQBHeight(3.2);
                break;
            case R.id.rb_height_3:
                widthByHeightFragment.setQBHeight(3.5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
    }

}
