/*
 * Bundles many small UI and storage callbacks into one class whose invoke() switches on kind and
 * reads its two captured values, first and second, through casts that fit only the types that kind
 * expects. Most branches of the no-argument invoke pass a value to a Function1 or write a Compose
 * MutableState. Case 2 opens encrypted preferences, falls back to plain ones, and runs a one-time
 * copy into the encrypted store. Case 11 launches a coroutine. The one-argument invoke serves kind
 * 9 and otherwise fills focus properties. A kind paired with values of the wrong type fails only
 * when invoked, with a ClassCastException or an unboxing NullPointerException.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;
import io.zallator.mobile.api.models.TvPaywallMethod;
import java.net.URL;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

/**
 * One action type for many small callbacks: kind selects the behaviour in invoke, and first and
 * second hold the captured values, whose types depend on kind. A kind outside 0 to 12 takes the
 * default branch (kind 11 was a library lambda and is gone).
 */
public final class ActionLambda implements VoidAction, Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The parameters come in the order first, kind, second, not the field order, so call sites
     * pass the selector in the middle.
     */
    public ActionLambda(final Object first, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        // Both stay null unless the encrypted store opens. They are assigned together, so a
        // non-null sharedPreferences later means encryptedPreferences can be read for the
        // migration marker.
        SharedPreferences encryptedPreferences = null;
        SharedPreferences sharedPreferences = null;
        final Unit unit = Unit.INSTANCE;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            case 0: {
                final Function1 function1 = (Function1)first;
                final String input = StringUtils.trim(((MailLink)second).address).toString();
                final Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                Intrinsics.checkNotNullParameter(input, "input");
                // Prefix https:// when the text carries no URI scheme
                function1.invoke(!pattern.matcher(input).find() ? "https://".concat(input) : input);
                return unit;
            }
            case 1: {
                // Kotlin's Regex.matches tests the whole text, not a substring, and this branch
                // returns the boxed boolean instead of Unit.
                return ((Regex)first).matches((CharSequence)second);
            }
            case 2: {
                final Context context = (Context)first;
                final String key = (String)second;
                SystemClock.elapsedRealtime();
                final Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The encrypted file name is derived from key, and the master key alias is that
                // name with "_mk" appended.
                final String encryptedName = Bezier.concat(key, "_enc");
                // Any failure while building the key or creating the store is caught, including
                // the two IllegalArgumentException checks below. Both locals then stay null, so
                // the plain preferences named key are returned instead.
                try {
                    final MasterKeyBuilder masterKeyBuilder = new MasterKeyBuilder(applicationContext, encryptedName + "_mk");
                    if (Bezier.ordinalOf(1) != 0) {
                        throw new IllegalArgumentException("Unsupported scheme: ".concat("AES256_GCM"));
                    }
                    if (((KeyGenParameterSpec)masterKeyBuilder.keyGenParameterSpec) != null) {
                        throw new IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec");
                    }
                    masterKeyBuilder.keyScheme = 1;
                    encryptedPreferences = EncryptedPreferences.create(applicationContext, encryptedName, masterKeyBuilder.build());
                    sharedPreferences = encryptedPreferences;
                }
                catch (final Throwable t) {
                    t.getMessage();
                }
                if (sharedPreferences != null) {
                    // Copy the plain preferences into the encrypted store once
                    if (!encryptedPreferences.getBoolean("__migrated_v1", false)) {
                        try {
                            // Only String, Integer, Long, Boolean, Float and Set values are
                            // copied, and values of any other type are skipped. The plain store is
                            // read but not cleared, so its entries remain after the copy.
                            final Map<String, ?> all = applicationContext.getSharedPreferences(key, 0).getAll();
                            final SharedPreferences.Editor edit = encryptedPreferences.edit();
                            Intrinsics.checkNotNull(all);
                            if (!all.isEmpty()) {
                                for (final Map.Entry<String, ?> next : all.entrySet()) {
                                    final String s = next.getKey();
                                    final Object value = next.getValue();
                                    if (value instanceof String) {
                                        edit.putString(s, (String)value);
                                        continue;
                                    }
                                    if (value instanceof Integer) {
                                        final int intValue = ((Number)value).intValue();
                                        edit.putInt(s, intValue);
                                        continue;
                                    }
                                    if (value instanceof Long) {
                                        final long longValue = ((Number)value).longValue();
                                        edit.putLong(s, longValue);
                                        continue;
                                    }
                                    if (value instanceof Boolean) {
                                        final boolean booleanValue = (Boolean)value;
                                        edit.putBoolean(s, booleanValue);
                                        continue;
                                    }
                                    if (value instanceof Float) {
                                        final float floatValue = ((Number)value).floatValue();
                                        edit.putFloat(s, floatValue);
                                        continue;
                                    }
                                    if (value instanceof Set) {
                                        final Set set = (Set)value;
                                        edit.putStringSet(s, set);
                                    }
                                }
                            }
                            final SharedPreferences.Editor pe = edit;
                            // The marker goes into the same edit as the copied values. If anything
                            // above throws, apply is never reached, nothing is written, and the
                            // next call with this key retries the whole copy.
                            pe.putBoolean("__migrated_v1", true);
                            pe.apply();
                        }
                        catch (final Throwable t) {
                            t.getMessage();
                        }
                    }
                }
                else {
                    // Used when the encrypted store could not be set up: the unencrypted file
                    // named key, opened with mode 0 (private).
                    sharedPreferences = applicationContext.getSharedPreferences(key, 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                }
                return sharedPreferences;
            }
            case 3: {
                ((Function1)first).invoke(second);
                return unit;
            }
            case 4: {
                final String s = (String)first;
                ((MutableState)second).setValue(s);
                return unit;
            }
            case 5: {
                ((Function1)first).invoke((URL)second);
                return unit;
            }
            case 6: {
                final Set set = (Set)first;
                final MutableState endpoint = (MutableState)second;
                // The state is written only when the new set differs from the current value by
                // equals, so an equal set leaves it untouched. Case 7 does the same for lists.
                if (!Intrinsics.areEqual(set, (Set)endpoint.getValue())) {
                    endpoint.setValue(set);
                }
                return unit;
            }
            case 7: {
                final List list = (List)first;
                final MutableState endpoint = (MutableState)second;
                if (!Intrinsics.areEqual(list, (List)endpoint.getValue())) {
                    endpoint.setValue(list);
                }
                return unit;
            }
            case 8: {
                final Function1 function1 = (Function1)first;
                final String methodId = ((TvPaywallMethod)second).methodId;
                // A null methodId is passed on as the empty string, so this callback is never
                // handed null.
                function1.invoke(methodId == null ? "" : methodId);
                return unit;
            }
            case 9: {
                ((Function1)first).invoke((String)second);
                return unit;
            }
            case 10: {
                final VoidAction action = (VoidAction)first;
                final MutableState endpoint = (MutableState)second;
                // Run the action only on the first call
                if (!(Boolean)endpoint.getValue()) {
                    // The flag is set before the action runs, so a call made from inside the
                    // action sees true and does not run it again. The state must hold a non-null
                    // Boolean, or the unboxing above throws.
                    endpoint.setValue(Boolean.TRUE);
                    action.invoke();
                }
                return unit;
            }
            case 11: {
                final CoroutineScope scope = (CoroutineScope)first;
                final ScrollState measureState = (ScrollState)second;
                // Starts MeasureStateJob for the scroll state in the given scope and returns Unit
                // without waiting for the job.
                CoroutineBuilders.launch(scope, null, new MeasureStateJob(measureState, null), 3);
                return unit;
            }
            case 12: {
                final SubPanelUi subPanelUi = (SubPanelUi)first;
                final MutableState endpoint = (MutableState)second;
                // A failure while tracking is caught and wrapped by createFailure, whose result is
                // dropped. The state below is therefore set to true whether or not tracking
                // succeeded.
                try {
                    final Regex logger = Analytics.reasonPattern;
                    final String state = subPanelUi.state;
                    Analytics.track(new Pair("state", state));
                }
                catch (final Throwable t) {
                    ResultKt.createFailure(t);
                }
                endpoint.setValue(Boolean.TRUE);
                return unit;
            }
            default: {
                // In this branch both values are states: the first is cleared to null, then the
                // second is set to false.
                final MutableState endpoint = (MutableState)first;
                final MutableState flag = (MutableState)second;
                endpoint.setValue(null);
                flag.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }

    /**
     * The kinds the paywall cards pass as one-argument blocks: 8, a plan card's focus neighbours (up: first,
     * down: second, when given); 9, the orientation effect of PaywallComponents.currentOrientation (first: the
     * Context, second: the MutableIntState it keeps up to date).
     */
    @Override
    public final Object invoke(Object value) {
        // Kind 9 ignores value entirely. Every other kind treats value as FocusProperties, so
        // passing anything else throws ClassCastException.
        if (kind == 9) {
            return PaywallEffectsKt.orientationEffect((android.content.Context) first,
                    (androidx.compose.runtime.MutableIntState) second);
        }
        androidx.compose.ui.focus.FocusProperties properties = (androidx.compose.ui.focus.FocusProperties) value;
        // A null first or second leaves that direction's existing focus target as it was.
        if (first != null) {
            properties.setUp((androidx.compose.ui.focus.FocusRequester) first);
        }
        if (second != null) {
            properties.setDown((androidx.compose.ui.focus.FocusRequester) second);
        }
        return Unit.INSTANCE;
    }
}
