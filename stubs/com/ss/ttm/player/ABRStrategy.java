// Stand-in for the video engine's adaptive-bitrate strategy (outside SDK); no member is called.
package com.ss.ttm.player;

public class ABRStrategy {
}
