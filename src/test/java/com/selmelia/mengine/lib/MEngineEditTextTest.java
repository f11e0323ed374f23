/*
 * Checks the bridge between the activity's text field and the engine in both directions. Edits and
 * selections made on the Android side show up as entries in Engine.calls. The engine's *Cpp
 * setters only change the field after the main looper is idled. The test also pins the input
 * filters (emoji refusal, length limit, allowed symbols and how the last two combine) and which
 * keys the field consumes.
 */
package com.selmelia.mengine.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import com.selmelia.Engine;
import com.selmelia.riddleside.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MEngineEditTextTest {
    private MainActivity activity;
    private MEngineEditText editText;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The field is private to the activity, so it is read by name, and renaming mEditText
        // breaks every test here.
        editText = ReflectionHelpers.getField(activity, "mEditText");
        // Clearing after setup drops the calls made while the activity launched, so each assertion
        // sees only what the test itself triggers.
        Engine.calls.clear();
    }

    @Test
    public void textAndSelectionReachTheEngine() throws Exception {
        editText.setText("ab");
        Engine.await("nativeTextChanged ab");
        // The selection call carries start and length, not start and end: selecting 1 to 2 reports
        // "1 1".
        editText.setSelection(1, 2);
        Engine.await("nativeSelectionChanged 1 1");
        // Text without a newline must not produce an Enter key event.
        assertFalse(Engine.calls.contains("nativeKeyEvent 4 " + KeyEvent.KEYCODE_ENTER));

        editText.setText("ab\n");
        editText.getText().append("c");
        editText.getText().delete(0, 1);
        // The one newline produces exactly two Enter key events, first with 4 and then with 5.
        // They are present without any waiting, and the later append and delete add none.
        assertEquals(Arrays.asList("nativeKeyEvent 4 " + KeyEvent.KEYCODE_ENTER, "nativeKeyEvent 5 " + KeyEvent.KEYCODE_ENTER),
                Engine.calls.stream().filter(call -> call.startsWith("nativeKeyEvent")).collect(Collectors.toList()));
        // The reported text keeps the newline; after appending "c" to "ab\n" and deleting the
        // first character, the last state sent is "b\nc".
        Engine.await("nativeTextChanged ab\n");
        Engine.await("nativeTextChanged b\nc");
    }

    @Test
    public void inputRules() {
        editText.setText("ab");
        // An append containing a surrogate pair, or the check mark, is refused whole: the "c"
        // before the emoji is lost too, and the text stays "ab".
        editText.getText().append("c\uD83D\uDE00");
        editText.getText().append("\u2713");
        assertEquals("ab", editText.getText().toString());

        editText.setMaxLength(3);
        // A limit of 3 cuts "abcdef" to its first three characters, and -1 removes the limit.
        editText.setText("abcdef");
        assertEquals("abc", editText.getText().toString());
        editText.setMaxLength(-1);
        // With no limit set, setText keeps the surrogate pair, unlike the appends refused above.
        editText.setText("abcdef\uD83D\uDE00");
        assertEquals("abcdef\uD83D\uDE00", editText.getText().toString());

        editText.setValidationSymbols("ab");
        // Only characters in the symbol string pass, so "xaybz" keeps a and b; an empty string
        // turns the filter off.
        editText.setText("xaybz");
        assertEquals("ab", editText.getText().toString());
        // Appended spannable text is filtered the same way, so "cacb" adds "ab".
        editText.getText().append(new SpannableStringBuilder("cacb"));
        assertEquals("abab", editText.getText().toString());
        editText.setValidationSymbols("");
        editText.setText("xyz");
        assertEquals("xyz", editText.getText().toString());

        editText.setMaxLength(3);
        editText.setValidationSymbols("ab");
        // With both rules the result is as if the limit came first: "abcab" is cut to "abc" and
        // then filtered to "ab". Filtering first would have given "abab" cut to "aba".
        editText.setText("abcab");
        assertEquals("ab", editText.getText().toString());
        editText.setMaxLength(-1);
        editText.setText("abcab");
        assertEquals("abab", editText.getText().toString());
        editText.setMaxLength(2);
        editText.setValidationSymbols("");
        editText.setText("xyz");
        assertEquals("xy", editText.getText().toString());
    }

    @Test
    public void theEngineSetsTextAndSelection() {
        editText.setTextCpp("hello");
        // setTextCpp only queues the change, so the field is still empty until the main looper is
        // idled.
        assertEquals("", editText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", editText.getText().toString());

        // A cursor past the end is clamped to the text length, 5 for "hello".
        editText.setCursorPositionCpp(99);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Pair<>(5, 5), editText.getSelection());
        // Both calls are queued and run in order, so the selection wins. selectTextCpp takes start
        // and length, which gives 1 to 1 + 3 = 4.
        editText.setCursorPositionCpp(2);
        editText.selectTextCpp(1, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Pair<>(1, 4), editText.getSelection());

        // Start 4 plus length 10 runs past the 5 characters. The error is logged under the field's
        // tag and does not escape the idle call.
        editText.selectTextCpp(4, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("MEngineEditText").stream()
                .anyMatch(log -> log.msg.startsWith("selectText IndexOutOfBoundsException")));
    }

    @Test
    public void keys() {
        View decor = activity.getWindow().getDecorView();
        MEngineGLSurfaceView glView = ReflectionHelpers.getField(activity, "mGLSurfaceView");
        // Back and Escape must each be consumed, move focus to the GL surface view and set the
        // hide-navigation flag.
        for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE }) {
            editText.requestFocus();
            // Focus and system UI flags are reset before every key, so one key's checks cannot
            // pass on the previous key's effects.
            decor.setSystemUiVisibility(0);
            assertTrue(editText.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            assertTrue(glView.hasFocus());
            assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        }

        editText.requestFocus();
        // Volume keys are left unhandled so the system can act on them; an ordinary letter is
        // consumed and focus stays in the field.
        assertFalse(editText.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(editText.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(editText.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(editText.hasFocus());
    }
}
