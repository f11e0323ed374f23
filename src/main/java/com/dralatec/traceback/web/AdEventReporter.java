/*
 * Builds JSON payloads for ad lifecycle events (show, click, close, load) and hands each to the
 * matching enqueue method of an EventQueue. Every report method calls buildEventPayload, which
 * takes the event id from the caller's data or derives one from the name and ad type. It then adds
 * name, kind, ad type and a boolean flag, and merges these fields into a copy of data that lacks
 * the excluded key. The constant keys for kind and the flag come from unscramble.
 */
package com.dralatec.traceback.web;

import android.text.TextUtils;

import com.dralatec.traceback.Advertising;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper methods for send ads events to Traceback.
 */
public final class AdEventReporter {
  /**
   * Receives every built payload; the four report methods differ only in which enqueue method they
   * call.
   */
  private final EventQueue queue;

  private static int indexA = 1;

  private static int shiftBits = 174;

  private static int indexB = 0;

  public AdEventReporter(EventQueue queue) {
    this.queue = queue;
  }

  /**
   * Reports the ad showed.
   */
  public final void reportShow(String name, Advertising.AdType adType,
                               JSONObject data) {
    indexB = (indexA + 37) % 128;
    if (indexB % 2 != 0) {
    }
    // The data argument must be non-null, because buildEventPayload calls optString on it.
    queue.enqueueShow(buildEventPayload(name, adType, data));
    indexB = (indexA + 95) % 128;
    if (indexB % 2 != 0) {
    }
  }

  /**
   * Reports the ad clicked.
   */

  public final void reportClick(String name, Advertising.AdType adType,
                                JSONObject data) {
    indexA = (indexB + 19) % 128;
    if (indexA % 2 != 0) {
    }
    queue.enqueueClick(buildEventPayload(name, adType, data));
    indexB = (indexA + 13) % 128;
    if (indexB % 2 == 0) {
    }
  }

  /**
   * Reports the ad closed.
   */

  public final void reportClose(String name, Advertising.AdType adType, JSONObject data) {
    indexB = (indexA + 67) % 128;
    if (indexB % 2 != 0) {
    }
    queue.enqueueClose(buildEventPayload(name, adType, data));
    indexB = (indexA + 49) % 128;
    // indexA stays odd and indexB even, so this branch is never taken.
    if (indexB % 2 != 0) {
      int length = ((Object[]) null).length;
    }
  }

  /**
   * Reports the ad loaded.
   */

  public final void reportLoad(String name, Advertising.AdType adType,
                               JSONObject data) {
    indexB = (indexA + 97) % 128;
    if (indexB % 2 != 0) {
    }
    queue.enqueueLoad(buildEventPayload(name, adType, data));
    indexA = (indexB + 37) % 128;
    if (indexA % 2 == 0) {
    }
  }

  /**
   * Returns a copy of data without the excluded key, combined with payload through
   * EventJsonUtils.merge.
   */
  private static JSONObject buildEventPayload(String name, Advertising.AdType adType, JSONObject data) {
    JSONObject payload = new JSONObject();
    try {
      // optString yields an empty string when the key is absent, so the isEmpty check covers both
      // a missing id and an empty one.
      String offerCampaignId = data.optString(StringDecoder.ID_KEY);

      if (TextUtils.isEmpty(offerCampaignId)) {
        // The fallback id is the hex form of the hash of name followed by adType's string, so
        // equal pairs always get equal ids; a hash of -1 gives "ffffffff", because toHexString
        // treats the int as unsigned.
        offerCampaignId = Integer.toHexString(new StringBuilder().append(name).append(adType).toString().hashCode());
        indexB = (indexA + 43) % 128;
        if (indexB % 2 == 0) {
        }
      }


      // If any put throws, the catch block merges only the fields already added.
      payload.put(StringDecoder.ID_KEY, offerCampaignId);
      payload.put(StringDecoder.NAME_KEY, name);
      payload.put(StringDecoder.KIND_KEY, unscramble(277, 9, false, "", 2).intern());
      payload.put(StringDecoder.AD_TYPE_KEY, adType.getValue());
      payload.put(unscramble(285, 6, true, "", 2).intern(), true);
      indexA = (indexB + 119) % 128;
      if (indexA % 2 == 0) {
      }
    } catch (JSONException e) {
      // The error path returns the same kind of merge as the normal path, just with a partly
      // filled payload.
      JSONObject consolidatedEvent = EventJsonUtils.copy(data);
      consolidatedEvent.remove(StringDecoder.EXCLUDED_KEY);
      EventJsonUtils.merge(consolidatedEvent, payload);

      return consolidatedEvent;
    }

    JSONObject consolidatedEvent = EventJsonUtils.copy(data);
    consolidatedEvent.remove(StringDecoder.EXCLUDED_KEY);
    EventJsonUtils.merge(consolidatedEvent, payload);

    return consolidatedEvent;
  }

  // Decodes a scrambled string constant.
  private static String unscramble(
      final int key,
      final int limit,
      final boolean swap,
      final String message,
      final int scramble) {

    char[] carr0 = null;
    if (message != null) {
      indexA = (indexB + 103) % 128;
      if (indexA % 2 != 0) {
      }
      carr0 = message.toCharArray();
    }
    // carr always has exactly limit chars; each char at index i is derived from message char i,
    // key and shiftBits.
    int i = 0;
    final char[] carr =
        new char[limit];

    while (!(i >= limit)) {
      indexB = (indexA + 83) % 128;
      if (indexB % 2 == 0) {
        carr[i] = (char) (carr0[i] + key
        );
        carr[i] -=

            shiftBits;
        i++;
      } else {
        carr[i] = (char)
            (key / carr0[i]);
        carr[i] <<=
            shiftBits
        ;
        i += 39;
      }
    }

    // Rotates left by scramble places; with limit 6 and scramble 2, "abcdef" becomes "cdefab".
    if (scramble > 0) {
      indexB = (indexA + 15) % 128;
      if (indexB % 2 != 0) {
      }
      final char[] temp =
          new char[limit
              ];

      // Both later copies read from temp, since copying carr onto itself would overwrite chars not
      // yet moved.
      System.
          arraycopy(
              carr, 0, temp, 0, limit);

      System.
          arraycopy(
              temp, 0, carr,

              limit - scramble,
              scramble);

      System.
          arraycopy(
              temp, scramble, carr, 0,


              limit - scramble
      );
    }

    // When swap is set, the rotated chars are returned in reverse order, so "ab" becomes "ba".
    if (swap) {
      final char[] swapped = new char[limit];
      for (i = 0; i < limit; i++) {
        indexB = (indexA + 55) % 128;
        if (indexB % 2 == 0) {
        }
        swapped[i] = carr[limit - i - 1];
      }

      return new String(swapped);
    }

    return new String(carr
    );

  }
}
