/*
 * Text input view that mirrors its contents and selection into native engine code. Construction
 * installs a filter against surrogate and other-symbol characters and calls nativeInit(). From
 * then on every text or selection change is sent to native code on the GL thread, and inserted
 * line breaks also reach the renderer as Enter key events. The methods ending in Cpp go the other
 * way, posting changes to the main thread, where they fire the same callbacks.
 * setMEngineGLSurfaceView() must be called before a line break is typed or Back or Escape is
 * pressed, because those paths use the view.
 */
package com.selmelia.mengine.lib;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.EditText;

public class MEngineEditText extends EditText
{
    private final String TAG = "MEngineEditText";

    public MEngineEditText(Context context)
    {
        super(context);
        init();
    }

    public MEngineEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MEngineEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private InputFilter.LengthFilter mLengthFilter = null;
    private CharValidationFilter mCharValidationFilter = null;

    private boolean mInited = false;

    private void init()
    {
        if(!mInited){
            mInited = true;
            // Returning "" drops the whole insertion when any character in it is a surrogate or an
            // OTHER_SYMBOL, and returning null keeps it as typed, so pasting text that ends in an
            // emoji inserts nothing.
            setFilters(new InputFilter[] { new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        int type = Character.getType(source.charAt(i));
                        if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                            return "";
                        }
                    }
                    return null;
                }
            }});
            nativeInit();
        }
    }

    public void destroy()
    {
        nativeDestroy();
    }

    private native void nativeInit();
    private native void nativeDestroy();
    private native void nativeTextChanged(String text);
    private native void nativeSelectionChanged(int selStart, int selLength);

    private MEngineGLSurfaceView mengineGLSurfaceView;

    public void setMEngineGLSurfaceView(MEngineGLSurfaceView mEngineGLSurfaceView) {
        this.mengineGLSurfaceView = mEngineGLSurfaceView;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        // Copied to an immutable String because the runnable runs later on the GL thread, when the
        // view's text may already have changed again.
        final String newText = text.toString();

        // forward the line breaks that this change inserts to the engine as an Enter key press
        final String inserted = newText.substring(start, start + lengthAfter);
        // Typing Enter after "ab" arrives here with start 2 and lengthAfter 1, so inserted is
        // "\n".
        if (inserted.contains("\n") || inserted.contains("\r")) {
            mengineGLSurfaceView.mRenderer.handleKeyEvent(4, KeyEvent.KEYCODE_ENTER);
            mengineGLSurfaceView.mRenderer.handleKeyEvent(5, KeyEvent.KEYCODE_ENTER);
        }

        MEngineHelper.runOnGLThread(new Runnable(){
            @Override
            public void run() {
                nativeTextChanged(newText);
            }
        });
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    protected void onSelectionChanged(final int selStart, final int selEnd) {
        MEngineHelper.runOnGLThread(new Runnable(){
            @Override
            public void run() {
                // Native code gets start and length: selStart 2 and selEnd 5 give 2 and 3, and a
                // bare caret has length 0.
                nativeSelectionChanged(selStart, selEnd - selStart);
            }
        });
        super.onSelectionChanged(selStart, selEnd);
    }

    public void setTextCpp(final String text)
    {
        // Posted because the view may only be changed on the main thread; setText() then fires
        // onTextChanged(), which sends the new text back to native code.
        MEngineHelper.runOnMainThread(new Runnable(){
            @Override
            public void run() {
                setText(text);
            }
        });
    }

    public void setCursorPositionCpp(int position)
    {
        MEngineHelper.runOnMainThread(new Runnable(){
            @Override
            public void run() {
                // The length is read when the runnable runs, so the clamp uses the text as it is
                // at that moment: position 10 on "abcd" becomes 4. A negative position passes
                // through unchanged, and an IndexOutOfBoundsException from setSelection is only
                // logged.
                int textLength = MEngineEditText.this.getText().length();

                try{
                    MEngineEditText.this.setSelection(textLength > position ? position : textLength);
                 }catch(IndexOutOfBoundsException exception){
                     Log.d(TAG, "setCursorPosition IndexOutOfBoundsException: " + exception.getLocalizedMessage());
                 }
            }
        });
    }

    public void selectTextCpp(final int start, final int lenght)
    {
        MEngineHelper.runOnMainThread(new Runnable(){
            @Override
            public void run() {
                 try{
                     // Neither bound is clamped; an IndexOutOfBoundsException for a range outside
                     // the text is only logged.
                     MEngineEditText.this.setSelection(start, start + lenght);
                 }catch(IndexOutOfBoundsException exception){
                     Log.d(TAG, "selectText IndexOutOfBoundsException: " + exception.getLocalizedMessage());
                 }
            }
        });
    }

    public Pair<Integer, Integer> getSelection()
    {
        // Returns start and end, unlike the start and length that are sent to native code.
        return new Pair<>(MEngineEditText.this.getSelectionStart(), MEngineEditText.this.getSelectionEnd());
    }

    public void setMaxLength(int maxLength)
    {
        // A negative length removes the limit, and 0 blocks all input. The array is rebuilt from
        // the two stored filters, length first, so the character-type filter installed by init()
        // no longer applies after this call.
        if (maxLength < 0) {
            mLengthFilter = null;
            if (mCharValidationFilter != null) {
                setFilters(new InputFilter[] { mCharValidationFilter });
            } else {
                setFilters(new InputFilter[]{});
            }
        } else {
            mLengthFilter = new InputFilter.LengthFilter(maxLength);
            if (mCharValidationFilter != null) {
                setFilters(new InputFilter[] { mLengthFilter, mCharValidationFilter });
            } else {
                setFilters(new InputFilter[] { mLengthFilter });
            }
        }
    }

    public void setValidationSymbols(String validSymbols)
    {
        // validSymbols must not be null; an empty string removes the validation filter, and the
        // rebuilt array again leaves out the filter from init().
        if (validSymbols.isEmpty()) {
            mCharValidationFilter = null;
            if (mLengthFilter != null) {
                setFilters(new InputFilter[] { mLengthFilter });
            } else {
                setFilters(new InputFilter[]{});
            }
        } else {
            mCharValidationFilter = new CharValidationFilter(validSymbols);
            if (mLengthFilter != null) {
                setFilters(new InputFilter[] { mLengthFilter, mCharValidationFilter });
            } else {
                setFilters(new InputFilter[] { mCharValidationFilter });
            }
        }
    }

    /**
     * Keeps only characters found in the valid-symbols string, checking one UTF-16 unit at a time:
     * with "0123456789", the input "a1b2" becomes "12".
     */
    public class CharValidationFilter implements  InputFilter {

        CharValidationFilter(String validSymbols) {
            mValidSymbols = validSymbols;
        }

        private String mValidSymbols;
        @Override
        public CharSequence filter (CharSequence source,
                                    int sourceStart,
                                    int sourceEnd,
                                    Spanned dest,
                                    int destStart,
                                    int destEnd) {

            if (source instanceof SpannableStringBuilder) {
                SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
                // Deletes in place from the end backwards so that each deletion leaves the indexes
                // still to visit unchanged; the edited source itself is returned.
                for (int i = sourceEnd - 1; i >= sourceStart; i--) {
                    char currentChar = source.charAt(i);
                    if (mValidSymbols.indexOf(currentChar) < 0) {
                        sourceAsSpannableBuilder.delete(i, i+1);
                    }
                }
                return source;
            } else {
                StringBuilder filteredStringBuilder = new StringBuilder();
                for (int i = sourceStart; i < sourceEnd; i++) {
                    char currentChar = source.charAt(i);
                    if (mValidSymbols.indexOf(currentChar) >= 0) {
                        filteredStringBuilder.append(currentChar);
                    }
                }
                return filteredStringBuilder.toString();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);

        // Back and Escape hand focus back to the GL view and call hideSystemUI() on
        // MEngineActivity.mContext. The superclass result is ignored, and every key except the
        // volume keys is reported as handled, Back included.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            mengineGLSurfaceView.requestFocus();
            MEngineActivity.mContext.hideSystemUI();
        }
        // volume keys stay unhandled so the system can process them
        return keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP;
    }
}
