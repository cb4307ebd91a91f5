/*
 * Checks that CryptoInfoHolder.set fills the MediaCodec.CryptoInfo it holds. The argument order is
 * sample count, clear sizes, encrypted sizes, key, iv, mode, then the encrypt and skip block
 * counts of the pattern.
 */
package com.anythink.basead.exoplayer.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.media.MediaCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoInfoHolderTest {
    @Test
    public void setCarriesSamplesKeyIvModeAndPatternIntoCryptoInfo() {
        CryptoInfoHolder holder = new CryptoInfoHolder();
        int[] clear = {4, 8};
        int[] encrypted = {16, 32};
        byte[] key = {1, 2};
        byte[] iv = {3, 4};
        holder.set(2, clear, encrypted, key, iv, MediaCodec.CRYPTO_MODE_AES_CBC, 1, 9);

        MediaCodec.CryptoInfo info = holder.getCryptoInfo();
        assertEquals(2, info.numSubSamples);
        // assertSame shows the size arrays are passed by reference, while key and iv are only
        // checked for equal contents.
        assertSame(clear, info.numBytesOfClearData);
        assertSame(encrypted, info.numBytesOfEncryptedData);
        assertArrayEquals(key, info.key);
        assertArrayEquals(iv, info.iv);
        assertEquals(MediaCodec.CRYPTO_MODE_AES_CBC, info.mode);
        // The last two arguments of set, 1 and 9, become the encrypt and skip blocks.
        assertEquals(1, info.getPattern().getEncryptBlocks());
        assertEquals(9, info.getPattern().getSkipBlocks());
    }
}
