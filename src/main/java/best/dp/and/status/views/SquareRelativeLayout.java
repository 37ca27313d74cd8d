package best.dp.and.status.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures both sides with the same spec so the layout stays square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With equal modes the smaller size wins: a 300 wide, 500 tall space measures 300 by 300.
        // Raw specs also hold mode bits, which outweigh size.
        if (widthMeasureSpec > heightMeasureSpec)
            super.onMeasure(heightMeasureSpec,heightMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }
}
