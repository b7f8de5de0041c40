package com.ixleto.roku.remote.ui.fragment;

import static app.keys.RemoteKey.*;
import static com.ixleto.roku.remote.ui.fragment.ScreenHost.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.aldenex.TestState;
import com.ixleto.remote.roku.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.keypad.KeypadDialog;
import databinding.FragmentRemoteBinding;

@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    @After
    public void tearDown() {
        ScreenHost.closeAll();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action, float x, float y, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void remoteButtonsSendTheirKeys() {
        ScreenHost.Remote remote = host(new ScreenHost.Remote());
        FragmentRemoteBinding b = remote.binding;
        for (View button : new View[]{b.p, b.m, b.t, b.v, b.f, b.b, b.h, b.k, b.i, b.g, b.s, b.r, b.w, b.x, b.u,
                b.o, b.d, b.e}) {
            button.performClick();
        }
        assertEquals(Arrays.asList(SELECT, LEFT, RIGHT, UP, DOWN, BACK, HOME, INTANT_REPLAY, INFO, FWD, REV, PLAY,
                VOLUME_DOWN, VOLUME_UP, SEARCH, VOLUME_MUTE, CHANNELDOWN, CHANNELUP), remote.sent);
    }

    @Test
    public void heldRepeatButtonResendsUntilReleased() {
        ScreenHost.Remote remote = host(new ScreenHost.Remote());
        long down = SystemClock.uptimeMillis();
        touch(remote.binding.x, MotionEvent.ACTION_DOWN, 5, 5, down);
        idle(ViewConfiguration.getLongPressTimeout() + 50);
        assertEquals(1, remote.sent.size());
        idle(remote.binding.x.repeatDelay);
        assertEquals(2, remote.sent.size());
        touch(remote.binding.x, MotionEvent.ACTION_UP, 5, 5, down);
        idle(2000);
        assertEquals(Collections.nCopies(3, VOLUME_UP), remote.sent);
    }

    @Test
    public void inputButtonCyclesInputsWithToast() {
        ScreenHost.Remote remote = host(new ScreenHost.Remote());
        for (int i = 0; i < 7; i++) {
            remote.binding.j.performClick();
        }
        assertEquals(Arrays.asList(INPUTAV1, INPUTHDMI1, INPUTHDMI2, INPUTHDMI3, INPUTHDMI4, INPUTTUNER, INPUTAV1),
                remote.sent);
        assertEquals(7, ShadowToast.shownToastCount());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.ou);
        assertEquals(remote.getString(R.string.ai), text.getText().toString());
    }

    @Test
    public void touchpadButtonsAndGesturesSendKeys() {
        ScreenHost.Touchpad pad = host(new ScreenHost.Touchpad());
        pad.binding.backButton.performClick();
        pad.binding.homeButton.performClick();
        pad.binding.searchButton.performClick();
        pad.binding.playButton.performClick();
        View touchPad = pad.binding.touchPad;
        float[][] swipes = {{300, 100}, {-100, 100}, {100, 300}, {100, -100}};
        for (float[] end : swipes) {
            long down = SystemClock.uptimeMillis();
            touch(touchPad, MotionEvent.ACTION_DOWN, 100, 100, down);
            idle(10);
            touch(touchPad, MotionEvent.ACTION_MOVE, (100 + end[0]) / 2, (100 + end[1]) / 2, down);
            idle(10);
            touch(touchPad, MotionEvent.ACTION_UP, end[0], end[1], down);
            idle(1000);
        }
        long down = SystemClock.uptimeMillis();
        touch(touchPad, MotionEvent.ACTION_DOWN, 50, 50, down);
        touch(touchPad, MotionEvent.ACTION_UP, 50, 50, down);
        idle(1000);
        down = SystemClock.uptimeMillis();
        touch(touchPad, MotionEvent.ACTION_DOWN, 50, 50, down);
        touch(touchPad, MotionEvent.ACTION_UP, 50, 50, down);
        idle(50);
        down = SystemClock.uptimeMillis();
        touch(touchPad, MotionEvent.ACTION_DOWN, 50, 50, down);
        touch(touchPad, MotionEvent.ACTION_UP, 50, 50, down);
        idle(1000);
        down = SystemClock.uptimeMillis();
        touch(touchPad, MotionEvent.ACTION_DOWN, 50, 50, down);
        idle(2000);
        touch(touchPad, MotionEvent.ACTION_UP, 50, 50, down);
        assertEquals(Arrays.asList(BACK, HOME, SEARCH, PLAY, RIGHT, LEFT, DOWN, UP, SELECT, SELECT, SELECT, SELECT),
                pad.sent);
    }

    /**
     * The keypad sends to the current device's address, which stops here (see ScreenHost): each
     * request fails at once, and the error it prints names the key it was for.
     */
    @Test
    public void keypadTypingPasteDeleteAndClearSendTheirKeys() {
        ScreenHost.Touchpad pad = host(new ScreenHost.Touchpad());
        pad.binding.keypadButton.performClick();
        // Not past the keyboard's 100 ms: the input-method service's name is hidden, and stops there.
        shadowOf(Looper.getMainLooper()).idle();
        KeypadDialog keypad = (KeypadDialog) pad.getParentFragmentManager().findFragmentByTag(KeypadDialog.class.getName());
        // The text the field starts from is hidden: the first character only sets where diffs start.
        keypad.inputField.append("a");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            keypad.inputField.append("bcd");
            keypad.inputField.append("e");
            keypad.inputField.getText().delete(4, 5);
            assertTrue(keypad.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
            assertEquals("abcd", keypad.inputField.getText().toString());
            keypad.clearButton.performClick();
        } finally {
            System.setErr(err);
        }
        List<String> keys = new ArrayList<>();
        Matcher sent = Pattern.compile("nullkeypress/(\\S+)").matcher(printed.toString());
        while (sent.find()) {
            keys.add(sent.group(1));
        }
        // A paste goes as one literal (what replaces the old text in it is hidden); clearing
        // sends one backspace per character lost, and no text.
        assertTrue(keys.remove(0).matches("Lit_.*bcd"));
        List<String> expected = new ArrayList<>(Arrays.asList("Lit_e", "Backspace", "Backspace"));
        expected.addAll(Collections.nCopies(Math.max(0, 4 - keypad.inputField.length()), "Backspace"));
        assertEquals(expected, keys);
        assertEquals(keypad.inputField.getText().toString(), keypad.previousText);
    }
}
