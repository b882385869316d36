/*
 * Maps this module's eight binding layouts to their binding classes. getDataBinder turns a layout
 * id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against
 * that layout and builds the matching ViewDataBinding. getLayoutId goes from tag back to layout
 * id. collectDependencies lists the mappers of the modules this one depends on, so their layouts
 * can be bound too.
 */
package com.telletra.a_expand;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telletra.a_expand.databinding.CourseevaluationBindingImpl;
import com.telletra.a_expand.databinding.EvaluationanswerBindingImpl;
import com.telletra.a_expand.databinding.EvaluationlistBindingImpl;
import com.telletra.a_expand.databinding.ExplainBindingImpl;
import com.telletra.a_expand.databinding.MarkdetailsBindingImpl;
import com.telletra.a_expand.databinding.MarkrecordBindingImpl;
import com.telletra.a_expand.databinding.MessageBindingImpl;
import com.telletra.a_expand.databinding.MessagesettingBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper of this module (the form the data-binding compiler writes): its eight binding
 * layouts, told apart by the root tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not this module's.
   */
  private static final int LAYOUT_COURSEEVALUATION = 1;
  private static final int LAYOUT_EVALUATIONANSWER = 2;
  private static final int LAYOUT_EVALUATIONLIST = 3;
  private static final int LAYOUT_EXPLAIN = 4;
  private static final int LAYOUT_MARKDETAILS = 5;
  private static final int LAYOUT_MARKRECORD = 6;
  private static final int LAYOUT_MESSAGE = 7;
  private static final int LAYOUT_MESSAGESETTING = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // A layout left out of this table makes getDataBinder return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telletra.a_expand.R.layout.courseevaluation, LAYOUT_COURSEEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telletra.a_expand.R.layout.evaluationanswer, LAYOUT_EVALUATIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telletra.a_expand.R.layout.evaluationlist, LAYOUT_EVALUATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telletra.a_expand.R.layout.explain, LAYOUT_EXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telletra.a_expand.R.layout.markdetails, LAYOUT_MARKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telletra.a_expand.R.layout.markrecord, LAYOUT_MARKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telletra.a_expand.R.layout.message, LAYOUT_MESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telletra.a_expand.R.layout.messagesetting, LAYOUT_MESSAGESETTING);
  }

  /**
   * Binds a layout with a single root view; a layout id not in the table gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A binding layout's root carries the tag "layout/<name>_0"; a null tag means the view did
      // not come from one.
      final Object tag = view.getTag();
      if(tag == null) {
        // Throws instead of returning null because the id belongs to this mapper.
        throw new RuntimeException("view must have a tag");
      }
      // Example: the explain layout maps to 4, so only a root tagged "layout/explain_0" yields
      // ExplainBindingImpl; any other tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_COURSEEVALUATION: {
          if ("layout/courseevaluation_0".equals(tag)) {
            return new CourseevaluationBindingImpl(component, view);
          }
          // A known id whose root carries another layout's tag is rejected rather than bound to
          // the wrong class.
          throw new IllegalArgumentException("The tag for courseevaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_EVALUATIONANSWER: {
          if ("layout/evaluationanswer_0".equals(tag)) {
            return new EvaluationanswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for evaluationanswer is invalid. Received: " + tag);
        }
        case  LAYOUT_EVALUATIONLIST: {
          if ("layout/evaluationlist_0".equals(tag)) {
            return new EvaluationlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for evaluationlist is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPLAIN: {
          if ("layout/explain_0".equals(tag)) {
            return new ExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explain is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKDETAILS: {
          if ("layout/markdetails_0".equals(tag)) {
            return new MarkdetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for markdetails is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKRECORD: {
          if ("layout/markrecord_0".equals(tag)) {
            return new MarkrecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for markrecord is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGE: {
          if ("layout/message_0".equals(tag)) {
            return new MessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESETTING: {
          if ("layout/messagesetting_0".equals(tag)) {
            return new MessagesettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for messagesetting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Overload for layouts with several root views; views[0] carries the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Empty input gives null rather than an index error on views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known id with a tagged first view ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout id; gives 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing a null Integer would throw, hence the check before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local id to its name through InnerBrLookup; only 0, "_all", is registered, so any other
   * id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on; the capacity 4 matches the four added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valbetix.lib_common.DataBinderMapperImpl());
    result.add(new com.lanvizo.lib_tools.DataBinderMapperImpl());
    result.add(new com.telletra.CommonLibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: the table is built on first use of InnerBrLookup, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Same lazy holder for the tag-to-layout-id table behind getLayoutId; its keys are the eight
   * tags getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/courseevaluation_0", com.telletra.a_expand.R.layout.courseevaluation);
      sKeys.put("layout/evaluationanswer_0", com.telletra.a_expand.R.layout.evaluationanswer);
      sKeys.put("layout/evaluationlist_0", com.telletra.a_expand.R.layout.evaluationlist);
      sKeys.put("layout/explain_0", com.telletra.a_expand.R.layout.explain);
      sKeys.put("layout/markdetails_0", com.telletra.a_expand.R.layout.markdetails);
      sKeys.put("layout/markrecord_0", com.telletra.a_expand.R.layout.markrecord);
      sKeys.put("layout/message_0", com.telletra.a_expand.R.layout.message);
      sKeys.put("layout/messagesetting_0", com.telletra.a_expand.R.layout.messagesetting);
    }
  }
}
