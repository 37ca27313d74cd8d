/*
 * A button that always uses the app's custom typeface and always parses the text it is given as
 * HTML, so markup is shown as styled text rather than as raw tags.
 */
package best.dp.and.status.views;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import best.dp.and.status.utils.Utility;

public class CustomHtmlButton extends AppCompatButton {
    public CustomHtmlButton(Context context) {
        super(context);
        init();
    }

    public CustomHtmlButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomHtmlButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence html;
        // From API 24 the flagged fromHtml is used. Compact mode separates block elements with
        // single line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml(text.toString());
        }
        super.setText(html, type);
    }
    private void init(){
        // Runs after the super constructor, so this typeface replaces any font set by layout
        // attributes.
        this.setTypeface(Utility.getCustomTypeface(getContext()));
    }
}
