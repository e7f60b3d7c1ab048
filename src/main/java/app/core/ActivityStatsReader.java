/*
 * Static helpers over Android system services and views: detecting a VPN network that another app
 * owns, finding this app's latest matching process exit record, publishing a process state
 * summary, and setting editor surrounding text and view outlines with per-API-level fallbacks. A
 * missing system service leads to null, false or no action rather than an exception.
 */
package app.core;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.inputmethod.EditorInfo;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityStatsReader {
   /**
    * Returns true when any network's capabilities carry transport 4 (TRANSPORT_VPN). Any exception
    * thrown inside the try is captured as a Kotlin Result failure and mapped to false.
    */
   public static boolean isVpnActive(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Object result;
      try {
         ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
         boolean found = false;
         if (connectivityManager == null) {
            return false;
         }

         int uid = android.os.Process.myUid();
         Network[] networks = connectivityManager.getAllNetworks();
         Intrinsics.checkNotNullExpressionValue(networks, "getAllNetworks(...)");
         for (Network network : networks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // a VPN transport counts unless it is owned by this app
            if (networkCapabilities != null && networkCapabilities.hasTransport(4) && (Build.VERSION.SDK_INT < 30 || networkCapabilities.getOwnerUid() != uid)) {
               found = true;
               break;
            }
         }

         result = found;
      } catch (Throwable e) {
         result = kotlin.ResultKt.createFailure(e);
      }

      return (Boolean)(result instanceof kotlin.Result.Failure ? Boolean.FALSE : result);
   }

   /**
    * Returns null when maxCount is not positive or the service is missing. Otherwise it copies
    * reason, status, description, timestamp, importance, PSS and RSS from the first returned
    * record whose process name equals the package name and whose timestamp is at least
    * minTimestamp.
    */
   public static ActivityStats findLastProcessExitInfo(Context context, int maxCount, long minTimestamp) {
      if (maxCount > 0) {
         ActivityManager am = context.getSystemService(ActivityManager.class);
         if (am != null) {
            Iterable<ApplicationExitInfo> infos = am.getHistoricalProcessExitReasons(context.getPackageName(), maxCount, 0);
            Intrinsics.checkNotNullExpressionValue(infos, "getHistoricalProcessExitReasons(...)");
            ApplicationExitInfo exitInfo = null;
            for (Object element : infos) {
               ApplicationExitInfo it = (ApplicationExitInfo)element;
               // Records from the app's other processes, whose names differ from the package name,
               // are skipped, as are records older than minTimestamp.
               if (Intrinsics.areEqual(it.getProcessName(), context.getPackageName()) && it.getTimestamp() >= minTimestamp) {
                  exitInfo = it;
                  break;
               }
            }

            if (exitInfo != null) {
               return new ActivityStats(exitInfo.getReason(), exitInfo.getStatus(), exitInfo.getDescription(), exitInfo.getTimestamp(), exitInfo.getImportance(), exitInfo.getPss(), exitInfo.getRss());
            }

            return null;
         }
      }

      return null;
   }

   public static void setProcessStateSummary(Context context, String processStateSummary) {
      ActivityManager am = context.getSystemService(ActivityManager.class);
      if (am != null) {
         // The summary is stored as bytes in TextCharsets.DEFAULT, so whoever reads it back must
         // decode it with the same charset.
         byte[] summaryBytes = processStateSummary.getBytes(TextCharsets.DEFAULT);
         Intrinsics.checkNotNullExpressionValue(summaryBytes, "getBytes(...)");
         am.setProcessStateSummary(summaryBytes);
      }

   }

   public static void setInitialSurroundingSubText(EditorInfo info, CharSequence subText) {
      // Offset 0 states that subText begins at the start of the editor's full text.
      info.setInitialSurroundingSubText(subText, 0);
   }

   public static void setOutlinePath(Outline outline, Path path) {
      // API 30 and later accept any path. On API 29, setConvexPath rejects a non-convex path with
      // IllegalArgumentException, which is swallowed so the outline keeps its previous shape.
      // Below 29, convexity is checked first, so a non-convex path is simply not applied.
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 30) {
         outline.setPath(path);
      } else if (sdk >= 29) {
         try {
            outline.setConvexPath(path);
         } catch (IllegalArgumentException e) {
         }

      } else {
         if (path.isConvex()) {
            outline.setConvexPath(path);
         }

      }
   }
}
