/*
 * Typed view holder for the evaluationanswer layout, with twenty views as final public fields.
 * These include the three TitleCommonLayout titles titele, titele1 and titele2, the
 * RelativeLayouts noanswerrel, hasanswerrel and checkfenshurel, the questions RecyclerView, and
 * text views for time, score and navigation. The protected constructor stores the views exactly as
 * passed, and EvaluationanswerBindingImpl supplies them from its id map. The static inflate and
 * bind methods fill in DataBindingUtil's default component and target R.layout.evaluationanswer,
 * so callers get this type without a cast.
 */
package com.telletra.a_expand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetix.lib_common.tools.TitleCommonLayout;
import com.telletra.a_expand.R;

public abstract class EvaluationanswerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView answercard;

  @NonNull
  public final TextView backListview;

  @NonNull
  public final RelativeLayout checkfenshurel;

  @NonNull
  public final TextView currentquestion;

  @NonNull
  public final FrameLayout fenshuFrame;

  @NonNull
  public final TextView handinTv;

  @NonNull
  public final RelativeLayout hasanswerrel;

  @NonNull
  public final ImageView imgdg;

  @NonNull
  public final LinearLayout lestTimeLin;

  @NonNull
  public final TextView nextQus;

  @NonNull
  public final RelativeLayout noanswerrel;

  /**
   * parentFrame is filled from bindings[0], the root slot of mapBindings, so it is the frame the
   * whole layout hangs from.
   */
  @NonNull
  public final FrameLayout parentFrame;

  @NonNull
  public final RecyclerView questionsRcy;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView seeResion;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TitleCommonLayout titele;

  @NonNull
  public final TitleCommonLayout titele1;

  @NonNull
  public final TitleCommonLayout titele2;

  @NonNull
  public final ImageView zhanweiImg;

  /**
   * Parameters are in alphabetical order by field name, not by slot number, and the subclass's
   * casts must follow this order. Swapping two views of the same type, such as two TextViews,
   * would still compile but would put the wrong view in each field.
   */
  protected EvaluationanswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answercard, TextView backListview, RelativeLayout checkfenshurel,
      TextView currentquestion, FrameLayout fenshuFrame, TextView handinTv,
      RelativeLayout hasanswerrel, ImageView imgdg, LinearLayout lestTimeLin, TextView nextQus,
      RelativeLayout noanswerrel, FrameLayout parentFrame, RecyclerView questionsRcy,
      TextView score, TextView seeResion, TextView timeTv, TitleCommonLayout titele,
      TitleCommonLayout titele1, TitleCommonLayout titele2, ImageView zhanweiImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answercard = answercard;
    this.backListview = backListview;
    this.checkfenshurel = checkfenshurel;
    this.currentquestion = currentquestion;
    this.fenshuFrame = fenshuFrame;
    this.handinTv = handinTv;
    this.hasanswerrel = hasanswerrel;
    this.imgdg = imgdg;
    this.lestTimeLin = lestTimeLin;
    this.nextQus = nextQus;
    this.noanswerrel = noanswerrel;
    this.parentFrame = parentFrame;
    this.questionsRcy = questionsRcy;
    this.score = score;
    this.seeResion = seeResion;
    this.timeTv = timeTv;
    this.titele = titele;
    this.titele1 = titele1;
    this.titele2 = titele2;
    this.zhanweiImg = zhanweiImg;
  }

  @NonNull
  public static EvaluationanswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. When attachToRoot is false, root is used only for layout
    // parameters and nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EvaluationanswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated. Every inflate path with a parent ends here with
    // R.layout.evaluationanswer.
    return ViewDataBinding.<EvaluationanswerBinding>inflateInternal(inflater, R.layout.evaluationanswer, root, attachToRoot, component);
  }

  @NonNull
  public static EvaluationanswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EvaluationanswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root detached, so the caller adds it
    // where it is needed.
    return ViewDataBinding.<EvaluationanswerBinding>inflateInternal(inflater, R.layout.evaluationanswer, null, false, component);
  }

  public static EvaluationanswerBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view that is already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvaluationanswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that bind returns for R.layout.evaluationanswer.
    return (EvaluationanswerBinding)bind(component, view, R.layout.evaluationanswer);
  }
}
