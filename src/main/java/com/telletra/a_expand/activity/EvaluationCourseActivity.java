/*
 * Lists the tests of one course package in a pull-to-refresh list. It works like
 * DoubleTchEvaluationActivity, but takes packageId and packageName from the launching intent.
 * initView reads packageId once and sets the package name as the title. Every initData call then
 * sends that id to the shared evaluation endpoint and fills the adapter with the parsed
 * EvaluationListBean groups. Refresh gestures and results returning with
 * DoubleTchEvaluationActivity.ANSWERREQUIST both repeat the request.
 */
package com.telletra.a_expand.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telletra.a_expand.R;
import com.telletra.a_expand.adapter.EvaluationListAdapter;
import com.telletra.a_expand.bean.EvaluationListBean;
import com.telletra.a_expand.databinding.CourseevaluationBinding;
import com.telletra.CommonLibrary.utils.ToastUtils;
import com.valbetix.lib_common.base.java.ZbBaseActivity;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.ParseUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * desc：课程测评（一个课程包的试卷），extras packageId、packageName
 */
public class EvaluationCourseActivity extends ZbBaseActivity {
    private CourseevaluationBinding binding;
    private EvaluationListAdapter evaluationListAdapter;
    /**
     * Set once in initView and reused by every initData call; it is null when the intent has no
     * packageId extra.
     */
    private String packageId;

    @Override
    public void initView() {
        // Read before the layout is set, so the value is in place before any refresh can fire.
        packageId = getIntent().getStringExtra("packageId");
        binding = DataBindingUtil.setContentView(this, R.layout.courseevaluation);
        // The title shows the packageName extra as given, or null when the extra is missing.
        binding.titele.setCenterText(true, getIntent().getStringExtra("packageName"));
        binding.materialHeader.setColorSchemeColors(Color.parseColor("#4B81FF"));
        binding.evaluationRecy.setLayoutManager(new LinearLayoutManager(this));
        evaluationListAdapter = new EvaluationListAdapter(this);
        binding.evaluationRecy.setAdapter(evaluationListAdapter);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The only difference from the class-type list request: the same endpoint is called with
        // this package's id. A missing extra puts a null value into the TreeMap as is.
        treeMap.put("packageId", packageId);
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getEvaluationHost() + APIConfig.EVALUATIONBANNER)
                .params(treeMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Stops the refresh animation first, so it ends even when the reply is an
                        // error.
                        binding.refreshLayout.finishRefresh();
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            List<EvaluationListBean> list = JSON.parseArray(parseUtils.getData(), EvaluationListBean.class);
                            evaluationListAdapter.setNewData(list);
                            // Shows nodataRel for a null or empty list and hides it otherwise.
                            // Error replies only show a toast and leave the previous list in
                            // place.
                            binding.nodataRel.setVisibility(list != null && list.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            ToastUtils.showToast(parseUtils.getMessage());
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // Network failure keeps the current list and only ends the spinner.
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the request code owned by DoubleTchEvaluationActivity and ignores resultCode, so
        // any return from that flow reloads the list.
        super.onActivityResult(requestCode, resultCode, data);
        //答题页返回，刷新试卷状态
        if (requestCode == DoubleTchEvaluationActivity.ANSWERREQUIST) {
            initData();
        }
    }
}
