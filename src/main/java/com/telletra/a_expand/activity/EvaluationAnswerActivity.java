/*
 * Runs a timed test-paper screen in one of several modes chosen by the testState intent extra. It
 * either loads the questions and starts a countdown for answering, shows a submitted notice, or
 * loads the student's score together with the marked questions. Questions sit in one horizontal
 * list that moves only through the previous and next buttons and the answer card dialog, and all
 * three keep the shared currentQuestion index in step. Answers live on the question beans; before
 * submitting they are flattened into answerConmitBeanList, wrapped with paper and student fields,
 * and posted as one JSON string. Photos for the current question are added locally, compressed and
 * uploaded, and the returned URLs are stored on that same question.
 */
package com.telletra.a_expand.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetix.lib_common.base.java.ZbBaseActivity;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.oss.UploadHelper;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.LoadingUtils;
import com.valbetix.lib_common.util.ParseUtils;
import com.telletra.CommonLibrary.utils.FileUtils;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.CommonLibrary.utils.ToastUtils;
import com.telletra.a_expand.R;
import com.telletra.a_expand.adapter.AnswerQuestionAdapter;
import com.telletra.a_expand.bean.AnswerConmitBean;
import com.telletra.a_expand.bean.DoubleAnswerbean;
import com.telletra.a_expand.bean.ScoreBean;
import com.telletra.a_expand.databinding.EvaluationanswerBinding;
import com.telletra.a_expand.dialog.AnswerCardDialog;
import com.telletra.a_expand.dialog.AnswerHandupDialog;
import com.telletra.a_expand.dialog.TimeoutDialog;
import com.telletra.a_expand.utils.OpenPicture;

import compat.StringCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.ButtonFastpoint;
import tools.Lite;

/**
 * desc：测中测卷
 */
public class EvaluationAnswerActivity extends ZbBaseActivity implements AnswerCardDialog.ConmiteAnswer {
    private EvaluationanswerBinding evaluationanswerBinding;
    /**
     * Question list shared by the adapter, the answer card and the submit builders. It stays null
     * until a questions or results request succeeds, so navigation and submit code check it before
     * use.
     */
    private List<DoubleAnswerbean> dubleAnswerbeanList;
    private AnswerQuestionAdapter answerQuestionAdapter;
    /**
     * Reusable submit buffer. Both showConmiteDialog and getAnswerConmitBeanList clear it and
     * refill it with one entry per question, so its contents always reflect the most recent build.
     */
    public List<AnswerConmitBean> answerConmitBeanList = new ArrayList<>();
    private AnswerCardDialog answerCardDialog;
    /**
     * Zero-based index into dubleAnswerbeanList; the label shows it plus one, so index 0 reads as
     * question 1.
     */
    private int currentQuestion = 0;//当前题号

    private CountDownTimer countDownTimer;  //计时器
    /**
     * Counts countdown ticks, one per second, and is sent as spendTime on submit. For example, 125
     * ticks give "125".
     */
    private int timeLong = 0;

    private String paperId = "";
    private String paperName = "";
    private String examOpenTime = "";
    private String subjectId = "";
    private String testState = "";

    private ScoreBean scoreBean;
    /**
     * Replaced in initView by the intent extra. The countdown multiplies it by 60 and then 1000,
     * so it must be a whole-number string or Long.parseLong throws.
     */
    private String testDuration = "3600";      //单位：分钟

