/*
 * Lets the user pick ten favorite colors. onCreate shows ten empty slots in the grid view and
 * loads the whole palette from the list_color.json asset into the eight-column recycler view. A
 * tap on a palette color copies its name and value into the first free slot and marks the color
 * checked. A tap on a slot empties it and unchecks that color again. Click_next sends the ten
 * names under "like" to ChooseNoLikeColorActivity. adapter_like is built on list_like itself, so
 * changes to the slot entries show after notifyDataSetChanged.
 */
package com.mall.ai.Color;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.ColorAdapter;
import com.mall.Adapter.ColorLikeListAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ColorEntity;
import com.mall.model.ColorItemEntity;
import com.mall.utils.FileUtil;
import com.mall.utils.MyGridView;
import com.mall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChooseLikeColorActivity extends BaseActivity implements AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    MyGridView gridView;

    private ColorAdapter adapter = new ColorAdapter(null);
    private List<ColorItemEntity> list_all = new ArrayList<>();

    private List<ColorItemEntity> list_like = new ArrayList<>();
    private ColorLikeListAdapter adapter_like = new ColorLikeListAdapter(this, R.layout.item_color, list_like);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_like_color);
        ButterKnife.bind(this);
        ShowTit("色彩分析");

        // A slot counts as free while its name is empty; the handlers test the name, not the check
        // flag. 989898 is the value a cleared slot gets back.
        for (int i = 0; i < 10; i++) {
            ColorItemEntity entity = new ColorItemEntity();
            entity.setName("");
            entity.setValue("989898");
            entity.setCheck(false);
            list_like.add(entity);
        }
        gridView.setAdapter(adapter_like);
        gridView.setOnItemClickListener(this);


        //读取全部颜色列表
        String content = FileUtil.getAssetsContent("list_color.json", this);
        ColorEntity colorEntity = new Gson().fromJson(content, ColorEntity.class);
        // list_all now points at the parsed list, which replaces the empty list created at
        // construction.
        list_all = colorEntity.getEntityList();

        Random random = new Random();
        for (ColorItemEntity entity : list_all) {
            // top is 0 to 4. For rotation, Math.random() * 31 truncates to 0..30, so 0 gives -20
            // and 30 gives 10.
            int top = random.nextInt(5);
            int rotation = (int) (Math.random() * 31) - 20;
            entity.setScroll(top);
            entity.setRotation(rotation);
        }
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 8));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list_all);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_title);
        textView.setText("没有找到色彩信息");
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_image);
        imageView.setImageResource(R.drawable.ic_foot_nodata);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is the palette adapter field, which the parameter of the same name shadows.
        String color_name = this.adapter.getData().get(position).getName();
        String color_value = this.adapter.getData().get(position).getValue();
        if (list_like.size() == 10) {
            // A color that is already checked is ignored, so one color cannot fill two slots. When
            // all ten slots are named, the loop finds no free slot and the color stays unchecked.
            if (!this.adapter.getData().get(position).isCheck()) {
                for (ColorItemEntity entity : list_like) {
                    if (TextUtils.isEmpty(entity.getName())) {
                        entity.setName(color_name);
                        entity.setValue(color_value);
                        this.adapter.getData().get(position).setCheck(true);
                        break;
                    }
                }
                adapter_like.setDataList(list_like);
                adapter_like.notifyDataSetChanged();
            }
        }
        // Redraws the tapped cell even when nothing changed.
        this.adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // This runs before the slot is reset because the slot's name selects the palette colors to
        // uncheck. Tapping an empty slot matches only palette colors whose name is also empty.
        for (ColorItemEntity entity : this.adapter.getData()) {
            if (list_like.get(i).getName().equals(entity.getName())) {
                entity.setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
        list_like.get(i).setName("");
        list_like.get(i).setValue("989898");
        list_like.get(i).setCheck(false);
        adapter_like.notifyDataSetChanged();
    }

    public void Click_next(View view) {
        ArrayList<String> list_like_name = new ArrayList<>();
        for (ColorItemEntity entity : list_like) {
            // A single unnamed slot shows the toast and returns, so the next screen opens only
            // with all ten names, in slot order.
            if (TextUtils.isEmpty(entity.getName())) {
                ToastUtil.showToast("请选择喜欢的10中颜色");
                return;
            }
            list_like_name.add(entity.getName());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("like", list_like_name);
        startActivity(ChooseNoLikeColorActivity.class, bundle);
        onBackPressed();
    }

    public void Click_result(View view) {
        startActivity(ColorMyResultListActivity.class);
    }
}
