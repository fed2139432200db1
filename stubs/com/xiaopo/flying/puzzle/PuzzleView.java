// Stands in for the collage library's collage view (not served): one picture per area of its layout.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {
    private PuzzleLayout puzzleLayout;
    private final List<Piece> pieces = new ArrayList<>();
    private Piece handlingPiece;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int lineSize = 4;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private float pieceRadian;
    private boolean touchEnable = true;

    public static class Piece {
        Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Piece(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lines have no colour of their own until one is set: the gaps show the background.
        linePaint.setColor(Color.TRANSPARENT);
        handlingPaint.setStyle(Paint.Style.STROKE);
        handlingPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        handlingPaint.setColor(Color.parseColor("#FFEC44"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (puzzleLayout == null) {
            return;
        }
        float inner = needDrawLine ? lineSize / 2f : 0;
        float outer = needDrawOuterLine ? lineSize : 0;
        for (int i = 0; i < puzzleLayout.areas.size(); i++) {
            RectF area = puzzleLayout.areas.get(i);
            RectF bounds = new RectF(area.left * getWidth(), area.top * getHeight(), area.right * getWidth(), area.bottom * getHeight());
            RectF rect = new RectF(bounds.left + (area.left == 0 ? outer : inner), bounds.top + (area.top == 0 ? outer : inner),
                    bounds.right - (area.right == 1 ? outer : inner), bounds.bottom - (area.bottom == 1 ? outer : inner));
            Path piecePath = new Path();
            piecePath.addRoundRect(rect, pieceRadian, pieceRadian, Path.Direction.CW);
            // the lines are the part of the area outside its piece
            Path lines = new Path();
            lines.addRect(bounds, Path.Direction.CW);
            lines.addPath(piecePath);
            lines.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(lines, linePaint);
            if (i < pieces.size()) {
                Piece piece = pieces.get(i);
                canvas.save();
                canvas.clipPath(piecePath);
                canvas.drawBitmap(piece.bitmap, fit(piece, rect), bitmapPaint);
                canvas.restore();
                if (piece == handlingPiece) {
                    canvas.drawPath(piecePath, handlingPaint);
                }
            }
        }
    }

    /**
     * The piece's own rotation and flips about its centre, then scaled to cover rect.
     */
    private static Matrix fit(Piece piece, RectF rect) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(-piece.bitmap.getWidth() / 2f, -piece.bitmap.getHeight() / 2f);
        matrix.postConcat(piece.matrix);
        RectF mapped = new RectF(0, 0, piece.bitmap.getWidth(), piece.bitmap.getHeight());
        matrix.mapRect(mapped);
        float scale = Math.max(rect.width() / mapped.width(), rect.height() / mapped.height());
        matrix.postScale(scale, scale);
        matrix.postTranslate(rect.centerX(), rect.centerY());
        return matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handlingPiece = null;
            for (int i = 0; i < pieces.size(); i++) {
                if (puzzleLayout.areas.get(i).contains(event.getX() / getWidth(), event.getY() / getHeight())) {
                    handlingPiece = pieces.get(i);
                }
            }
            invalidate();
        }
        return true;
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        invalidate();
    }

    /**
     * One piece per area, in order; bitmaps beyond the area count are left out.
     */
    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (pieces.size() < puzzleLayout.getAreaCount()) {
                pieces.add(new Piece(bitmap));
            }
        }
        invalidate();
    }

    public Piece getHandlingPiece() {
        return handlingPiece;
    }

    public void clearHandling() {
        handlingPiece = null;
        invalidate();
    }

    public void replace(Bitmap bitmap, String path) {
        if (handlingPiece != null) {
            handlingPiece.bitmap = bitmap;
            handlingPiece.matrix.reset();
            invalidate();
        }
    }

    public void rotate(float degrees) {
        transform(degrees, 1, 1);
    }

    public void flipHorizontally() {
        transform(0, -1, 1);
    }

    public void flipVertically() {
        transform(0, 1, -1);
    }

    private void transform(float degrees, float scaleX, float scaleY) {
        if (handlingPiece != null) {
            handlingPiece.matrix.postRotate(degrees);
            handlingPiece.matrix.postScale(scaleX, scaleY);
            invalidate();
        }
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = pieceRadian;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }
}
