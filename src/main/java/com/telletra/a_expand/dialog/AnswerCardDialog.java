/*
 * Shows an answer-card dialog with the questions in a grid. On submit it turns each question's
 * answers into a submission record, asks for confirmation through AnswerHandupDialog, and then
 * passes the records to the registered ConmiteAnswer callback. The constructor builds and shows
 * the dialog, so callers set the callback and the submit-button state on a dialog that is already
 * visible. The public answerConmitBeanList is rebuilt on every submit tap.
 */
package com.telletra.a_expand.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletra.a_expand.R;
import com.telletra.a_expand.adapter.AnswerCardAdapter;
import com.telletra.a_expand.bean.AnswerConmitBean;
import com.telletra.a_expand.bean.DoubleAnswerbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡片
 */
public class AnswerCardDialog implements View.OnClickListener {

    Dialog mDialog;
    public GridView answercard_grid;
    public ImageView close_answercard;
    private TextView submit_tv;
    /**
     * The same list instance goes to the grid adapter and is read again on submit, so the
     * submission uses the beans' state at the moment of the tap.
     */
    List<DoubleAnswerbean> doubleAnswerbeanList;
    Activity context;
    /**
     * Cleared before it is refilled, so repeated submit taps don't append duplicate records; the
     * callback receives this field itself, not a copy.
     */
    public List<AnswerConmitBean> answerConmitBeanList = new ArrayList<>();
    /**
     * Must be set through setConmiteAnswer before the confirm button in the confirmation dialog is
     * tapped, because that click calls it directly.
     */
    ConmiteAnswer conmiteAnswer;
    private final AnswerCardAdapter answerCardAdapter;

    public AnswerCardDialog(Activity context, List<DoubleAnswerbean> doubleAnswerbeans) {
        this.context = context;
        this.doubleAnswerbeanList = doubleAnswerbeans;
        mDialog = new Dialog(context, R.style.fdialog);
        View view = LayoutInflater.from(context).inflate(R.layout.andswercard_layout, null);
        answercard_grid = view.findViewById(R.id.answercard_grid);
        close_answercard = view.findViewById(R.id.close_answercard);
        submit_tv = view.findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        answerCardAdapter = new AnswerCardAdapter(context, doubleAnswerbeans);
        answercard_grid.setAdapter(answerCardAdapter);

        close_answercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    /**
     * 状态为2时隐藏提交按钮
     */
    public void setConmiteStata(int i){
        // Only the value 2 hides the button; any other value leaves the visibility as it is and
        // never shows the button again.
        if(i==2){
            submit_tv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_tv) {
                // The card closes before the records are built; if the question list is null or
                // empty, nothing else happens and no confirmation appears.
                dismissDialog();
                // Becomes true once any question has neither text answers nor pictures, which
                // selects the unfinished-answers prompt.
                boolean submmite = false;
                if (doubleAnswerbeanList != null && doubleAnswerbeanList.size() > 0) {
                    if(answerConmitBeanList != null && answerConmitBeanList.size() > 0){
                        answerConmitBeanList.clear();
                    }
                    for (DoubleAnswerbean answerbean : doubleAnswerbeanList) {
                        AnswerConmitBean answerConmitBean = new AnswerConmitBean();
                        answerConmitBean.setQuestionId(answerbean.getQuestionId());
                        // Numeric fields become strings through + "", e.g. a score of 5 becomes
                        // "5".
                        answerConmitBean.setQuestionScore(answerbean.getQuestionScore() + "");
                        answerConmitBean.setQuestionSort(answerbean.getQuestionSort() + "");
                        answerConmitBean.setQuestionType(answerbean.getQuestionType() + "");
                        if((answerbean.getAnswerList() != null && answerbean.getAnswerList().size() != 0) || (answerbean.getPicUrlList()!=null && answerbean.getPicUrlList().size() !=0)){
                            if(answerbean.getAnswerList() != null && answerbean.getAnswerList().size() > 0){
                                // Text answers are joined with no separator, so ["A","C"] gives
                                // "AC".
                                StringBuffer answer = new StringBuffer();
                                for (String s : answerbean.getAnswerList()) {
                                    answer.append(s);
                                }
                                answerConmitBean.setStudentAnswer(answer.toString());
                            }
                            if(answerbean.getPicUrlList()!= null && answerbean.getPicUrlList().size()>0){
                                // A comma goes before each picture and the first comma is then
                                // stripped: ["a.jpg","b.jpg"] gives ",a.jpg,b.jpg" and then
                                // "a.jpg,b.jpg". When a question has both text and pictures, this
                                // value replaces the text answer set above.
                                StringBuffer stringBuffer = new StringBuffer();
                                //多张图片自己截取前缀,
                                for (String s : answerbean.getPicUrlList()) {
                                    stringBuffer.append(",");
                                    stringBuffer.append(s);
                                }
                                String pics = stringBuffer.toString();
                                if(pics.startsWith(",")){
                                    pics = pics.substring(1,pics.length());
                                    answerConmitBean.setStudentAnswer(pics);
                                }
                            }
                        }else {
                            //没有做题则都为""
                            answerConmitBean.setStudentAnswer("");
                            submmite = true;
                        }
                        answerConmitBeanList.add(answerConmitBean);
                    }
                    //提示答完题再提交
                    AnswerHandupDialog answerHandupDialog = new AnswerHandupDialog(context);
                    // Mode 0 shows the unfinished prompt and mode 1 the plain confirm prompt.
                    if(submmite){
                        //没做完题目的提示
                        answerHandupDialog.setDialogTitle(0);
                    }else {
                        answerHandupDialog.setDialogTitle(1);
                    }
                    answerHandupDialog.conmit_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            conmiteAnswer.conmiteAnswer(answerConmitBeanList);
                            answerHandupDialog.dismissDialog();
                        }
                    });
                }
        }
    }


    public void setConmiteAnswer(ConmiteAnswer answer){
        conmiteAnswer = answer;
    }
    public interface ConmiteAnswer{
        void conmiteAnswer(List<AnswerConmitBean> answerConmitBeanList);
    }
}
