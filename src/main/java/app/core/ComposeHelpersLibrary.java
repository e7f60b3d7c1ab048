/*
 * Holds standalone helpers for Compose text fields, bring-into-view requests, UTF-8 decoding, byte
 * escaping, View display lists, text measurement and descriptor hashing. The helpers do not call
 * one another. Apart from Compose's own slot table, the only state carried between calls is the
 * reflective lookup cached in DisplayListAccess. invalidateDisplayList must resolve that lookup
 * once before any later call can use it. The UTF-8 decoders all write into a caller-owned char
 * array at a given index and throw InvalidProtocolBufferException on malformed input.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import io.zallator.mobile.viewmodel.VPNViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

/*
 * The library functions R8 merged into ComposeHelpers (a text field's focusable frame, bring-into-view, protobuf's UTF-8 decoding, the display
 * list refresh, span-aware text bounds, serial descriptor hashing). Their callers live inside those
 * libraries or in files not joined to the app; they are kept here as they were, out of the build.
 * ComposeHelpers keeps the app's theme root, ThemedContainer.
 */
final class ComposeHelpersLibrary {
    /**
     * Composable text field that tracks its own focus in a remembered Boolean state and hands that
     * state to its content lambda along with the orbital, sync and escape lambdas. The restart
     * scope at the end recomposes it with the same arguments.
     */
    public static final void FocusableTextField(int phase, Modifier placeholder, long baseColor, long altColor, ComposableLambda orbital, ComposableLambda sync, ComposableLambda escape, Composer $composer, int acceleration) {
        ComposerImpl startRestartGroup = (ComposerImpl) $composer;
        startRestartGroup.startGroup(-160340628);
        int dirty = acceleration | (startRestartGroup.changed(phase) ? 4 : 2) | 48 | (startRestartGroup.changed(altColor) ? 2048 : 1024);
        Modifier modifier;
        // The body is skipped only when the change bits show no argument changed and the composer
        // allows skipping; otherwise defaults are resolved and the field is rebuilt.
        if ((dirty & 599187) != 599186 || !startRestartGroup.isSkipping()) {
            startRestartGroup.startDefaults();
            // The caller's modifier is kept only when the low bit of the incoming flags is set and
            // defaults are still valid; in every other case the empty modifier is used.
            if ((acceleration & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                modifier = placeholder;
            } else {
                modifier = EmptyModifier.INSTANCE;
            }
            startRestartGroup.endDefaults();
            FocusHandle focusRequester = FocusHelpers.rememberFocusHandle(startRestartGroup);
            startRestartGroup.startReplaceableGroup(-1670968240);
            // Compose returns the EMPTY marker on the first composition, so the focus state is
            // created once and the same object is reused on every recomposition.
            Object rememberedState = startRestartGroup.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (rememberedState == empty) {
                rememberedState = VpnSettingsUtils.mutableStateOf(Boolean.FALSE, StatePolicies.defaultPolicy);
                startRestartGroup.updateRememberedValue(rememberedState);
            }
            Endpoint isFocused = (Endpoint) rememberedState;
            startRestartGroup.endReplaceableGroup(false);
            Modifier focusModifiers = StateCollector.then(AppContainer.prepareModifier(modifier), new androidx.compose.foundation.e(focusRequester, false));
            startRestartGroup.startReplaceableGroup(-1670961837);
            // The focus-change handler is remembered the same way, so onFocusChanged receives the
            // same function instance on each recomposition and its modifier does not change
            // needlessly.
            Object rememberedHandler = startRestartGroup.rememberedValue();
            if (rememberedHandler == empty) {
                rememberedHandler = new FocusStateHandler(4, isFocused);
                startRestartGroup.updateRememberedValue(rememberedHandler);
            }
            Function1 onFocusChange = (Function1) rememberedHandler;
            startRestartGroup.endReplaceableGroup(false);
            // The modifier chain runs from the prepared modifier through the focus requester
            // element and onFocusChanged to focusable, so focus events update isFocused before the
            // field content reads it.
            TextFieldCore.TextField(FocusableElements.focusable(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(focusModifiers, onFocusChange), false, FocusBlocks.DEFAULT), FieldColors.colors(baseColor, altColor, startRestartGroup, 390 | ((dirty >> 6) & 112), 0), AppContainer.composableLambda(startRestartGroup, 859340465, new FieldContent(escape, orbital, sync, isFocused, 1)), startRestartGroup, 1573248, 50);
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier = placeholder;
        }
        // The scope is null when nothing in this group read state; otherwise the update block
        // captures the resolved modifier, not the original placeholder.
        ScopeUpdateScope it = startRestartGroup.endRestartGroup();
        if (it != null) {
            it.block = new FocusableTextFieldUpdate(phase, modifier, baseColor, altColor, orbital, sync, escape, acceleration);
        }
    }

    public static Field cachedField;
    public static boolean cachedFieldFetched;
    public static Class cachedClass;
    public static boolean cachedClassFetched;
    public static Field innerField;
    public static boolean innerFieldFetched;
    public static Field outerField;
    public static boolean outerFieldFetched;
    public static StateSlot primaryState;
    public static StateSlot secondaryState;
    public static StateSlot tertiaryState;


    /**
     * Asks the nearest bring-into-view parent to show localRect within the node's bounds, or falls
     * back to a handler built on the node itself when none is provided. A detached node returns
     * Unit without any request being made.
     */
    public static final Object runSuspendIfEnabled(ScopedStateOwner owner, Bounds localRect, Continuation $completion) {
        if (((ModifierNode) owner).node.attached) {
            BringIntoViewRect bounds = NodeUtils.rectOf(owner);
            BringIntoViewParent bringIntoViewHandler;
            if (!((ModifierNode) owner).node.attached) {
                bringIntoViewHandler = null;
            } else {
                BringIntoViewParent parent = (BringIntoViewParent) NodeLocals.currentValueOf(owner, ModifierKeys.BringIntoViewKey);
                bringIntoViewHandler = parent == null ? new BringIntoViewHandler(owner) : parent;
            }
            if (bringIntoViewHandler != null) {
                Object result = bringIntoViewHandler.bringChildIntoView(bounds, new BringIntoViewAction(localRect, 17, bounds), $completion);
                // The suspended marker is passed straight up so the caller's coroutine suspends;
                // any other result finishes with Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public static final Dp toDp(float value) {
        int density = DensityHolder.density;
        // The value is wrapped as a Dp as it stands; the density read above does not enter the
        // result.
        return new Dp(value);
    }

    public static final CopiedRect copyValues(SourceRect source) {
        return new CopiedRect(source.left, source.top, source.right, source.bottom);
    }

    /**
     * byte1 below -62 (0xC2 signed) rejects the overlong leads 0xC0 and 0xC1 as well as stray
     * trailing bytes. For example, C3 A9 gives (3 << 6) | 0x29 = 0xE9.
     */
    public static void decodeTwoBytes(byte byte1, byte byte2, char[] chars, int index) throws InvalidProtocolBufferException {
        if (byte1 < -62 || isNotTrailingByte(byte2)) {
            throw InvalidProtocolBufferException.a();
        }
        chars[index] = (char) (((byte1 & 31) << 6) | (byte2 & 63));
    }

    // Combines four UTF-8 bytes into a surrogate pair
    public static void decodeFourBytes(byte byte1, byte byte2, byte byte3, byte byte4, char[] chars, int index) throws InvalidProtocolBufferException {
        // The middle check rejects an F0 lead whose second byte is below 0x90 (overlong) and an F4
        // lead whose second byte is 0x90 or above (past U+10FFFF). For F0 90 the sum is 0 and
        // passes; for F0 8F it is -1 and is rejected.
        if (isNotTrailingByte(byte2) || (byte2 + 112 + (byte1 << 28)) >> 30 != 0 || isNotTrailingByte(byte3) || isNotTrailingByte(byte4)) {
            throw InvalidProtocolBufferException.a();
        }
        int codePoint = ((byte1 & 7) << 18) | ((byte2 & 63) << 12) | ((byte3 & 63) << 6) | (byte4 & 63);
        // The code point is split into a surrogate pair. For F0 9F 98 80 the code point is
        // 0x1F600, which gives 0x7D + 0xD7C0 = 0xD83D and 0x200 + 0xDC00 = 0xDE00.
        chars[index] = (char) ((codePoint >>> 10) + 55232);
        chars[index + 1] = (char) ((codePoint & 1023) + 56320);
    }

    public static void decodeThreeBytes(byte byte1, byte byte2, byte byte3, char[] chars, int index) throws InvalidProtocolBufferException {
        // An E0 lead needs a second byte of 0xA0 or above, or the sequence would be overlong. An
        // ED lead needs a second byte below 0xA0, so encoded surrogates are rejected.
        if (isNotTrailingByte(byte2) || ((byte1 == -32 && byte2 < -96) || ((byte1 == -19 && byte2 >= -96) || isNotTrailingByte(byte3)))) {
            throw InvalidProtocolBufferException.a();
        }
        chars[index] = (char) (((byte1 & 15) << 12) | ((byte2 & 63) << 6) | (byte3 & 63));
    }

    /**
     * Trailing bytes are 0x80–0xBF, which are -128 to -65 as signed bytes, so anything above -65
     * is not one.
     */
    public static boolean isNotTrailingByte(byte b) {
        return b > -65;
    }

    /**
     * Produces a C-style escaped string, one byte at a time. Quotes, the apostrophe, the backslash
     * and the named control bytes get two-character escapes, printable ASCII is copied, and all
     * other bytes become three octal digits.
     */
    public static String escapeBytes(ByteSequence input) {
        StringBuilder builder = new StringBuilder(input.size());
        int i = 0;
        while (i < input.size()) {
            byte b = input.byteAt(i);
            if (b == 34) {
                builder.append("\\\"");
            } else if (b == 39) {
                builder.append("\\'");
            } else if (b != 92) {
                switch (b) {
                    case 7:
                        builder.append("\\a");
                        break;
                    case 8:
                        builder.append("\\b");
                        break;
                    case 9:
                        builder.append("\\t");
                        break;
                    case 10:
                        builder.append("\\n");
                        break;
                    case 11:
                        builder.append("\\v");
                        break;
                    case 12:
                        builder.append("\\f");
                        break;
                    case 13:
                        builder.append("\\r");
                        break;
                    default:
                        if (b >= 32 && b <= 126) {
                            builder.append((char) b);
                        } else {
                            // Three-digit octal escape
                            builder.append('\\').append((char) ((b >>> 6 & 3) + 48)).append((char) ((b >>> 3 & 7) + 48)).append((char) ((b & 7) + 48));
                        }
                        break;
                }
            } else {
                builder.append("\\\\");
            }
            i++;
        }
        return builder.toString();
    }

    public static void invalidateDisplayList(View view) {
        try {
            if (!DisplayListAccess.resolved) {
                // The flag is set before the lookup, so a lookup that throws is never retried;
                // later calls see null members and do nothing.
                DisplayListAccess.resolved = true;
                if (Build.VERSION.SDK_INT < 28) {
                    DisplayListAccess.updateMethod = View.class.getDeclaredMethod("updateDisplayListIfDirty", new Class[0]);
                    DisplayListAccess.recreateField = View.class.getDeclaredField("mRecreateDisplayList");
                } else {
                    // On API 28 and later the members are looked up through Class's own reflective methods
                    DisplayListAccess.updateMethod = (Method) Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, new Class[0].getClass()}).invoke(View.class, new Object[]{"updateDisplayListIfDirty", new Class[0]});
                    DisplayListAccess.recreateField = (Field) Class.class.getDeclaredMethod("getDeclaredField", new Class[]{String.class}).invoke(View.class, new Object[]{"mRecreateDisplayList"});
                }
                Method method = DisplayListAccess.updateMethod;
                if (method != null) {
                    method.setAccessible(true);
                }
                Field field = DisplayListAccess.recreateField;
                if (field != null) {
                    field.setAccessible(true);
                }
            }
            // The recreate flag is set before the update method is invoked, so that call finds the
            // view marked and rebuilds its display list.
            Field recreateField = DisplayListAccess.recreateField;
            if (recreateField != null) {
                recreateField.setBoolean(view, true);
            }
            Method updateMethod = DisplayListAccess.updateMethod;
            if (updateMethod != null) {
                updateMethod.invoke(view, new Object[0]);
            }
        } catch (Throwable th) {
            // Any reflective failure is recorded in the shared failed flag and not rethrown to the
            // caller.
            DisplayListAccess.failed = true;
        }
    }

    /**
     * Measures the bounds of text between start and end. When metric-affecting spans change inside
     * the range, each span run is measured separately with its own styled paint and the results
     * are joined.
     */
    public static final Rect measureTextBounds(TextPaint paint, CharSequence text, int start, int end) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end) {
                Rect bounds = new Rect();
                Rect rect = new Rect();
                TextPaint staticPaint = new TextPaint();
                int runStart = start;
                while (runStart < end) {
                    int runEnd = spanned.nextSpanTransition(runStart, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] spans = spanned.getSpans(runStart, runEnd, MetricAffectingSpan.class);
                    // The paint is reset from the caller's paint for each run, so one run's span
                    // styling does not carry into the next.
                    staticPaint.set(paint);
                    for (MetricAffectingSpan span : spans) {
                        // Empty spans are skipped and do not change the measuring paint.
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(staticPaint);
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        TextMeasureApi29.getTextBounds(staticPaint, text, runStart, runEnd, rect);
                    } else {
                        staticPaint.getTextBounds(text.toString(), runStart, runEnd, rect);
                    }
                    // Run widths are summed into right while left stays 0. For example, runs 10
                    // and 15 wide give right = 25. Because top and bottom start at 0, the result
                    // always includes the baseline.
                    bounds.right += rect.width();
                    bounds.top = Math.min(bounds.top, rect.top);
                    bounds.bottom = Math.max(bounds.bottom, rect.bottom);
                    runStart = runEnd;
                }
                return bounds;
            }
        }
        Rect bounds = new Rect();
        if (Build.VERSION.SDK_INT >= 29) {
            TextMeasureApi29.getTextBounds(paint, text, start, end, bounds);
            return bounds;
        }
        paint.getTextBounds(text.toString(), start, end, bounds);
        return bounds;
    }

    /**
     * Combines the hash of descriptor.b() and the type parameter array with two running 31-based
     * hashes over the elements j(0) to j(d() - 1). The first covers each element's b() and the
     * second each element's c(), with null counting as 0.
     */
    public static final int descriptorHashCode(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        int result = descriptor.b().hashCode() * 31 + Arrays.hashCode(typeParams);
        int remaining = descriptor.d();
        int namesHash = 1;
        while (remaining > 0) {
            int count = descriptor.d();
            // The index count - remaining climbs from 0. With d() = 2 it visits 0 and then 1.
            SerialDescriptor element = descriptor.j(count - remaining);
            remaining--;
            String name = element.b();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }
        remaining = descriptor.d();
        int annotationsHash = 1;
        while (remaining > 0) {
            int count = descriptor.d();
            SerialAnnotation annotation = descriptor.j(count - remaining).c();
            remaining--;
            annotationsHash = annotationsHash * 31 + (annotation != null ? annotation.hashCode() : 0);
        }
        return (result * 31 + namesHash) * 31 + annotationsHash;
    }
}
