/*
 * Registers the route for AnswerQuestionDetailActivity, the only one in its group, into ARouter's
 * route map on first use of that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telletra.answer_question.activity.AnswerQuestionDetailActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the answer_question part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Group$$AnswerQuestionDetailActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass holding one entry: the extra name
    // "questionData" and the integer type code ARouter keeps for it when filling that field.
    atlas.put("/AnswerQuestionDetailActivity/service", RouteMeta.build(RouteType.ACTIVITY, AnswerQuestionDetailActivity.class, "/AnswerQuestionDetailActivity/service", "AnswerQuestionDetailActivity", new java.util.HashMap<String, Integer>(){{put("questionData", 9); }}, -1, -2147483648));
  }
}
