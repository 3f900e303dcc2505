package info.belnolor.shapedletterview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the maker's ShapedLetterView library (served by no registry): a letter drawn in
 * white on a filled circle of the shape colour.
 */
public class ShapedLetterView extends View {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letter = "";

    public ShapedLetterView(Context context) {
        this(context, null);
    }

    public ShapedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapePaint.setColor(Color.parseColor("#607D8B"));
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setLetter(String letter) {
        this.letter = letter == null ? "" : letter;
        setContentDescription(this.letter);
        invalidate();
    }


    public void setShapeColor(int color) {
        shapePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float r = Math.min(w, h) / 2f;
        canvas.drawCircle(w / 2f, h / 2f, r, shapePaint);
        letterPaint.setTextSize(r);
        float y = h / 2f - (letterPaint.descent() + letterPaint.ascent()) / 2f;
        canvas.drawText(letter, w / 2f, y, letterPaint);
    }
}
