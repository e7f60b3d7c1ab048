/*
 * An abstract OneDReader that adds fixed-size scratch arrays and static count helpers. The helpers
 * adjust one integer count at the position of the smallest or largest float, and test a four-count
 * pattern.
 */
package app.core;

import com.google.zxing.oned.OneDReader;

public abstract class PatternScanner extends OneDReader {
    public final int[] counts = new int[4];
    public final int[] states = new int[8];
    public final float[] evens = new float[4];
    public final float[] odds = new float[4];
    public final int[] rates = new int[states.length / 2];
    public final int[] weights = new int[states.length / 2];

    /**
     * Only indices below iArr.length are scanned, and ties keep the lowest index. For example,
     * fArr {0.4, 0.1, 0.1} turns iArr {3,3,3} into {3,2,3}.
     */
    public static void decrementMinIndex(float[] fArr, int[] iArr) {
        int i = 0;
        float f = fArr[0];
        for (int i2 = 1; i2 < iArr.length; i2++) {
            float f2 = fArr[i2];
            if (f2 < f) {
                i = i2;
                f = f2;
            }
        }
        iArr[i]--;
    }

    /**
     * Uses the same scan for the largest value, so fArr {0.2, 0.9, 0.9} raises iArr[1].
     */
    public static void incrementMaxIndex(float[] fArr, int[] iArr) {
        int i = 0;
        float f = fArr[0];
        for (int i2 = 1; i2 < iArr.length; i2++) {
            float f2 = fArr[i2];
            if (f2 > f) {
                i = i2;
                f = f2;
            }
        }
        iArr[i]++;
    }

    /**
     * For {6,6,2,1}, 12/15 = 0.8 is in range and the max 6 is below 10 × min 1, so the result is
     * true. {5,6,2,1} gives 11/14 ≈ 0.786 and fails. All zeros yield NaN, which fails every
     * comparison.
     */
    public static boolean isFinderRatio(int[] iArr) {
        int sum = iArr[0] + iArr[1];
        float f = (float) sum / (iArr[2] + sum + iArr[3]);
        if (f >= 0.7916667f && f <= 0.89285713f) {
            int i = Integer.MAX_VALUE;
            int i2 = Integer.MIN_VALUE;
            for (int i3 : iArr) {
                if (i3 > i2) {
                    i2 = i3;
                }
                if (i3 < i) {
                    i = i3;
                }
            }
            if (i2 < i * 10) {
                return true;
            }
        }
        return false;
    }
}
