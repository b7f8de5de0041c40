/*
 * Runs MyDB's key-value store under Robolectric. TestState.reset runs before each test, so no
 * cached store object or static flag carries over between tests. Most tests write through MyDB,
 * call TestState.dropInstances, then read again, so each value must come back from storage rather
 * than from a cached object. They cover plain settings, the ad list with its presaved alternative,
 * and the filtered, sorted more-apps list.
 */
package com.aldenex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldenex.MyApp;
import com.aldenex.TestState;
import com.aldenex.model.ModelAd;
import com.aldenex.model.MoreAppItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import state.UpdateState;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyDBTest {

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    @Test
    public void startUpMakesTheAppReachable() {
        // The application Robolectric created for the test is the one MyApp's static accessor
        // returns.
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getInstance());
        // The store reads through the MMKV that onCreate set up.
        assertNotNull(MyDB.getInstance().kv);
    }

    @Test
    public void storedValuesRoundTripAndSurviveANewStore() throws Exception {
        // On this storage isFirst reports true; after the writes and a newly made store object it
        // reports false.
        assertTrue(MyDB.isFirst());
        assertEquals(0, MyDB.getLastSn());
        assertFalse(MyDB.isDarkTheme());
        MyDB.setLastSn(42);
        MyDB.setDarkTheme(true);
        // Dropping the cached objects forces the following reads to go back to storage.
        TestState.dropInstances();
        assertFalse(MyDB.isFirst());
        assertEquals(42, MyDB.getLastSn());
        assertTrue(MyDB.isDarkTheme());
    }

    @Test
    public void adListFallsBackToTheDummyAndServesPresavedOnlyToSelectedDevices() throws Exception {
        // With nothing stored, the ad list still has entries.
        assertFalse(MyDB.getDbAd().getDataList().isEmpty());
        MyDB.getDbAd().update(new ArrayList<>(Arrays.asList(new ModelAd(), new ModelAd(), new ModelAd())));
        // A full list of three ads and a separate presaved list are both stored; which one
        // getDataList returns depends on UpdateState.presavedState.
        MyDB.getDbAd().updatePresaved(ModelAd.OnDummy());
        TestState.dropInstances();
        // Update 0 turns selection off; a selection already cached (state 1) gets the presaved list.
        assertEquals(3, MyDB.getDbAd().getDataList().size());
        UpdateState.presavedState = 1;
        assertEquals(1, MyDB.getDbAd().getDataList().size());
    }

    @Test
    public void moreAppsAreSortedWithoutInstalledOrNamelessApps() throws Exception {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        // Of four items, the nameless one and the one naming this app's own package are dropped.
        // The rest sort by order: 1 (a.app), then 3 (b.app).
        MyDB.getMoreApps().update(new ArrayList<>(Arrays.asList(item(3, "b.app"), item(1, "a.app"), item(2, null), item(0, own))));
        TestState.dropInstances();
        List<MoreAppItem> apps = MyDB.getMoreApps().getDataList();
        assertEquals(2, apps.size());
        assertEquals("a.app", apps.get(0).pkg);
        assertEquals("Title b.app", apps.get(1).title);
        assertEquals(3, apps.get(1).order);
    }

    private static MoreAppItem item(int order, String pkg) {
        MoreAppItem item = new MoreAppItem();
        item.order = order;
        item.pkg = pkg;
        item.title = "Title " + pkg;
        return item;
    }
}
