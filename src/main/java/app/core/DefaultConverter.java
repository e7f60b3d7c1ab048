/*
 * Shared stateless converter that ignores the context and wraps the list EmptySerializers builds
 * from the source in a ConversionResult.
 */
package app.core;

public final class DefaultConverter implements Converter {
    public static final DefaultConverter INSTANCE = new DefaultConverter();

    @Override
    public final ConversionResult convert(ConversionSource source, ConversionContext context) {
        return Conversions.resultOf(EmptySerializers.toList(source));
    }
}
