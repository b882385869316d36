/*
 * Shows the lecture files of one course in a list and opens the one tapped. onCreate reads the
 * "courseId" extra, then initView wires the list and its click handler, and initData requests the
 * file list with that id. A successful response replaces explainBeanList and hands it to the
 * adapter. The click handler reads entries from that same field by position, so taps always index
 * the list from the last successful load. A URL ending in "pdf" opens ReviewPDFActivity, and any
 * other URL opens the shared web view.
 */
package com.telletra.a_expand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.valbetix.lib_common.base.kt.YsbBaseActivity;
import com.valbetix.lib_common.bean.WebParams;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.ParseUtils;
import com.valbetix.lib_common.view.WebViewActivity;
import com.telletra.CommonLibrary.bean.ExplainBean;
import com.telletra.a_expand.R;
import com.telletra.a_expand.adapter.ExplainListAdapter;
import com.telletra.a_expand.databinding.ExplainBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import qiu.niorgai.StatusBarCompat;

public class ExplainActivity extends YsbBaseActivity {
    /**
     * Taken from the launching Intent's "courseId" extra and sent unchanged as the request
     * parameter; it is null if the extra is absent.
     */
    String courseId;
    ExplainBinding explainBinding;
    private ExplainListAdapter explainListAdapter;
    /**
     * Starts empty and is replaced, not filled, by each successful load; because the adapter gets
     * the same list, click positions match the rows shown.
     */
    List<ExplainBean> explainBeanList = new ArrayList<>();
    private RelativeLayout nodata_rel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, false);
        // The binding must exist before initView and the network callback touch its views, so this
        // runs first.
        explainBinding = DataBindingUtil.setContentView(this, R.layout.explain);
        courseId = getIntent().getStringExtra("courseId");
        initView();
        initData();
    }

    private void initView() {
        explainBinding.title.setCenterText(true, "课程讲义");
        explainListAdapter = new ExplainListAdapter(this);
        explainBinding.explainListview.setAdapter(explainListAdapter);
        explainBinding.explainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // endsWith is case-sensitive, so ".../a.pdf" goes to the PDF screen while
                // ".../a.PDF" goes to the web view.
                if (explainBeanList.get(position).getFileUrl().endsWith("pdf")){
                    Intent intent = new Intent(ExplainActivity.this, ReviewPDFActivity.class);
                    intent.putExtra("pdfurl",explainBeanList.get(position).getFileUrl());
                    intent.putExtra("pdfname",explainBeanList.get(position).getFileName());
                    startActivity(intent);
                }else{
                    WebParams params=new WebParams();
                    params.setUrl(explainBeanList.get(position).getFileUrl());
                    WebViewActivity.launchWebView(ExplainActivity.this,params);
                }
            }
        });
    }

    private void initData() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("courseId",courseId);
        // Parameters go in a TreeMap, so they are ordered by key; here there is only "courseId".
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.GETCOURSEEXPLAIN))
                .params(stringStringTreeMap)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils parseUtils = ParseUtils.ParseString(data);
                // When the server reports failure, nothing changes and the screen keeps its
                // initial layout.
                if (parseUtils.isSuccess()){
                    explainBeanList = JSON.parseArray(parseUtils.getData(), ExplainBean.class);
                    // A null or empty parse result shows the no-data layout and hides the list
                    // instead.
                    if (explainBeanList!=null && explainBeanList.size()>0){
                        explainBinding.explainListview.setVisibility(View.VISIBLE);
                        explainBinding.nodataRel.setVisibility(View.GONE);
                        explainListAdapter.refresh(explainBeanList);
                    }else{
                        explainBinding.explainListview.setVisibility(View.GONE);
                        explainBinding.nodataRel.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Network failures are ignored, so the screen stays as it was before the request.
            @Override
            public void onFaile(Exception e) {

            }
        });
    }
}
