/*
 * Produces a rounded-corner copy of a bitmap for Picasso by painting the source through a clamped
 * BitmapShader onto a new ARGB_8888 bitmap of the same size. The corner radius is read once from a
 * dimension resource when the object is built, and the source bitmap is recycled once the copy is
 * drawn.
 */
package com.galvimex.twitternetcolib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.galvimex.twitternetcolib.DimenRes;
import com.squareup.picasso.Transformation;

/**
 * The RoundedCornersTransformation class.<br>
 * <br>
 * A Picasso Transformation which draws the bitmap with rounded corners.
 */
public final class RoundedCornersTransformation implements Transformation {

    /**
     * Corner radius in pixels, converted from the dimension resource by the constructor.
     */
    private int cornerRadius;

    public RoundedCornersTransformation(Context context) {
        cornerRadius = context.getResources().getDimensionPixelSize(DimenRes.cornerRadius);
    }


    @Override
    public final Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The rectangle spans the whole output, so only the corners are cut away; the new bitmap
        // starts transparent, so pixels outside the rounded shape stay transparent.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), cornerRadius, cornerRadius, paint);

        // Picasso's Transformation contract expects the input to be recycled when a different
        // bitmap is returned; the source must not be drawn again after this.
        if (source != output) {
            source.recycle();
        }

        return output;
    }


    @Override
    public final String key() {
        // The cache key is the class name, so every instance shares one key whatever its radius.
        return getClass().getName();
    }
}
