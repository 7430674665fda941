package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit text base of the dmt widgets; DmtEditText applies its font after this constructor.
 */
public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
