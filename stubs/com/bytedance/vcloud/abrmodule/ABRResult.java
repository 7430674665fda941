// Stand-in for the video engine's adaptive-bitrate result (outside SDK); no member is called.
package com.bytedance.vcloud.abrmodule;

public class ABRResult {
}
