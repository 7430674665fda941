package app.mvp;

/**
 * A view that a BasePresenter reports to.
 */
public interface BaseMvpView {
}
