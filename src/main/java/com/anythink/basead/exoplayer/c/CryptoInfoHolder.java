/*
 * Stores one sample's decryption settings in public fields and mirrors them onto a single
 * MediaCodec.CryptoInfo that is created once in the constructor. set overwrites every field and
 * then calls updateCryptoInfo. On API 24 and above, updateCryptoInfo also forwards the block
 * pattern through PatternHolder. getCryptoInfo returns that same reused instance, so it holds the
 * values from the latest set call, and below API 16 it returns null.
 */
package com.anythink.basead.exoplayer.c;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Build;

/**
 * Holds the decryption parameters. When Build.VERSION.SDK_INT is at least 16, it also copies them
 * into a reusable MediaCodec.CryptoInfo.
 */
public final class CryptoInfoHolder {
    /**
     * Null below API 16, and in that case getCryptoInfo also returns null.
     */
    private final MediaCodec.CryptoInfo cryptoInfo;
    /**
     * Null below API 24. When present, it wraps the same cryptoInfo object, so setting the pattern
     * writes straight into it.
     */
    private final PatternHolder patternHolder;
    public int patternEncryptedBlocks;
    public int patternClearBlocks;

    public byte[] iv;
    public byte[] key;
    public int mode;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public int numSubSamples;

    public CryptoInfoHolder() {
        cryptoInfo = Build.VERSION.SDK_INT >= 16 ? newCryptoInfo() : null;
        // cryptoInfo must be assigned first so PatternHolder receives the real instance and not
        // null.
        patternHolder = Build.VERSION.SDK_INT >= 24 ? new PatternHolder(cryptoInfo) : null;
    }

    /**
     * The arrays are stored by reference, so later changes the caller makes to them show through
     * in both these fields and cryptoInfo.
     */
    public final void set(int numSubSamples, int[] numBytesOfClearData, int[] numBytesOfEncryptedData, byte[] key, byte[] iv, int mode, int encryptedBlocks, int clearBlocks) {
        this.numSubSamples = numSubSamples;
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.key = key;
        this.iv = iv;
        this.mode = mode;
        patternEncryptedBlocks = encryptedBlocks;
        patternClearBlocks = clearBlocks;
        // This guard matches the constructor's, so updateCryptoInfo never sees a null cryptoInfo.
        if (Build.VERSION.SDK_INT >= 16) {
            updateCryptoInfo();
        }
    }

    public final MediaCodec.CryptoInfo getCryptoInfo() {
        return cryptoInfo;
    }

    @TargetApi(16)
    private void updateCryptoInfo() {
        cryptoInfo.numSubSamples = numSubSamples;
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        cryptoInfo.key = key;
        cryptoInfo.iv = iv;
        cryptoInfo.mode = mode;
        // Same API level as the patternHolder creation, so patternHolder is non-null here.
        if (Build.VERSION.SDK_INT >= 24) {
            patternHolder.setPattern(patternEncryptedBlocks, patternClearBlocks);
        }
    }

    // Wraps the encryption pattern, which only exists from API 24 on.
    @TargetApi(24)
    private static final class PatternHolder {
        private final MediaCodec.CryptoInfo cryptoInfo;
        private final MediaCodec.CryptoInfo.Pattern pattern;

        private PatternHolder(MediaCodec.CryptoInfo info) {
            cryptoInfo = info;
            // One Pattern object is reused. The (0, 0) start values are replaced on every
            // setPattern call.
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }

        private void setPattern(int encryptedBlocks, int clearBlocks) {
            pattern.set(encryptedBlocks, clearBlocks);
            cryptoInfo.setPattern(pattern);
        }
    }

    @TargetApi(16)
    private static MediaCodec.CryptoInfo newCryptoInfo() {
        return new MediaCodec.CryptoInfo();
    }
}
