/*
 * Shows each question of a paper as a page of one of two kinds, chosen by item type: multiple
 * choice or subjective. setTestState sets the mode for every page: 0 shows answer controls and 3
 * shows the marked result. In answer mode, an option tap edits the bean's answer list through
 * initCheckData, which acts on the doubleAnswerbean field. notifyDataSetChanged then redraws the
 * option grids from those lists. In result mode, the student answer string is compared with the
 * correct answer string to choose the message.
 */
package com.telletra.a_expand.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetix.lib_common.util.GlideUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.imageselector.ImageZoomActivity;
import com.telletra.a_expand.R;
import com.telletra.a_expand.bean.DoubleAnswerbean;
import com.telletra.a_expand.bean.OptionItemBean;

import compat.StringCompat;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AnswerQuestionAdapter extends BaseMultiItemQuickAdapter<DoubleAnswerbean, BaseViewHolder> {

    /**
     * Mode shared by every page. Values other than 0 and 3 change no visibility, so the page keeps
     * whatever the layout or a recycled view left.
     */
    int testState = 0;
    /**
     * Question that initCheckData edits. It is set on each bind of a choice page and again on each
     * option tap.
     */
    DoubleAnswerbean doubleAnswerbean;
    /**
     * Option labels by index: option 0 is A and option 2 is C. Answer lists store these same
     * letters.
     */
    String optionName[] =new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    Context context;
    //试题
    private static final int SELECTQUST = 1;
    private static final int SUBJECTQUST = 2;

    public AnswerQuestionAdapter(List<DoubleAnswerbean> data,Context context) {
        super(data);
        this.context = context;
        addItemType(SELECTQUST, R.layout.selectqustion);
        addItemType(SUBJECTQUST, R.layout.subject_questions);
    }

    /**
     * The new mode is applied as each page is next bound.
     */
    public void setTestState(int testState){
        this.testState = testState;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoubleAnswerbean item) {
        switch (helper.getItemViewType()){
            case SELECTQUST:
                selectQuestion( helper, item);
                break;
            case SUBJECTQUST:
                setSubjectQuestion(helper, item);
                break;
        }
    }

    private void selectQuestion(BaseViewHolder helper, DoubleAnswerbean doubleAnswerbean) {
        this.doubleAnswerbean = doubleAnswerbean;
        // The question content is loaded as an image. Tapping it opens that one URL in the zoom
        // viewer at index 0.
        ImageView questions_img = (ImageView)helper.getView(R.id.questions_img);
        LinearLayout check_lin = (LinearLayout)helper.getView(R.id.check_lin);
        LinearLayout line_lin = (LinearLayout)helper.getView(R.id.line_lin);
        LinearLayout result_lin = (LinearLayout)helper.getView(R.id.result_lin);
        GlideUtils.setImage(context,doubleAnswerbean.getQuestionContent(),questions_img);
        questions_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doubleAnswerbean!=null&& StringCompat.isNotNull(doubleAnswerbean.getQuestionContent())){
                    ArrayList<String> picUrlList = new ArrayList<>();
                    picUrlList.add(doubleAnswerbean.getQuestionContent());
                    ImageZoomActivity.open(context,picUrlList,0);
                }
            }
        });
        if (this.testState==0){
            //试题作答
            check_lin.setVisibility(View.VISIBLE);
            result_lin.setVisibility(View.GONE);
            GridView option_gridview =(GridView)helper.getView(R.id.option_gridview);
            List<OptionItemBean> optionItemBeanList = new ArrayList<>();
            // Options are rebuilt from the answer list on every bind, so that list alone decides
            // which options show as selected. With a null or empty list, setSelected is never
            // called and each option keeps the bean's default.
            for (int i = 0;i<doubleAnswerbean.getOptionCount();i++){
                OptionItemBean itemBean = new OptionItemBean();
                itemBean.setOptionName(optionName[i]);
                if (doubleAnswerbean.getAnswerList()!=null&&doubleAnswerbean.getAnswerList().size()>0){
                    if (doubleAnswerbean.getAnswerList().contains(optionName[i])){
                        itemBean.setSelected(true);
                    }else {
                        itemBean.setSelected(false);
                    }
                }
               optionItemBeanList.add(itemBean);
            }
            // A new OptionAdapter is made on every bind, holding this page's freshly built option
            // beans.
            option_gridview.setAdapter(new OptionAdapter(context,optionItemBeanList));
            option_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    if(optionItemBeanList!=null&&optionItemBeanList.size()>0){
                        // the clicked question, not the one bound last
                        AnswerQuestionAdapter.this.doubleAnswerbean = doubleAnswerbean;
                        OptionItemBean optionItemBean = optionItemBeanList.get(pos);
                        // Tapping a selected option removes its letter, and tapping any other
                        // option adds it. The option's own flag need not be set here, because
                        // notifyDataSetChanged rebinds the page from the updated answer list.
                        if (optionItemBean.isSelected()){
                            optionItemBean.setSelected(false);
                            initCheckData(false,optionItemBean.getOptionName());
                        }else {
                            initCheckData(true,optionItemBean.getOptionName());
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }else if (this.testState==3){
            //查看结果
            check_lin.setVisibility(View.GONE);
            line_lin.setVisibility(View.GONE);
            result_lin.setVisibility(View.VISIBLE);
            //得分
      setAnswerResulet(helper,doubleAnswerbean);
        }
    }

    /**
     * 主观题目
     */
    private void setSubjectQuestion(BaseViewHolder helper, DoubleAnswerbean doubleAnswerbean) {
        ImageView questions_img = (ImageView)helper.getView(R.id.questions_img);
        if (doubleAnswerbean!=null&&doubleAnswerbean.getQuestionContent()!=null){
            GlideUtils.setImage(context,doubleAnswerbean.getQuestionContent(),questions_img);
        }
        questions_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doubleAnswerbean!=null&& StringCompat.isNotNull(doubleAnswerbean.getQuestionContent())){
                    ArrayList<String> picUrlList = new ArrayList<>();
                    picUrlList.add(doubleAnswerbean.getQuestionContent());
                    ImageZoomActivity.open(context,picUrlList,0);
                }
            }
        });
        RecyclerView picture_recy = (RecyclerView)helper.getView(R.id.picture_recy);
        LinearLayout line_ke = (LinearLayout)helper.getView(R.id.line_ke);
        LinearLayout result_lin = (LinearLayout)helper.getView(R.id.result_lin);
        if (this.testState==0){
            //主观试题作答
            picture_recy.setVisibility(View.VISIBLE);
            line_ke.setVisibility(View.VISIBLE);
            result_lin.setVisibility(View.GONE);
            // The picture adapter gets the bean itself as well as its picture paths.
            EvaluationPicAdapter evaluationPicAdapter = new EvaluationPicAdapter(context,doubleAnswerbean.getPicPath(),doubleAnswerbean);
            // Pictures are laid out three per row.
            picture_recy.setLayoutManager(new GridLayoutManager(context,3));
            picture_recy.setAdapter(evaluationPicAdapter);

        }else if (this.testState==3) {
            //主观查看结果
            picture_recy.setVisibility(View.GONE);
            line_ke.setVisibility(View.GONE);
            result_lin.setVisibility(View.VISIBLE);
            TextView resultscore_tv = (TextView) helper.getView(R.id.resultscore_tv);
            // The score line mixes fixed text with the student score and the full score, each
            // shown in its own colour.
            resultscore_tv.setText(Html.fromHtml("</font><font color='#333333'>您本题得分是：</font><font color='#FF722B'>" + doubleAnswerbean.getStudentScore() + "</font></font>" +
                    "<font color='#333333'>分，满分</font><font color='#4B81FF'>" + doubleAnswerbean.getQuestionScore() + "</font></font><font color='#333333'>分</font>"));
        }
    }

    /**
     * 先判断是否存在集合中
     */
    private void initCheckData(boolean isAdd, String option) {
        // Acts on the doubleAnswerbean field, so the caller must first point it at the tapped
        // question. Adding creates the list if it is null and skips a letter already present.
        // Removing acts only when the letter is there. The list is then sorted with a
        // Chinese-locale Collator, so ["C","A"] plus a tap on B becomes ["A","B","C"].
        synchronized (this) {
            if (isAdd) {
                if (doubleAnswerbean.getAnswerList() == null) {
                    List<String> temp = new ArrayList<>();
                    doubleAnswerbean.setAnswerList(temp);
                    doubleAnswerbean.getAnswerList().add(option);
                } else if (!doubleAnswerbean.getAnswerList().contains(option)) {
                    doubleAnswerbean.getAnswerList().add(option);
                }
            } else {
                if (doubleAnswerbean.getAnswerList() != null && doubleAnswerbean.getAnswerList().contains(option)) {
                    doubleAnswerbean.getAnswerList().remove(option);
                }
            }
            if (doubleAnswerbean != null && doubleAnswerbean.getAnswerList() != null && doubleAnswerbean.getAnswerList().size() > 0) {
                //list自然排序算法
                Collator cmp = Collator.getInstance(Locale.CHINA);
                Collections.sort(doubleAnswerbean.getAnswerList(), cmp);
            }
        }
    }

    /**
     * Shows the score line, then exactly one of four messages. An exact match is correct.
     * Otherwise the letter check below separates unanswered, partly right and wrong.
     */
    private void setAnswerResulet(BaseViewHolder helper,DoubleAnswerbean answerbean){
        TextView result_tv =(TextView)helper.getView(R.id.result_tv) ;
        TextView resultscore_tv =(TextView)helper.getView(R.id.resultscore_tv) ;
        resultscore_tv.setText(Html.fromHtml("</font><font color='#333333'>您本题得分是：</font><font color='#FF722B'>"+answerbean.getStudentScore()+"</font></font>" +
                "<font color='#333333'>分，满分</font><font color='#4B81FF'>"+answerbean.getQuestionScore()+"</font></font><font color='#333333'>分</font>"));
        // Whole-string comparison; a null student answer would throw here.
        if (answerbean.getStudentAnswer().equals(answerbean.getQuestionAnswer())){
            //选择正确
            result_tv.setText(Html.fromHtml("</font><font color='#333333'>您的选择是：</font><font color='#4B81FF'>"+answerbean.getStudentAnswer()+"</font></font>" +
                    "<font color='#333333'>恭喜你答对了！</font>"));
        }else {
            // A student answer whose options all appear in the correct answer counts as partly
            // right; an empty student answer passes this test trivially, which is why the
            // unanswered case is checked inside this branch.
            if ( isSubsetAnswer(answerbean.getQuestionAnswer(), answerbean.getStudentAnswer())){
                if (StringCompat.isNull(answerbean.getStudentAnswer())){
                    result_tv.setText(Html.fromHtml("</font><font color='#333333'>您的选择是：未作答，正确答案：</font><font color='#4B81FF'>"+answerbean.getQuestionAnswer()+"</font>"));
                }else{
                    result_tv.setText(Html.fromHtml("</font><font color='#333333'>您的选择是：</font><font color='#FF722B'>"+answerbean.getStudentAnswer()+"</font></font>" +
                            "<font color='#333333'>部分正确，正确答案：</font><font color='#4B81FF'>"+answerbean.getQuestionAnswer()+"</font>"));
                }
            }else {
                result_tv.setText(Html.fromHtml("</font><font color='#333333'>您的选择是：</font><font color='#F81111'>"+answerbean.getStudentAnswer()+"</font></font>" +
                        "<font color='#333333'>答错了，正确答案：</font><font color='#4B81FF'>"+answerbean.getQuestionAnswer()+"</font>"));
            }
        }

    }

    /**
     * Returns true when every character of studentAnswer occurs somewhere in answer. With answer
     * "ABD", student "AB" passes and "AC" fails at C. An empty student answer skips the loop and
     * returns true.
     */
    private boolean isSubsetAnswer(String answer, String studentAnswer) {
        for (int i = 0; i < studentAnswer.length(); i++) {
            if (answer.indexOf(studentAnswer.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }
}
