/*
 * Combines static accessors for platform BlendMode constants and the AccessibilityNodeInfo
 * content-change interval with a key manager for AES-family keys. parseKey chooses its parser by
 * keyType: 16 is CMAC, 17 is EAX, 18 is GCM, and every other value, including the 20 set by the
 * KeyOptions constructor, is GCM-SIV. Each parser checks the type URL, decodes the protobuf with
 * an empty extension registry, and accepts only version 0. It then validates sizes and maps the
 * output prefix to a variant. Finally it builds parameters, and from them a key carrying a copy of
 * the key bytes and the id requirement. createPrimitive only turns an already parsed CmacKey into
 * an AES-CMAC primitive.
 */
package app.core;

import android.graphics.BlendMode;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.time.Duration;

public final class AesKeyFactory implements PrimitiveKeyManager, KeyTypeInfo, KeyParser {
    // Selects which key type parseKey handles.
    public final int keyType;

    /**
     * Any int is accepted; parseKey treats every value other than 16, 17 and 18 as GCM-SIV.
     */
    public AesKeyFactory(int i) {
        this.keyType = i;
    }

    /**
     * BlendMode exists only from API 29, so callers of these accessors must guard the platform
     * level themselves.
     */
    public static BlendMode blendModeClear() {
        return BlendMode.CLEAR;
    }

    /**
     * This accessibility API is only on recent platform levels; on older ones the call fails at
     * runtime instead of falling back.
     */
    public static Duration getMinDurationBetweenContentChanges(AccessibilityNodeInfo info) {
        return info.getMinDurationBetweenContentChanges();
    }

    public static void setMinDurationBetweenContentChanges(AccessibilityNodeInfo info, Duration duration) {
        info.setMinDurationBetweenContentChanges(duration);
    }

    public static BlendMode blendModeColorBurn() {
        return BlendMode.COLOR_BURN;
    }

    public static BlendMode blendModeSrc() {
        return BlendMode.SRC;
    }

    public static BlendMode blendModeHardLight() {
        return BlendMode.HARD_LIGHT;
    }

    public static BlendMode blendModeSoftLight() {
        return BlendMode.SOFT_LIGHT;
    }

    public static BlendMode blendModeDifference() {
        return BlendMode.DIFFERENCE;
    }

    public static BlendMode blendModeExclusion() {
        return BlendMode.EXCLUSION;
    }

    public static BlendMode blendModeMultiply() {
        return BlendMode.MULTIPLY;
    }

    @Override
    public final void rejectKey(final KeyData key) {
        // Always throws: NullPointerException when key.get() returns null, otherwise
        // ClassCastException.
        key.get().getClass();
        throw new ClassCastException();
    }

