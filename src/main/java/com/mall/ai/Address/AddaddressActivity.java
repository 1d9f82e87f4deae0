/*
 * Form screen for adding or editing a delivery address. The mode depends on whether the launching
 * intent carries any extras. In edit mode the form is filled from the "addressInfo" bean and a
 * delete icon is shown. Saving checks the fields in order and then posts to either the commit or
 * the update endpoint. Deleting asks for confirmation first. Both requests show the server message
 * and go back 500 ms later. In onCreate, province.json is loaded into three parallel lists that
 * feed the three-level picker, which writes "province-city-district" into ev_address.
 */
package com.mall.ai.Address;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AddressListEntity;
import com.mall.model.CityInfo;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.GetJsonDataUtil;
import com.mall.utils.RequestUtils;
import com.mall.utils.qbbUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class AddaddressActivity extends BaseActivity {

    EditText ev_name;

    EditText ev_phone;

    TextView ev_address;

    EditText ev_addressdetail;

    Switch aSwitch;

    TextView tv_delete;

    /**
     * addid stays empty in add mode. It is only filled and sent when editing.
     */
    private String addid = "";
    private boolean isAdd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Any extras at all switch to edit mode, and edit mode then expects an "addressInfo"
        // entry.
        isAdd = extras == null;
        if (isAdd) {
            ShowTit("添加地址");
            tv_delete.setVisibility(View.GONE);
        } else {
            ShowTit("修改地址");
            tv_delete.setText(getResources().getString(R.string.icon_del));
            tv_delete.setTextSize(20.0f);
            setIconText(tv_delete);
            tv_delete.setVisibility(View.VISIBLE);
            AddressListEntity.DataBean addressInfo = (AddressListEntity.DataBean) extras.get("addressInfo");
            // Appending to the empty string turns the bean's id into text. For example, an id of
            // 42 becomes "42".
            addid += addressInfo.getAddid();
            ev_name.setText(addressInfo.getName());
            ev_phone.setText(addressInfo.getPhone());
            ev_address.setText(addressInfo.getAddress());
            ev_addressdetail.setText(addressInfo.getAddressdetail());
            // Only a mark of 1 turns the switch on. commitAddress writes the switch back as 1 or
            // 0.
            aSwitch.setChecked(addressInfo.getMark() == 1);
        }
        // The picker lists are filled after binding, so they exist before the address view can be
        // tapped.
        initJsonData();
    }

    /**
     * 点击事件
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_save_address:
                // The checks run in order: name, phone empty, phone format, region, detail. The
                // first failure shows a toast and stops. Empty fields use their own hint text as
                // the message.
                if (TextUtils.isEmpty(ev_name.getText())) {
                    showToast(ev_name.getHint().toString());
                    break;
                }
                if (TextUtils.isEmpty(ev_phone.getText())) {
                    showToast(ev_phone.getHint().toString());
                    break;
                }
                if (!qbbUtils.checkPhone(ev_phone.getText().toString())) {
                    showToast("手机号码格式不正确，请重新输入！");
                    break;
                }
                if (TextUtils.isEmpty(ev_address.getText())) {
                    showToast(ev_address.getHint().toString());
                    break;
                }
                if (TextUtils.isEmpty(ev_addressdetail.getText())) {
                    showToast(ev_addressdetail.getHint().toString());
                    break;
                }
                commitAddress();
                break;
            case R.id.text_toolbor_right:
                //删除地址发起弹窗，进行二次确定
                final MaterialDialog dialog = new MaterialDialog(this);
                // The first listener belongs to the first button text, "取消", and only dismisses.
                // The second, for "确定", sends the delete request and then dismisses.
                dialog.content("确定要删除改地址吗？")
                        .btnText("取消", "确定")
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                delAddress();
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.edit_address:
                //选择地址的省市区
                showPickerView();
                break;
        }
    }

    /**
     * 提交新增/确认修改请求
     */
    private void commitAddress() {
        // All text values are trimmed before sending, and the switch is sent as 1 or 0.
        Map<String, Object> params = new HashMap<>();
        params.put("name", ev_name.getText().toString().trim());
        params.put("phone", ev_phone.getText().toString().trim());
        params.put("mark", aSwitch.isChecked() ? 1 : 0);
        params.put("address", ev_address.getText().toString().trim());
        params.put("addressdetail", ev_addressdetail.getText().toString().trim());
        // Both modes send the same fields. Only an update adds addid and uses the update endpoint.
        if (isAdd) {
            mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/receiptaddressCtr/commitReceiptaddress", HttpIp.POST);
        } else {
            params.put("addid", addid);
            mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/receiptaddressCtr/updateReceiptaddress", HttpIp.POST);
        }
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {

            @Override
            public void doWork(RequestEntity requestEntity, String jsonString) {
                showToast(requestEntity.getMsg() + "");
                // onBackPressed is posted 500 ms later, so the server message appears before the
                // screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 500);
            }
        }, true);
    }

    /**
     * 确认删除地址
     */
    private void delAddress() {
        // Delete sends only addid, which holds a value only in edit mode, the only mode where the
        // delete icon is visible.
        Map<String, Object> params = new HashMap<>();
        params.put("addid", addid);
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/receiptaddressCtr/deleteReceiptaddress", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String jsonString) {
                showToast(requestEntity.getMsg() + "");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 500);
            }
        }, true);
    }

    //发起选择省市区数据
    private void showPickerView() {
        // The three indices select province, city within that province, and district within that
        // city, joined with "-". For indices (0, 1, 0) the text is the first province's name, its
        // second city, then that city's first district. A city with no districts has the ""
        // placeholder, so its text ends in "-".
        OptionsPickerView mPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ev_address.setText(options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(options2) + "-" + options3Items.get(options1).get(options2).get(options3));
            }
        }).setTitleText("选择收货省市区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The lists must line up by index: options2Items.get(i) and options3Items.get(i) belong to
        // options1Items.get(i).
        mPicker.setPicker(options1Items, options2Items, options3Items);//三级选择器 options2Items, options3Items
        mPicker.show();
    }


    //所有城市集合
    private ArrayList<CityInfo> options1Items = new ArrayList<>();
    //子集城市
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //区级数据
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * 初始化城市信息
     */
    private void initJsonData() {
        // If the file cannot be parsed, parseData returns an empty list, the loops add nothing,
        // and the picker has no items.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取province.json文件数据
        ArrayList<CityInfo> jsonBean = parseData(JsonData);//用Gson 转成实体
        // options1Items is replaced, while options2Items and options3Items are appended to in
        // province order. This keeps index i aligned across all three lists.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            // Each city adds one name to CityList and one district list to Province_AreaList, so
            // both lists have the same length as the province's cities.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加一个空字符串，不添加""，多项选择时会出现异常的情况，程序可能会出现崩溃现象
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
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
     * 解析json数据
     */
    public ArrayList<CityInfo> parseData(String result) {
        // Each array element is converted on its own. If one fails, the exception ends the loop
        // and the elements already added are returned. For example, a bad fourth element leaves
        // three.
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
