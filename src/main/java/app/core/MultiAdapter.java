/*
 * Implements many unrelated callback and provider interfaces in one class, all backed by the
 * single context object. Each method casts context to the type its role needs. An instance
 * therefore works only for the methods that match what it was built with; the others fail with
 * ClassCastException. The constructors choose that object directly, by a numeric case, or from a
 * KeysetConfig. Roles include permission dispatch, insets handling, menu hover timing, DNS lookup,
 * Reed-Solomon correction, JSON writing, animation parsing and serializer lookup.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import javax.crypto.NoSuchPaddingException;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class MultiAdapter implements DnsResolver, PageSelectListener, MenuHoverListener, InsetsListener, EngineLookup, EmojiLoader, InstanceProvider, Observer, CancelListener, PageScrollListener {
   public static final Object LOCK = new Object();
   /**
    * Fallback for the default case when the descriptor-based factory cannot be obtained.
    */
   public static final BasicInfoFactory DEFAULT_TARGET = new BasicInfoFactory(1);
   /**
    * The runtime type of this field decides which methods of this instance can run.
    */
   public Object context;

   public MultiAdapter() {
   }

   public MultiAdapter(Object context) {
      this.context = context;
   }

   /**
    * Selects context by case. Any number without its own case builds the composite message-info
    * factory.
    */
   public MultiAdapter(int a) {
      switch (a) {
         case 3:
            if (Build.VERSION.SDK_INT >= 26) {
               this.context = new AccessibilityProviderApi26(this);
               return;
            }

            this.context = new AccessibilityProviderApi16(this);
            return;
         case 13:
            GaloisField field = GaloisField.DEFAULT;
            this.context = new Callback(29, field);
            return;
         case 15:
            this.context = new ConcurrentHashMap(16);
            return;
         case 24:
            PoolItem[] items = new PoolItem[16];
            this.context = new ItemPool(items);
            return;
         case 28:
            this.context = Build.VERSION.SDK_INT >= 28 ? new DecoderApi28(2) : new ComponentFactory(17);
            return;
         default:
            InfoFactory descriptorFactory;
            try {
               // Loaded by name at runtime. If the class or method is absent, or the call throws,
               // DEFAULT_TARGET takes its place.
               descriptorFactory = (InfoFactory)Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
            } catch (Exception e) {
               descriptorFactory = DEFAULT_TARGET;
            }

            InfoFactory[] factories = new InfoFactory[]{BasicInfoFactory.GENERATED, descriptorFactory};
            CompositeInfoFactory composite = new CompositeInfoFactory();
            composite.factories = factories;
            Charset charset = ProtoInternal.UTF_8;
            this.context = composite;
      }
   }

   /**
    * Fails fast without a keyset name. A null file name selects the default shared preferences;
    * otherwise the named file opens in private mode (0). The stored context is the config's
    * manager, not the preferences.
    */
   public MultiAdapter(KeysetConfig config) {
      Context baseContext = (Context)config.context;
      String keysetName = (String)config.keysetName;
      String prefFileName = (String)config.prefFileName;
      if (keysetName == null) {
         throw new IllegalArgumentException("keysetName cannot be null");
      } else {
         Context applicationContext = baseContext.getApplicationContext();
         SharedPreferences preferences;
         if (prefFileName == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
         } else {
            preferences = applicationContext.getSharedPreferences(prefFileName, 0);
         }

         preferences.edit();
         this.context = (Callback)config.manager;
      }
   }

   @Override
   public void onPermissionsResult(Object result) {
      // Turns a permission-to-granted map into the parallel arrays that onRequestPermissionsResult
      // expects. Entries pair up by index, relying on the key and value views iterating in the
      // same order. A null value fails on unboxing.
      Map permissions = (Map)result;
      FragmentManager fragmentManager = (FragmentManager)this.context;
      Set keys = permissions.keySet();
      String[] names = (String[])keys.toArray(new String[0]);
      ArrayList grants = new ArrayList(permissions.values());
      int[] grantResults = new int[grants.size()];

      for(int i = 0; i < grants.size(); ++i) {
         int grant;
         // Granted maps to 0 and denied to -1, the platform's granted and denied codes.
         if ((Boolean)grants.get(i)) {
            grant = 0;
         } else {
            grant = -1;
         }

         grantResults[i] = grant;
      }

      // The result goes to the oldest pending request. If the queue is empty or no fragment
      // matches the stored who key, the result is dropped.
      PendingPermissionRequest request = (PendingPermissionRequest)fragmentManager.mLaunchedFragments.pollFirst();
      if (request != null) {
         String who = request.who;
         int requestCode = request.requestCode;
         Fragment fragment = fragmentManager.mFragmentStore.findFragmentByWho(who);
         if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, names, grantResults);
         }
      }
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageSelected(int position) {
   }

   @Override
   public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
      InsetsImpl rect = insets.impl;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.context;
      // Identical insets are ignored, so a layout is requested only when they change.
      if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
         coordinatorLayout.mLastInsets = insets;
         // A positive top inset turns on the status-bar background. The view skips drawing only
         // when it has neither that nor a background.
         boolean hasInsets = insets.getSystemWindowInsetTop() > 0;
         coordinatorLayout.mDrawStatusBarBackground = hasInsets;
         coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null);
         if (!rect.isConsumed()) {
            int childCount = coordinatorLayout.getChildCount();

            for (int i = 0; i < childCount; i++) {
               View childAt = coordinatorLayout.getChildAt(i);
               WeakHashMap weakHashMap = ViewCompat.viewMap;
               if (childAt.getFitsSystemWindows() && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && rect.isConsumed()) {
                  break;
               }
            }
         }

         coordinatorLayout.requestLayout();
      }

      return insets;
   }

   @Override
   public Object getKeyByAlias(String alias) throws NoSuchAlgorithmException, NoSuchPaddingException {
      return ((EngineProvider)this.context).create(alias, null);
   }

   /**
    * Removes only the callbacks posted with this menu as their token, such as the action queued by
    * postDelayedDismiss.
    */
   @Override
   public void cancelPendingCallbacks(MenuBuilder menu, MenuItem item) {
      ((CascadingMenu)this.context).hoverHandler.removeCallbacksAndMessages(menu);
   }

   @Override
   public void initEmojiCompat(BuiltinSerializers loaderCallback) {
      NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
      // Zero core threads, a maximum of one and an unbounded queue make tasks run one at a time.
      // The thread is created on demand and ends after 15 idle seconds.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
      executor.allowCoreThreadTimeOut(true);
      executor.execute(new LoaderTask(1, this, loaderCallback, executor));
   }

   @Override
   public Object get() {
      Context appContext = (Context)((Callback)this.context).target;
      Spec first = new Spec(9);
      Spec second = new Spec(7);
      return new ComponentHolder(appContext, first, second, 16);
   }

   public void onDataReceived(int virtualViewId, NodeInfo info, String key, Bundle arguments) {
   }

   @Override
   public List lookupHost(String hostname) throws UnknownHostException {
      Intrinsics.checkNotNullParameter(hostname, "hostname");
      // Resolves through this specific network rather than the default one.
      InetAddress[] addresses = ((Network)this.context).getAllByName(hostname);
      Intrinsics.checkNotNullExpressionValue(addresses, "getAllByName(...)");
      return ArrayUtils.toList(addresses);
   }

   /**
    * Corrects a block in place. Mode 0 uses every codeword, mode 1 the even positions and mode 2
    * the odd ones, halving both counts. Example: 4 data and 6 EC codewords in mode 2 fill 5 ints
    * from positions 1, 3, 5, 7 and 9, with 3 EC codewords.
    */
   public void correctReedSolomon(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
      int divisor;
      if (mode == 0) {
         divisor = 1;
      } else {
         divisor = 2;
      }

      int codewords = dataCodewords + ecCodewords;
      int[] codewordInts = new int[codewords / divisor];

      for(int i = 0; i < codewords; ++i) {
         if (mode == 0 || i % 2 == mode - 1) {
            // Masking with 255 reads each byte as unsigned, 0 to 255.
            codewordInts[i / divisor] = codewordBytes[i + start] & 255;
         }
      }

      try {
         ((Callback)this.context).decode(codewordInts, ecCodewords / divisor);
      } catch (ReedSolomonException e) {
         // A decoder failure reaches the caller as a checksum error.
         throw ChecksumException.getChecksumInstance();
      }

      // Only data codewords are written back. In the example above, positions 1 and 3 receive
      // indices 0 and 1.
      for(int i = 0; i < dataCodewords; ++i) {
         if (mode == 0 || i % 2 == mode - 1) {
            codewordBytes[i + start] = (byte)codewordInts[i / divisor];
         }
      }
   }

   public NodeInfo getTabAt(int index) {
      return null;
   }

   /**
    * Writes using the JsonConfig settings. An IOException is swallowed, and whatever was written
    * so far is returned, possibly an empty string.
    */
   public String toJson(Object value) {
      StringWriter output = new StringWriter();

      try {
         JsonConfig config = (JsonConfig)this.context;
         JsonStreamWriter writer = new JsonStreamWriter(output, config.indent, config.htmlSafe, config.serializeNulls, config.lenient);
         writer.writeValue(value);
         writer.finish();
         writer.out.flush();
      } catch (IOException e) {
      }

      return output.toString();
   }

   public NodeInfo getFragmentAt(int index) {
      return null;
   }

   @Override
   public void postDelayedDismiss(MenuBuilder menu, MenuEntry listener) {
      CascadingMenu bottomNavigationMenuView = (CascadingMenu) this.context;
      // A null token clears every pending hover callback before a new one is scheduled.
      bottomNavigationMenuView.hoverHandler.removeCallbacksAndMessages(null);
      List<ShownMenuInfo> activeItems = bottomNavigationMenuView.showingMenus;
      int itemCount = activeItems.size();
      int index = -1;

      // Menus are matched by identity. A menu that is not showing means nothing gets scheduled.
      for (int i = 0; i < itemCount; i++) {
         if (menu == (activeItems).get(i).menu) {
            index = i;
            break;
         }
      }

      if (index == -1) {
         return;
      }

      ShownMenuInfo nextInfo = null;
      // The next shown menu is passed on, or null when this menu is the last one.
      if (index + 1 < activeItems.size()) {
         nextInfo = (activeItems).get(index + 1);
      }

      // Posted 200 ms ahead with the menu as token, so cancelPendingCallbacks for that menu can
      // remove it.
      bottomNavigationMenuView.hoverHandler.postAtTime(
            new DeferredAction(this, nextInfo, listener, menu),
              menu, (SystemClock.uptimeMillis() + 200L)
      );
   }

   /**
    * Without a cache key the stream is parsed directly. With one, the stream is first written to a
    * temp cache file and that file is parsed; after a non-null result the file is renamed to drop
    * .temp.
    */
   public CompositionResult parseAnimationStream(String url, InputStream stream, String contentType, String cacheKey) throws IOException {
      ConnectionPoolConfig mgr = (ConnectionPoolConfig) this.context;
      // A missing content type is treated as JSON.
      if (contentType == null) {
         contentType = "application/json";
      }

      String mimeType = contentType;
      ContentFormat contentFormat;
      CompositionResult parseResult;
      // The .lottie check ignores the query string, so a.lottie?v=2 is split to a.lottie and
      // parsed as zip.
      if (mimeType.contains("application/zip")
              || mimeType.contains("application/x-zip")
              || mimeType.contains("application/x-zip-compressed")
              || url.split("\\?")[0].endsWith(".lottie")) {
         contentFormat = ContentFormat.ZIP;
         Logger.trace();
         if (cacheKey == null) {
            parseResult = CompositionFactory.fromZipStream(new ZipInputStream(stream), null);
         } else {
            File cacheFile = mgr.writeTempCacheFile(url, stream, contentFormat);
            parseResult = CompositionFactory.fromZipStream(
                    new ZipInputStream(new FileInputStream(cacheFile)),
                    url
            );
         }
      } else {
         contentFormat = ContentFormat.JSON;
         Logger.trace();
         if (cacheKey == null) {
            parseResult = CompositionFactory.fromJsonStream(stream, null);
         } else {
            File cacheFile = mgr.writeTempCacheFile(url, stream, contentFormat);
            parseResult = CompositionFactory.fromJsonStream(new FileInputStream(cacheFile.getAbsolutePath()), url);
         }
      }

      if (cacheKey != null && parseResult.value != null) {
         String cacheFileName = ConnectionPoolConfig.filenameForUrl(url, contentFormat, true);
         File resolvedFile = new File(mgr.getCacheDir(), cacheFileName);
         String newPath = resolvedFile.getAbsolutePath().replace(".temp", "");
         File renamedFile = new File(newPath);
         boolean renamed = resolvedFile.renameTo(renamedFile);
         renamedFile.toString();
         Logger.trace();
         // A failed rename only logs a warning; the parsed result is still returned.
         if (!renamed) {
             StringBuilder sbLog = new StringBuilder();
             sbLog.append("Unable to rename cache file ");
             sbLog.append(resolvedFile.getAbsolutePath());
             sbLog.append("");
             sbLog.append(renamedFile.getAbsolutePath());
             sbLog.append(".");
             Logger.warning(sbLog.toString());
         }
      }

      return parseResult;
   }

   @Override
   public void onCancel() {
      ((CancellableTask)this.context).cancel();
   }

   public Object findSerializer(SerialDescriptor descriptor, EmptyMarker key) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      // Looks up by descriptor, then by key. A missing level at either step gives null.
      Map serializers = (Map)((ConcurrentHashMap)this.context).get(descriptor);
      Object found;
      if (serializers != null) {
         found = serializers.get(key);
      } else {
         found = null;
      }

      Object result;
      if (found == null) {
         result = null;
      } else {
         result = found;
      }

      return result;
   }

   public State getOrInitTask() {
      // A load state of 1 returns a state that is already true. Otherwise a false state is handed
      // to a registered LoadCallback and returned.
      TaskScheduler scheduler = TaskScheduler.get();
      if (scheduler.getLoadState() == 1) {
         return new ConstantState(true);
      } else {
         MutableState state = StateFactory.create(false, EmptyContext.INSTANCE);
         scheduler.registerInitCallback(new LoadCallback(state, this));
         return state;
      }
   }

   public boolean onCommand(int virtualViewId, int action, Bundle arguments) {
      return false;
   }

   public void sendCrashReport(SessionEvent event) {
      // Schedules the event at default priority, JSON-encoded, on the named session transport.
      Tag factory = (Tag)((ObjectSupplier)this.context).get();
      Encoding encoding = new Encoding("json");
      EventTransformer transformer = new EventTransformer(this);
      ((TagImpl)factory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer).schedule(new EventEnvelope(event, Priority.DEFAULT), new ScheduleCallback(18));
   }
}