    @Override
    public Object createPrimitive(Intrinsics intrinsics) throws GeneralSecurityException {
        CmacKey cmacKey = (CmacKey) intrinsics;
        AesCmacPrimitive primitive = new AesCmacPrimitive(cmacKey);
        // The primitive is built before this check, so constructor failures surface first; when
        // the check fails, nothing is returned.
        if (!CryptoUtil.isFipsCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        return primitive;
    }

    @Override
    public Intrinsics parseKey(final SerializedKey serializedKey) throws GeneralSecurityException {
        switch (this.keyType) {
            case 16:
                // This check sits outside the try, so a wrong URL escapes as
                // IllegalArgumentException rather than GeneralSecurityException.
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    CmacKeyProto keyProto = CmacKeyProto.parseFrom((ProtoBytes) serializedKey.value, ProtoExtensionRegistry.empty());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The parameter builder starts with the default CMAC variant, and the key size
                    // is taken from the actual length of the stored key bytes.
                    KeyBuilder paramsBuilder = new KeyBuilder(4, false);
                    paramsBuilder.first = null;
                    paramsBuilder.second = null;
                    paramsBuilder.third = VariantConstants.CMAC_DEFAULT;
                    paramsBuilder.setKeySizeBytes(keyProto.getKeyValue().size());
                    int tagSize = keyProto.getParams().getTagSize();
                    // The accepted tag size range is 10 to 16 inclusive: 9 and 17 are rejected and
                    // 16 passes.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw new GeneralSecurityException(CryptoUtil.formatMessage(tagSize, "Invalid tag size for AesCmacParameters: "));
                    }
                    paramsBuilder.second = tagSize;
                    // The output prefix overrides the default variant set above.
                    paramsBuilder.third = CmacVariants.fromOutputPrefix((OutputPrefix) serializedKey.outputPrefixType);
                    CmacParameters parameters = paramsBuilder.buildCmacParameters();
                    // The key builder combines the finished parameters, a copy of the raw key
                    // bytes wrapped as secret material, and the caller's id requirement.
                    KeyBuilder keyBuilder = new KeyBuilder(3, false);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    keyBuilder.second = new SecretKeyBytes(ImmutableBytes.copyFrom(keyBytes));
                    keyBuilder.third = (Integer) serializedKey.idRequirement;
                    return keyBuilder.buildCmacKey();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            case 17:
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    EaxKeyProto keyProto = EaxKeyProto.parseFrom((ProtoBytes) serializedKey.value, ProtoExtensionRegistry.empty());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    EaxVariant variant = EaxVariant.NO_PREFIX;
                    int size = keyProto.getKeyValue().size();
                    // Only 16, 24 or 32 key bytes are allowed; a 20-byte key is rejected.
                    // InvalidAlgorithmParameterException is a GeneralSecurityException, so it
                    // propagates past the catch.
                    if (size != 16 && size != 24 && size != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                Integer.valueOf(size)));
                    }
                    int ivSize = keyProto.getParams().getIvSize();
                    // The IV size is read from the key's own params and must be 12 or 16.
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                Integer.valueOf(ivSize)));
                    }
                    OutputPrefix prefix = (OutputPrefix) serializedKey.outputPrefixType;
                    // Ordinal 1 selects TINK, 2 and 4 select CRUNCHY, 3 keeps NO_PREFIX.
                    int ordinal = prefix.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    // Ordinal 0 and any ordinal above 4 reach here; the message
                                    // reports the enum's wire number, not its ordinal.
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getNumber());
                                }
                                variant = EaxVariant.CRUNCHY;
                            }
                        } else {
                            variant = EaxVariant.CRUNCHY;
                        }
                    } else {
                        variant = EaxVariant.TINK;
                    }
                    // Besides the validated key and IV sizes and the variant, this passes a fixed
                    // constant.
                    EaxParameters parameters = new EaxParameters(size, ivSize, 16, variant);
                    KeyBuilder keyBuilder = new KeyBuilder(5, false);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    keyBuilder.second = new SecretKeyBytes(ImmutableBytes.copyFrom(keyBytes));
                    keyBuilder.third = (Integer) serializedKey.idRequirement;
                    return keyBuilder.buildEaxKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            case 18:
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    GcmKeyProto keyProto = GcmKeyProto.parseFrom((ProtoBytes) serializedKey.value, ProtoExtensionRegistry.empty());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    GcmVariant variant = GcmVariant.NO_PREFIX;
                    int size = keyProto.getKeyValue().size();
                    // Key size rules match EAX: 16, 24 or 32 bytes.
                    if (size != 16 && size != 24 && size != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                Integer.valueOf(size)));
                    }
                    OutputPrefix prefix = (OutputPrefix) serializedKey.outputPrefixType;
                    // Ordinal 1 selects TINK, 2 and 4 select CRUNCHY, 3 keeps NO_PREFIX.
                    int ordinal = prefix.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getNumber());
                                }
                                variant = GcmVariant.CRUNCHY;
                            }
                        } else {
                            variant = GcmVariant.CRUNCHY;
                        }
                    } else {
                        variant = GcmVariant.TINK;
                    }
                    // Only the key size and variant come from the serialized key; the other two
                    // arguments are fixed, and any IV setting in the proto is not read.
                    GcmParameters parameters = new GcmParameters(size, 12, 16, variant);
                    KeyBuilder keyBuilder = new KeyBuilder(6, false);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    keyBuilder.second = new SecretKeyBytes(ImmutableBytes.copyFrom(keyBytes));
                    keyBuilder.third = (Integer) serializedKey.idRequirement;
                    return keyBuilder.buildGcmKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            default:
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    GcmSivKeyProto keyProto = GcmSivKeyProto.parseFrom((ProtoBytes) serializedKey.value, ProtoExtensionRegistry.empty());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    VariantConstants variant = VariantConstants.GCM_SIV_NO_PREFIX;
                    int size = keyProto.getKeyValue().size();
                    // GCM-SIV is stricter than GCM: a 24-byte key is rejected here.
                    if (size != 16 && size != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                Integer.valueOf(size)));
                    }
                    OutputPrefix prefix = (OutputPrefix) serializedKey.outputPrefixType;
                    // Ordinal 1 selects TINK, 2 and 4 select CRUNCHY, 3 keeps NO_PREFIX.
                    int ordinal = prefix.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getNumber());
                                }
                                variant = VariantConstants.GCM_SIV_CRUNCHY;
                            }
                        } else {
                            variant = VariantConstants.GCM_SIV_CRUNCHY;
                        }
                    } else {
                        variant = VariantConstants.GCM_SIV_TINK;
                    }
                    // GCM-SIV parameters take only the key size and variant.
                    GcmSivParameters parameters = new GcmSivParameters(size, variant);
                    KeyBuilder keyBuilder = new KeyBuilder(7, false);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    keyBuilder.second = new SecretKeyBytes(ImmutableBytes.copyFrom(keyBytes));
                    keyBuilder.third = (Integer) serializedKey.idRequirement;
                    return keyBuilder.buildGcmSivKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
        }
    }

    public AesKeyFactory(KeyOptions keyOptions) {
        // 20 is not one of the explicit cases, so such instances parse GCM-SIV keys. The options
        // argument is not read.
        this.keyType = 20;
    }
}