    @Override
    public void initView() {
        // Every extra is read before the layout is bound. testState must be a numeric string
        // because it is later passed to Integer.parseInt and compared with "0".
        paperId = getIntent().getStringExtra("paperId");
        examOpenTime = getIntent().getStringExtra("examOpenTime");
        testState = getIntent().getStringExtra("testState");
        paperName = getIntent().getStringExtra("paperName");
        subjectId = getIntent().getStringExtra("subjectId");
        testDuration = getIntent().getStringExtra("testDuration");

        evaluationanswerBinding = DataBindingUtil.setContentView(this, R.layout.evaluationanswer);
        // The same paper name goes on the three title bars, one for each mode layout, so whichever
        // layout is visible shows it.
        evaluationanswerBinding.titele.setCenterText(true, paperName);
        evaluationanswerBinding.titele1.setCenterText(true, paperName);
        evaluationanswerBinding.titele2.setCenterText(true, paperName);
        // Horizontal scrolling is turned off so the user cannot swipe between questions. Only
        // scrollToPosition calls move the list, which keeps currentQuestion in step with the page
        // on screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;   //禁止滑动
            }
        };
        evaluationanswerBinding.questionsRcy.setLayoutManager(linearLayoutManager);
        // The list is still null at this point; the question data is handed over later through
        // setNewData when a request succeeds.
        answerQuestionAdapter = new AnswerQuestionAdapter(dubleAnswerbeanList, this);
        evaluationanswerBinding.questionsRcy.setAdapter(answerQuestionAdapter);

        //根据状态显示不同的布局，0：答题 1：已提交 2：查看成绩 3：查看试卷
        showAnswerView(Integer.parseInt(testState));
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after initView, so the adapter and binding already exist when the request callbacks
        // use them.
        initDataByState(Integer.parseInt(testState));
    }

    /**
     * 根据状态初始化数据
     */
    public void initDataByState(int anInt) {
        // Raw TreeMap of request parameters, filled differently for each mode and passed to
        // OkHttpUtil.
        TreeMap treeMap = new TreeMap();
        switch (anInt) {
            // Answering mode: fetch the questions for this paper and open time, then start the
            // countdown only after they arrive.
            case 0://请求试卷数据
                treeMap.put("examOpenTime", examOpenTime);
                treeMap.put("paperId", paperId);
                OkHttpUtil.getInstance().init(this)
                        .url(APIConfig.getEvaluationHost() + "questionDetail/selectQuestionListByPaperId")
                        .params(treeMap)
                        .build()
                        .execute(new OkHttpUtil.StringCallback() {
                            @Override
                            public void onSuccess(String data) {
                                ParseUtils parseUtils = ParseUtils.ParseString(data);
                                if (parseUtils.isSuccess()) {
                                    // The question list is replaced by the parsed response, so any
                                    // earlier answers held on the old beans are dropped.
                                    dubleAnswerbeanList = JSON.parseArray(parseUtils.getData(), DoubleAnswerbean.class);
                                    answerQuestionAdapter.setNewData(dubleAnswerbeanList);
                                    if (testState.equals("0")) { //初始时有一道题时，提交本题
                                        // With a single question, the next button becomes the
                                        // submit button straight away, because nextQuestion would
                                        // otherwise never reach the last-question branch first.
                                        if (dubleAnswerbeanList != null && dubleAnswerbeanList.size() == 1) {
                                            evaluationanswerBinding.nextQus.setText("提  交");
                                        }
                                    }
                                    //倒计时
                                    countDownTimer = new CountDownTimer(Long.parseLong(testDuration) * 60 * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            //每秒加1
                                            timeLong++;
                                            // The remaining milliseconds are truncated to whole
                                            // seconds, so 59,500 ms shows as 59 seconds.
                                            String formatLongToTimeStr = String.valueOf((int) (millisUntilFinished / 1000));
                                            evaluationanswerBinding.timeTv.setText("剩余时间：" + StringCompat.getCourseTime(Integer.parseInt(formatLongToTimeStr)));
                                        }

                                        @Override
                                        public void onFinish() {
                                            //计时结束 倒计时
                                            evaluationanswerBinding.timeTv.setText("作答结束");
                                            // On timeout the dialog offers two choices. Ignore
                                            // only closes it; submit builds the answers through
                                            // getAnswerConmitBeanList and sends them without the
                                            // confirmation dialog.
                                            TimeoutDialog timeoutDialog = new TimeoutDialog(EvaluationAnswerActivity.this);
                                            timeoutDialog.ignore_tv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    timeoutDialog.dismissDialog();
                                                }
                                            });
                                            timeoutDialog.conmit_tv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // getAnswerConmitBeanList returns null when no
                                                    // questions were loaded, and conmiteAnswer then
                                                    // returns without a request.
                                                    conmiteAnswer(getAnswerConmitBeanList());
                                                    timeoutDialog.dismissDialog();
                                                }
                                            });
                                        }
                                    };
                                    countDownTimer.start();
                                }
                            }

                            @Override
                            public void onFaile(Exception e) {

                            }
                        });
                break;
            // The submitted mode needs no data; showAnswerView already filled in the notice text.
            case 1: //显示作答成功
                break;
            // Score mode: fetch this paper's results, which carry the score, the time spent and
            // the answered questions.
            case 2: //显示成绩
                treeMap.put("paperId", paperId);
                OkHttpUtil.getInstance().init(this)
                        .url(APIConfig.getEvaluationHost() + "student/viewResults")
                        .params(treeMap)
                        .build()
                        .execute(new OkHttpUtil.StringCallback() {
                            @Override
                            public void onSuccess(String data) {
                                ParseUtils parseUtils = ParseUtils.ParseString(data);
                                if (parseUtils.isSuccess()) {
                                    scoreBean = JSON.parseObject(parseUtils.getData(), ScoreBean.class);
                                    evaluationanswerBinding.score.setText(scoreBean.getStudentScore());
                                    // spendTime must parse as an int, and it is shown with the
                                    // same time helper the countdown uses.
                                    evaluationanswerBinding.timeTv.setText("答题时长：" + StringCompat.getCourseTime(Integer.parseInt(scoreBean.getSpendTime())));
                                    dubleAnswerbeanList = scoreBean.getQuestionAndAnswerVoList();
                                    // The adapter's state is set before the data so that the rows
                                    // are bound in state 3 from the start.
                                    answerQuestionAdapter.setTestState(3);
                                    answerQuestionAdapter.setNewData(dubleAnswerbeanList);
                                }
                            }

                            @Override
                            public void onFaile(Exception e) {

                            }
                        });
                break;
        }

    }

    /**
     * Shows exactly one of the three mode layouts for states 0 to 3. Any other value leaves
     * visibility unchanged.
     */
    public void showAnswerView(int anInt) {
        switch (anInt) {
            case 0: //没有作答
            // State 3 reuses the answering layout, but no timer is started for it.
            case 3: //没有作答,查看试卷
                evaluationanswerBinding.noanswerrel.setVisibility(View.VISIBLE);
                evaluationanswerBinding.hasanswerrel.setVisibility(View.GONE);
                evaluationanswerBinding.checkfenshurel.setVisibility(View.GONE);
                break;
            case 1: //作答待批改
                evaluationanswerBinding.hasanswerrel.setVisibility(View.VISIBLE);
                evaluationanswerBinding.checkfenshurel.setVisibility(View.GONE);
                evaluationanswerBinding.noanswerrel.setVisibility(View.GONE);
                String html = "</font><font color='#666666'>您的作答已提交，阅卷老师会在</font></font><font color='#FF722B'>一天之内</font></font><font color='#666666'>阅卷完毕，请稍后登录系统查看您的成绩。</font>";
                // The notice text is HTML-styled and rendered through Html.fromHtml rather than
                // set as plain text.
                evaluationanswerBinding.handinTv.setText(Html.fromHtml(html));
                break;
            case 2: //查看本次测评成绩
                evaluationanswerBinding.checkfenshurel.setVisibility(View.VISIBLE);
                evaluationanswerBinding.hasanswerrel.setVisibility(View.GONE);
                evaluationanswerBinding.noanswerrel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 准备提交作答，展示dialog
     */
    public void showConmiteDialog() {
        // Does nothing when no questions are loaded, so no dialog appears in that case.
        if (dubleAnswerbeanList != null && dubleAnswerbeanList.size() > 0) {
            boolean ishavenoanswer = false;//是否有未作答的
            if (answerConmitBeanList != null && answerConmitBeanList.size() > 0) {
                answerConmitBeanList.clear();
            }
            for (DoubleAnswerbean doubleAnswerbean : dubleAnswerbeanList) {
                AnswerConmitBean answerConmitBean = new AnswerConmitBean();
                answerConmitBean.setQuestionId(doubleAnswerbean.getQuestionId());
                answerConmitBean.setQuestionScore("" + doubleAnswerbean.getQuestionScore());
                answerConmitBean.setQuestionSort("" + doubleAnswerbean.getQuestionSort());
                answerConmitBean.setQuestionType("" + doubleAnswerbean.getQuestionType());
                // A question counts as unanswered only when it has neither text answers nor
                // uploaded picture URLs; a local picture still being uploaded does not count.
                if ((doubleAnswerbean.getAnswerList() == null || doubleAnswerbean.getAnswerList().size() == 0) && (doubleAnswerbean.getPicUrlList() == null || doubleAnswerbean.getPicUrlList().size() == 0)) {
                    ishavenoanswer = true;
                    answerConmitBean.setStudentAnswer("");
                } else {
                    if (doubleAnswerbean.getAnswerList() != null && doubleAnswerbean.getAnswerList().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        // Text answers are joined with no separator, so ["A", "C"] becomes "AC".
                        for (String ab : doubleAnswerbean.getAnswerList()) {
                            stringBuffer.append(ab);
                        }
                        String aaa = stringBuffer.toString();
                        answerConmitBean.setStudentAnswer(aaa);
                    }
                    if (doubleAnswerbean.getPicUrlList() != null && doubleAnswerbean.getPicUrlList().size() > 0) {
                        // Picture URLs are joined with a leading comma that is then cut off: [u1,
                        // u2] gives ",u1,u2", which becomes "u1,u2". This is set after the text
                        // answer, so when a question has both, the picture string is what is
                        // stored.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (String ab : doubleAnswerbean.getPicUrlList()) {
                            stringBuffer.append(",");
                            stringBuffer.append(ab);
                        }
                        String aaa = stringBuffer.toString();
                        if (aaa.startsWith(",")) {
                            answerConmitBean.setStudentAnswer(aaa.substring(1, aaa.length()));
                        }
                    }
                }
                answerConmitBeanList.add(answerConmitBean);
            }
            AnswerHandupDialog answerHandupDialog = new AnswerHandupDialog(this);
            // Title 0 is used when any question is unanswered and title 1 when every question has
            // an answer.
            if (ishavenoanswer) {
                answerHandupDialog.setDialogTitle(0);
            } else {
                answerHandupDialog.setDialogTitle(1);
            }
            answerHandupDialog.conmit_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming sends the shared buffer that was just rebuilt, so answers changed
                    // while the dialog is open are not included.
                    conmiteAnswer(answerConmitBeanList);
                    answerHandupDialog.dismissDialog();
                }
            });
        }
    }

    /**
     * 打开答题卡
     */
    public void oPenAnswerCard(View view) {
        // A new dialog is built on every call over the current question list. Its grid position is
        // the same zero-based index as currentQuestion.
        answerCardDialog = new AnswerCardDialog(this, dubleAnswerbeanList);
        answerCardDialog.answercard_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentQuestion = position;
                evaluationanswerBinding.questionsRcy.scrollToPosition(position);
                evaluationanswerBinding.currentquestion.setText("第" + (currentQuestion + 1) + "题");
                answerCardDialog.dismissDialog();
                // Only in answering mode does choosing the last question turn the button into
                // submit; every other pick resets the button to next.
                if (testState.equals("0") && position == dubleAnswerbeanList.size() - 1) {
                    evaluationanswerBinding.nextQus.setText("提  交");
                } else {
                    evaluationanswerBinding.nextQus.setText("下一题");
                }
            }
        });
        // The activity registers itself so the dialog can call conmiteAnswer directly; the dialog
        // also receives the mode so it can adapt to it.
        answerCardDialog.setConmiteAnswer(this);
        answerCardDialog.setConmiteStata(Integer.parseInt(testState));
    }

    /**
     * 上一题
     */
    public void upQuestion(View view) {
        // The index is decremented first and set back to 0 if it goes negative, so pressing at
        // question 1 keeps the index at 0 and shows a toast.
        --currentQuestion;
        if (currentQuestion >= 0) {
            evaluationanswerBinding.questionsRcy.scrollToPosition(currentQuestion);
        } else {
            currentQuestion = 0;
            ToastUtils.showToast("已是第一题");
        }
        if (testState.equals("0")) {
            // Moving back always leaves the last question, so the button goes back to next. With a
            // single question it stays as submit.
            if (dubleAnswerbeanList != null && dubleAnswerbeanList.size() != 1) {
                evaluationanswerBinding.nextQus.setText("下一题");
            }
        }

        evaluationanswerBinding.currentquestion.setText("第" + (currentQuestion + 1) + "题");
        answerQuestionAdapter.notifyDataSetChanged();
    }

    /**
     * 下一题
     */
    public void nextQuestion(View view) {
        // The index is incremented before the bounds check. With 5 questions, moving from index 3
        // to 4 reaches size − 1 and the button becomes submit.
        ++currentQuestion;
        if (dubleAnswerbeanList != null && dubleAnswerbeanList.size() > 0) {
            if (currentQuestion < dubleAnswerbeanList.size()) {
                evaluationanswerBinding.questionsRcy.scrollToPosition(currentQuestion);
                if (testState.equals("0")) {
                    if (currentQuestion == dubleAnswerbeanList.size() - 1) {
                        evaluationanswerBinding.nextQus.setText("提  交");
                    }
                }
            } else {
                // Stepping past the end, for example from index 4 to 5 out of 5, puts the index
                // back to 4. In answering mode this opens the submit dialog; in other modes it
                // shows a toast.
                currentQuestion = dubleAnswerbeanList.size() - 1;
                if (testState.equals("0")) {
                    showConmiteDialog(); //提交作答
                } else {
                    ToastUtils.showToast("已是最后一题");
                }
            }
            evaluationanswerBinding.currentquestion.setText("第" + (currentQuestion + 1) + "题");
            // The whole list is refreshed so the adapter rebinds after the move.
            answerQuestionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void conmiteAnswer(List<AnswerConmitBean> answerConmitBeanList) {
        // Callers pass null when there are no questions, and nothing is sent in that case.
        if (answerConmitBeanList == null) {
            return;
        }
        // A second tap arriving very soon after the first is dropped by ButtonFastpoint, so double
        // taps on the dialogs do not post twice.
        if (ButtonFastpoint.isFastDoubleClick()) {
            return;
        }
        LoadingUtils.getInstance().loading(this, "正在提交答案，请稍候");
        TreeMap treeMap = new TreeMap();
        JSONObject josnObject = new JSONObject();
        josnObject.put("paperId", paperId == null ? "" : paperId);
        josnObject.put("paperName", paperName == null ? "" : paperName);
        // The beans are serialised and parsed back into a fastjson array so they nest inside the
        // payload as JSON rather than as a string.
        JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(answerConmitBeanList));
        Log.i("answerConmitBeanList", "" + answerConmitBeanList.size());
        josnObject.put("recordVoList", jsonArray);
        josnObject.put("spendTime", "" + timeLong);
        josnObject.put("studentPhone", SpUtils.Companion.getSpPhone());
        josnObject.put("subjectId", subjectId == null ? "" : subjectId);
        josnObject.put("testRecordId", "");

        // The whole payload is sent as a single string parameter named submitTestPaperVo.
        treeMap.put("submitTestPaperVo", josnObject.toJSONString());

        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getEvaluationHost() + "student/submitTestPaper")
                .params(treeMap)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            ToastUtils.showToast("提交成功");
                            // The timer may be null when the paper was never loaded; after a
                            // successful submit it is cancelled so the timeout dialog cannot
                            // appear.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // A successful submit switches to the submitted layout without
                            // reloading any data.
                            showAnswerView(1);
                        } else {
                            ToastUtils.showToast(parseUtils.getMessage());
                        }
                        // The loading dialog is closed on both server outcomes here, and also on
                        // network failure below.
                        LoadingUtils.getInstance().dismsiDialog();
                    }

                    @Override
                    public void onFaile(Exception e) {
                        LoadingUtils.getInstance().dismsiDialog();
                    }
                });

    }

    /**
     * Builds the same answer entries as showConmiteDialog but shows no dialog and returns the
     * shared buffer. It returns null when no questions are loaded.
     */
    private List<AnswerConmitBean> getAnswerConmitBeanList() {
        if (dubleAnswerbeanList != null && dubleAnswerbeanList.size() > 0) {
            if (answerConmitBeanList != null && answerConmitBeanList.size() > 0) {
                answerConmitBeanList.clear();
            }
            for (DoubleAnswerbean doubleAnswerbean : dubleAnswerbeanList) {
                AnswerConmitBean answerConmitBean = new AnswerConmitBean();
                answerConmitBean.setQuestionId(doubleAnswerbean.getQuestionId());
                answerConmitBean.setQuestionScore("" + doubleAnswerbean.getQuestionScore());
                answerConmitBean.setQuestionSort("" + doubleAnswerbean.getQuestionSort());
                answerConmitBean.setQuestionType("" + doubleAnswerbean.getQuestionType());
                // The && checks bind tighter than ||, so the answer branch runs when either the
                // text answers or the picture URLs are present and non-empty.
                if (doubleAnswerbean.getAnswerList() != null && doubleAnswerbean.getAnswerList().size() != 0 || doubleAnswerbean.getPicUrlList() != null && doubleAnswerbean.getPicUrlList().size() != 0) {
                    if (doubleAnswerbean.getAnswerList() != null && doubleAnswerbean.getAnswerList().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (String ab : doubleAnswerbean.getAnswerList()) {
                            stringBuffer.append(ab);
                        }
                        String aaa = stringBuffer.toString();
                        answerConmitBean.setStudentAnswer(aaa);
                    }
                    if (doubleAnswerbean.getPicUrlList() != null && doubleAnswerbean.getPicUrlList().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (String ab : doubleAnswerbean.getPicUrlList()) {
                            stringBuffer.append(",");
                            stringBuffer.append(ab);
                        }
                        String aaa = stringBuffer.toString();
                        if (aaa.startsWith(",")) {
                            answerConmitBean.setStudentAnswer(aaa.substring(1, aaa.length()));
                        }
                    }
                } else {
                    answerConmitBean.setStudentAnswer("");
                }
                answerConmitBeanList.add(answerConmitBean);
            }
            return answerConmitBeanList;
        }
        return null;
    }

    /**
     * 增加答题图片,图片压缩后上传
     */
    private final int REQUESTCODE_PICK = 0;        // 相册选图标记
    /**
     * The request codes are the ones matched in onActivityResult to tell a gallery pick from a
     * camera shot.
     */
    private final int REQUESTCODE_TAKE = 1;        //拍照
    /**
     * Set only when onActivityResult actually adds a new path. A duplicate path leaves it null, so
     * a failure removes nothing the user already had.
     */
    private String addedPicPath;                   // 本次新加入的本地图片，压缩或上传失败时移除
    /**
     * Receives the compressed file path in msg.obj; a null path means compression failed, and the
     * pending local picture is removed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //压缩图片成功
            String imag_path = (String) msg.obj;
            if (imag_path == null) {
                removeAddedPic();
                return;
            }
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (imag_path != null) {
                        // The upload helper works from the compressed path and reports back
                        // through the success and failure callbacks below.
                        UploadHelper.getInstance().uploadAliyun(EvaluationAnswerActivity.this, imag_path)
                                .setOnuploadSuccess(new UploadHelper.OnuploadSuccess() {
                                    @Override
                                    public void uploadSuccess(String data) {
                                        Log.i("ssd", data);
                                        // currentQuestion is read when the upload finishes, so the
                                        // URL is attached to whichever question is current at that
                                        // moment. Duplicate URLs are skipped.
                                        if (dubleAnswerbeanList.get(currentQuestion).getPicUrlList() != null) {
                                            if (!dubleAnswerbeanList.get(currentQuestion).getPicUrlList().contains(data)) {
                                                dubleAnswerbeanList.get(currentQuestion).getPicUrlList().add(data);
                                            }
                                        } else {
                                            List<String> erp = new ArrayList<>();
                                            erp.add(data);
                                            dubleAnswerbeanList.get(currentQuestion).setPicUrlList(erp);
                                        }
                                        // The loading dialog opened in onActivityResult is closed
                                        // here on success and in uploadFaile on failure.
                                        LoadingUtils.getInstance().dismsiDialog();
                                    }

                                    @Override
                                    public void uploadFaile(Exception e) {
                                        LoadingUtils.getInstance().dismsiDialog();
                                        removeAddedPic();
                                    }
                                });
                    }
                }
            });

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pick and camera results are ignored without any change.
        if (resultCode == RESULT_OK) {
            File file_Image = null;
            //原图
            Uri sourceUri;
            switch (requestCode) {
                case REQUESTCODE_PICK:    // 相册选取
                    try {
                        if (data != null && data.getData() != null) {
                            sourceUri = data.getData();
                            // Converting the URI can throw; it is caught here, file_Image stays
                            // null, and the method returns below.
                            file_Image = FileUtils.INSTANCE.uri2File(sourceUri, this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUESTCODE_TAKE:    // 系统相机
                    // The camera result carries no data, so the file is the temporary one that
                    // OpenPicture prepared before launching the camera.
                    file_Image = OpenPicture.Companion.getInstance().tempFile;
                    break;
            }
            if (file_Image == null) {
                return;
            }
            // Local paths are recorded for display before compression and upload; the uploaded
            // URLs are kept separately in picUrlList. A path added here is taken out again if its
            // compression or upload fails.
            addedPicPath = null;
            // The local path is added to the current question's display list unless it is already
            // there.
            if (dubleAnswerbeanList.get(currentQuestion).getPicPath() != null) {
                if (!dubleAnswerbeanList.get(currentQuestion).getPicPath().contains(file_Image.getAbsolutePath())) {
                    dubleAnswerbeanList.get(currentQuestion).getPicPath().add(file_Image.getAbsolutePath());
                    addedPicPath = file_Image.getAbsolutePath();
                }
            } else {
                List<String> erp = new ArrayList<>();
                erp.add(file_Image.getAbsolutePath());
                dubleAnswerbeanList.get(currentQuestion).setPicPath(erp);
                addedPicPath = file_Image.getAbsolutePath();
            }
            answerQuestionAdapter.notifyDataSetChanged();
            LoadingUtils.getInstance().loading(EvaluationAnswerActivity.this, "正在加载中...");
            // Compression reports back through handler, which then starts the upload. The loading
            // dialog shown just above stays open until the upload succeeds or fails.
            OpenPicture.Companion.getInstance().compressPicture(file_Image, handler, 0);
        }
    }

    /**
     * Undoes only the picture added by the latest attempt and then clears the marker, so a second
     * failure signal removes nothing more.
     */
    private void removeAddedPic() {
        if (addedPicPath != null) {
            dubleAnswerbeanList.get(currentQuestion).getPicPath().remove(addedPicPath);
            addedPicPath = null;
            answerQuestionAdapter.notifyDataSetChanged();
        }
    }

    public void backEvaluation(View view) {
        Intent mIntent = new Intent();
        mIntent.putExtra("paperId", paperId);
        // Returns paperId to the caller with result code 1001 and closes the screen.
        setResult(1001, mIntent);
        finish();
    }

    public void seeResion(View view) {
        // Only switches to the paper layout; no questions are requested for this state.
        showAnswerView(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer touch the views after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
