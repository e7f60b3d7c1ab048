/*
 * Handles messages for one of three targets, chosen by kind: a TimedTrigger, a DecoderWorker or a
 * LockedRegistry. For the decoder, a preview frame arrives in message.obj. It is turned upright,
 * cut down to the worker's crop rectangle, wrapped as a LuminanceBuffer and read by the worker's
 * FrameDecoder. The outcome goes to the worker's result handler as a success or failure message,
 * followed by the detected points mapped back into frame coordinates. Both the decode path and a
 * preview failure end by posting a new CameraRequest to the camera worker's handler.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import io.zallator.mobile.site.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * kind fixes how target is cast: 0 for a TimedTrigger, 1 for a DecoderWorker, any other value for
 * a LockedRegistry; a mismatched pairing fails with ClassCastException in handleMessage.
 */
public final class DecodeHandler implements Handler.Callback {
    public final int kind;
    public final Object target;

    public DecodeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returning false lets the owning Handler run its own handleMessage, as Handler.Callback
     * defines; the decoder branch returns true for every message.
     */
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                TimedTrigger trigger = (TimedTrigger) this.target;
                int what = message.what;
                boolean handled = false;
                // Only what == 1 fires the trigger and counts as handled.
                if (what == 1) {
                    trigger.fire();
                    handled = true;
                }
                return handled;
            case 1:
                DecoderWorker worker = (DecoderWorker) this.target;
                ConnectionPoolConfig previewCallback = worker.previewCallback;
                CameraWorker cameraWorker = worker.cameraWorker;
                int messageId = message.what;
                // The frame's crop is taken from the worker on every decode, so a new crop
                // rectangle applies from the next frame.
                if (messageId == R.id.zxing_decode) {
                    PreviewFrame frame = (PreviewFrame) message.obj;
                    Handler handler = worker.resultHandler;
                    System.currentTimeMillis();
                    Rect rect = worker.cropRect;
                    frame.cropRect = rect;
                    ImageBuffer image = frame.image;
                    int width = image.width;
                    DecodeResult result = null;
                    LuminanceBuffer source = null;
                    // Without a crop rectangle no source is built, so result stays null and the
                    // frame is reported as failed.
                    if (rect != null) {
                        Rect crop = frame.cropRect;
                        int rotation = frame.rotation;
                        byte[] pixels = image.data;
                        int height = image.height;
                        ImageBuffer rotated = image;
                        // Rotation 90 walks each column from bottom to top, so the output is
                        // height wide and width tall; for width 2 and height 3, bytes p0..p5
                        // become p4, p2, p0, p5, p3, p1.
                        if (rotation == 90) {
                            byte[] turned = new byte[width * height];
                            int out = 0;
                            for (int col = 0; col < width; col++) {
                                for (int row = height - 1; row >= 0; row--) {
                                    turned[out] = pixels[(row * width) + col];
                                    out++;
                                }
                            }
                            rotated = new ImageBuffer(turned, height, width);
                        } else if (rotation == 180) {
                            int size = width * height;
                            byte[] turned = new byte[size];
                            int out = size - 1;
                            for (int index = 0; index < size; index++) {
                                turned[out] = pixels[index];
                                out--;
                            }
                            rotated = new ImageBuffer(turned, width, height);
                        } else if (rotation == 270) {
                            int size = width * height;
                            byte[] turned = new byte[size];
                            int out = size - 1;
                            for (int col = 0; col < width; col++) {
                                for (int row = height - 1; row >= 0; row--) {
                                    turned[out] = pixels[(row * width) + col];
                                    out--;
                                }
                            }
                            rotated = new ImageBuffer(turned, height, width);
                        }
                        byte[] rotatedData = rotated.data;
                        int rowStride = rotated.width;
                        int cropWidth = crop.width();
                        int cropHeight = crop.height();
                        // Crop rows are not contiguous in the rotated buffer, so they are copied
                        // one at a time: with row stride 10 and crop left 2, top 3, copying starts
                        // at byte 32 and steps by 10. The crop must lie inside the rotated image,
                        // or System.arraycopy throws.
                        int offset = (crop.top * rowStride) + crop.left;
                        byte[] cropped = new byte[cropWidth * cropHeight];
                        for (int row = 0; row < cropHeight; row++) {
                            System.arraycopy(rotatedData, offset, cropped, row * cropWidth, cropWidth);
                            offset += rowStride;
                        }
                        source = new LuminanceBuffer(cropped, cropWidth, cropHeight, cropWidth, cropHeight);
                    }
                    if (source != null) {
                        FrameDecoder decoder = worker.decoder;
                        AppStartup bitmap = decoder.toBitmap(source);
                        BarcodeReader reader = decoder.reader;
                        // The points list is cleared before each attempt, so the list mapped below
                        // is not carried over from an earlier frame.
                        decoder.resultPoints.clear();
                        try {
                            if (reader != null) {
                                // Hints are set only while the reader has no readers yet.
                                if (reader.readers == null) {
                                    reader.setHints(null);
                                }
                                result = reader.decodeWithState(bitmap);
                            } else {
                                reader.setHints(null);
                                result = reader.decodeWithState(bitmap);
                            }
                        } catch (Exception e) {
                            // a frame without a readable code leaves the result empty
                        } finally {
                            // reset runs whether decoding returned or threw.
                            if (reader != null) {
                                reader.reset();
                            }
                        }
                    }
                    if (result != null) {
                        System.currentTimeMillis();
                        // With no result handler, neither the outcome nor the points are sent, but
                        // the next camera request is still posted.
                        if (handler != null) {
                            // The success message carries the result and the frame together in a
                            // DecodeOutcome, with an empty Bundle as data.
                            DecodeOutcome outcome = new DecodeOutcome();
                            outcome.result = result;
                            outcome.frame = frame;
                            Message succeeded = Message.obtain(handler, R.id.zxing_decode_succeeded, outcome);
                            succeeded.setData(new Bundle());
                            succeeded.sendToTarget();
                        }
                    } else if (handler != null) {
                        Message.obtain(handler, R.id.zxing_decode_failed).sendToTarget();
                    }
                    if (handler != null) {
                        FrameDecoder decoder = worker.decoder;
                        // Points are copied first, then each is shifted by the crop's left and top
                        // so it lands in the uncropped frame; a point at (5, 7) with the crop at
                        // (2, 3) becomes (7, 10).
                        ArrayList points = new ArrayList(decoder.resultPoints);
                        ArrayList mappedPoints = new ArrayList(points.size());
                        Iterator it = points.iterator();
                        while (it.hasNext()) {
                            DetectedPoint point = (DetectedPoint) it.next();
                            float pointX = point.x;
                            float scaledX = pointX * 1;
                            Rect cropRect = frame.cropRect;
                            float mappedX = scaledX + cropRect.left;
                            float mappedY = (point.y * 1) + cropRect.top;
                            // For a mirrored frame, x is flipped against the unrotated image
                            // width: with width 640, x 100 becomes 540.
                            if (frame.mirrored) {
                                mappedX = width - mappedX;
                            }
                            mappedPoints.add(new DetectedPoint(mappedX, mappedY));
                        }
                        Message.obtain(handler, R.id.zxing_possible_result_points, mappedPoints).sendToTarget();
                    }
                    // Posted after every decode message, success or failure, with the same preview
                    // callback.
                    cameraWorker.handler.post(new CameraRequest(cameraWorker, previewCallback, 0));
                } else if (messageId == R.id.zxing_preview_failed) {
                    cameraWorker.handler.post(new CameraRequest(cameraWorker, previewCallback, 0));
                }
                return true;
            default:
                // For a registry target, only message 0 is taken; every other code returns false.
                if (message.what != 0) {
                    return false;
                }
                LockedRegistry registry = (LockedRegistry) this.target;
                Object payload = message.obj;
                if (payload != null) {
                    throw new ClassCastException();
                }
                synchronized (registry.lock) {
                    throw null;
                }
        }
    }
}
