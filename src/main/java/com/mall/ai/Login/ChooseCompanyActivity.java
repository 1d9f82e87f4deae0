/*
 * Lists the company identities from a JSON string passed in the "company_list" extra and logs in
 * with the one the user taps, or right away when there is exactly one. go_login blocks accounts
 * whose disableflag is 1 or -1 with a dialog; otherwise it POSTs the identity id, device name and
 * stored push registration id. The success callback saves token, company id and user id to
 * preferences, records the sign-in for analytics, replaces the push tags, opens MainActivity and
 * pops this activity. Back key presses go through a two-press exit that must happen within two
 * seconds.
 */
package com.mall.ai.Login;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.Adapter.ChooseCompanyAdapter;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CompanyListEntity;
import com.mall.model.LoginEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ActivityStack;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.push.TagAliasOperatorHelper;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class ChooseCompanyActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    /**
     * Layout manager and adapter are created as field initializers; the adapter starts with null
     * data, and load_data fills it.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChooseCompanyActivity.this);

    private ChooseCompanyAdapter adapter = new ChooseCompanyAdapter(null);

    public void Clicked_close(View view){
        onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        ButterKnife.bind(ChooseCompanyActivity.this);

        //设置布局管理器
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // The cast requires the RecyclerView's item animator to be a SimpleItemAnimator; with
        // change animations off, updated rows are redrawn without a cross-fade.
        final SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);



        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // The adapter shows this view whenever its list has no items, e.g. when the JSON holds no
        // identities.
        View empty = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(empty, R.id.empty_title, "没有找到您的身份信息~");
        ((ImageView) empty.findViewById(R.id.empty_image)).setImageResource(R.drawable.ic_company_nodata);
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(this);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras at all, so the caller must
        // always send "company_list".
        String companry_list  = extras.getString("company_list");

        load_data(companry_list);


    }

    /**
     * Parses the JSON with Gson and hands the list to the adapter. With exactly one identity the
     * login starts without a tap; with none only the empty view shows; with two or more the user
     * picks a row.
     */
    private void load_data(String companry_list) {
        Gson gson = new Gson();
        CompanyListEntity model = gson.fromJson(companry_list, CompanyListEntity.class);
        adapter.setNewData(model.getData());
        if (adapter.getData().size() > 0){
            if (adapter.getData().size() == 1){
                go_login(adapter.getData().get(0).getDisinfoid(),adapter.getData().get(0).getDisableflag());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads this.adapter's data, the same list the clicked row belongs to, at the tapped
        // position.
        go_login(this.adapter.getData().get(position).getDisinfoid(),this.adapter.getData().get(position).getDisableflag());
    }

    /**
     * A disableflag of 1 or -1 stops here with an explanatory dialog and sends no request; any
     * other value continues to the login.
     */
    private void go_login(String disinfoid,int disableflag) {
        //判断账号状态  1 尚未审核通过   -1 已注销
        if (disableflag == 1){
            Dialog_error("此账号尚未审核通过，请等待...");
            return;
        }else if (disableflag == -1){
            Dialog_error("此账号已注销，如需恢复，请联系管理员。");
            return;
        }


        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/qdCtr/login",
                HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("qbbdisinfoid",disinfoid);
        map.put("logindevice","android");
        map.put("registrationid", PreferencesUtils.getString(ChooseCompanyActivity.this,"registrationId"));
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<LoginEntity>(this, true, LoginEntity.class) {
            @Override
            public void doWork(LoginEntity result, String str) {
                // Runs with the parsed LoginEntity; the ids are stored as strings by prefixing "",
                // so a numeric id becomes its decimal text.
                ChooseCompanyActivity.this.showToast(result.getMsg());


                PreferencesUtils.putString(ChooseCompanyActivity.this, "qbb_token", result.getData().getToken());

                PreferencesUtils.putString(ChooseCompanyActivity.this, "qbb_companyid", "" + result.getData().getQbbDisinfo().getCompanyid());

                PreferencesUtils.putString(ChooseCompanyActivity.this,"qbb_userid",""+ result.getData().getQbbDisinfo().getDisinfoid());

                //登录
                MobclickAgent.onProfileSignIn(PreferencesUtils.getString(ChooseCompanyActivity.this, "phone"));


                // Tag names go into a set, so duplicate names from the server collapse into one.
                Set<String> tags = new HashSet<>();
                for (LoginEntity.DataBean.QbbTagsBean bean : result.getData().getQbbTags()) {
                    tags.add(bean.getTagname());
                }
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper. TagAliasBean();

                // 推送标签设置，动作类型与序号均为 2
                tagAliasBean.setAction(2);
                tagAliasBean.setAliasAction(false);
                tagAliasBean.setTags(tags);

                TagAliasOperatorHelper.getInstance().handleAction(ChooseCompanyActivity.this,
                        2, tagAliasBean);

                // The main screen is started first, then this activity is removed through
                // ActivityStack.
                startActivity(MainActivity.class);
                ActivityStack.getScreenManager().popOneActivity(ChooseCompanyActivity.class);
            }
        }, true);

    }

    /**
     * One-button dialog titled for login that shows con; its button only dismisses it.
     */
    private void Dialog_error(String con) {

        final MaterialDialog dialog3 = new MaterialDialog(this);
        dialog3.title("登录").content(con)
                .btnNum(1).btnText("确定").btnTextColor(getResources().getColor(R.color.zhutise));

        dialog3.show();
        dialog3.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog3.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key; the back key additionally runs the two-press exit check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); //调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private static Boolean isExit = false;

    /**
     * The first press sets the static flag, which every instance shares, shows a hint and
     * schedules a Timer that clears the flag after 2000 ms and then cancels itself. A second press
     * before then finishes the activity and ends the process with System.exit(0). For example,
     * presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms only show the hint twice.
     */
    private void exitBy2Click() {
        final Timer tExit;
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后重置退出标记

        } else {
            finish();
            System.exit(0);
        }
    }
}
