/*
 * Checks the handout list of a lesson and the PDF viewer against a fresh backend per test. The
 * list test follows each tapped row to the Intent it starts and picks the target from the file
 * type. The PDF tests open ReviewPDFActivity with a URL on the backend. The success path installs
 * ShadowPdfRenderer so that page sizes are read from the fetched file, and it checks the shape of
 * the rendered page and the cached copy. The failure path checks the toast and that no page
 * adapter is set.
 */
package com.telletra.a_expand.activity;

import static com.telletra.CommonLibrary.testing.CommonTestSupport.await;
import static com.telletra.a_expand.ExpandTestSupport.login;
import static com.telletra.a_expand.ExpandTestSupport.nextStarted;
import static com.telletra.a_expand.ExpandTestSupport.open;
import static com.telletra.a_expand.ExpandTestSupport.startBackend;
import static com.telletra.a_expand.ExpandTestSupport.useBackendHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import com.telletra.a_expand.ShadowPdfRenderer;
import com.telletra.a_expand.R;
import com.valbetix.lib_common.view.WebViewActivity;

import java.io.File;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The handouts of a lesson; a PDF opens in ReviewPDFActivity, another file in the web view. */
@RunWith(RobolectricTestRunner.class)
public class ExplainActivityTest {
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    server = startBackend();
    login(server, "13800000001", "abc123");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @BeforeClass
  public static void pointAtBackend() {
    useBackendHost();
  }

  @AfterClass
  public static void clearHost() {
    System.setProperty("app.host", "http://127.0.0.1:9/"); // the run's default (pom.xml)
  }

  @Test
  public void listsHandoutsAndOpensThePdfAndTheOtherFile() {
    // Course 103 has two handouts in the backend data: a PDF and one other file.
    ExplainActivity screen = open(ExplainActivity.class, "/Explain/service", "courseId", "103");
    ListView list = screen.findViewById(R.id.explain_listview);
    await(() -> list.getAdapter().getCount() == 2);
    // getView with a null convertView inflates a fresh row, so the text can be read without laying
    // out the list.
    assertEquals("指数讲义.pdf", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.explain_name)).getText().toString());

    // Tapping the PDF row starts the viewer with the file name and a full URL built on the server
    // base.
    list.performItemClick(null, 0, 0);
    Intent pdf = nextStarted(screen);
    assertEquals(ReviewPDFActivity.class.getName(), pdf.getComponent().getClassName());
    assertEquals("指数讲义.pdf", pdf.getStringExtra("pdfname"));
    assertEquals(server.baseUrl() + "files/exp.pdf", pdf.getStringExtra("pdfurl"));

    // The second handout is not a PDF, so it opens in WebViewActivity.
    list.performItemClick(null, 1, 1);
    assertEquals(WebViewActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
  }

  @Test
  public void aLessonWithoutHandoutsShowsTheEmptyView() {
    // Course 101 has no handouts, so only the empty view appears.
    ExplainActivity screen = open(ExplainActivity.class, "/Explain/service", "courseId", "101");
    await(() -> screen.findViewById(R.id.nodata_rel).getVisibility() == View.VISIBLE);
  }

  /**
   * The shadows apply to this test only. PdfRenderer then gets its page count and sizes from the
   * file's MediaBox entries and renders blank pages.
   */
  @Test
  @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
  public void reviewPdfFetchesThePdfAndShowsItsPages() {
    ReviewPDFActivity screen = open(ReviewPDFActivity.class, "/reviewPdf/service",
        "pdfurl", server.baseUrl() + "files/monotonic.pdf", "pdfname", "函数的单调性.pdf");
    assertEquals("函数的单调性.pdf",
        ((TextView) screen.findViewById(com.valbetix.lib_common.R.id.comm_tv_center)).getText().toString());
    ListView pages = screen.findViewById(R.id.pdf_list);
    // The adapter is set only after the download and parse have finished, so waiting for it also
    // waits for the fetch.
    await(() -> pages.getAdapter() != null);
    assertEquals(1, pages.getAdapter().getCount());
    ImageView page = (ImageView) pages.getAdapter().getView(0, null, pages);
    Bitmap sheet = ((BitmapDrawable) page.getDrawable()).getBitmap();
    // Only the aspect ratio is checked, with 3 pixels of slack for rounding. For a height of 480
    // the expected width is 300*480/120 = 1200.
    assertEquals(300 * sheet.getHeight() / 120, sheet.getWidth(), 3); // the page's 300 x 120 shape
    // The fetched file is kept under the cache's pdf folder, as exactly one non-empty file.
    File[] cached = new File(screen.getCacheDir(), "pdf").listFiles();
    assertTrue(cached.length == 1 && cached[0].length() > 0);
  }

  @Test
  public void aPdfThatCannotBeFetchedSaysSo() {
    // a file the stand-in does not hold: it answers 404
    Intent intent = new Intent().putExtra("pdfurl", server.baseUrl() + "files/none.pdf").putExtra("pdfname", "x");
    // Built directly from the two extras; the 404 makes the fetch fail.
    ReviewPDFActivity screen = Robolectric.buildActivity(ReviewPDFActivity.class, intent).setup().get();
    await(() -> "讲义加载失败".equals(ShadowToast.getTextOfLatestToast()));
    // On failure no page adapter is ever set.
    assertEquals(null, ((ListView) screen.findViewById(R.id.pdf_list)).getAdapter());
  }
}
