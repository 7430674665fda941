package com.bytedance.bdlocation.intf;

/**
 * What the host app tells the location SDK about itself: whether the user has confirmed the
 * privacy policy.
 */
public interface ILocationHostInfo {
    boolean isPrivacyConfirmed();
}
