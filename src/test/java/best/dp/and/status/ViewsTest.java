/*
 * Checks that the start and home screens use the custom views: the shared typeface, HTML-aware
 * button text, custom tab views and square grid cells. It launches the main activity, follows the
 * Start click to the home activity and inspects the views there.
 */
package best.dp.and.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import best.dp.and.status.utils.Utility;
import best.dp.and.status.views.CustomHtmlButton;
import best.dp.and.status.views.CustomTextView;
import best.dp.and.status.views.SquareRelativeLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class ViewsTest extends AppTest {

    @Test
    public void customViewsInTheScreens() throws Exception {
        Activity main = launch();
        Typeface typeface = Utility.getCustomTypeface(main);
        TextView start = find(main, "Start");
        assertTrue(start instanceof CustomHtmlButton);
        assertSame(typeface, start.getTypeface());
        // The button renders HTML, so "<b>Go</b>" shows as "Go" with one bold span over its two
        // characters.
        start.setText("<b>Go</b>");
        assertEquals("Go", start.getText().toString());
        assertEquals(Typeface.BOLD, ((Spanned) start.getText()).getSpans(0, 2, StyleSpan.class)[0].getStyle());

        // The text is put back because the click finds the button by "Start".
        start.setText("Start");
        click(main, "Start");
        Activity home = follow(main);
        TextView tab = (TextView) ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(0).getCustomView();
        assertTrue(tab instanceof CustomTextView);
        assertSame(typeface, tab.getTypeface());
        View grid = BrowseTest.grid(home, 0);
        View cell = ((ViewGroup) grid).getChildAt(1);
        assertTrue(cell instanceof SquareRelativeLayout);
        // Cells take half the grid's width, and their height equals their width.
        assertEquals(grid.getWidth() / 2, cell.getWidth());
        assertEquals(cell.getWidth(), cell.getHeight());
        // Given exactly 300 wide and 500 tall, the cell still measures 300 tall, so its height
        // follows the width and not the height spec.
        cell.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        assertEquals(300, cell.getMeasuredHeight());
    }
}
