/*
 * Hosts the two tab pages of a designer centre under a radio group, showing one fragment at a
 * time, and shows a wallet balance in the toolbar's right-hand text. onCreate reads the color
 * extras for the first page, finds and hides pages left from a recreated instance, then selects
 * the first tab. onCheckedChanged creates each page once and swaps which one is visible. onResume
 * reloads the balance each time the screen comes back.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.DesignerWalletEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.yolanda.nohttp.NoHttp;

/**
 * 设计师
 */
public class DesignerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    RadioGroup radioGroup;
    RadioButton rbMainCheck1;
    TextView tv_money;

    //Fragment事务
    private FragmentTransaction transaction;
    //两个页面及当前显示的Fragment
    private Fragment fr1, fr2, fragement;

    private String color_name = "";
    private String color_img = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer);
        ButterKnife.bind(this);
        ShowTit("设计师中心");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            color_name = bundle.getString("color_name");
            color_img = bundle.getString("color_img");
        }

        tv_money.setTextSize(12);
        tv_money.setVisibility(View.VISIBLE);
        tv_money.setTextColor(getResources().getColor(R.color.zhutise));

        // After recreation, the pages are found by the same tags used when they were added and
        // hidden, so none shows before a tab is chosen. Pages found here are not added a second
        // time.
        if (savedInstanceState != null) {
            fr1 = getSupportFragmentManager().findFragmentByTag("designer_tab_1");
            fr2 = getSupportFragmentManager().findFragmentByTag("designer_tab_2");
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            if (fr1 != null)
                restored.hide(fr1);
            if (fr2 != null)
                restored.hide(fr2);
            restored.commit();
        }

        radioGroup.setOnCheckedChangeListener(this);
        // Clicking the first tab from code runs onCheckedChanged, which shows page one.
        rbMainCheck1.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        load_data();
    }

    public void Clicked_recod(View view) {
        startActivity(WalletRecordActivity.class);
    }

    /**
     * Each page is built and added only the first time its tab is picked; later picks just hide
     * the current page and show the chosen one. The commit allows state loss, so a switch made
     * after the state has been saved does not throw.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        transaction = getSupportFragmentManager().beginTransaction();

        if (fragement != null)
            transaction.hide(fragement);

        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_designer_check_1:
                if (fr1 == null) {
                    fr1 = Fragment_designer.instantiation(color_name, color_img);
                    transaction.add(R.id.fl_designer_fragment, fr1, "designer_tab_1");
                }
                fragement = fr1;

                transaction.show(fragement);
                break;
            case R.id.rb_designer_check_2:
                if (fr2 == null) {
                    fr2 = Fragment_designer_scene.instantiation();
                    transaction.add(R.id.fl_designer_fragment, fr2, "designer_tab_2");
                }
                fragement = fr2;
                transaction.show(fragement);
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Posts with no body and writes the returned balance after a fixed label in the toolbar text.
     */
    private void load_data() {
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/designer/wallet", HttpIp.POST);
        getRequest(new CustomHttpListener<DesignerWalletEntity>(this, true, DesignerWalletEntity.class) {
            @Override
            public void doWork(DesignerWalletEntity designerWalletEntity, String code) {
                setText(R.id.text_toolbor_right, "创意金余额：" + designerWalletEntity.getData().getBalance());
            }
        }, false);
    }
}
