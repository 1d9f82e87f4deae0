/*
 * Shows the dressing details for one date as a page of DressActivity's pager. The date and the
 * page index come from the two-argument constructor, which also puts them into the arguments
 * bundle so onCreate can restore them after a re-creation. onCreateView inflates and binds the
 * layout, then schedules loadData after a delay that grows with the page index. loadData posts the
 * date to the detail endpoint. On success it fills the header text views and appends one inflated
 * row for each color entry to ll_color.
 */
package com.mall.ai.Dress;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.DressDetailEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

public class DressFragment extends BaseFragment {
    TextView tv_day;
    TextView tv_year_month;
    TextView tv_calendar;
    TextView tv_animals;
    TextView tv_wuxing_01;
    TextView tv_wuxing_02;
    TextView tv_wuxing_03;
    LinearLayout ll_color;

    private String date_time;
    private int position;

    public DressFragment() {
    }

    public DressFragment(String date_time, int position) {
        this.date_time=date_time;
        this.position=position;
        // Only the bundle survives a re-creation by the system; the direct field assignments above
        // would be lost.
        Bundle bundle = new Bundle();
        bundle.putString("date_time", date_time);
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        date_time = getArguments().getString("date_time");
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_dress_fragemnt, container,false);
        ButterKnife.bind(this, rootView);
        // 按页序错开请求时间
        Handler handler = new Handler();
        // The delay is 100*position+100 ms, so page 0 waits 100 ms and page 3 waits 400 ms.
        handler.postDelayed(new Runnable() {
            public void run() {
                // A page whose screen has gone (closed or turned) by then asks for nothing.
                if (getActivity() != null) {
                    loadData();
                }
            }
        }, 100*position+100);
        return rootView;
    }
    /**
     * 按日期加载穿衣详情
     */

    public void loadData() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/dress/detail", HttpIp.POST);
        Map<String, String> params = new HashMap<>();
        params.put("date_time", date_time);
        // The single date_time entry goes through RequestUtils.RequestParam to become the JSON
        // body.
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        // getActivity() is the listener's context here, and the delayed caller only gets this far
        // when it was non-null.
        getRequest(new CustomHttpListener<DressDetailEntity>(getActivity(), true, DressDetailEntity.class) {
            @Override
            public void doWork(DressDetailEntity data, String message) {
                setGone(tv_calendar, true);
                setGone(tv_animals, true);
                DressDetailEntity.DataBean dataBean = data.getData();
                // The day gets a full-width space on each side.
                tv_day.setText("　"+dataBean.getDay()+"　");
                tv_year_month.setText(dataBean.getYear_month()+"   "+dataBean.getWeek());
                tv_calendar.setText(dataBean.getCalendar());
                tv_animals.setText(dataBean.getAnimals());
                tv_wuxing_01.setText(dataBean.getYear_title());
                tv_wuxing_02.setText(dataBean.getMonth_title());
                tv_wuxing_03.setText(dataBean.getDay_title());

                // Each color entry adds one item_dress_color row holding its title, color and
                // description, appended after whatever ll_color already holds.
                for (DressDetailEntity.DataBean.ListBean listBean:dataBean.getList()){
                    // With a null parent the row's XML layout params are not applied, so ll_color
                    // gives it default ones when it is added.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dress_color, null);
                    TextView textview1 = (TextView) view.findViewById(R.id.text_title);
                    TextView textview2 = (TextView) view.findViewById(R.id.text_color);
                    TextView textview3 = (TextView) view.findViewById(R.id.text_description);
                    textview1.setText(listBean.getTitle());
                    textview2.setText(listBean.getColor());
                    textview3.setText(listBean.getDescription());
                    ll_color.addView(view);
                }


            }
        }, false);
    }
}
