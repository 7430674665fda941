package app.mvp;

/**
 * Holds the view it reports to while one is bound; getView() is null otherwise.
 */
public class BasePresenter<V extends BaseMvpView> {
    private V view;

    public void bindView(V view) {
        this.view = view;
    }

    public void unbindView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
