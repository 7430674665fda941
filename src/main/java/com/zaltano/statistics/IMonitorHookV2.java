package com.zaltano.statistics;

import android.util.Pair;

import d.i.i.r.c;

import java.util.Map;

import org.json.JSONObject;

/**
 * 替换了之前的 {@link IMonitorHook}
 *
 * 图片监控信息，如果需要对图片监控信息进行二次处理，实现本接口来进行。
 *
 */

public interface IMonitorHookV2 {

    /**
     *
     * @param requestType 请求信息
     * @param model   请求模型
     * @param event 此次监控事件标识
     * @param data 原始的图片监控信息
     * @param isError 是否错误
     * @param isFinal 是否为最终结果
     * @return 返回二次处理后的图片监控信息，以及图片监控信息是否拦截。
     */
    Pair<Boolean, Map<String, Object>> onMonitorCompleted(c requestType, Object model, String event, JSONObject data,
                                                          boolean isError, boolean isFinal);

}
