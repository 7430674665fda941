package app.sdk.android.common.base.framework.mvvm;

/**
 * The data a view of the base mvvm (com.ss.android.ugc.aweme.base.mvvm.IView) is bound to.
 */
public interface ViewModel {
}
