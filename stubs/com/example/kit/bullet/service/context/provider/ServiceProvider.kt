/*
 * The web container kit's service provider (outside code): a service that a container holds
 * and releases when it closes; a download service hands back its download manager.
 */
package com.example.kit.bullet.service.context.provider

interface ServiceProvider {
    fun release()

    fun getDownloadManager2(): Any?
}
