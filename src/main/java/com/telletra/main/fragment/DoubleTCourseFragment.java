/*
 * Shows a paged list of DoubleTchBean items fetched from the COMPETITIONS endpoint, filtered by
 * grade and province, with pull-to-refresh and load-more. The fields page, gradeld and provinceId
 * are the shared query state. Each trigger (the first onCreateView, refresh, load-more, a grade
 * event from EventBus, or a province picked in another activity) updates that state and calls
 * initData. The initData callback then either replaces the list or appends to it.
 */
package com.telletra.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.ParseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telletra.CommonLibrary.utils.AppUtil;
import com.telletra.CommonLibrary.utils.EventUtils;
import com.telletra.main.R;
import com.telletra.main.activity.ProminceSelctActivity;
import com.telletra.main.adapter.DoubleTchAdapter;
import com.telletra.main.bean.DoubleTchBean;
import com.telletra.main.dialog.GradePopDialog;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoubleTCourseFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
  private RecyclerView doubletch_recy;
  /**
   * Cached root view: later onCreateView calls return it as is, so setup, EventBus registration
   * and the first request run once per fragment instance.
   */
  private View view = null;
  private SmartRefreshLayout refreshLayout;
  private DoubleTchAdapter courseAdapter;
  private List<DoubleTchBean> courseBeanList;
  private TextView tv_toolbar_center;
  private RelativeLayout nodata_rel;
  private LinearLayout ll_change_grade;
  private TextView tv_grade;
  private ImageView iv_tri_down;
  private boolean isSelected;
  private TextView tv_province;
  private RelativeLayout province_lin;
  /**
   * Province sent with every request until onActivityResult replaces it.
   */
  private String provinceId="1";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (view == null) {
      view = inflater.inflate(R.layout.doubletchlayout, container, false);
      initView(view);
      initListener();
      EventBus.getDefault().register(this);
      initData(page,gradeld,0,provinceId);
    }
    return view;
  }

  /**
   * The page most recently requested; 1 means the response replaces the list instead of appending.
   * gradeld stays empty until a grade event arrives.
   */
  private int page = 1;
  private String gradeld = "";

  private void initView(View view) {
    tv_toolbar_center = view.findViewById(R.id.tv_toolbar_center);
    ll_change_grade = view.findViewById(R.id.ll_change_grade);
    tv_grade = view.findViewById(R.id.tv_grade);
    iv_tri_down = view.findViewById(R.id.iv_tri_down);
    nodata_rel = view.findViewById(R.id.nodata_rel);
    // The tag holds the arrow's open state as a Boolean, starting false; onClick sets it true
    // before opening the grade dialog.
    iv_tri_down.setTag(isSelected);
    doubletch_recy = view.findViewById(R.id.doubletch_recy);
    refreshLayout = view.findViewById(R.id.refreshLayout);
    tv_province = view.findViewById(R.id.tv_province);
    province_lin = view.findViewById(R.id.province_lin);
    courseAdapter = new DoubleTchAdapter(getActivity());
    doubletch_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
    doubletch_recy.setAdapter(courseAdapter);
  }

  private void initListener() {
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    ll_change_grade.setOnClickListener(this);
    province_lin.setOnClickListener(this);
  }

  private void initData(int pageNum, String gradeId, int type,String provinceId) {
    TreeMap<String, String> map = new TreeMap<String, String>();
    map.put("pageNum", "" + pageNum);
    map.put("gradeId", "" + gradeId);
    // Page size is fixed at 9 items per request.
    map.put("pageSize", "" + 9);
    map.put("provinceId", provinceId);
    OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getHostUrl(APIConfig.COMPETITIONS)).params(map).build().execute(new OkHttpUtil.StringCallback() {
      @Override
      public void onSuccess(String Response) {
        ParseUtils parseUtils = ParseUtils.ParseString(Response);
        // Any response ends both the refresh and the load-more and re-enables both,
        // undoing whichever one onRefresh or onLoadMore turned off.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishLoadMore();
        if (parseUtils.isSuccess()) {
          courseBeanList = JSON.parseArray(parseUtils.getData(), DoubleTchBean.class);
          // Replace versus append is decided from the field page as it stands when the response
          // arrives, not from the pageNum that was requested.
          if (page == 1) {
            if (courseBeanList != null && courseBeanList.size() > 0) {
              nodata_rel.setVisibility(View.GONE);
              doubletch_recy.setVisibility(View.VISIBLE);
              courseAdapter.setNewData(courseBeanList);
            } else {
              // Only an empty first page shows the no-data panel; an empty later page leaves the
              // current list untouched.
              nodata_rel.setVisibility(View.VISIBLE);
              doubletch_recy.setVisibility(View.GONE);
            }

          } else {
            if (courseBeanList != null && courseBeanList.size() > 0) {
              courseAdapter.addData(courseBeanList);
            }
          }
        } else if (pageNum > 1 && page == pageNum) {
          page = pageNum - 1;
        }
      }

      @Override
      public void onFaile(Exception exception) {
        // Passing false ends the refresh and the load-more as failed rather than successful.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        if (pageNum > 1 && page == pageNum) {
          page = pageNum - 1;
        }
      }
    });
  }


  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Resets the page before the request. Load-more stays disabled until the callback, so a
    // refresh and a load-more never run at once.
    page = 1;
    initData(1, gradeld, 0,provinceId);
    refreshLayout.setEnableLoadMore(false);
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Pre-increment: with page at 1, this requests page 2 and leaves page at 2. Refresh stays
    // disabled until the response arrives.
    initData(++page, gradeld, 0,provinceId);
    refreshLayout.setEnableRefresh(false);
  }

  /**
   * Delivered on the main thread, the same thread as the click and lifecycle handlers that also
   * change page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void ChangeFiterGrade(EventUtils.ChangeFiterGrade changeFiterGrade) {
    // An empty grade id is ignored. Any other value replaces the filter and restarts from page 1.
    if (!"".equals(changeFiterGrade.getGradeId())) {
      gradeld = changeFiterGrade.getGradeId();
      page = 1;
      initData(page, gradeld,0,provinceId);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ll_change_grade) {
      iv_tri_down.setTag(true);
      AppUtil.Companion.rotateDown(iv_tri_down);
      // Posts ShowCover to other EventBus subscribers before opening the grade dialog, which
      // receives the arrow and the grade label.
      EventBus.getDefault().post(new EventUtils.ShowCover());
      GradePopDialog.Companion.get().showGradeSettingDialog(true, getActivity(), iv_tri_down, tv_grade);
    } else if (v.getId() == R.id.province_lin) {
      Intent intent = new Intent(getActivity(),ProminceSelctActivity.class);
      intent.putExtra("saveCityCode", 1);
      // Request code 111 must match the check in onActivityResult.
      startActivityForResult(intent, 111);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 101 with data changes the province; any other result leaves the current
    // filter and list as they are.
    if (requestCode == 111 && resultCode == 101 && data != null) {
      provinceId = data.getStringExtra("provinceId");
      tv_province.setText(data.getStringExtra("province"));
      page = 1;
      initData(page,gradeld,0,provinceId);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the single register call in onCreateView; because the view is cached,
    // registration never happens twice.
    EventBus.getDefault().unregister(this);
  }
}
