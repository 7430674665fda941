/*
 * Stand-in for the service manager's generated proxy type (outside code that can't be had here):
 * a proxy makes the service it stands for.
 */
package com.bytedance.news.common.service.manager;

public interface IServiceProxy<T> {
    T newInstance();
}
