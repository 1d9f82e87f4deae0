/*
 * Screen that receives WeChat callbacks through IWXAPIEventHandler but leaves again right after
 * creation; its onReq and onResp only show a short toast.
 */
package com.mall.ai.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.mall.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the back action as soon as the screen is created, so no layout is ever set.
        onBackPressed();
    }


    @Override
    public void onReq(BaseReq baseReq) {
        Toast.makeText(this, ", onReq="+"onReq",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResp(BaseResp resp) {
        Toast.makeText(this, ", onResp=", Toast.LENGTH_SHORT).show();
    }
}
