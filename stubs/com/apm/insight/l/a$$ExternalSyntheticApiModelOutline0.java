// Stand-in for the class that the Android compiler makes to reach an API newer than the minimum:
// m makes a MediaCodec.CryptoInfo.Pattern (API 24).
package com.apm.insight.l;

import android.media.MediaCodec;

public final class a$$ExternalSyntheticApiModelOutline0 {
    public static MediaCodec.CryptoInfo.Pattern m(int encryptedBlocks, int clearBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptedBlocks, clearBlocks);
    }
}
