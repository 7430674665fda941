package app.threadpool;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 线程池类型枚举：
 * - IO：IO 任务；
 * - DEFAULT：前后台通用，弹性扩缩；
 * - BACKGROUND：后台任务；
 * - SCHEDULED：定时/延时任务；
 * - SERIAL：串行执行（单线程顺序执行）；
 * - FIXED：固定线程数。
 */
public enum TaskType {
    /**
     * Constant names are also used as registry keys via name(). Renaming one changes those keys.
     */
    IO,
    DEFAULT,
    BACKGROUND,
    SCHEDULED,
    SERIAL,
    FIXED;

    public static ChangeQuickRedirect changeQuickRedirect;
}
