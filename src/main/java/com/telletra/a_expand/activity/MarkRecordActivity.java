/*
 * Shows the mark records for each course of one package and opens the mark details of a chosen
 * course. initData loads the records for the "packageId" extra into markRecordBeanList and the
 * adapter. The adapter calls onClicMarkNum with a row position, which routes to
 * "/MarkedDetails/service" with request code 101. When that screen returns result code 100,
 * onActivityResult reloads, so changes made there show up here.
 */
package com.telletra.a_expand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.valbetix.lib_common.base.kt.YsbBaseActivity;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.ParseUtils;
import com.telletra.a_expand.R;
import com.telletra.a_expand.adapter.MarkRecordAdapter;
import com.telletra.a_expand.bean.MarkRecordBean;
import com.telletra.a_expand.databinding.MarkrecordBinding;

import java.util.List;
import java.util.TreeMap;

import qiu.niorgai.StatusBarCompat;

public class MarkRecordActivity extends YsbBaseActivity implements MarkRecordAdapter.OnClickMarkListener {
    /**
     * Read from the "packageId" extra but forwarded to the details route under the key "pakageId".
     */
    private String pakageId;
    private MarkrecordBinding binding;
    private String TAG = "MarkRecordActivity";
    private MarkRecordAdapter markRecordAdapter;
    /**
     * Replaced on each load; onClicMarkNum indexes it by the adapter position.
     */
    private List<MarkRecordBean> markRecordBeanList;
    private RelativeLayout nodata_rel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pakageId = getIntent().getStringExtra("packageId");
        StatusBarCompat.translucentStatusBar(this,false);
        binding = DataBindingUtil.setContentView(this, R.layout.markrecord);
        initView();
        initData();
    }

    private void initView() {
        binding.title.setCenterText(true,"标记记录");
        markRecordAdapter = new MarkRecordAdapter(this);
        binding.markrecordList.setAdapter(markRecordAdapter);
        // Hands this activity to the adapter, which uses it as its OnClickMarkListener for row
        // taps.
        markRecordAdapter.setMarkRecordBeanList(this);
        nodata_rel = findViewById(R.id.nodata_rel);
    }

    private void initData() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("packageId",pakageId);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.REMARKRECORD)).params(stringStringTreeMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG,data);
                // The list is made visible first and hidden again below if the result is null or
                // empty.
                binding.markrecordList.setVisibility(View.VISIBLE);
                markRecordBeanList = JSON.parseArray(ParseUtils.ParseString(data).getData(), MarkRecordBean.class);
                if (markRecordBeanList!=null && markRecordBeanList.size()>0){
                    nodata_rel.setVisibility(View.GONE);
                    // The adapter is refreshed only for a non-empty result, so an empty reload
                    // hides the list without clearing its old rows.
                    markRecordAdapter.refresh(markRecordBeanList);
                }else{
                    nodata_rel.setVisibility(View.VISIBLE);
                    binding.markrecordList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    @Override
    public void onClicMarkNum(int position) {
        // Appending "" turns courseId into a string whatever its type; 101 is the request code
        // that onActivityResult checks.
        ARouter.getInstance().build("/MarkedDetails/service").withString("pakageId",pakageId).withString("courseId",markRecordBeanList.get(position).getCourseId()+"").withString("courseName",markRecordBeanList.get(position).getCourseName()).navigation(this,101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 combined with result 100 triggers a reload; any other return leaves the
        // list as it is.
        if (requestCode==101 && resultCode==100){
            initData();
        }
    }
}
