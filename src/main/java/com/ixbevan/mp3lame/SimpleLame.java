package com.ixbevan.mp3lame;

public class SimpleLame {


    /**
     * 初始化编码器接口
     * @param sampleRateInHz  采样率
     * @param numChannels     声道数
     * @param bitRate         码率
    */
    public static native void init(int sampleRateInHz, int numChannels,
                                    int bitRate, int mode, int quality);

    /**
     * Close LAME object before quitting the program to free allocated memory
     */
    public static native void close();

    /**
     * 编码接口
     */
    public static native int encode(short[] buffer_l, short[] buffer_r,
                                     int samples, byte[] mp3buf);

    /**
     * 释放缓存mp3数据
     */
    public static native int flush(byte[] mp3buf);

    /**
     * Sets the quality argument to 7 and passes the other arguments straight to init.
     */
    public static void initEncoder(
            int inSampleRate, int outChannel, int outBitRate, int outMode) {
        // 创建lame,配置lame参数
        init(inSampleRate, outChannel, outBitRate, outMode, 7);
    }
}
