// Stand-in for the settings SDK's ILocalSettings (com.bytedance.news.common.settings): marker of
// settings kept only on the device.
package com.bytedance.news.common.settings.api.annotation;

public interface ILocalSettings {
}
