/*
 * Exposes the Presage ad SDK's interstitial and opt-in video APIs to the name-keyed action layer
 * inherited from ActionBridge. resolveClass turns a requested class name into an SDK class or one
 * of the two inner listener classes. getHandlers registers actions that fetch the SDK singleton,
 * install callbacks and wrap callbacks, and getVersion trims what readSdkVersion returns. Each
 * listener sits between the SDK and an app callback: it reports the event to the owning bridge
 * with its CallContext, then forwards it to the wrapped delegate if there is one. Most methods
 * also advance the shared static flowCounter/flowParity pair, and some branches depend on its
 * parity.
 */
package com.dralatec.traceback.web;

import com.dralatec.traceback.IAgent;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageBridge extends ActionBridge {
    /**
     * Shared static counters advanced modulo 128 by most methods here, so they always stay in
     * 0..127; a few branches are chosen by whether a freshly computed value is odd or even.
     */
    private static int flowCounter;
    private static int flowParity = 1;
    /**
     * Source table for decodeString; for a call with offset o and length n, entries o through
     * o+n-1 are read.
     */
    private static char[] encodedChars = {};
    /**
     * Per-position mask in decodeString: position i is XOR-ed with i times this key, so position 0
     * gets no mask from it.
     */
    private static long xorKey = -8372226017431869230L;

    // Decodes a string stored in encodedChars, XOR-ed with the position and the given key.
    private static String decodeString(char ch, int length, int offset) {
        // Builds the result one char at a time as encodedChars[offset+i] ^ (i * xorKey) ^ ch,
        // narrowed to char. Worked case: at i = 0 the product is zero, so the first char is just
        // encodedChars[offset] ^ ch, and with ch = '\0' it is the table entry unchanged.
        char[] chars = new char[length];
        // The counter updates in this method do not feed into the decoded chars; only the table,
        // offset, key and ch do.
        int start = flowCounter + 107;
        flowParity = start % 128;
        int index = 0;

        while (index < length) {
            int step = flowCounter + 121;
            int parity = flowParity = step % 128;
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ ch);
            index++;
            int next = parity + 85;
            flowCounter = next % 128;
        }

        return new String(chars);
    }

    /**
     * Passes the public key and agent unchanged to ActionBridge.
     */
    public PresageBridge(String publicKey, IAgent agent) {
        super(publicKey, agent);
    }

    @Override
    final Class resolveClass(String cls) {
        int code = -1;
        // Each case decodes its name only after the hash matches, so unrelated names cost one
        // hashCode and no decoding.
        switch (cls.hashCode()) {
            case -2101347995:
                if (cls.equals(decodeString('\0', 8, 304).intern())) {
                    code = 13;
                }
                break;

            case -1907784110:
                if (cls.equals(decodeString('\0', 17, 225).intern())) {
                    code = 9;
                }
                break;

            case -1704786309:
                if (cls.equals(decodeString('\u7152', 20, 44).intern())) {
                    code = 1;
                }
                break;

            case -947485175:
                if (cls.equals(decodeString('\u3e2f', 27, 267).intern())) {
                    code = 11;
                }
                break;

            case -938422005:
                if (cls.equals(decodeString('\ub22f', 10, 140).intern())) {
                    code = 5;
                }
                break;

            case -610604286:
                if (cls.equals(decodeString('\0', 10, 294).intern())) {
                    code = 12;
                }
                break;

            case -474093646:
                if (cls.equals(decodeString('\0', 29, 196).intern())) {
                    // This counter step runs only when the name matched; a failed equals leaves
                    // the counters alone.
                    int next = flowParity + 65;
                    flowCounter = next % 128;
                    code = 8;
                }
                break;

            case -126768170:
                if (cls.equals(decodeString('\0', 44, 0).intern())) {
                    code = 0;
                }
                break;

            case 698887547:
                if (cls.equals(decodeString('\0', 19, 150).intern())) {
                    int next = flowParity + 43;
                    flowCounter = next % 128;
                    code = next % 2 != 0 ? 39 : 6;
                }
                break;

            case 1067648736:
                if (cls.equals(decodeString('\ue251', 27, 169).intern())) {
                    int next = flowCounter + 97;
                    flowParity = next % 128;
                    code = 7;
                }
                break;

            case 1346371759: {
                if (!cls.equals(decodeString('\0', 7, 133).intern())) {
                    break;
                }
                int next = flowParity + 43;
                flowCounter = next % 128;
                if (next % 2 != 0) {
                    code = 3;
                    break;
                }
                code = 4;
                break;
            }

            case 1871097647:
                if (!cls.equals(decodeString('\0', 22, 111).intern())) {
                    break;
                }
                code = 3;
                break;

            case 2109755994:
                if (!cls.equals(decodeString('\uc081', 47, 64).intern())) {
                    break;
                }
                code = 2;
                break;

            case 2128976055:
                if (cls.equals(decodeString('\u059a', 25, 242).intern())) {
                    code = 10;
                }
                break;

            default:
                break;
        }

        // Several codes share a class: 0 and 1 both give the InterstitialActivity in
        // io.presage.interstitial, while 2 and 3 give the one in io.presage.interstitial.ui, so
        // the two same-named classes are told apart by package.
        switch (code) {
            case 0:
            case 1:
                return InterstitialActivity.class;

            case 2:
            case 3:
                return io.presage.interstitial.ui.InterstitialActivity.class;

            case 4:
                return Presage.class;

            case 5:
                return PresageSdk.class;

            case 6:
                return PresageInterstitial.class;

            case 7:
                return PresageInterstitialCallback.class;

            case 8:
                // The inner wrapper types are resolvable too, so the action layer can refer to
                // listeners made by the wrap actions below.
                return InterstitialListener.class;

            case 9:
                return PresageOptinVideo.class;

            case 10:
                return PresageOptinVideoCallback.class;

            case 11:
                return OptinVideoListener.class;

            case 12:
                return RewardItem.class;

            case 13:
                return AdConfig.class;

            // Unknown names, and any code with no case here, come back as null rather than
            // throwing.
            default:
                return null;
        }
    }

    @Override
    final Map<String, ActionHandler> getHandlers() {
        // A fresh map is built on each call, so callers cannot change the handlers held by another
        // caller.
        Map<String, ActionHandler> handlers = new HashMap<>();
        // Captures this bridge so the anonymous handlers can pass it to the static wrap helpers,
        // which need an outer instance to build the inner listeners.
        PresageBridge bridge = this;
        handlers.put(decodeString('\0', 18, 312).intern(), new ActionHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Ignores its arguments and returns the SDK singleton.
                return getPresage();
            }
        });
        handlers.put(decodeString('\ubc77', 23, 330).intern(), new ActionHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Arguments are positional: index 0 is the ad object and index 1 the callback; too
                // few arguments throws IndexOutOfBoundsException and wrong types throw
                // ClassCastException.
                setInterstitialCallback((PresageInterstitial) args.get(0), (PresageInterstitialCallback) args.get(1));
                return null;
            }
        });
        handlers.put(decodeString('\0', 21, 353).intern(), new ActionHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Same argument order as the interstitial action: the video object first, then its
                // callback.
                setOptinVideoCallback((PresageOptinVideo) args.get(0), (PresageOptinVideoCallback) args.get(1));
                return null;
            }
        });
        handlers.put(decodeString('\0', 26, 374).intern(), new ActionHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Only builds the wrapper; events reach the bridge once the caller installs the
                // returned object with the set-callback action.
                return wrapInterstitialCallback(bridge, (PresageInterstitialCallback) args.get(0), ctx);
            }
        });
        handlers.put(decodeString('\ued66', 24, 400).intern(), new ActionHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // The ctx of this call is stored in the wrapper and sent back with every event it
                // later reports.
                return wrapOptinVideoCallback(bridge, (PresageOptinVideoCallback) args.get(0), ctx);
            }
        });
        int next = flowCounter + 67;
        flowParity = next % 128;
        if (next % 2 != 0) {
            return handlers;
        }
        int length = ((Object[]) null).length;
        return handlers;
    }

    @Override
    public final String getVersion() {
        int step = flowParity + 105;
        flowCounter = step % 128;
        String version = this.readSdkVersion();
        if (version == null) {
            return null;
        }
        int next = flowParity + 63;
        flowCounter = next % 128;
        return version.split(decodeString('\0', 1, 424).intern())[0];
    }

    @Override
    public final String readSdkVersion() {
        int step = flowCounter + 1;
        flowParity = step % 128;
        // An even step picks branch 70, the path that passes a one-element argument array to
        // invoke; an odd step calls the zero-argument form.
        int branch = step % 2 == 0 ? 70 : 10;
        String version;
        try {
            version = (String) (branch != 70
                    ? Class.forName(decodeString('\0', 47, 425).intern()).getMethod(decodeString('\0', 1, 472).intern()).invoke(null)
                    : Class.forName(decodeString('\0', 114, 85).intern()).getMethod(decodeString('\0', 1, 28211).intern())
                    .invoke(null, new Object[1]));
        } catch (Exception reflectionError) {
            // Fall back to the SDK's own version getter.
            try {
                return PresageSdk.getAdsSdkVersion();
            } catch (Throwable sdkError) {
                // Catches Throwable rather than Exception so that linkage errors, such as a
                // missing SDK class, also end in null instead of escaping.
                return null;
            }
        }
        int next = flowParity + 95;
        flowCounter = next % 128;
        // Reached only when the reflective call succeeded; its result is returned as is, including
        // null.
        return version;
    }

    /**
     * Returns the singleton from Presage.getInstance; the counter steps around the call do not
     * change which object is returned.
     */
    static Presage getPresage() {
        int step = flowCounter + 27;
        flowParity = step % 128;
        Presage instance = Presage.getInstance();
        int next = flowCounter + 67;
        flowParity = next % 128;
        if (next % 2 != 0) {
            return instance;
        }
        int trap = 92 / 0;
        return instance;
    }

    /**
     * Hands the caller's callback straight to the interstitial, which may be a raw app callback or
     * a wrapper from wrapInterstitialCallback.
     */
    static void setInterstitialCallback(PresageInterstitial interstitial, PresageInterstitialCallback callback) {
        int step = flowParity + 63;
        flowCounter = step % 128;
        boolean odd = step % 2 != 0;
        interstitial.setInterstitialCallback(callback);
        if (odd) {
            ((PresageBridge) null).superHashCode();
        }
        int next = flowParity + 9;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 28 / 0;
        }
    }

    /**
     * Opt-in video counterpart of setInterstitialCallback: the callback goes to the video object
     * unchanged.
     */
    static void setOptinVideoCallback(PresageOptinVideo video, PresageOptinVideoCallback callback) {
        int step = flowCounter + 59;
        flowParity = step % 128;
        boolean even = step % 2 == 0;
        video.setOptinVideoCallback(callback);
        if (even) {
            ((PresageBridge) null).superHashCode();
        }
        int next = flowParity + 65;
        flowCounter = next % 128;
    }

    /**
     * Static, so the bridge must be passed in explicitly; bridge.new binds the listener to that
     * bridge, and its events are reported there.
     */
    static PresageInterstitialCallback wrapInterstitialCallback(PresageBridge bridge, PresageInterstitialCallback callback, CallContext ctx) {
        InterstitialListener listener = bridge.new InterstitialListener(callback, ctx);
        int next = flowCounter + 95;
        flowParity = next % 128;
        if (next % 2 != 0) {
            return listener;
        }
        ((PresageBridge) null).superHashCode();
        return listener;
    }

    static PresageOptinVideoCallback wrapOptinVideoCallback(PresageBridge bridge, PresageOptinVideoCallback callback, CallContext ctx) {
        // Same pattern as wrapInterstitialCallback for opt-in video callbacks.
        OptinVideoListener listener = bridge.new OptinVideoListener(callback, ctx);
        int next = flowParity + 53;
        flowCounter = next % 128;
        return listener;
    }

    /**
     * Wraps an app's opt-in video callback. Every event is first reported to the bridge, sometimes
     * with an extra argument such as the error code or reward item, and only then forwarded to the
     * delegate, so the bridge records events even when no delegate was given.
     */
    class OptinVideoListener implements IAdEventSink, PresageOptinVideoCallback {
        private static int flowParity = 1;
        private static int flowCounter;
        /**
         * Subtracted from every table entry that decode reads, giving the final char.
         */
        private static int charOffset = 40;
        private static char[] charTable = {};
        /**
         * Together with decodeBytes, selects which input decode reads; while decodeBytes is true
         * only the byte path runs and the other flags are never consulted.
         */
        private static boolean decodeReversedChars = true;
        private static boolean decodeBytes = true;
        /**
         * Outer bridge that receives the reports; set when the listener is built.
         */
        private PresageBridge bridge = PresageBridge.this;
        /**
         * May be null; each callback checks it before forwarding.
         */
        private PresageOptinVideoCallback delegate;
        /**
         * Returned to the bridge with each report so that events can be tied back to the call that
         * made this wrapper.
         */
        private CallContext context;

        OptinVideoListener(PresageOptinVideoCallback callback, CallContext ctx) {
            delegate = callback;
            context = ctx;
        }

        @Override
        public void onAdAvailable() {
            // Reporting comes before forwarding, so the event is recorded even if the delegate is
            // missing.
            bridge.reportEvent(this, context, decode(127, null, null, "").intern());
            // Reads the delegate once into a local, so the null check and the call use the same
            // reference.
            PresageOptinVideoCallback callback = delegate;
            if (callback != null) {
                int step = flowCounter + 83;
                flowParity = step % 128;
                callback.onAdAvailable();
                int next = flowParity + 55;
                flowCounter = next % 128;
            }
            int last = flowParity + 35;
            flowCounter = last % 128;
        }

        @Override
        public void onAdNotAvailable() {
            int step = flowCounter + 11;
            flowParity = step % 128;
            bridge.reportEvent(this, context, decode(127, null, null, "").intern());
            PresageOptinVideoCallback callback = delegate;
            if (callback != null) {
                int next = flowCounter + 93;
                flowParity = next % 128;
                boolean even = next % 2 == 0;
                callback.onAdNotAvailable();
                if (even) {
                    int length = ((Object[]) null).length;
                }
            }
            int last = flowCounter + 19;
            flowParity = last % 128;
        }

        @Override
        public void onAdLoaded() {
            int step = flowParity + 89;
            flowCounter = step % 128;
            bridge.reportEvent(this, context, decode(127, null, null, "").intern());
            PresageOptinVideoCallback callback = delegate;
            if (callback != null) {
                callback.onAdLoaded();
                int next = flowCounter + 15;
                flowParity = next % 128;
            }
        }

        @Override
        public void onAdNotLoaded() {
            int step = flowCounter + 117;
            flowParity = step % 128;
            bridge.reportEvent(this, context, decode(127, null, null, "").intern());
            PresageOptinVideoCallback callback = delegate;
            if (callback != null) {
                int next = flowParity + 47;
                flowCounter = next % 128;
                boolean odd = next % 2 != 0;
                callback.onAdNotLoaded();
                if (odd) {
                    ((OptinVideoListener) null).superHashCode();
                }
            }
        }

        @Override
        public void onAdDisplayed() {
            int step = flowParity + 93;
            flowCounter = step % 128;
            bridge.reportEvent(this, context, decode(127, null, null, "").intern());
            PresageOptinVideoCallback callback = delegate;
            if (callback != null) {
                callback.onAdDisplayed();
            }
            int next = flowParity + 103;
            flowCounter = next % 128;
        }

        @Override
        public void onAdClosed() {
            // Both branches report first and return early without a delegate; they differ only in
            // the shift passed to decode.
            int step = flowParity + 7;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                bridge.reportEvent(this, context, decode(111, null, null, "").intern());
                if (delegate == null) {
                    return;
                }
            } else {
                bridge.reportEvent(this, context, decode(127, null, null, "").intern());
                if (delegate == null) {
                    return;
                }
            }
            delegate.onAdClosed();
            int next = flowCounter + 123;
            flowParity = next % 128;
        }

        @Override
        public void onAdError(int errorCode) {
            int step = flowCounter + 27;
            flowParity = step % 128;
            // The error code is boxed and sent as an extra report argument ahead of forwarding it.
            bridge.reportEvent(this, context, decode(127, null, null, "").intern(), Integer.valueOf(errorCode));
            PresageOptinVideoCallback callback = delegate;
            if (callback != null) {
                callback.onAdError(errorCode);
            }
            int next = flowCounter + 103;
            flowParity = next % 128;
        }

        @Override
        public void onAdRewarded(RewardItem item) {
            // The reward item goes to the bridge as an extra argument, and to the delegate
            // afterwards.
            int step = flowParity + 87;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                bridge.reportEvent(this, context, decode(127, null, null, "").intern(), item);
                if (delegate == null) {
                    return;
                }
            } else {
                bridge.reportEvent(this, context, decode(60, null, null, "").intern(), item);
                if (delegate == null) {
                    return;
                }
            }
            int next = flowParity + 35;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                delegate.onAdRewarded(item);
            } else {
                delegate.onAdRewarded(item);
                int trap = 50 / 0;
            }
        }

        @Override
        public final Object getDelegate() {
            int step = flowParity + 79;
            int counter = flowCounter = step % 128;
            PresageOptinVideoCallback callback = delegate;
            int next = counter + 11;
            flowParity = next % 128;
            if (next % 2 == 0) {
                int trap = 81 / 0;
                return callback;
            }
            return callback;
        }

        // Maps the input codes, read back to front, through charTable.
        private static String decode(int shift, int[] codes, String charsText, String bytesText) {
            byte[] bytes = bytesText != null ? bytesText.getBytes(Charset.forName("")) : null;
            char[] chars = charsText != null ? charsText.toCharArray() : null;
            char[] table = charTable;
            int offset = charOffset;
            // Byte path: result[i] = table[bytes[n-1-i] + shift] - offset, so the input is read
            // back to front. For three bytes, result[0] comes from bytes[2] and result[2] from
            // bytes[0]; since Java bytes are signed, values of 0x80 and above lower the table
            // index.
            if (decodeBytes) {
                int step = flowParity + 55;
                flowCounter = step % 128;
                int length = bytes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    int next = flowCounter + 7;
                    flowParity = next % 128;
                    result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                }
                return new String(result);
            }
            // Char path: like the byte path, but shift is subtracted from the input char rather
            // than added.
            if (decodeReversedChars) {
                int step = flowCounter + 17;
                int parity = flowParity = step % 128;
                int length = chars.length;
                char[] result = new char[length];
                int next = parity + 5;
                flowCounter = next % 128;
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                }
                return new String(result);
            }
            // Int path, reached only when both flags are false.
            int length = codes.length;
            char[] result = new char[length];
            int index = 0;
            while (index < length) {
                int step = flowCounter + 93;
                flowParity = step % 128;
                if (step % 2 != 0) {
                    result[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
                    index++;
                    continue;
                }
                result[index] = (char) (table[codes[length / 0 * index] >> shift] - offset);
                index += 29;
            }
            return new String(result);
        }

        /**
         * Returns Object's identity-based hash, skipping any override in this class.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Interstitial counterpart of OptinVideoListener: each event is reported to the bridge with
     * the stored CallContext, then passed to the wrapped callback if there is one. Event names
     * come from this class's own decode, which reads a key from the first char of the string it is
     * given.
     */
    class InterstitialListener implements IAdEventSink, PresageInterstitialCallback {
        private static int flowParity = 1;
        /**
         * Applied in decode to every position after the key; the cast to char keeps only its low
         * 16 bits.
         */
        private static long xorKey = 4472362939600566962L;
        private static int flowCounter;
        private PresageBridge bridge = PresageBridge.this;
        private PresageInterstitialCallback delegate;
        private CallContext context;

        InterstitialListener(PresageInterstitialCallback callback, CallContext ctx) {
            delegate = callback;
            context = ctx;
        }

        @Override
        public void onAdAvailable() {
            // Reported before the null check, so the bridge sees the event even with no app
            // callback.
            bridge.reportEvent(this, context, decode("").intern());
            PresageInterstitialCallback callback = delegate;
            if (callback != null) {
                int step = flowCounter + 111;
                flowParity = step % 128;
                boolean even = step % 2 == 0;
                callback.onAdAvailable();
                if (even) {
                    int trap = 72 / 0;
                }
                int next = flowCounter + 109;
                flowParity = next % 128;
            }
        }

        @Override
        public void onAdNotAvailable() {
            bridge.reportEvent(this, context, decode("").intern());
            PresageInterstitialCallback callback = delegate;
            if (callback != null) {
                int step = flowParity + 109;
                flowCounter = step % 128;
                boolean odd = step % 2 != 0;
                callback.onAdNotAvailable();
                if (odd) {
                    ((InterstitialListener) null).superHashCode();
                }
                int next = flowCounter + 11;
                flowParity = next % 128;
            }
        }

        @Override
        public void onAdLoaded() {
            int step = flowParity + 15;
            flowCounter = step % 128;
            bridge.reportEvent(this, context, decode("").intern());
            PresageInterstitialCallback callback = delegate;
            if (callback != null) {
                callback.onAdLoaded();
                int next = flowCounter + 61;
                flowParity = next % 128;
            }
        }

        @Override
        public void onAdNotLoaded() {
            int step = flowCounter + 63;
            flowParity = step % 128;
            bridge.reportEvent(this, context, decode("").intern());
            PresageInterstitialCallback callback = delegate;
            if (callback != null) {
                int next = flowCounter + 27;
                flowParity = next % 128;
                boolean even = next % 2 == 0;
                callback.onAdNotLoaded();
                if (even) {
                    ((InterstitialListener) null).superHashCode();
                }
                int after = flowParity + 49;
                flowCounter = after % 128;
            }
            int last = flowCounter + 65;
            flowParity = last % 128;
        }

        @Override
        public void onAdDisplayed() {
            bridge.reportEvent(this, context, decode("").intern());
            PresageInterstitialCallback callback = delegate;
            if (callback != null) {
                callback.onAdDisplayed();
                int next = flowCounter + 99;
                flowParity = next % 128;
            }
            int last = flowCounter + 81;
            flowParity = last % 128;
            if (last % 2 != 0) {
                return;
            }
            int trap = 67 / 0;
        }

        @Override
        public void onAdClosed() {
            // Both branches report and then forward to the delegate; they differ only in the extra
            // argument passed to reportEvent.
            int step = flowParity + 83;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                bridge.reportEvent(this, context, decode("").intern());
                if (delegate != null) {
                    delegate.onAdClosed();
                }
            } else {
                bridge.reportEvent(this, context, decode("").intern(), new Object[1]);
                if (delegate != null) {
                    delegate.onAdClosed();
                }
            }
            int next = flowParity + 93;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 58 / 0;
            }
        }

        @Override
        public void onAdError(int errorCode) {
            int step = flowCounter + 53;
            flowParity = step % 128;
            if (step % 2 == 0) {
                // Here the error code travels inside a one-element Object array; the other branch
                // passes the boxed Integer on its own.
                String event = decode("").intern();
                Object[] extras = new Object[1];
                extras[0] = errorCode;
                bridge.reportEvent(this, context, event, extras);
                if (delegate != null) {
                    delegate.onAdError(errorCode);
                }
            } else {
                bridge.reportEvent(this, context, decode("").intern(), Integer.valueOf(errorCode));
                if (delegate != null) {
                    delegate.onAdError(errorCode);
                }
            }
            int next = flowParity + 11;
            flowCounter = next % 128;
        }

        @Override
        public final Object getDelegate() {
            int step = flowCounter + 107;
            flowParity = step % 128;
            PresageInterstitialCallback callback;
            if (step % 2 != 0) {
                callback = delegate;
            } else {
                callback = delegate;
                ((InterstitialListener) null).superHashCode();
            }
            return callback;
        }

        // The first char is the key; the rest is XOR-ed with position, key and xorKey.
        private static String decode(String text) {
            int step = flowParity + 121;
            flowCounter = step % 128;
            // The text must have at least one char, which becomes the key; a one-char text decodes
            // to an empty string.
            char[] chars = text != null ? text.toCharArray() : null;
            char key = chars[0];
            char[] result = new char[chars.length - 1];
            int next = flowCounter + 15;
            flowParity = next % 128;
            // Starts at 1 because position 0 holds the key. Worked case: result[0] = chars[1] ^ (1
            // * key) ^ xorKey, narrowed to char, and each later position uses index times key.
            for (int index = 1; index < chars.length; index++) {
                result[index - 1] = (char) (int) (chars[index] ^ index * key ^ xorKey);
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Object's identity-based hash for the bridge itself, skipping any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
