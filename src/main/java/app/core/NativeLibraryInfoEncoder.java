/*
 * Stateless singleton encoder that writes a build-id mapping entry into an ObjectEncoderContext as
 * three named fields: arch, libraryName and buildId.
 */
package app.core;

import java.io.IOException;

public final class NativeLibraryInfoEncoder implements ComposeSettings {
    public static final NativeLibraryInfoEncoder INSTANCE = new NativeLibraryInfoEncoder();
    public static final FieldDescriptor ARCH_KEY = FieldDescriptor.of("arch");
    public static final FieldDescriptor LIBRARY_NAME_KEY = FieldDescriptor.of("libraryName");
    public static final FieldDescriptor BUILD_ID_KEY = FieldDescriptor.of("buildId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        BuildIdMappingEntry entry = (BuildIdMappingEntry) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The entry must be a BuildIdMappingForArch; any other type fails here with
        // ClassCastException before any field is written.
        BuildIdMappingForArch mapping = (BuildIdMappingForArch) entry;
        objectEncoderContext.add(ARCH_KEY, mapping.arch);
        objectEncoderContext.add(LIBRARY_NAME_KEY, mapping.libraryName);
        objectEncoderContext.add(BUILD_ID_KEY, mapping.buildId);
    }
}
