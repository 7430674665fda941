/*
 * Holds the settings for one button entry: icon, texts, style, click listeners and display flags.
 * The nested Builder owns a single ButtonConfig, fills it from resource ids resolved against the
 * application context, and returns itself so calls can be chained; the has flags record which
 * parts were set.
 */
package app.ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ButtonConfig {

    /**
     * title icon
     */
    public Drawable icon;

    /**
     * title
     */
    public String title;

    /**
     * subTitle
     */
    public String subtitle;

    /**
     * description
     */
    public String description;

    /**
     * right text
     */
    public String rightText;

    public int textColor;
    /**
     * Button style
     */
    public ButtonStyle style;

    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;

    /**
     * 响应了点击事件之后是否需要dismiss弹窗
     */
    public boolean dismissOnClick;
    /**
     * 是否显示分割线
     */
    public boolean showDivider;

    public boolean hasIcon;
    public boolean hasTitle;
    public boolean hasSubtitle;

    /**
     * 提示框是否要被取消
     */
    public boolean cancelable;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each setter writes into this same instance, so a later call to the same setter
         * overwrites the earlier value.
         */
        public ButtonConfig config = new ButtonConfig();
        public Context context;

        /**
         * 产生一个 builder
         *
         * @param context 想要使用该组件的页面/当前的activity
         */
        public Builder(Context context) {
            // Keeps the application context, not the page passed in; a null context throws a
            // NullPointerException here.
            this.context = context.getApplicationContext();
        }

        /**
         * 设置 title 左边的 icon
         * @param iconId 资源id
         */
        public Builder setIcon(int iconId) {
            // When the patch hook handles the call, its result is returned as the builder and the
            // body below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{iconId}, this, changeQuickRedirect, false, 3349);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            config.icon = context.getResources().getDrawable(iconId);
            config.hasIcon = true;
            return this;
        }

        /**
         * 设置 title
         * @param titleId 资源id
         */
        public Builder setTitle(int titleId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{titleId}, this, changeQuickRedirect, false, 3352);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            config.title = context.getString(titleId);
            // An empty resolved string throws, but config.title has already been overwritten by
            // then and hasTitle keeps its previous value.
            if (TextUtils.isEmpty(config.title)) {
                throw new IllegalArgumentException("title should not be empty string!");
            }
            config.hasTitle = true;
            return this;
        }
    }
}
