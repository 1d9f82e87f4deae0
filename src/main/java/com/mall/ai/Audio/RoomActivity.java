/*
 * Opens the room screen and shows the device information gathered by EquipmentInfoCollection,
 * serialized to JSON by Gson, in the text_device view.
 */
package com.mall.ai.Audio;

import android.Manifest;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.utils.EquipmentInfoCollection;
import com.tencent.trtc.TRTCCloud;

public class RoomActivity extends BaseActivity {

    TRTCCloud mTRTCCloud;
    private String[] perms = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    protected static final int REQ_PERMISSION_CODE = 0x1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        ButterKnife.bind(this);
        //获取手机信息 EquipmentInfoCollection
        EquipmentInfoCollection.EquipmentPO equipmentPO = new EquipmentInfoCollection().getEquipmentInfo(this);
        // Gson writes every serialized field of the equipment object, so the view shows raw JSON
        // text rather than labelled values.
        setText(R.id.text_device, new Gson().toJson(equipmentPO));

    }

}
