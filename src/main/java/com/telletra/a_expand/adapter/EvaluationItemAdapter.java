/*
 * Lists the papers of one class type and routes a tap on each paper's button. Every tap first
 * requires the saved user name, province, school and grade. If any is empty, a popup leads to the
 * profile screen instead. Otherwise the paper's testState string decides: "1" and "2" ask the
 * server for the current record state, "0" asks whether the paper may start, and any other value
 * does nothing. Both server routes start EvaluationAnswerActivity for a result, so the hosting
 * Activity receives it.
 */
package com.telletra.a_expand.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.ParseUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telletra.CommonLibrary.custom.popupwindow.FillPersonInfoTipPopup;
import com.telletra.CommonLibrary.utils.AppUtil;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.CommonLibrary.utils.ToastUtils;
import com.telletra.a_expand.R;
import com.telletra.a_expand.activity.DoubleTchEvaluationActivity;
import com.telletra.a_expand.activity.EvaluationAnswerActivity;
import com.telletra.a_expand.bean.EvaluationListBean;

import java.util.TreeMap;

public class EvaluationItemAdapter extends BaseQuickAdapter<EvaluationListBean.TestPaperVos, BaseViewHolder> {
    public EvaluationItemAdapter() {
        super(R.layout.evaitemlayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, EvaluationListBean.TestPaperVos testPaperVos) {
        holder.setText(R.id.evaluation_name,testPaperVos.getPaperName());
        // Shows the first 10 characters, the date part, only when the string is longer than 10.
        if (testPaperVos.getExamOpenTimeString()!=null&&testPaperVos.getExamOpenTimeString().length()>10){
            holder.setText(R.id.tv_data,testPaperVos.getExamOpenTimeString().substring(0,10));
        }
        // Characters 11 to 15 give the five-character time, so the string needs at least 16
        // characters. With a shorter string, the label keeps its text from the layout or a
        // recycled row.
        if (testPaperVos.getExamOpenTimeString()!=null&&testPaperVos.getExamOpenTimeString().length()>15){
            holder.setText(R.id.start_time,testPaperVos.getExamOpenTimeString().substring(11,16)+"开放");
        }
        holder.getView(R.id.kaoshi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.Companion.isEmpty(SpUtils.Companion.getSpUserName())||
                        AppUtil.Companion.isEmpty(SpUtils.Companion.getSpProvinceName())||
                        AppUtil.Companion.isEmpty(SpUtils.Companion.getSpSchool())||
                        AppUtil.Companion.isEmpty(SpUtils.Companion.getSpGradeId())){
                    // mContext must be an Activity, both for this cast and for the
                    // startActivityForResult calls below.
                    showFillPersonInfoTipPopupDialog((Activity) mContext);
                    return;
                }
                //0未开始未答题，1未完成答题，2已完成未阅卷 3已完成已阅卷
                if (testPaperVos.getTestState().equals("1")){
                    //查看答题记录
                    checkHandRecord(testPaperVos);
                }else if (testPaperVos.getTestState().equals("2")){
                    //查看答题记录
                    checkHandRecord(testPaperVos);
                }else if (testPaperVos.getTestState().equals("0")){
                    //判断是否可以答题
                    checkCanEvaluat(testPaperVos);
                }
            }
        });
        // State 3 clears the label, as tapping it does nothing.
        if(testPaperVos.getTestState().equals("0")){
            holder.setText(R.id.kaoshi,"进入考试");
        }else if(testPaperVos.getTestState().equals("1")){
            holder.setText(R.id.kaoshi,"查看");
        }else if(testPaperVos.getTestState().equals("2")){
            holder.setText(R.id.kaoshi,"查看");
        }else {
            holder.setText(R.id.kaoshi,"");
        }
    }

    /**
     * 查看答题记录
     */
    public void checkHandRecord(EvaluationListBean.TestPaperVos testPaperVos){
        // The request's only parameter is the paper id.
        TreeMap map = new TreeMap<>();
        map.put("paperId",testPaperVos.getPaperId());
        OkHttpUtil.getInstance()
                .init(mContext)
                .url(APIConfig.getEvaluationHost()+"testPaper/studentTestRecordState")
                .params(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        // The screen opens only for a success reply whose data has a
                        // testRecordState key. Any other reply, and a failed request, leave the
                        // list as it is.
                        if (parseUtils.isSuccess()){
                            JSONObject jsonObject = JSONObject.parseObject(parseUtils.getData());
                            if (jsonObject.containsKey("testRecordState")){
                                // The cast expects fastjson to have parsed this number as an
                                // Integer.
                                int testState = (int)jsonObject.get("testRecordState");
                                // The state passed on is the server's current record state, not
                                // the one stored in the list row. Like the row's own value, it is
                                // sent as a string.
                                Intent intent = new Intent(mContext, EvaluationAnswerActivity.class);
                                intent.putExtra("paperName",testPaperVos.getPaperName());
                                intent.putExtra("examOpenTime",testPaperVos.getExamOpenTimeString());
                                intent.putExtra("paperId",testPaperVos.getPaperId());
                                intent.putExtra("subjectId",testPaperVos.getSubjectId());
                                intent.putExtra("testDuration",testPaperVos.getTestDuration());
                                //0未开始未答题，1未完成答题，2完成未阅卷（已提交） 3已完成已阅卷
                                intent.putExtra("testState",""+testState);
                                Log.i("testState",""+testState);
                                ((Activity) mContext).startActivityForResult(intent, DoubleTchEvaluationActivity.ANSWERREQUIST);
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

    /**
     * 判断是否可以参加考试
     */
    public void checkCanEvaluat(EvaluationListBean.TestPaperVos testPaperVos){
        TreeMap map = new TreeMap<>();
        map.put("paperId",testPaperVos.getPaperId());
        OkHttpUtil.getInstance()
                .init(mContext)
                .url(APIConfig.getEvaluationHost()+"testPaper/testPaperStartState")
                .params(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        // Success means the paper may be started. The row's own state, "0" given
                        // the caller, is passed on unchanged.
                        if (parseUtils.isSuccess()){
                            Intent intent = new Intent(mContext, EvaluationAnswerActivity.class);
                            intent.putExtra("paperName",testPaperVos.getPaperName());
                            intent.putExtra("examOpenTime",testPaperVos.getExamOpenTimeString());
                            intent.putExtra("paperId",testPaperVos.getPaperId());
                            intent.putExtra("subjectId",testPaperVos.getSubjectId());
                            intent.putExtra("testDuration",testPaperVos.getTestDuration());
                            //0未开始未答题，1未完成答题，2完成未阅卷（已提交） 3已完成已阅卷
                            intent.putExtra("testState",testPaperVos.getTestState());
                            ((Activity) mContext).startActivityForResult(intent, DoubleTchEvaluationActivity.ANSWERREQUIST);
                        }else {
                            // A refusal shows the server's message.
                            ToastUtils.showToast(parseUtils.getMessage());
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });

    }

    /**
     * Neither Back nor a touch outside closes this popup, so the user leaves only through the
     * close icon or the go-fill button.
     */
    private void showFillPersonInfoTipPopupDialog(Activity activity) {
        FillPersonInfoTipPopup popup = new FillPersonInfoTipPopup(activity);
        popup.setOnInitPopupListener(new FillPersonInfoTipPopup.OnInitPopupListener() {
            @Override
            public void onInitPopup(FillPersonInfoTipPopup fillPersonInfoTipPopup) {
                ImageView ivClose = fillPersonInfoTipPopup.findViewById(R.id.iv_close_dialog);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fillPersonInfoTipPopup.dismiss();
                    }
                });

                RelativeLayout rlGoFillPerson = fillPersonInfoTipPopup.findViewById(R.id.rl_go_fill);
                rlGoFillPerson.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed first, then ARouter opens the profile route built
                        // from the two path parts.
                        fillPersonInfoTipPopup.dismiss();
                        ARouter.getInstance()
                                .build("/PersonalDocumentActivity" + "/service")
                                .navigation();
                    }
                });
            }
        });
        XPopup.get(activity)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show();
    }
}
