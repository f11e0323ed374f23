package com.dralatec.traceback.web;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for send value events to TraceBack.
 */
public final class ValueEventReporter {
  private static long longKey = -750556408528127805L;
  private static char xorKey = 0;
  private static int keyIndex = 0;
  private static int stepIndex = 1;
  private static int phase = 0;

  /**
   * Sends value event to TraceBack.
   *
   * @param name Name of the event
   * @param value Value of the event
   * @param currency A currency code of the value
   * @param cacheQueue Receiver of the built event
   */
  public static void reportValue(
      final String name,
      final double value,
      final String currency,
      final EventCallback cacheQueue) {
    final JSONObject payload = new JSONObject();
    try {
      payload.put(unscramble("", '\uc644', "", "", 0).intern(), name);
      payload.put(unscramble("", '\uee40', "", "", 1571988860).intern(), value);
      payload.put(unscramble("", '\ufafa', "", "", 0).intern(), currency);
      cacheQueue.onResult(unscramble("", '\uec52', "", "", 1862673293)
          .intern(), payload);
    } catch (JSONException e) {
      Logger.error(unscramble("", '\uc72a', "", "", 1137052337).intern(),
          unscramble("", '\0', "", "", 1263820299).intern(), e);
      return;
    }
    stepIndex = (phase + 31) % 128;
    if (stepIndex % 2 != 0) {
    }
  }

  // Decodes a scrambled string constant.
  private static String unscramble(
      final String stateText,
      final char firstMask,
      final String keyText,
      final String cipherText,
      final int keyOffset) {
    final char[] cipher = cipherText != null ? cipherText.toCharArray() : null;
    char[] keyChars = null;
    if (keyText != null) {
      stepIndex = (phase + 17) % 128;
      keyChars = keyText.toCharArray();
      // phase is never changed, so this branch is never taken.
      if (stepIndex % 2 == 0) {
        int length = ((Object[]) null).length;
      }
    }
    char[] stateChars = null;
    if (stateText != null) {
      stepIndex = (phase + 49) % 128;
      stateChars = stateText.toCharArray();
      // phase is never changed, so this branch is never taken.
      if (stepIndex % 2 == 0) {
        ((ValueEventReporter) null).superHashCode();
      }
    }
    final char[] state = stateChars.clone();
    final char[] key = keyChars.clone();
    state[0] = (char) (firstMask ^ state[0]);
    key[2] += (char) keyOffset;
    final char[] plain = new char[cipher.length];

    for (int x = 0; x < plain.length; x++) {
      KeySchedule.next(state, key, x);
      plain[x] = (char) (cipher[x] ^ state[(x + 3) % 4] ^ longKey ^ keyIndex ^ xorKey);
    }

    return new String(plain);
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
