/*
 * Lists the marks recorded for one course of a package and lets the user select and delete them.
 * initData loads markDetailBeanList and feeds the adapter. The editer_tv button switches between
 * browse and edit mode; in edit mode it collects the selected logIds into deletMarkIds, and
 * deleteMarkt sends them and then calls initData again. The mode lives in two flags, isEditor here
 * and the adapter's isEditor, which each transition sets opposite to each other. Leaving by the
 * title back button or the back key sets result code 100 for the caller.
 */
package com.telletra.a_expand.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.valbetix.lib_common.base.kt.YsbBaseActivity;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.ParseUtils;
import com.telletra.CommonLibrary.utils.ToastUtils;
import com.telletra.a_expand.R;
import com.telletra.a_expand.adapter.MarkDetailsAdapter;
import com.telletra.a_expand.bean.MarkDetailBean;
import com.telletra.a_expand.databinding.MarkdetailsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import qiu.niorgai.StatusBarCompat;

public class MarkDetailActivity extends YsbBaseActivity {
    /**
     * Read from the "pakageId" extra; sent to the server under the key "packageId" and also given
     * to the adapter.
     */
    private String pakageId;
    private String courseId;
    private String TAG = "MarkDetailActivity";
    private MarkdetailsBinding markdetailsBinding;
    private List<MarkDetailBean> markDetailBeanList;
    private MarkDetailsAdapter markDetailsAdapter;
    /**
     * True means browse mode, where the next editer_tv tap enters edit mode. False means edit
     * mode, where the next tap deletes the selection.
     */
    private boolean isEditor = true;
    private TextView editer_tv;
    /**
     * Tracks the select-all toggle so the next allselect_lin tap knows whether to select or clear
     * every row, and which icon to show.
     */
    private boolean isAllEdetor = false;
    private TextView cancel_allselect;
    private RelativeLayout allselect_bottom;
    private LinearLayout allselect_lin;
    private ImageView allselect_img;
    /**
     * Shared between the delete button handler and deleteMarkt's success callback, which clears
     * it.
     */
    private List<String> deletMarkIds = new ArrayList<>();
    private RelativeLayout nodata_rel;
    private String courseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this,false);
        pakageId = getIntent().getStringExtra("pakageId");
        courseId = getIntent().getStringExtra("courseId");
        courseName = getIntent().getStringExtra("courseName");
        // Extras are read before the layout is set, so initView can pass courseName and pakageId
        // to the adapter right away.
        markdetailsBinding = DataBindingUtil.setContentView(this, R.layout.markdetails);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        markdetailsBinding.title.setCenterText(true,"标记详情");
        editer_tv = findViewById(R.id.editer_tv);
        markDetailsAdapter = new MarkDetailsAdapter(this);
        markdetailsBinding.markdetailList.setAdapter(markDetailsAdapter);
        // Both values are set on the adapter before any data arrives, so every row it later binds
        // can use them.
        markDetailsAdapter.courseName=courseName;
        markDetailsAdapter.pakageId=pakageId;
        cancel_allselect = findViewById(R.id.cancel_allselect);
        allselect_bottom = findViewById(R.id.allselect_bottom);
        allselect_lin = findViewById(R.id.allselect_lin);
        allselect_img = findViewById(R.id.allselect_img);
        nodata_rel = findViewById(R.id.nodata_rel);
        // The title's back button reports result 100 like the hardware back key, so both exits
        // tell the caller to reload.
        markdetailsBinding.title.mBackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarkDetailActivity.this.setResult(100);
                finish();
            }
        });

    }

    private void initListener() {
        editer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditor){
                    // With no marks, the screen stays in browse mode and only shows a toast; the
                    // notifyDataSetChanged below still runs.
                    if (markDetailBeanList!=null && markDetailBeanList.size()>0){
                        markDetailsAdapter.isEditor=true;
                        editer_tv.setText("删除");
                        isEditor=false;
                        allselect_bottom.setVisibility(View.VISIBLE);
                    }else{
                        ToastUtils.showToast("暂无标记数据");
                    }
                    markDetailsAdapter.notifyDataSetChanged();
                }else{
                    deletMarkIds.clear();
                    // Edit mode can only be entered with a non-empty list, so markDetailBeanList
                    // is set by the time this loop runs.
                    for (MarkDetailBean markDetailBean:markDetailBeanList) {
                        if (markDetailBean.isSelected()){
                            deletMarkIds.add(markDetailBean.getLogId());
                        }
                    }
                    // Ids are collected into a field, so pressing "delete" with nothing selected
                    // leaves the list empty and stays in edit mode. The list is cleared before each
                    // collection and after a successful delete.
                    if (deletMarkIds!=null && deletMarkIds.size()>0){
                        // The UI leaves edit mode before the request is sent, so it is back in
                        // browse mode even if the delete then fails.
                        isEditor = true;
                        markDetailsAdapter.isEditor = false;
                        editer_tv.setText("编辑");
                        allselect_bottom.setVisibility(View.GONE);
                        deleteMarkt(deletMarkIds);
                    }else{
                        ToastUtils.showToast("请选择");
                    }

                }
            }
        });

        // Cancel resets both mode flags, the select-all icon and flag, and every row's selection,
        // so the next edit starts with nothing selected.
        cancel_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEditor = true;
                markDetailsAdapter.isEditor = false;
                allselect_img.setBackground(ContextCompat.getDrawable(MarkDetailActivity.this, R.mipmap.noselect_mark));
                isAllEdetor = false;
                editer_tv.setText("编辑");
                allselect_bottom.setVisibility(View.GONE);
                for (MarkDetailBean markDetailBean:
                markDetailBeanList ) {
                    markDetailBean.setSelected(false);
                }
                markDetailsAdapter.notifyDataSetChanged();
            }
        });

        allselect_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all flips every row the same way, so selecting all and then pressing
                // delete sends every logId in the list.
                if (isAllEdetor){
                    allselect_img.setBackground(ContextCompat.getDrawable(MarkDetailActivity.this, R.mipmap.noselect_mark));
                    isAllEdetor = false;
                    for (MarkDetailBean markDetailBean:
                            markDetailBeanList ) {
                        markDetailBean.setSelected(false);
                    }
                }else{
                    allselect_img.setBackground(ContextCompat.getDrawable(MarkDetailActivity.this, R.mipmap.select_mark));
                    isAllEdetor = true;
                    for (MarkDetailBean markDetailBean:
                            markDetailBeanList ) {
                        markDetailBean.setSelected(true);
                    }
                }
                markDetailsAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Joins the ids with commas and no trailing comma, e.g. ["7","9","12"] becomes "7,9,12" and
     * ["7"] becomes "7"; the caller only passes a non-empty list.
     */
    private void deleteMarkt(List<String> deletMarkIds) {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < deletMarkIds.size(); i++) {
            if (i==deletMarkIds.size()-1){
                stringBuffer.append(deletMarkIds.get(i));
            }else{
                stringBuffer.append(deletMarkIds.get(i));
                stringBuffer.append(",");
            }
        }
        stringStringTreeMap.put("logIds",stringBuffer.toString());
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.DELETEMARK)).params(stringStringTreeMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG,data);
                ToastUtils.showToast("删除成功");
                // The ids are cleared on success. If the request fails they stay in the field
                // until the next deletion collects the selection afresh.
                if (deletMarkIds!=null && deletMarkIds.size()>0) {
                    deletMarkIds.clear();
                }
                // Reloading after a successful delete redraws the rows and switches to the no-data
                // layout if none are left.
                initData();
            }

            // On failure nothing reloads, so the rows picked for deletion stay on screen.
            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * The adapter is refreshed before the emptiness check, so a null or empty result also reaches
     * it while the no-data layout is shown.
     */
    private void initData() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("packageId",pakageId);
        stringStringTreeMap.put("courseId",courseId);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.MARKDETAIL)).params(stringStringTreeMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG,data);
                markDetailBeanList = JSON.parseArray(ParseUtils.ParseString(data).getData(), MarkDetailBean.class);
                markDetailsAdapter.refresh(markDetailBeanList);
                if (markDetailBeanList!=null && markDetailBeanList.size()>0){
                    nodata_rel.setVisibility(View.GONE);
                    markdetailsBinding.markdetailList.setVisibility(View.VISIBLE);
                }else{
                    nodata_rel.setVisibility(View.VISIBLE);
                    markdetailsBinding.markdetailList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * A released back key sets result 100, finishes the screen and consumes the event; every other
     * key goes to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        boolean result=false;

        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_UP){//点击的是返回键并且是松开时触发

            setResult(100);

            finish();

            result=true;

        }else{
            result=super.onKeyUp(keyCode, event);

        }

        return result;


    }
}
