/*
 * Packs many unrelated one-argument functions into a single Function1 class, where the kind fixed
 * at construction picks the branch invoke runs. Each branch casts its argument to the type it
 * expects, so pairing a kind with the wrong argument type throws ClassCastException. The branches
 * set flag combinations on a ConfigBuilder, wrap a string in a Diag event, parse or filter text,
 * or set up focus and graphics layers. Several are no-ops that only return Unit. Case 26 creates a
 * kind-24 instance, so those two work together.
 */
package app.core;

import android.security.keystore.KeyGenParameterSpec;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import io.zallator.mobile.security.NativeBridge;
import io.zallator.mobile.util.diag.Diag;

import java.io.File;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class LambdaAdapter implements Function1 {

    public final int kind;

    public LambdaAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Kinds 0 and 17 set identical flags, as do 13 and 23. Flags not set here keep the
                // builder's existing values.
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                builder.encodeDefaults = true;
                return unit;
            }
            case 1: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                builder.isLenient = true;
                builder.encodeDefaults = true;
                builder.coerceInputValues = true;
                return unit;
            }
            case 2: {
                byte[] bytes = (byte[]) p1;
                // Calls into the native bridge only when it reports availability; otherwise the
                // bytes are ignored, and Unit is returned either way.
                if (NativeBridge.getAvailable()) {
                    NativeBridge.j(bytes);
                }
                return unit;
            }
            case 3:
                // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3. Kinds 3
                // and 4 behave identically.
                return ((Integer) p1).intValue() / 2;
            case 4:
                return ((Integer) p1).intValue() / 2;
            case 5: {
                Map.Entry entry = (Map.Entry) p1;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // String concatenation prints a null key or value as "null", so an entry (a, null)
                // gives "a=null".
                return key + "=" + value;
            }
            case 6:
                // Kinds 6 to 9 each wrap the incoming string in a different Diag event type.
                return new Diag.VpnDown((String) p1);
            case 7:
                return new Diag.MainThreadStall((String) p1);
            case 8:
                return new Diag.ConnectFailed((String) p1);
            case 9:
                return new Diag.VpnNoTraffic((String) p1);
            case 10: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                builder.isLenient = true;
                return unit;
            }
            case 11: {
                MatchResult match = (MatchResult) p1;
                int start = match.getRange().getFirst();
                // The match range's last index is inclusive, so adding 1 gives an exclusive end: a
                // match over 4..15 yields start 4, end 16.
                int end = match.getRange().getLast() + 1;
                String address = match.getValue();
                String url = "mailto:".concat(address);
                return new MailLink(start, end, url);
            }
            case 12: {
                String line = (String) p1;
                // Keeps non-blank lines that don't start with "#": "a=b" gives true, while "#
                // note" and "   " give false. The test is on the untrimmed line, so " #x" gives
                // true.
                return !Strings.isBlank(line) && !kotlin.text.StringsKt.startsWith(line, "#", false);
            }
            case 13: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                return unit;
            }
            case 14:
                // Passes the key-spec builder to DeviceBinding.enableStrongBox and returns Unit.
                DeviceBinding.enableStrongBox((KeyGenParameterSpec.Builder) p1);
                return unit;
            case 15:
                return unit;
            case 16: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                builder.isLenient = true;
                builder.coerceInputValues = true;
                return unit;
            }
            case 17: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                builder.encodeDefaults = true;
                return unit;
            }
            case 18:
                // random value in [65536, Integer.MAX_VALUE]
                return kotlin.random.Random.Default.nextInt(2147418112) + 65536;
            case 19:
                return p1 == null;
            case 20: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                builder.isLenient = true;
                builder.encodeDefaults = true;
                return unit;
            }
            case 21: {
                File file = (File) p1;
                Object content;
                try {
                    // Any failure while reading, including a missing file, is captured as a Result
                    // failure and turned into "", so callers never see an exception.
                    content = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
                } catch (Throwable throwable) {
                    content = kotlin.ResultKt.createFailure(throwable);
                }
                return (CharSequence) (content instanceof kotlin.Result.Failure ? "" : content);
            }
            case 22:
                return unit;
            case 23: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                return unit;
            }
            case 24: {
                FocusDirection properties = (FocusDirection) p1;
                // A null direction, or a direction whose directionOf code is neither 3 nor 4,
                // gives Default. Only codes 3 and 4 give Cancel.
                return (properties == null || ComposeInterop.directionOf(properties) != 3) && (properties == null || ComposeInterop.directionOf(properties) != 4)
                        ? FocusRequester.Companion.getDefault()
                        : FocusRequester.Companion.getCancel();
            }
            case 25:
                return unit;
            case 26: {
                FocusProperties scope = (FocusProperties) p1;
                // Installs a kind-24 adapter as the enter handler, so entering focus consults the
                // direction check above.
                scope.setEnter(new LambdaAdapter(24));
                return unit;
            }
            case 27:
                return unit;
            case 28: {
                String entry = (String) p1;
                String trimmed = Strings.trim(entry).toString();
                int separator = Strings.indexOf(trimmed, '=', 0, 6);
                Pair param;
                // A separator at index 0 or below, whether there is no '=' or the text starts with
                // one, returns null. Otherwise " a = b " becomes ("a", "b") and "a=" becomes ("a",
                // "").
                if (separator <= 0) {
                    param = null;
                } else {
                    String name = Strings.trim(trimmed.substring(0, separator)).toString();
                    String value = Strings.trim(trimmed.substring(separator + 1)).toString();
                    param = new Pair(name, value);
                }
                return param;
            }
            default: {
                // Every kind not listed above lands here, including negative ones, and expects a
                // GraphicsLayerScope. It passes 1 to setCompositingStrategy.
                GraphicsLayerScope scope = (GraphicsLayerScope) p1;
                ComposeInterop.setCompositingStrategy(scope, 1);
                return unit;
            }
        }
    }
}
