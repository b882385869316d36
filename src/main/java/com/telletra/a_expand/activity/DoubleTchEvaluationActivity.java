/*
 * Shows the tests returned by the evaluation endpoint, grouped by class type, in a pull-to-refresh
 * list with load-more turned off. initView builds the binding, adapter and refresh listener.
 * initData sends an empty parameter map, parses the reply into EvaluationListBean groups and hands
 * them to the adapter, showing the empty-state view when no group comes back. Both a refresh
 * gesture and a returning result with ANSWERREQUIST re-run initData, so the list is reloaded from
 * the server each time.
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
import com.telletra.a_expand.databinding.EvaluationlistBinding;
import com.telletra.CommonLibrary.utils.ToastUtils;
import com.valbetix.lib_common.base.java.ZbBaseActivity;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.ParseUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * desc：测评列表（按班型分组的试卷），答题页返回后刷新
 */
public class DoubleTchEvaluationActivity extends ZbBaseActivity {
    /**
     * Request code shared with EvaluationCourseActivity; a result arriving with this value makes
     * either screen reload its list.
     */
    public static final int ANSWERREQUIST = 1000;
    private EvaluationlistBinding binding;
    private EvaluationListAdapter evaluationListAdapter;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.evaluationlist);
        binding.titele.setCenterText(true, "测评");
        binding.materialHeader.setColorSchemeColors(Color.parseColor("#4B81FF"));
        binding.evaRecyview.setLayoutManager(new LinearLayoutManager(this));
        evaluationListAdapter = new EvaluationListAdapter(this);
        binding.evaRecyview.setAdapter(evaluationListAdapter);
        // Only pull-down refresh is used, because the whole list arrives in one reply.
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
        // Left empty, so this request carries no filter, unlike EvaluationCourseActivity, which
        // adds packageId to the same endpoint.
        TreeMap<String, String> treeMap = new TreeMap<>();
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getEvaluationHost() + APIConfig.EVALUATIONBANNER)
                .params(treeMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Ends the refresh animation before parsing, so it stops whether or not
                        // the reply reports success.
                        binding.refreshLayout.finishRefresh();
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            List<EvaluationListBean> list = JSON.parseArray(parseUtils.getData(), EvaluationListBean.class);
                            evaluationListAdapter.setNewData(list);
                            // A null or empty list reveals nodataRel; for example, data "[]"
                            // parses to size 0. On an error reply this line is skipped, so the old
                            // list and empty state stay as they were.
                            binding.nodataRel.setVisibility(list != null && list.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            ToastUtils.showToast(parseUtils.getMessage());
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // A transport failure only stops the spinner; the current list stays and
                        // no message is shown.
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for ANSWERREQUIST whatever resultCode is, so a cancelled answer screen also
        // triggers a refresh.
        super.onActivityResult(requestCode, resultCode, data);
        //答题页返回，刷新试卷状态
        if (requestCode == ANSWERREQUIST) {
            initData();
        }
    }
}
