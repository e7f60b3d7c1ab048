/*
 * Serves three roles in one type: static accessors that return Android ColorSpace.Named constants
 * or cast an object to ColorSpace or AutofillId; an always-on callback shared by the Xray and Go
 * backends, where callbackKind picks which background task is launched; and a KeyParser that turns
 * a serialized ChaCha20Poly1305 key into a key object. The callback path logs a system-restart
 * start event only while VpnIncidentTracker.tag is still null, then launches work on the
 * application scope. The parser checks the type URL, decodes the protobuf value, requires version
 * 0 and maps the output prefix type to a variant.
 */
package app.core;

import android.graphics.ColorSpace;
import android.view.autofill.AutofillId;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import io.zallator.mobile.Application;
import io.zallator.mobile.backend.GoBackend;
import io.zallator.mobile.backend.XrayBackend;

import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ChaCha20Poly1305KeyParser implements XrayBackend.AlwaysOnCallback, GoBackend.AlwaysOnCallback, KeyParser {
    /**
     * Fixed at construction; alwaysOnTriggered treats 0 as one case and every other value as the
     * other.
     */
    public final int callbackKind;

    public static ColorSpace.Named getSrgbNamed() {
        return ColorSpace.Named.SRGB;
    }

    /**
     * Unchecked cast: a non-AutofillId argument fails with ClassCastException, while null passes
     * through as null.
     */
    public static AutofillId asAutofillId(Object obj) {
        return (AutofillId) obj;
    }

    public static ColorSpace.Named getNtsc1953() {
        return ColorSpace.Named.NTSC_1953;
    }

    public static ColorSpace asColorSpace(Object obj) {
        return (ColorSpace) obj;
    }

    public static ColorSpace.Named getCieXyz() {
        return ColorSpace.Named.CIE_XYZ;
    }

    public static ColorSpace.Named getDciP3() {
        return ColorSpace.Named.DCI_P3;
    }

    public static ColorSpace.Named getDisplayP3() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static ColorSpace.Named getExtendedSrgb() {
        return ColorSpace.Named.EXTENDED_SRGB;
    }

    public static ColorSpace.Named getLinearExtendedSrgb() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB;
    }

    public static ColorSpace.Named getLinearSrgb() {
        return ColorSpace.Named.LINEAR_SRGB;
    }

    public static ColorSpace.Named getProPhotoRgb() {
        return ColorSpace.Named.PRO_PHOTO_RGB;
    }

    public static ColorSpace.Named getAces() {
        return ColorSpace.Named.ACES;
    }

    public static ColorSpace.Named getSmpteC() {
        return ColorSpace.Named.SMPTE_C;
    }

    public static ColorSpace.Named getAcesCg() {
        return ColorSpace.Named.ACESCG;
    }

    public static ColorSpace.Named getAdobeRgb() {
        return ColorSpace.Named.ADOBE_RGB;
    }

    public static ColorSpace.Named getBt2020() {
        return ColorSpace.Named.BT2020;
    }

    public static ColorSpace.Named getBt709() {
        return ColorSpace.Named.BT709;
    }

    public static ColorSpace.Named getCieLab() {
        return ColorSpace.Named.CIE_LAB;
    }

    public ChaCha20Poly1305KeyParser(int i) {
        this.callbackKind = i;
    }

    @Override // io.zallator.mobile.backend.XrayBackend.AlwaysOnCallback, io.zallator.mobile.backend.GoBackend.AlwaysOnCallback
    public void alwaysOnTriggered() {
        // The two branches differ only in the last SuspendTask constructor argument, 2 for kind 0
        // and 3 otherwise.
        switch (this.callbackKind) {
            case 0: {
                // The tag is written before the event is logged, so a later trigger sees it
                // non-null and logs no second start event; a tag already set elsewhere also
                // suppresses this event.
                if (VpnIncidentTracker.tag == null) {
                    WeakReference instance = Application.instance;
                    VpnIncidentTracker.tag = "system_restart";
                    ScheduledThreadPoolExecutor executor = StallMonitor.executor;
                    StallMonitor.logVpnStateAsync(new VpnStateEvent("start", 0, "system_restart"));
                }
                WeakReference instance = Application.instance;
                AppContainer.get();
                // The task is launched whether or not the start event above was logged.
                CoroutineLauncher.launch(AppContainer.get().scope, null, new SuspendTask(2, null, 2), 3);
                return;
            }
            default: {
                if (VpnIncidentTracker.tag == null) {
                    WeakReference instance = Application.instance;
                    VpnIncidentTracker.tag = "system_restart";
                    ScheduledThreadPoolExecutor executor = StallMonitor.executor;
                    StallMonitor.logVpnStateAsync(new VpnStateEvent("start", 0, "system_restart"));
                }
                WeakReference instance = Application.instance;
                AppContainer.get();
                CoroutineLauncher.launch(AppContainer.get().scope, null, new SuspendTask(2, null, 3), 3);
                return;
            }
        }
    }

    @Override
    public Intrinsics parseParameters(KeySerialization serialization) throws GeneralSecurityException {
        // A mismatched URL is reported as IllegalArgumentException, not as the
        // GeneralSecurityException the method declares.
        if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            ChaChaKeyProto keyProto = ChaChaKeyProto.parseFrom((ByteStringData) serialization.value, ExtensionRegistryHolder.empty());
            // Any version other than 0 is rejected before the prefix type is examined.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // Map the output prefix type onto the key variant.
            ChaChaVariant variant = ChaChaVariant.NO_PREFIX;
            PrefixType prefixType = (PrefixType) serialization.outputPrefixType;
            // By ordinal, 1 gives TINK, 2 and 4 give CRUNCHY, and 3 keeps NO_PREFIX; any other
            // ordinal, including 0, throws with the enum's number in the message.
            int ordinal = prefixType.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            variant = ChaChaVariant.CRUNCHY;
                        } else {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.number());
                        }
                    }
                } else {
                    variant = ChaChaVariant.CRUNCHY;
                }
            } else {
                variant = ChaChaVariant.TINK;
            }
            // The key bytes are taken out of the protobuf with toByteArray and passed through
            // ByteSequence.copyFrom; idRequirement is passed on unchanged from the serialization.
            return ChaChaKey.create(variant, new ViewOffsetAdapter(ByteSequence.copyFrom(keyProto.getKeyValue().toByteArray())), (Integer) serialization.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            // Malformed protobuf bytes surface as GeneralSecurityException, and the caught
            // exception is not attached as its cause.
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }
}
