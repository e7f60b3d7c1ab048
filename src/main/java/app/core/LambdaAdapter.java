package app.core;

import android.security.keystore.KeyGenParameterSpec;

import io.zallator.mobile.security.NativeBridge;
import io.zallator.mobile.util.diag.Diag$ConnectFailed;
import io.zallator.mobile.util.diag.Diag$MainThreadStall;
import io.zallator.mobile.util.diag.Diag$VpnDown;
import io.zallator.mobile.util.diag.Diag$VpnNoTraffic;

import java.io.File;
import java.util.Map;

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
                if (NativeBridge.getAvailable()) {
                    NativeBridge.j(bytes);
                }
                return unit;
            }
            case 3:
                return ((Integer) p1).intValue() / 2;
            case 4:
                return ((Integer) p1).intValue() / 2;
            case 5: {
                Map.Entry entry = (Map.Entry) p1;
                Object key = entry.getKey();
                Object value = entry.getValue();
                return key + "=" + value;
            }
            case 6:
                return new Diag$VpnDown((String) p1);
            case 7:
                return new Diag$MainThreadStall((String) p1);
            case 8:
                return new Diag$ConnectFailed((String) p1);
            case 9:
                return new Diag$VpnNoTraffic((String) p1);
            case 10: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                builder.isLenient = true;
                return unit;
            }
            case 11: {
                MatchResult match = (MatchResult) p1;
                int start = match.getRange().first;
                int end = match.getRange().last + 1;
                String address = match.matcher.group();
                String url = "mailto:".concat(address);
                return new LinkSpan(start, end, url);
            }
            case 12: {
                String line = (String) p1;
                return !Strings.isBlank(line) && !StringsJvm.startsWith(line, "#", false);
            }
            case 13: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                return unit;
            }
            case 14:
                DeviceBinding.configureKeySpec((KeyGenParameterSpec.Builder) p1);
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
                return RandomSource.platform.getImpl().nextInt(2147418112) + 65536;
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
                    content = FilesExt.readText(file);
                } catch (Throwable throwable) {
                    content = ResultFactory.createFailure(throwable);
                }
                return (CharSequence) (content instanceof ResultFailure ? "" : content);
            }
            case 22:
                return unit;
            case 23: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.ignoreUnknownKeys = true;
                return unit;
            }
            case 24: {
                FocusProperties properties = (FocusProperties) p1;
                return (properties == null || properties.direction != 3) && (properties == null || properties.direction != 4)
                        ? FocusRequester.DEFAULT
                        : FocusRequester.CANCEL;
            }
            case 25:
                return unit;
            case 26: {
                FocusScope scope = (FocusScope) p1;
                scope.setEnter(new LambdaAdapter(24));
                return unit;
            }
            case 27:
                return unit;
            case 28: {
                String entry = (String) p1;
                String trimmed = Strings.trim(entry).toString();
                int separator = Strings.indexOf(trimmed, '=', 0, 6);
                AnalyticsParam param;
                if (separator <= 0) {
                    param = null;
                } else {
                    String name = Strings.trim(trimmed.substring(0, separator)).toString();
                    String value = Strings.trim(trimmed.substring(separator + 1)).toString();
                    param = new AnalyticsParam(name, value);
                }
                return param;
            }
            default: {
                GraphicsScope scope = (GraphicsScope) p1;
                scope.setCompositingStrategy(1);
                return unit;
            }
        }
    }
}
