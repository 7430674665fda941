/*
 * Keeps route groups keyed by string and matches URLs against them for the RouteRegistry
 * interface. Each method first asks PatchProxy with changeQuickRedirect, and a supported result
 * replaces the method's own body. initialize runs once on workerExecutor: it clears routeMap,
 * reads configs from configProvider, processes them through InitTask, sets initialized and then
 * calls back on the worker thread.
 */
package app.routing

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.SortedMap
import java.util.concurrent.Executor

class ConfigManager(
    private val workerExecutor: Executor,
    private val configProvider: ConfigProvider,
    routeIndex: RouteIndex?
) : RouteRegistry {

  /**
   * Set only at the end of the worker task, so later initialize calls invoke their callback
   * directly on the calling thread.
   */
  private var initialized: Boolean = false
  private val routeIndex: RouteIndex? = null
  /**
   * mutableMapOf keeps insertion order, so matchRoutes tries groups in the order they were added.
   */
  internal val routeMap = mutableMapOf<String, RouteGroup>()

  @Suppress("UNCHECKED_CAST")
  override fun matchRoutes(baseUrl: String): Pair<Collection<RouteTarget>, SortedMap<String, String>>? {
    val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(baseUrl), this, changeQuickRedirect, false, 3610)
    if (patchRedirect.isSupported) {
      return patchRedirect.result as Pair<Collection<RouteTarget>, SortedMap<String, String>>?
    }

    // 依次匹配各RouteGroup，返回第一个非空结果
    for (entry in routeMap.entries) {
      val routeGroup: RouteGroup? = entry.value
      val result: Pair<Collection<RouteTarget>, SortedMap<String, String>>? =
          routeGroup!!.matchWithSchema(baseUrl)
      // A group whose target collection is empty counts as no match, and the loop moves on to the
      // next group.
      val success: Boolean =
          !result!!.first.isEmpty()
      if (success) {
        return result
      }
    }
    // Reached when routeMap is empty or no group yielded targets.
    return null
  }


  override fun initialize(callback: () -> Unit) {
    if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 3611).isSupported) {
      return
    }
    // 若已经初始化，直接执行回调
    if (this.initialized) {
      callback.invoke()
      return
    }

    // 异步执行初始化
    workerExecutor.execute(
        object : Runnable {
          private var initTaskChangeQuickRedirect: ChangeQuickRedirect? = null

          override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, initTaskChangeQuickRedirect, false, 3605).isSupported) {
              return
            }
            // Clearing first makes every scheduled task rebuild the map from scratch instead of
            // merging into earlier contents.
            routeMap.clear()

            // 读取配置列表
            val configList: List<String> = configProvider.provide()
            // InitTask runs on this thread, so the flag and callback below run only after it has
            // finished processing the configs.
            if (!PatchProxy.proxy(arrayOf<Any?>(this@ConfigManager, configList), null, ConfigManager.changeQuickRedirect, true, 3609).isSupported && !PatchProxy.proxy(arrayOf<Any?>(configList), this@ConfigManager, ConfigManager.changeQuickRedirect, false, 3608).isSupported
            ) {
              // 处理配置列表
              InitTask(this@ConfigManager, configList).run()
            }

            // 更新初始化状态
            initialized = true
            Log2.logger.d("ConfigManager initialized successfully.")
            // 执行回调
            callback.invoke()
          }
        }
    )
  }



  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
