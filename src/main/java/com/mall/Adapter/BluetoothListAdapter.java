/*
 * Lists Bluetooth devices, with one row per device showing its name and hardware address.
 */
package com.mall.Adapter;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;

import java.util.List;

public class BluetoothListAdapter extends BaseQuickAdapter<BluetoothDevice, BaseMyViewHolder> {

    public BluetoothListAdapter(List data) {
        super(R.layout.item_bluetooth, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, BluetoothDevice item) {
        String name = item.getName();
        // getName() may return null; both null and empty names are replaced by a fixed label,
        // while the address is shown as it is.
        if (name == null || name.length() <= 0) {
            name = "未知设备";
        }
        String address = item.getAddress();
        helper.setText(R.id.device_name,name)
                .setText(R.id.device_address,address);
    }


}
