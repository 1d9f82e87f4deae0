/*
 * Pages one product-list fragment per top-level category, giving each the current list of extra
 * filter ids. Pages are rebuilt whenever setClassifyRequest replaces that list.
 */
package com.mall.ai.Classify;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mall.model.ClassifyHeadEntity;

import java.util.ArrayList;

public class ClassifyViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<ClassifyHeadEntity.DataBean> beanList;
    private ArrayList<Integer> list_id=new ArrayList<>();
    public ClassifyViewPagerAdapter(FragmentManager mgr, ArrayList<ClassifyHeadEntity.DataBean> beanList) {
        super(mgr);
        this.beanList=beanList;
    }

    @Override
    public Fragment getItem(int pos) {
        // Each new page gets the filter list held at creation time plus the category id of its
        // position.
        return FragmentClassify.newInstance(list_id,beanList.get(pos).getCategory_id());
    }

    @Override
    public int getCount() {
        return beanList==null?0:beanList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged drop every page and build it again,
        // so every page picks up the new filter ids.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return beanList==null?"":beanList.get(position).getCategory_name();
    }
    public void setClassifyRequest(ArrayList<Integer> list_id){
        // The list is stored as given, not copied, and is then handed to each page created
        // afterwards.
        this.list_id=list_id;
        notifyDataSetChanged();
    }
}
