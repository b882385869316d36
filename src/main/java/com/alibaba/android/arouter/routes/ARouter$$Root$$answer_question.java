/*
 * Indexes the answer_question groups for ARouter at start, naming for each group the class whose
 * loadInto adds its routes later.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route root of the answer_question part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Root$$answer_question implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("AnswerQuestionActivity", ARouter$$Group$$AnswerQuestionActivity.class);
    // AnswerQuestionDetailActivity is a separate key from AnswerQuestionActivity: keys match whole
    // segments, so each group keeps its own table.
    routes.put("AnswerQuestionDetailActivity", ARouter$$Group$$AnswerQuestionDetailActivity.class);
    routes.put("AskActivity", ARouter$$Group$$AskActivity.class);
    routes.put("MyAskActivity", ARouter$$Group$$MyAskActivity.class);
    routes.put("ReplyActivity", ARouter$$Group$$ReplyActivity.class);
  }
}
