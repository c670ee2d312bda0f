/*
 * Makes a GridView that, when its height is wrap_content, measures to the full height of all its
 * rows instead of a single scrolling row's worth. Other heights are measured as usual.
 */
package media.tool.livetrainlocation.splashexit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView
{
    public MyGridView(Context context)
    {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressLint("WrongConstant") protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // With wrap_content height the grid grows to show every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        boolean wrap = false;
        // This reads the layout params set by the parent, so the view must already have them when
        // it is measured.
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT)
            wrap = true;
        super.onMeasure(widthMeasureSpec, wrap ? expandSpec : heightMeasureSpec);
    }
}
