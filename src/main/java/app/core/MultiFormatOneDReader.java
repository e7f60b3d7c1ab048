/*
 * Decodes one scanned row of a 1-D barcode by trying decoders in list order and returning the
 * first success. The general mode, built by the constructor's default branch, reads the
 * POSSIBLE_FORMATS hint and puts all EAN/UPC decoding behind a single nested reader of kind 1.
 * That nested reader holds only ProductCodeReader decoders and finds the row's start guard once
 * for all of them. With no hint, or a hint naming none of the formats a level handles, that level
 * falls back to a fixed default list.
 */
package app.core;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatOneDReader extends RowReader {
    public static final RowReader[] EMPTY_READERS = new RowReader[0];
    public static final ProductCodeReader[] EMPTY_ROW_READERS = new ProductCodeReader[0];
    /**
     * 0 selects the general reader list and 1 the EAN/UPC product list. reset and decodeRow treat
     * any value other than 0 as the product case.
     */
    public final int kind;
    public final RowReader[] readers;

    @Override
    public final void reset() {
        switch (this.kind) {
            case 0:
                // Every held reader is reset, including the nested product reader.
                for (RowReader reader : this.readers) {
                    reader.reset();
                }
                return;
            default:
                for (ProductCodeReader reader : (ProductCodeReader[]) this.readers) {
                    reader.getClass();
                }
                return;
        }
    }

    @Override
    public final ScanResult decodeRow(int i, BitRow bitRow, Map map) throws NotFoundException {
        switch (this.kind) {
            case 0:
                // The first reader that finishes without a ReaderException wins, so earlier
                // readers take precedence. If every reader fails, the shared NotFoundException.g
                // instance is thrown.
                for (RowReader reader : this.readers) {
                    try {
                        return reader.decodeRow(i, bitRow, map);
                    } catch (ReaderException unused) {
                    }
                }
                throw NotFoundException.g;
            default:
                // The guard is located once and handed to each product decoder instead of each
                // decoder scanning the row again.
                int[] startGuard = ProductCodeReader.findStartGuard(bitRow);
                for (ProductCodeReader reader : (ProductCodeReader[]) this.readers) {
                    try {
                        ScanResult result = reader.decodeRowAt(i, bitRow, startGuard, map);
                        // Conversion needs both an EAN-13 result starting with '0' and either no
                        // format hint or one allowing UPC_A. For example, "0123456789012" with no
                        // hints becomes UPC_A "123456789012", with the same raw bytes, points and
                        // copied metadata, while "4006381333931" is returned unchanged.
                        boolean z = result.format == CodeFormat.EAN_13 && result.text.charAt(0) == '0';
                        Collection collection = map == null ? null : (Collection) map.get(HintType.POSSIBLE_FORMATS);
                        boolean z2 = collection == null || collection.contains(CodeFormat.UPC_A);
                        if (!z) {
                            return result;
                        }
                        if (!z2) {
                            return result;
                        }
                        // an EAN-13 code with a leading zero is reported as UPC-A
                        ScanResult upcResult = new ScanResult(result.text.substring(1), result.rawBytes, result.points, CodeFormat.UPC_A);
                        upcResult.putAllMetadata(result.metadata);
                        return upcResult;
                    } catch (ReaderException unused2) {
                    }
                }
                throw NotFoundException.g;
        }
    }

    public MultiFormatOneDReader(Map map, int i) {
        this.kind = i;
        switch (i) {
            case 1: {
                Collection collection;
                ArrayList arrayList2 = new ArrayList();
                if (map == null) {
                    collection = null;
                } else {
                    collection = (Collection) map.get(HintType.POSSIBLE_FORMATS);
                }
                if (collection != null) {
                    // When EAN_13 is listed, the decoder built with 3 is skipped even if UPC_A is
                    // also listed, and UPC-A results then come from the leading-zero conversion in
                    // decodeRow.
                    if (collection.contains(CodeFormat.EAN_13)) {
                        arrayList2.add(new EanUpcDecoder(0));
                    } else if (collection.contains(CodeFormat.UPC_A)) {
                        arrayList2.add(new EanUpcDecoder(3));
                    }
                    if (collection.contains(CodeFormat.EAN_8)) {
                        arrayList2.add(new EanUpcDecoder(2));
                    }
                    if (collection.contains(CodeFormat.UPC_E)) {
                        arrayList2.add(new EanUpcDecoder(1));
                    }
                }
                // This branch is also reached when the hints name only non-EAN/UPC formats. The
                // default list has no decoder built with 3, so UPC-A again comes through the
                // EAN-13 conversion.
                if (arrayList2.isEmpty()) {
                    arrayList2.add(new EanUpcDecoder(0));
                    arrayList2.add(new EanUpcDecoder(2));
                    arrayList2.add(new EanUpcDecoder(1));
                }
                // The ProductCodeReader[] template gives the stored array that runtime type, which
                // the casts in reset and decodeRow rely on.
                this.readers = (ProductCodeReader[]) arrayList2.toArray(EMPTY_ROW_READERS);
                return;
            }
            default: {
                Collection collection;
                if (map == null) {
                    collection = null;
                } else {
                    collection = (Collection) map.get(HintType.POSSIBLE_FORMATS);
                }
                // Any non-null value under ASSUME_CODE_39_CHECK_DIGIT turns the flag on. It is
                // applied only when CODE_39 is listed explicitly, because the fallback list
                // constructs its Code39Decoder with false.
                boolean assumeCheckDigit = map != null && map.get(HintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
                ArrayList arrayList2 = new ArrayList();
                if (collection != null) {
                    // Any one of the four EAN/UPC formats adds a single nested kind-1 reader,
                    // which rereads the same hints to choose its own decoders.
                    if (collection.contains(CodeFormat.EAN_13) || collection.contains(CodeFormat.UPC_A)
                            || collection.contains(CodeFormat.EAN_8) || collection.contains(CodeFormat.UPC_E)) {
                        arrayList2.add(new MultiFormatOneDReader(map, 1));
                    }
                    if (collection.contains(CodeFormat.CODE_39)) {
                        arrayList2.add(new Code39Decoder(assumeCheckDigit));
                    }
                    if (collection.contains(CodeFormat.CODE_93)) {
                        arrayList2.add(new Code93Decoder());
                    }
                    if (collection.contains(CodeFormat.CODE_128)) {
                        arrayList2.add(new Code128Decoder());
                    }
                    if (collection.contains(CodeFormat.ITF)) {
                        arrayList2.add(new InterleavedDecoder());
                    }
                    if (collection.contains(CodeFormat.CODABAR)) {
                        arrayList2.add(new CodabarDecoder());
                    }
                    if (collection.contains(CodeFormat.RSS_14)) {
                        arrayList2.add(new Rss14Decoder());
                    }
                    if (collection.contains(CodeFormat.RSS_EXPANDED)) {
                        arrayList2.add(new RssExpandedDecoder());
                    }
                }
                // The fallback has eight readers, with the product reader first and Codabar tried
                // before Code 93.
                if (arrayList2.isEmpty()) {
                    arrayList2.add(new MultiFormatOneDReader(map, 1));
                    arrayList2.add(new Code39Decoder(false));
                    arrayList2.add(new CodabarDecoder());
                    arrayList2.add(new Code93Decoder());
                    arrayList2.add(new Code128Decoder());
                    arrayList2.add(new InterleavedDecoder());
                    arrayList2.add(new Rss14Decoder());
                    arrayList2.add(new RssExpandedDecoder());
                }
                this.readers = (RowReader[]) arrayList2.toArray(EMPTY_READERS);
                return;
            }
        }
    }
}
