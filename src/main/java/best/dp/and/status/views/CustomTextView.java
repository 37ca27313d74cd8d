/*
 * A plain text view that applies the app's custom typeface on creation, whichever of the three
 * constructors is used.
 */
package best.dp.and.status.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import best.dp.and.status.utils.Utility;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
        init();
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        // Called after super, so it overrides any typeface or font family given in layout
        // attributes.
        this.setTypeface(Utility.getCustomTypeface(getContext()));
    }
}
