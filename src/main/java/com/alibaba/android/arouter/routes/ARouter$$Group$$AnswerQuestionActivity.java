/*
 * Fills ARouter's route map with the AnswerQuestionActivity group's route, run once when a path in
 * that group is first opened.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telletra.answer_question.activity.AnswerQuestionActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of the answer_question part, written by hand in the form arouter-compiler 1.5.2 generates. */
public class ARouter$$Group$$AnswerQuestionActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter reads the group from the path's first segment, so "/AnswerQuestionActivity/service"
    // maps to this group; no parameter map is given, so no extra types are recorded.
    atlas.put("/AnswerQuestionActivity/service", RouteMeta.build(RouteType.ACTIVITY, AnswerQuestionActivity.class, "/AnswerQuestionActivity/service", "AnswerQuestionActivity", null, -1, -2147483648));
  }
}
