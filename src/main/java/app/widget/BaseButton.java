package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button base of the dmt widgets; DmtButton applies its font after this constructor.
 */
public class BaseButton extends AppCompatButton {

    public BaseButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
