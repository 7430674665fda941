package app.base;

import app.base.component.ActivityComponent;
import app.base.component.ComponentAdapter;

/**
 * 组件的抽象基类
 */
public abstract class BaseHolder extends ComponentAdapter implements ActivityComponent {

}
