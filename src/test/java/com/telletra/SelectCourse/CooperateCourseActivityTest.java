/*
 * Opens CooperateCourseActivity for a logged-in user with grade 4 stored and checks the partner
 * course counts on the first and maths tabs. It then changes the grade to senior one through the
 * grade popup and checks the stored grade, its label and the emptied list.
 */
package com.telletra.SelectCourse;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.utils.SpUtils;
import com.telletra.SelectCourse.activity.CooperateCourseActivity;
import com.telletra.SelectCourse.paper.CooperateCoursePaper;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class CooperateCourseActivityTest extends CourseTestBase {

    /**
     * Reads the private paperList by reflection, with tab as the pager index; renaming the field
     * breaks this lookup at run time.
     */
    private static int courses(CooperateCourseActivity a, int tab) {
        List<CooperateCoursePaper> papers = ReflectionHelpers.getField(a, "paperList");
        return papers.get(tab).getCooperateAdapter().getData().size();
    }

    @Test
    public void listsPartnerCoursesByGradeAndSubjectAndChangesGrade() throws Exception {
        login("13800000003", "pass1234");
        // Stored before opening, so the activity starts on grade 4.
        put("select_course_local_gradeId", "4");
        CooperateCourseActivity a = open(ARouter.getInstance().build("/CooperateCourseActivity/service"));
        waitFor("partner courses of grade 4", () -> courses(a, 0) == 1);

        // the maths tab (subject 1) holds the same course
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("maths tab", () -> courses(a, 1) == 1);

        // grade change to senior one: no partner courses there
        tap(a.findViewById(R.id.ll_change_grade));
        // The popup's views are searched from the decor view, since the popup is attached there
        // rather than inside the activity's content.
        tap(a.getWindow().getDecorView().findViewById(R.id.rl_senior_one));
        tap(a.getWindow().getDecorView().findViewById(R.id.rl_confirm));
        assertEquals("1", SpUtils.Companion.getSpSelectCourseLocalGradeId());
        assertEquals("高一", ((TextView) a.findViewById(R.id.tv_grade)).getText().toString());
        waitFor("grade 1 list", () -> courses(a, 1) == 0);
    }
}
