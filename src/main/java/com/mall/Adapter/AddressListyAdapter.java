/*
 * Binds each address entry into an item_address row: the name and its first character, the phone,
 * the address and its detail joined together, the check state and a default-address marker. The
 * isOrderUpdate flag from the constructor is passed to setGone for the check box of every row.
 * Tapping the edit icon opens AddaddressActivity with the row's entry in a Bundle.
 */
package com.mall.Adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.Address.AddaddressActivity;
import com.mall.ai.R;
import com.mall.model.AddressListEntity;

import java.util.List;

/**
 * 地址列表适配器
 */
public class AddressListyAdapter extends BaseQuickAdapter<AddressListEntity.DataBean, BaseMyViewHolder> {

    private boolean isOrderUpdate = false;

    public AddressListyAdapter(List data, boolean isOrderUpdate) {
        super(R.layout.item_address, data);
        this.isOrderUpdate = isOrderUpdate;
    }

    @Override
    protected void convert(BaseMyViewHolder holder, AddressListEntity.DataBean dataBean) {

        String name = dataBean.getName();

        // substring(0, 1) needs at least one character, so empty or null names take the other
        // branch, which also clears text left over when a row view is reused.
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.text_name, name)
                    .setText(R.id.text_title, name.substring(0, 1));
        } else {
            holder.setText(R.id.text_name, "")
                    .setText(R.id.text_title, "");
        }
        holder.setText(R.id.text_phone, dataBean.getPhone())
                .setGone(R.id.check_address, isOrderUpdate)
                .setText(R.id.text_address, dataBean.getAddress() + dataBean.getAddressdetail())
                .setChecked(R.id.check_address, dataBean.isCheck())
                .setGone(R.id.text_moren, 1 == dataBean.getMark());    //1：默认地址

        holder.setOnClickListener(R.id.image_update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entry travels as a Serializable under "addressInfo", the key the edit screen
                // has to read it back by.
                bundle.putSerializable("addressInfo", dataBean);
                holder.startActivity(holder.getConvertView().getContext(), AddaddressActivity.class, bundle);
            }
        });
    }
}
