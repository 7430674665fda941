package app.container.loader

import app.rifle.params.LoadParams
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler

/**
 * 容器加载器接口
 *
 * 根据 ContainerType 选择具体实现。
 * 设计: 策略模式 - 不同容器类型有不同的加载流程
 *
 * @see LoaderRegistry 加载器注册表
 */
interface ContainerLoader {

    /**
     * 加载容器
     *
     * @param loadParams 加载参数
     * @return 容器句柄
     */
    fun load(loadParams: LoadParams): IRifleContainerHandler?
}
