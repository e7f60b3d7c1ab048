/*
 * Stores alert display state in the shared AlertManager preferences and decides whether an
 * InfoAlert is shown. Dismissed alerts are kept as a JSON list, and first-shown times as a JSON
 * map from alert id to epoch millis. Both are read and written through one shared Json instance.
 * Reads fall back to empty collections and writes swallow errors. shouldShowAlert reads both
 * stores, records a first-shown time, and calls reportAlert. The getters throw if prefs is unset,
 * while the save and report methods absorb that failure.
 */
package app.core;

import android.content.SharedPreferences;

import io.zallator.mobile.api.models.InfoAlert;
import io.zallator.mobile.util.AlertManager;

import static io.zallator.mobile.util.AlertManager.prefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

public abstract class AlertPrefs {
   /**
    * Single Json configuration used for every encode and decode here, so stored strings are read
    * back with the settings they were written with.
    */
   public static final Json jsonInstance = JsonFactory.build(new LambdaAdapter(0));

   /**
    * A missing key or any decoding failure yields the empty list rather than an exception. An
    * unset prefs still throws, because that check sits outside the try.
    */
   public static List getDismissedAlerts() {
      SharedPreferences current = prefs;
      SharedPreferences preferences = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         preferences = null;
      }

      String stored = preferences.getString("dismissedAlerts", null);
      List fallback = EmptyList.INSTANCE;
      if (stored == null) {
         return fallback;
      } else {
         try {
            Json json = jsonInstance;
            json.getClass();
            return (List)json.decodeFromString(new KSerializerList(AlertManager.DismissedAlert.Companion.serializer()), stored);
         } catch (Exception e) {
            Regex logger = Analytics.reasonPattern;
            e.getMessage();
            return fallback;
         }
      }
   }

   /**
    * Returns the id to first-shown millis map, with the same empty fallback for a missing key or
    * unreadable JSON.
    */
   public static Map getFirstShownAlerts() {
      SharedPreferences current = prefs;
      SharedPreferences preferences = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         preferences = null;
      }

      String stored = preferences.getString("firstShownAlerts", null);
      Map fallback = EmptyMap.INSTANCE;
      if (stored == null) {
         return fallback;
      } else {
         try {
            Json json = jsonInstance;
            json.getClass();
            StringSerializer keySerializer = StringSerializer.INSTANCE;
            LongSerializer valueSerializer = LongSerializer.INSTANCE;
            return (Map)json.decodeFromString(new MapSerializer(valueSerializer), stored);
         } catch (Exception e) {
            Regex logger = Analytics.reasonPattern;
            e.getMessage();
            return fallback;
         }
      }
   }

   // Reports an alert at most once per day.
   public static void reportAlert(String type, String id) {
      // Each id gets its own timestamp key, so ids are throttled separately. Any failure while
      // reading or writing it is swallowed, and the method carries on.
      try {
         String key = "alert_reported_" + id;
         long now = System.currentTimeMillis();
         SharedPreferences current = prefs;
         SharedPreferences preferences = current;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
         }

         // Example: a last report at 1,000,000 ms and now at 50,000,000 ms differ by 49,000,000.
         // That is under 86,400,000, so the method returns without touching the timestamp. A
         // missing key reads as 0, so a first report passes.
         if (now - preferences.getLong(key, 0L) < 86400000L) {
            return;
         }

         preferences = prefs;
         if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
         }

         // apply() updates the in-memory value at once, so the next call already sees the new
         // timestamp.
         preferences.edit().putLong(key, now).apply();
      } catch (Throwable e) {
      }

      Regex logger = Analytics.reasonPattern;
      MapBuilder properties = EmptySerializers.createMapBuilder();
      if (type != null) {
         properties.put("type", type);
      }

      properties.put("", id);
      properties.build();
   }

   /**
    * Replaces the whole stored list. If encoding or the write fails, the error is caught and the
    * earlier value is left as it was.
    */
   public static void saveDismissedAlerts(ArrayList alerts) {
      try {
         Json json = jsonInstance;
         json.getClass();
         String encoded = json.encodeToString(new KSerializerList(AlertManager.DismissedAlert.Companion.serializer()), alerts);
         SharedPreferences current = prefs;
         SharedPreferences preferences = current;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
         }

         preferences.edit().putString("dismissedAlerts", encoded).apply();
      } catch (Exception e) {
         Regex logger = Analytics.reasonPattern;
         e.getMessage();
      }
   }

   public static void saveFirstShownAlerts(LinkedHashMap shownTimes) {
      try {
         Json json = jsonInstance;
         json.getClass();
         StringSerializer keySerializer = StringSerializer.INSTANCE;
         LongSerializer valueSerializer = LongSerializer.INSTANCE;
         String encoded = json.encodeToString(new MapSerializer(valueSerializer), shownTimes);
         SharedPreferences current = prefs;
         SharedPreferences preferences = current;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
         }

         preferences.edit().putString("firstShownAlerts", encoded).apply();
      } catch (Exception e) {
         Regex logger = Analytics.reasonPattern;
         e.getMessage();
      }
   }

   /**
    * Only the types alert and success can be shown. Any other type, null included, returns false
    * with no state change.
    */
   public static boolean shouldShowAlert(InfoAlert alert) {
      String type = alert.getType();
      if (Intrinsics.areEqual(type, "alert") || Intrinsics.areEqual(type, "success")) {
         String id = alert.getId();
         // Without an id nothing can be tracked, so the alert is shown every time and reported
         // under the fixed id legacy.
         if (id != null && id.length() != 0) {
            Iterator iterator = getDismissedAlerts().iterator();
            boolean dismissed = false;

            // Running off the end of the list leaves dismissed false. A matching id breaks only
            // the inner loop and falls through to set it true.
            label43: {
               while(true) {
                  if (!iterator.hasNext()) {
                     break label43;
                  }

                  if (Intrinsics.areEqual(((AlertManager.DismissedAlert)iterator.next()).getAlertId(), id)) {
                     break;
                  }
               }

               dismissed = true;
            }

            if (dismissed) {
               return false;
            } else {
               // A null duration never expires. Example: first shown at 1,000,000 ms with 5
               // minutes gives 1,300,000; at 1,400,000 left is -100,000, clamps to 0, and the
               // alert is hidden. An alert not yet recorded passes.
               Number duration = alert.getDurationMinutes();
               if (duration != null) {
                  int minutes = duration.intValue();
                  Long firstShown = (Long)getFirstShownAlerts().get(id);
                  long now = System.currentTimeMillis();
                  Long remaining;
                  if (firstShown != null) {
                     long left = firstShown + (long)minutes * 60000L - now;
                     remaining = left;
                     if (left < 0L) {
                        remaining = 0L;
                     }
                  } else {
                     remaining = null;
                  }

                  if (remaining != null && remaining == 0L) {
                     return false;
                  }
               }

               // A time is stored only for a new id, so the duration counts from the first
               // display, not the latest.
               LinkedHashMap shownTimes = EmptySerializers.toMutableMap(getFirstShownAlerts());
               if (!shownTimes.containsKey(id)) {
                  shownTimes.put(id, System.currentTimeMillis());
                  saveFirstShownAlerts(shownTimes);
               }

               // Every positive answer reports, relying on reportAlert's own daily throttle.
               reportAlert(type, id);
               return true;
            }
         } else {
            reportAlert(type, "legacy");
            return true;
         }
      } else {
         return false;
      }
   }
}
