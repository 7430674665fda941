package app.video.cache.cronet

import com.ttnet.org.chromium.net.CronetEngine

/**
 * Holds the Cronet engine that video requests go through; null when no engine is available.
 */
class CronetEngineWrapper(val cronetEngine: CronetEngine?)
