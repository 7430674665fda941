/*
 * Value holder read by ErrorView.setStatus, partly filled through the nested Builder. The Builder
 * resolves string resources with an application context and sets the matching has flag next to
 * each value. Untouched fields keep their defaults: topMargin -1 for the default spacing, centered
 * alignment, light theme and null listeners.
 */
package app.ui.error;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.button.ButtonStyle;

public class ErrorViewConfig {
    //UI 相关的属性
    public String            title;
    /**
     * Set to true by the Builder's matching setter.
     */
    public boolean           hasTitle;
    public String            description;
    public boolean           hasDescription;
    public String            buttonText;
    public boolean           hasButton;
    public ButtonStyle       buttonCallback;
    /**
     * A null button listener makes ErrorView hide the button, and a null back listener hides the
     * back control.
     */
    public View.OnClickListener   buttonClickListener;
    public View.OnClickListener   backClickListener;

    //按钮距离顶部的距离，-1 则表示使用默认的 margin_top
    public Float             topMargin = -1.0F;
    /**
     * 控件整体的对齐方式
     */
    public Alignment         alignment = Alignment.CENTER_IN_PARENT;
    /**
     * 是否采用黑色主题
     */
    public boolean           darkTheme;


    public enum Alignment {
        CENTER_HORIZONTAL,//水平居中
        CENTER_IN_PARENT;//水平 + 竖直居中

        public static ChangeQuickRedirect changeQuickRedirect;
    }



    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context          context;
        /**
         * Every setter writes into this one instance, so all calls on the same Builder change the
         * same config.
         */
        public ErrorViewConfig  config    = new ErrorViewConfig();

        public Builder(Context context) {
            // Keeps the application context, so string lookups in the setters never hold on to an
            // Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * 为 button 设置属性
         */
        public Builder setButton(ButtonStyle buttonCallback, int textStringRes, View.OnClickListener clickListener) {
            // A null listener still sets hasButton, but ErrorView will then hide the button.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{buttonCallback, new Integer(textStringRes), clickListener}, this, changeQuickRedirect, false, 13646);
            if (patchProxyResult.isSupported) {
                return (Builder) patchProxyResult.result;
            }
            config.buttonCallback = buttonCallback;
            config.buttonText = context.getString(textStringRes);
            config.buttonClickListener = clickListener;
            config.hasButton = true;
            return this;
        }

        /**
         * 设置 error desc
         */
        public Builder setDescription(int descStringRes) {
            // getString throws Resources.NotFoundException for an unknown id, here and in the
            // other setters.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(descStringRes)}, this, changeQuickRedirect, false, 13648);
            if (patchProxyResult.isSupported) {
                return (Builder) patchProxyResult.result;
            }
            config.description = context.getString(descStringRes);
            config.hasDescription = true;
            return this;
        }

        /**
         * 为 UI 设置 error title
         *
         * @param titleStringRes 不支持为空
         */
        public Builder setTitle(int titleStringRes) {
            // Unlike the other setters, an empty resolved title throws IllegalArgumentException.
            // In that case hasTitle stays false, although config.title already holds the empty
            // string.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(titleStringRes)}, this, changeQuickRedirect, false, 13645);
            if (patchProxyResult.isSupported) {
                return (Builder) patchProxyResult.result;
            }
            config.title = context.getString(titleStringRes);
            if (TextUtils.isEmpty(config.title)) {
                throw new IllegalArgumentException("title should not be empty string!");
            }
            config.hasTitle = true;
            return this;
        }
    }
}
