package app.shared.core.common.module.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base text view of the comment and caption texts.
 */
public class CommentViewListener extends AppCompatTextView {
    public CommentViewListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
