package app.hybrid.lib.bullet.core.kit

typealias LogLevel = app.kit.bridge.LogLevel
