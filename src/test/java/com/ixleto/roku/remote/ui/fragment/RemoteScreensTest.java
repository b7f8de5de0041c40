/*
 * Drives the remote, touchpad and keypad screens inside MainActivity and checks the exact keypress
 * requests that RokuDeviceStandIn records, in the order they were sent. setUp must run before any
 * screen is hosted, because ScreenHost.startDevice also sets the device the screens look up.
 * tearDown destroys every host and stops the device. After each user action a test calls
 * received(n), which pumps the main looper until the n-th request arrives, so no two requests
 * overlap. Small helpers build the expected "keypress/<code>" paths, advance the looper's clock
 * and dispatch synthetic touch events.
 */
package com.ixleto.roku.remote.ui.fragment;

import static app.keys.RemoteKey.*;
import static com.ixleto.roku.remote.ui.fragment.ScreenHost.host;
import static com.ixleto.roku.remote.ui.fragment.ScreenHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldenex.TestState;
import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.keypad.KeypadDialog;
import app.keys.RemoteKey;
import app.strings.StringDecryptor;
import databinding.FragmentRemoteBinding;
import standin.RokuDeviceStandIn;

/** The screens' keys, through the app's own request path, as the device stand-in receives them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenHost.CurrentDevice.class, instrumentedPackages = "common.")
public class RemoteScreensTest {
    /**
     * The device started for the current test; its received list grows as requests arrive from
     * background work.
     */
    private RokuDeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // startDevice makes the device found by the app's own scan current, so it has to run
        // before any call to host.
        device = ScreenHost.startDevice();
    }

    @After
    public void tearDown() {
        // Destroys every activity hosted in this test and then stops the device, so no screen can
        // react to events in a later test.
        ScreenHost.closeAll();
    }

    /** Waits until the device has received n requests; returns all it received. */
    private List<String> received(int n) throws InterruptedException {
        // waitFor fails the test after about 500 rounds of 10 ms. The whole list is returned, not
        // only the first n entries, so an equality check also catches extra requests.
        waitFor(() -> device.getReceived().size() >= n);
        return device.getReceived();
    }

    /**
     * Keeps the argument order so the result can be compared position by position with what was
     * sent; for example SELECT becomes "keypress/" followed by SELECT.code.
     */
    private static List<String> keys(RemoteKey... keys) {
        List<String> sent = new ArrayList<>();
        for (RemoteKey key : keys) {
            sent.add("keypress/" + key.code);
        }
        return sent;
    }

    private static void idle(long ms) {
        // Advances the looper's fake clock and runs every task that falls due, which is how
        // long-press and repeat timers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action, float x, float y, long downTime) {
        // Every event of one gesture shares the press's downTime, while its event time is now; the
        // event is recycled because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void remoteButtonsSendTheirKeys() throws Exception {
        // Each button is clicked and its request awaited before the next click, so the received
        // order matches this array one to one.
        FragmentRemoteBinding b = host(new ScreenHost.Remote()).binding;
        View[] buttons = {b.selectButton, b.leftButton, b.rightButton, b.upButton, b.downButton, b.backButton,
                b.homeButton, b.replayButton, b.infoButton, b.forwardButton, b.rewindButton, b.playButton,
                b.volumeDownButton, b.volumeUpButton, b.searchButton, b.muteButton, b.channelDownButton,
                b.channelUpButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // Waiting for request i + 1 before the next click keeps background requests from
            // racing, which fixes their order.
            received(i + 1);
        }
        // Pairs with the buttons array by position; for example the eighth button, replayButton,
        // sends INTANT_REPLAY, and muteButton sends VOLUME_MUTE.
        assertEquals(keys(SELECT, LEFT, RIGHT, UP, DOWN, BACK, HOME, INTANT_REPLAY, INFO, FWD, REV, PLAY,
                VOLUME_DOWN, VOLUME_UP, SEARCH, VOLUME_MUTE, CHANNELDOWN, CHANNELUP), device.getReceived());
    }

    @Test
    public void withoutACurrentDeviceAKeyOffersTheDeviceList() throws Exception {
        // CurrentDevice answers every lookup with this field, so the screen now finds no device.
        ScreenHost.CurrentDevice.device = null;
        ScreenHost.Remote remote = host(new ScreenHost.Remote());
        remote.binding.selectButton.performClick();
        // The address is missing, so the request ends in MalformedURLException.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(remote.getString(R.string.br),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        MainActivity main = (MainActivity) remote.requireActivity();
        // The Devices tab stops at its own Wi-Fi check (a hidden name): only the choice of tab is watched.
        main.binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> true);
        // The dialog's positive button should move the bottom navigation to the devices tab.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the navigation change that the click posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.tab_devices, main.binding.bottomNavigation.getSelectedItemId());
        // The failed request never reached the device, so nothing is recorded.
        assertEquals(0, device.getReceived().size());
    }

    @Test
    public void heldRepeatButtonResendsUntilReleased() throws Exception {
        ScreenHost.Remote remote = host(new ScreenHost.Remote());
        long down = SystemClock.uptimeMillis();
        // Only DOWN is dispatched, so the button stays pressed until the UP event below.
        touch(remote.binding.volumeUpButton, MotionEvent.ACTION_DOWN, 5, 5, down);
        // Passing the long-press timeout by 50 ms sends the first VolumeUp.
        idle(ViewConfiguration.getLongPressTimeout() + 50);
        assertEquals(1, received(1).size());
        // One more repeatDelay of looper time sends one more request.
        idle(remote.binding.volumeUpButton.repeatDelay);
        assertEquals(2, received(2).size());
        touch(remote.binding.volumeUpButton, MotionEvent.ACTION_UP, 5, 5, down);
        // The list must hold exactly three requests, so no further repeat is sent during the 2000
        // ms after release.
        idle(2000);
        assertEquals(Collections.nCopies(3, "keypress/VolumeUp"), received(3));
    }

    @Test
    public void inputButtonCyclesInputsWithToast() throws Exception {
        ScreenHost.Remote remote = host(new ScreenHost.Remote());
        // Seven clicks run through six inputs and wrap back to INPUTAV1 on the seventh.
        for (int i = 0; i < 7; i++) {
            remote.binding.inputButton.performClick();
            received(i + 1);
        }
        assertEquals(keys(INPUTAV1, INPUTHDMI1, INPUTHDMI2, INPUTHDMI3, INPUTHDMI4, INPUTTUNER, INPUTAV1),
                device.getReceived());
        // One toast per click; only the latest toast's text is compared with the string resource.
        assertEquals(7, ShadowToast.shownToastCount());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.ou);
        assertEquals(remote.getString(R.string.ai), text.getText().toString());
    }

    @Test
    public void voiceResultIsSentAsText() throws Exception {
        ScreenHost.Remote remote = host(new ScreenHost.Remote());
        // A voice result with two candidates, stored under the extra key that StringDecryptor
        // returns.
        Intent result = new Intent().putStringArrayListExtra(StringDecryptor.decrypt(-25215446400199L),
                new ArrayList<>(Arrays.asList("hello world", "yellow world")));
        // Delivers the result straight to the fragment, as if recognition had finished with
        // RESULT_OK.
        remote.onActivityResult(5, Activity.RESULT_OK, result);
        // Only the first candidate is sent, as one literal keypress whose text keeps its space.
        assertEquals(Arrays.asList("keypress/Lit_hello world"), received(1));
    }

    @Test
    public void touchpadButtonsAndGesturesSendKeys() throws Exception {
        ScreenHost.Touchpad pad = host(new ScreenHost.Touchpad());
        // The four buttons account for requests 1 to 4.
        View[] buttons = {pad.binding.backButton, pad.binding.homeButton, pad.binding.searchButton, pad.binding.playButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            received(i + 1);
        }
        View touchPad = pad.binding.touchPad;
        // Each row is a swipe's end point from a start at (100, 100); for example {300, 100} moves
        // +200 in x and sends RIGHT, and {100, -100} moves -200 in y and sends UP.
        float[][] swipes = {{300, 100}, {-100, 100}, {100, 300}, {100, -100}};
        for (int i = 0; i < swipes.length; i++) {
            float[] end = swipes[i];
            long down = SystemClock.uptimeMillis();
            touch(touchPad, MotionEvent.ACTION_DOWN, 100, 100, down);
            idle(10);
            // A move to the midpoint comes before the release, so the gesture is seen as a drag.
            touch(touchPad, MotionEvent.ACTION_MOVE, (100 + end[0]) / 2, (100 + end[1]) / 2, down);
            idle(10);
            touch(touchPad, MotionEvent.ACTION_UP, end[0], end[1], down);
            // A second of looper time lets any gesture timers settle before the next swipe; the
            // swipes give requests 5 to 8.
            idle(1000);
            received(5 + i);
        }
        long down = SystemClock.uptimeMillis();
        // A single tap, two taps 50 ms apart, and a press held for 2000 ms each have to produce
        // exactly one SELECT, four in all.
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
        // received(12) returns the whole list, so equality means exactly twelve requests.
        assertEquals(keys(BACK, HOME, SEARCH, PLAY, RIGHT, LEFT, DOWN, UP, SELECT, SELECT, SELECT, SELECT),
                received(12));
    }

    @Test
    public void keypadTypingPasteDeleteAndClearSendTheirKeys() throws Exception {
        ScreenHost.Touchpad pad = host(new ScreenHost.Touchpad());
        pad.binding.keypadButton.performClick();
        // Not past the keyboard's 100 ms: the input-method service's name is hidden, and stops there.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its class name, used as the fragment tag.
        KeypadDialog keypad = (KeypadDialog) pad.getParentFragmentManager().findFragmentByTag(KeypadDialog.class.getName());
        // The text the field starts from is hidden: the first character only sets where diffs start.
        keypad.inputField.append("a");
        // Waits for the request from the first character so that later requests can be told apart
        // from it.
        received(1);
        keypad.inputField.append("bcd");
        keypad.inputField.append("e");
        // Removes "e", leaving "abcd".
        keypad.inputField.getText().delete(4, 5);
        // The DEL key is consumed and the field still reads "abcd", yet it adds a Backspace
        // request.
        assertTrue(keypad.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertEquals("abcd", keypad.inputField.getText().toString());
        keypad.clearButton.performClick();
        // A paste goes as one literal (what replaces the old text in it is hidden); clearing
        // sends one backspace per character lost, and no text.
        int lost = Math.max(0, 4 - keypad.inputField.length());
        // Drops the first character's request and keeps the 4 + lost requests after it.
        List<String> keys = new ArrayList<>(received(5 + lost).subList(1, 5 + lost));
        assertTrue(keys.remove(0).matches("keypress/Lit_.*bcd"));
        List<String> expected = new ArrayList<>(Arrays.asList("keypress/Lit_e", "keypress/Backspace", "keypress/Backspace"));
        expected.addAll(Collections.nCopies(lost, "keypress/Backspace"));
        assertEquals(expected, keys);
        // previousText tracks the field, so later diffs start from the cleared text.
        assertEquals(keypad.inputField.getText().toString(), keypad.previousText);
    }
}
