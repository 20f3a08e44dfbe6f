/*
 * Stand-in for the ad SDK's ad pattern constants (not the SDK itself). See the README.
 */
package com.qq.e.comm.constants;

public class AdPatternType {
    // 2: 视频广告
    public static final int NATIVE_VIDEO = 2;
}
