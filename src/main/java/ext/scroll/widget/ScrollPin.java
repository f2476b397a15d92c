package ext.scroll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.andraskindler.quickscroll.QuickScroll;

/**
 * The pin of the QuickScroll indicator: a solid triangle in the indicator's colour, pointing
 * right from the label towards the scroller.
 */
public class ScrollPin extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    public ScrollPin(Context context) {
        super(context);
        paint.setColor(QuickScroll.INDICATOR_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), getHeight() / 2f);
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
