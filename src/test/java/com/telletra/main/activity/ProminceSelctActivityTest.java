/*
 * Drives the province picker activity in Robolectric against a local BackendServer. It starts the
 * activity with an int saveCityCode extra and waits for the province list to fill from the server.
 * It checks the third row's name, then taps that row and checks the result code and extras the
 * activity sets before it finishes.
 */
package com.telletra.main.activity;

import static com.telletra.main.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.telletra.main.MainTestSupport;
import com.telletra.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The province picker lists the stand-in's provinces and hands the chosen one back. */
@RunWith(RobolectricTestRunner.class)
public class ProminceSelctActivityTest {
  private BackendServer server;

  @Before
  public void setUp() {
    // Port 0 lets the server take any free port. The app reads the server's address from the
    // app.host property, so the property must be set before the activity is built.
    server = BackendServer.start(0);
    System.setProperty("app.host", server.baseUrl());
  }

  @After
  public void tearDown() {
    MainTestSupport.stop(server);
  }

  @Test
  public void listsProvincesAndReturnsTheChosenOne() {
    ProminceSelctActivity picker = Robolectric.buildActivity(ProminceSelctActivity.class,
        new Intent().putExtra("saveCityCode", 1)).setup().get();
    ListView list = picker.findViewById(R.id.city_list_content);
    // The list fills asynchronously, so the test polls until the adapter holds five rows before it
    // reads any of them.
    await(() -> list.getAdapter().getCount() == 5);
    TextView third = list.getAdapter().getView(2, null, list).findViewById(R.id.item_select_city_name);
    assertEquals("广东", third.getText().toString());

    // Position 2 and id 2 address the third row, the one checked above. The provinceId it returns
    // is "3", so the returned id is not the list position.
    list.performItemClick(null, 2, 2);
    assertTrue(picker.isFinishing());
    // 101 is the same result code that the tab tests feed back when they stand in for this
    // picker's answer.
    assertEquals(101, shadowOf(picker).getResultCode());
    assertEquals("3", shadowOf(picker).getResultIntent().getStringExtra("provinceId"));
    assertEquals("广东", shadowOf(picker).getResultIntent().getStringExtra("province"));
  }
}
