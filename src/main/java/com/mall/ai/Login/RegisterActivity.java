/*
 * Collects registration details, validates them on the device and posts them to the register
 * endpoint, then tags the device for push and shows the result. onCreate binds the views and runs
 * initJsonData first, because the click handlers read the bound fields and the picker reads the
 * three option lists built from the bundled province.json. The lists are parallel: index i of
 * options2Items and options3Items holds the cities and areas of province i, and showPickerView
 * joins the picked province, city and area into et_city. Requesting a verification code starts a
 * 60-second countdown on tv_getyzm, and a successful registration shows a dialog that closes the
 * screen.
 */
package com.mall.ai.Login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.ai.Web.WebViewActivity;
import com.mall.base.BaseActivity;
import com.mall.model.CityInfo;
import com.mall.model.RegisterEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.GetJsonDataUtil;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.TimeCountUtil;
import com.mall.utils.push.TagAliasOperatorHelper;
import com.mall.utils.qbbUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class RegisterActivity extends BaseActivity {

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate and nulled again on unbind;
     * they are null before binding.
     */
    EditText name;
    EditText phone;
    EditText code;
    TextView tv_getyzm;
    EditText password;
    EditText again_password;
    EditText invitationcode;
    CheckBox check_register;
    EditText et_city;
    EditText ev_addressdetail;
    EditText ev_wx_code;
    Toolbar toolbarItem;

    /**
     * Province entries parsed from province.json, in file order; the two lists below are built in
     * the same order, so one index addresses all three levels.
     */
    private ArrayList<CityInfo> options1Items = new ArrayList<CityInfo>();
    /**
     * options2Items.get(p) holds the city names of province p.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    /**
     * options3Items.get(p).get(c) holds the area names of city c in province p. It is never empty:
     * a city without areas gets a single empty string.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    public void Clicked_choose_city(View view) {
        showPickerView();
    }

    public void Clicked_user_xieyi(View view) {
        Bundle bundle = new Bundle();
        // The page address and its title reach the web view screen through the bundle keys
        // load_url and load_url_title.
        bundle.putString("load_url", "https://app.example/app_ai/aboutus/UserAgreement.html");
        bundle.putString("load_url_title", "用户协议");
        startActivity(WebViewActivity.class, bundle);
    }

    public void Clicked_user_yinsi(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "https://app.example/app_ai/aboutus/UserPrivacyPolicy.html");
        bundle.putString("load_url_title", "隐私协议");
        startActivity(WebViewActivity.class, bundle);
    }

    /**
     * Checks that the phone is filled in and well formed before asking the server to send an SMS
     * code; a failed check only shows a toast and sends nothing.
     */
    public void Clicked_getYZM(View view) {
        if (TextUtils.isEmpty(phone.getText())) {
            showToast("请输入手机号码");
            return;
        }
        if (!qbbUtils.checkPhone(phone.getText().toString())) {
            showToast("手机号码格式不正确，请重新输入！");
            return;
        }

        // The request goes into the inherited mRequest field, and its JSON body is set before
        // getRequest is called.
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qsCtr/sendSms", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone.getText().toString());
        map.put("status", "1");
        // RequestUtils.RequestParam turns the map into the string used as the JSON request body.
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(RegisterActivity.this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity datas, String msg) {
                showToast(datas.getMsg());
                // The countdown starts only inside doWork, after the reply is handled: 60 * 1000
                // ms in total with 1000 ms ticks gives 60 steps on tv_getyzm.
                new TimeCountUtil(RegisterActivity.this, 60 * 1000, 1000, tv_getyzm).start();
            }
        }, true);
    }

    /**
     * Checks the fields in screen order and stops at the first problem, showing that field's hint
     * for an empty one. For example, an empty code box with valid name and phone shows the code
     * field's hint and sends nothing.
     */
    public void Clicked_register(View view) {
        if (TextUtils.isEmpty(name.getText())) {
            showToast(name.getHint().toString());
            return;
        }
        // Besides being non-empty, the name must pass qbbUtils.checkNameChese.
        if (!qbbUtils.checkNameChese(name.getText().toString())) {
            showToast("姓名格式不正确，请重新输入！");
            return;
        }
        if (TextUtils.isEmpty(phone.getText())) {
            showToast(phone.getHint().toString());
            return;
        }
        if (!qbbUtils.checkPhone(phone.getText().toString())) {
            showToast("手机号码格式不正确，请重新输入！");
            return;
        }
        if (TextUtils.isEmpty(code.getText())) {
            showToast(code.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(password.getText())) {
            showToast(password.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(again_password.getText())) {
            showToast(again_password.getHint().toString());
            return;
        }
        // TextUtils.equals compares the text contents, so two fields holding the same characters
        // match even though their Editable objects differ.
        if (!TextUtils.equals(password.getText(), again_password.getText())) {
            showToast("输入密码不一致，请重新输入！");
            return;
        }
        if (TextUtils.isEmpty(et_city.getText())) {
            showToast(et_city.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(ev_addressdetail.getText())) {
            showToast(ev_addressdetail.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(ev_wx_code.getText())) {
            showToast(ev_wx_code.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(invitationcode.getText())) {
            showToast(invitationcode.getHint().toString());
            return;
        }
        // The agreement checkbox is checked only after every field check has passed.
        if (!check_register.isChecked()) {
            showToast("请先阅读并同意协议");
            return;
        }

        // Every user-entered value is trimmed before sending; logindevice is fixed, and
        // registrationid is read from preferences under the key registrationId.
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qdCtr/register", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("name", name.getText().toString().trim());
        map.put("password", password.getText().toString().trim());
        map.put("phone", phone.getText().toString().trim());
        map.put("code", code.getText().toString().trim());
        map.put("address", et_city.getText().toString().trim());
        map.put("addressdetail", ev_addressdetail.getText().toString().trim());
        map.put("wx_code", ev_wx_code.getText().toString().trim());
        map.put("invitationcode", invitationcode.getText().toString().trim());
        map.put("logindevice", "android");
        map.put("registrationid", PreferencesUtils.getString(RegisterActivity.this, "registrationId"));
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RegisterEntity>(RegisterActivity.this, true, RegisterEntity.class) {
            @Override
            public void doWork(RegisterEntity datas, String msg) {

                // A HashSet gathers the tag names from the reply, so two entries with the same
                // tagname yield a single tag.
                Set<String> tags = new HashSet<>();
                for (RegisterEntity.DataBean bean : datas.getData()) {
                    tags.add(bean.getTagname());
                }
                // Tags go to the push helper only when at least one came back; otherwise the
                // result dialog is shown directly.
                if (tags.size() > 0) {
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    // The same action value, 2, is set on the bean and passed to handleAction.
                    tagAliasBean.setAction(2);
                    tagAliasBean.setAliasAction(false);
                    tagAliasBean.setTags(tags);
                    TagAliasOperatorHelper.getInstance().handleAction(RegisterActivity.this, 2, tagAliasBean);
                }
                // The dialog shows the server's message whether or not any tags were sent.
                Dialog_register(datas.getMsg());
            }
        }, true);

    }

    /**
     * Shows the registration result with one confirm button. Confirming dismisses the dialog and,
     * 300 ms later, calls onBackPressed to leave the screen.
     */
    private void Dialog_register(String tit) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.title("注册结果").content(tit)
                .btnNum(1).btnText("确定").btnTextColor(getResources().getColor(R.color.zhutise)).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // new Handler() uses the looper of the calling thread, which here is the main
                // thread that runs the button click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 300);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the binder can find the views by id.
        ButterKnife.bind(this);
        ShowTit("注册");

        // Builds the picker data once at start-up; every later opening of the picker reuses these
        // lists.
        initJsonData();

    }

    /**
     * Builds a fresh three-level picker on each tap. The selected indices address the parallel
     * lists: for example, (0, 1, 2) gives province 0's name, city 1 of that province and area 2 of
     * that city, joined with '-'.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A city with no areas still has its single empty entry, so for it the text ends
                // in a bare '-'.
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2)
                        + "-" + options3Items.get(options1).get(options2).get(options3);
                et_city.setText(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据

        ArrayList<CityInfo> jsonBean = parseData(JsonData);//用Gson 转成实体

        // options1Items is replaced by the parsed list, while the other two lists are appended to;
        // all three line up by index because this runs once, from onCreate.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {                //遍历省份
            ArrayList<String> CityList = new ArrayList<>();          //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();  //该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {    //遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getCityList().get(c).getName());   //添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();       //该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The empty placeholder keeps every third-level list non-empty, so the picker
                    // always has an area to show for a city.
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);               //添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Parses a JSON array into CityInfo objects one element at a time with Gson. On any exception
     * the stack trace is printed and the entries parsed so far are returned, so bad input gives a
     * short or empty list rather than an exception.
     */
    public ArrayList<CityInfo> parseData(String result) {//Gson 解析
        ArrayList<CityInfo> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityInfo entity = gson.fromJson(data.optJSONObject(i).toString(), CityInfo.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
