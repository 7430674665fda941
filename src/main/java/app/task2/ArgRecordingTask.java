/*
 * Wraps RequestPresenter so that each startRequest call first copies its arguments into a fresh
 * argList and then delegates with the same arguments. argList holds only the latest call's
 * arguments and stays null until the first call.
 */
package app.task2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.analytics.event2.BaseRequest;
import app.analytics.event2.RequestPresenter;
import app.analytics.event2.ReportMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 对Task的包装, 用于记录请求参数
 */
public class ArgRecordingTask <T extends BaseRequest<?>, K extends ReportMarker> extends RequestPresenter<T,K> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public List<Object> argList;

  @Override
  public boolean startRequest(Object... args) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 12032);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    argList = new ArrayList<>();
    Collections.addAll(argList, args);
    return super.startRequest(args);
  }
}
