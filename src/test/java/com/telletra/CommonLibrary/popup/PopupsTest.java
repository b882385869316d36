/*
 * Shows each common popup over a bare Screen and checks, from the popup's init listener, that its
 * layout holds views with the ids and types its callers look up. A second test opens the teacher
 * introduction popup through TeacherAdapter, reads the text it shows and closes it with its close
 * icon. Shared id sets such as tip and twoButtons are combined with per-popup extras, so each
 * popup is checked against its full set.
 */
package com.telletra.CommonLibrary.popup;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.shownPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.telletra.CommonLibrary.R;
import com.telletra.CommonLibrary.adapter.TeacherAdapter;
import com.telletra.CommonLibrary.custom.popupwindow.ExchangeCourseTipPopup;
import com.telletra.CommonLibrary.custom.popupwindow.ExitLoginTipPopup;
import com.telletra.CommonLibrary.custom.popupwindow.FillPersonInfoTipPopup;
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup;
import com.telletra.CommonLibrary.custom.popupwindow.NetErrorTipPopup;
import com.telletra.CommonLibrary.custom.popupwindow.NoPasswordTipPopup;
import com.telletra.CommonLibrary.custom.popupwindow.TeacherInfoTipPopup;
import com.telletra.CommonLibrary.custom.popupwindow.TipPopup;
import com.telletra.CommonLibrary.testing.CommonTestSupport.Screen;

import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The common popups: each shows its layout with the views its callers bind. */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

  /**
   * Back press and outside touch are disabled, so the popup stays attached until the test
   * dismisses it.
   */
  private static void show(Screen screen, BasePopupView popup) {
    XPopup.get(screen).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
  }

  /**
   * Arguments alternate id and type: views(R.id.a, TextView.class) gives one entry. An odd count
   * makes the last i + 1 read past the end and throws. A repeated id keeps only its last type, and
   * LinkedHashMap keeps the given order for the checks.
   */
  private static Map<Integer, Class<?>> views(Object... idAndType) {
    Map<Integer, Class<?>> m = new java.util.LinkedHashMap<>();
    for (int i = 0; i < idAndType.length; i += 2) m.put((Integer) idAndType[i], (Class<?>) idAndType[i + 1]);
    return m;
  }

  /**
   * Each id must resolve inside the popup, and the view found must be an instance of the expected
   * class, subclasses included. The message names the popup class, so a failure shows which layout
   * is short.
   */
  private static void expect(View popup, Map<Integer, Class<?>> views) {
    for (Map.Entry<Integer, Class<?>> e : views.entrySet()) {
      View v = popup.findViewById(e.getKey());
      assertNotNull(popup.getClass().getSimpleName() + " lacks a view", v);
      assertTrue(e.getValue().isInstance(v));
    }
  }

  @Test
  public void eachPopupShowsTheViewsItsCallersBind() {
    Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    Map<Integer, Class<?>> tip = views(R.id.tv_tip_content, TextView.class, R.id.rl_confirm, RelativeLayout.class);
    Map<Integer, Class<?>> twoButtons = views(R.id.tv_tip_content_1, TextView.class, R.id.iv_close_dialog, ImageView.class,
        R.id.rl_cancel, RelativeLayout.class);
    Map<Integer, Class<?>> fill = views(R.id.iv_close_dialog, ImageView.class, R.id.rl_go_fill, RelativeLayout.class);

    TipPopup tipPopup = new TipPopup(screen);
    // Each listener receives the popup's view, so expect looks ids up inside that popup rather
    // than in the screen.
    tipPopup.setOnInitPopupListener(p -> expect(p, tip));
    ExitLoginTipPopup exit = new ExitLoginTipPopup(screen);
    // ExitLoginTipPopup must hold the two-button set plus a confirm button; NoPasswordTipPopup
    // below swaps that confirm for rl_set_password.
    exit.setOnInitPopupListener(p -> { expect(p, twoButtons); expect(p, views(R.id.rl_confirm, RelativeLayout.class)); });
    NetErrorTipPopup net = new NetErrorTipPopup(screen);
    net.setOnInitPopupListener(p -> expect(p, views(R.id.tv_tip_content_1, TextView.class, R.id.rl_confirm, RelativeLayout.class)));
    NoPasswordTipPopup noPassword = new NoPasswordTipPopup(screen);
    noPassword.setOnInitPopupListener(p -> { expect(p, twoButtons); expect(p, views(R.id.rl_set_password, RelativeLayout.class)); });
    FillPersonInfoTipPopup fillInfo = new FillPersonInfoTipPopup(screen);
    fillInfo.setOnInitPopupListener(p -> expect(p, fill));
    ExchangeCourseTipPopup exchange = new ExchangeCourseTipPopup(screen);
    exchange.setOnInitPopupListener(p -> expect(p, views(R.id.recyclerView_course, RecyclerView.class,
        R.id.rl_cancel, RelativeLayout.class, R.id.rl_exchange, RelativeLayout.class)));
    GradeSettingTipPopup grade = new GradeSettingTipPopup(screen);
    grade.setOnInitPopupListener(p -> {
      expect(p, views(R.id.iv_close_dialog, ImageView.class, R.id.rl_confirm, RelativeLayout.class));
      expect(p, views(R.id.rl_senior_one, RelativeLayout.class, R.id.tv_senior_one, TextView.class,
          R.id.rl_senior_three, RelativeLayout.class, R.id.tv_junior_one, TextView.class, R.id.rl_junior_three, RelativeLayout.class));
    });

    // Popups are shown one at a time and dismissed before the next, so lookups never find a view
    // left from an earlier popup. A non-null parent shows the popup was attached.
    for (BasePopupView popup : new BasePopupView[] {tipPopup, exit, net, noPassword, fillInfo, exchange, grade}) {
      show(screen, popup);
      assertTrue(popup.getParent() != null);
      popup.dismiss();
    }
  }

  @Test
  public void teacherPopupShowsTheIntroductionAndCloses() {
    Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    // The text passed here is what tv_tip_content must show.
    new TeacherAdapter(screen).showFillPersonInfoTipPopupDialog(screen, "十年高考数学教学经验");

    // shownPopup looks among the decor view's direct children, which is where the shown popup is
    // found.
    TeacherInfoTipPopup popup = shownPopup(screen, TeacherInfoTipPopup.class);
    assertEquals("十年高考数学教学经验", ((TextView) popup.findViewById(R.id.tv_tip_content)).getText().toString());
    popup.findViewById(R.id.iv_close_dialog).performClick();
    // After the close icon is pressed, the popup is no longer among those children.
    assertNull(shownPopup(screen, TeacherInfoTipPopup.class));
  }
}
