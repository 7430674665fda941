/*
 * Message dialog with up to two buttons, built through its nested builder. create() passes the
 * builder to a private constructor, which copies the builder's fields, inflates the layout and
 * decides up front which parts are shown. Any text that is null or empty hides its view. A button
 * with text gets a click handler that forwards to the matching DialogInterface listener. The view
 * tree is fully prepared in the constructor and only attached in onCreate.
 */
package app.carplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

public class SimpleDialog extends Dialog {
    /**
     * Copied from builder.context; create() passes that same context to the superclass, so the two
     * match.
     */
    public Context context;

    public String title;
    public String message;
    public String negativeText;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public View contentView;
    public TextView titleView;
    public TextView messageView;
    public TextView negativeButton;
    public TextView positiveButton;

    /**
     * Private, so instances come only from SimpleDialogBuilder.create(). Theme 0 makes Dialog use
     * the default dialog theme resolved from the context.
     */
    private SimpleDialog(Context context, SimpleDialogBuilder builder) {
        super(context, 0);

        this.context = builder.context;
        title = builder.title;
        message = builder.message;
        negativeText = builder.negativeText;
        positiveText = builder.positiveText;
        positiveListener = builder.positiveListener;
        negativeListener = builder.negativeListener;

        // Inflated without a parent; the lookups below expect the ids tv_title, tv_content,
        // tv_left and tv_right in this layout.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_simple_dialog, null);
        titleView = contentView.findViewById(R.id.tv_title);
        messageView = contentView.findViewById(R.id.tv_content);
        negativeButton = contentView.findViewById(R.id.tv_left);
        positiveButton = contentView.findViewById(R.id.tv_right);

        // TextUtils.isEmpty treats null and "" alike. For example, negativeText "" hides the left
        // button and registers no click handler, so negativeListener is never reached through it.
        if (TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            // The forwarding listener reads dialog.negativeListener on every click, so reassigning
            // that field later changes what a click does.
            negativeButton.setOnClickListener(new NegativeClickListener(SimpleDialog.this));
        }

        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(new PositiveClickListener(SimpleDialog.this));
        }

        // Title and message follow the same rule: they are shown with their text when non-empty,
        // otherwise set to GONE so they take no space.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view was built in the constructor and is installed only now, when the dialog is
        // first created.
        setContentView(contentView);
    }

    /**
     * Holds options as public fields. Only title has a setter, so the other fields are assigned
     * directly.
     */
    public static class SimpleDialogBuilder {

        public Context context;

        public String title;
        public String message;
        public String negativeText;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public SimpleDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call builds a new dialog from the field values at that moment; changing the builder
         * afterwards does not affect dialogs already created.
         */
        public SimpleDialog create() {
            return new SimpleDialog(context, this);
        }

        /**
         * Resolves the string resource right away through the builder's context, which must be
         * non-null, and returns this for chaining.
         */
        public SimpleDialogBuilder setTitle(int resTitle) {
            title = context.getString(resTitle);
            return this;
        }
    }

}
