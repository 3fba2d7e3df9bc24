/*
 * An image view that draws a grid of emoji, 14 rows by 7 columns, over its image and can take a
 * snapshot of the result. setEmojiList fills each cell with a random emoji from the list and a
 * status, and onDraw renders each non-null cell centered in its cell, large for status 1 and small
 * for status 0. getBitmap draws the whole view into a new ARGB_8888 bitmap.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.model.EmojiItem;
import com.alnolor.base.view.ImageViewExt;

import app.emoji.EmojiRenderer;

import java.util.ArrayList;
import java.util.Random;

public class WallpaperPreview extends ImageViewExt {
    private final EmojiItem[][] emojiGrid = new EmojiItem[14][7];
    private Paint paint;

    public WallpaperPreview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public Bitmap getBitmap() {
        // The view must be laid out first: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float columnWidth = (float) getWidth() / (float) 7;
        float rowHeight = (float) getHeight() / (float) 14;

        for (int i = 0; i < emojiGrid.length; i++) {
            for (int j = 0; j < emojiGrid[i].length; j++) {
                if (emojiGrid[i][j] == null) {
                    continue;
                }
                // Emoji size follows the column width: a 700 px wide view gives 100 px columns, so
                // status 1 draws at 90 px and status 0 at 40 px.
                float size = 0.9f * columnWidth;
                if (emojiGrid[i][j].getStatus() == 0) {
                    size = 0.4f * columnWidth;
                }
                Bitmap bitmap = EmojiRenderer.render(getContext(), emojiGrid[i][j].getEmoji(), size);
                // Centers the bitmap in its cell: a 90 px bitmap in a 100 px column starts 5 px
                // after the column's left edge.
                float left = (columnWidth * j) + ((columnWidth - bitmap.getWidth()) / 2);
                float top = ((rowHeight * i) + ((rowHeight - bitmap.getHeight()) / 2));
                canvas.drawBitmap(bitmap, left, top, paint);
            }
        }
    }


    public void setEmojiList(ArrayList<String> list) {
        if (!list.isEmpty()) {
            for (int i = 0; i < emojiGrid.length; i++) {
                for (int j = 0; j < emojiGrid[i].length; j++) {
                    // Cell index i*7+j taken mod 14 repeats every two rows, so status 1 falls on
                    // row 0 columns 1 and 5 and row 1 column 3 (index 10), with the same pattern
                    // on every later pair of rows.
                    boolean isFourth = ((i * 7) + j) % 14 == 1 || ((i * 7) + j) % 14 == 5 || ((i * 7) + j) % 14 == 10;
                    // Each cell picks its emoji on its own, so the same emoji can appear in many
                    // cells.
                    emojiGrid[i][j] = new EmojiItem(list.get(new Random().nextInt(list.size())), isFourth ? 1 : 0);
                }
            }
        } else {
            // An empty list clears every cell, so onDraw then draws only the image.
            for (int i = 0; i < emojiGrid.length; i++) {
                for (int j = 0; j < emojiGrid[i].length; j++) {
                    emojiGrid[i][j] = null;
                }
            }
        }
        invalidate();
    }
}
