/*
 * Picks the CameraX aspect-ratio constant, 4:3 or 16:9, that is nearest to the ratio of two sizes.
 */
package com.quabenor.solvera.heartcommon.extensions;

import androidx.camera.core.AspectRatio;

public final class AspectRatioKt {
    private static final double RATIO_16_9_VALUE = 1.7777777777777777d;
    private static final double RATIO_4_3_VALUE = 1.3333333333333333d;

    public static final int aspectRatio(int size, int maxSize) {
        // The larger size is divided by the smaller, so argument order doesn't matter. For
        // example, 1920 and 1080 give 1.78, so 16:9, while 1500 and 1000 give 1.5, which is nearer
        // 4:3; ties pick 4:3.
        double ratio = ((double) Math.max(maxSize, size)) / ((double) Math.min(maxSize, size));
        return Math.abs(ratio - RATIO_4_3_VALUE) <= Math.abs(ratio - RATIO_16_9_VALUE) ? AspectRatio.RATIO_4_3 : AspectRatio.RATIO_16_9;
    }
}
