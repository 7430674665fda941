/*
 * Redraws a decoded image into a new bitmap of a fixed width and height, for Fresco's
 * postprocessing step. It has two paths. One scales the image by a Fresco scale type and masks it
 * to a rounded rectangle inside the edge insets. The other cuts it as a nine-patch along cap
 * insets given in top, right, bottom, left order. The constructor parses the cap-inset and scale
 * strings, builds the cache key and then shrinks the insets to fit. process later reads those
 * fields and calls drawScaledImage when no cap insets were parsed, and drawCapInsetsImage
 * otherwise. The static helpers keep no state, and drawCustom chains them to draw straight onto a
 * caller's canvas.
 */
package app.image.roundedcorner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zenlafen.tasm.base.LLog;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

import app.image.fresco.loader.util.ScreenUtils;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * The cache key is computed once in the constructor from these fields, so it does not follow later
 * assignments to the public fields.
 */
public class RoundedCornerPostprocessor extends BasePostprocessor {

    /**
     * Eight values, x then y radius for top-left, top-right, bottom-right and bottom-left, as
     * Path.addRoundRect takes them; null or any other length gives a plain rectangle mask.
     */
    public float[] cornerRadii;
    /**
     * Output bitmap size in pixels; a zero in either makes both drawing methods return without
     * drawing.
     */
    public int width;
    public int height;
    /**
     * Edge insets in output pixels; the constructor shrinks each opposing pair that is larger than
     * the output size, and the canvas is clipped to the rectangle they leave.
     */
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    /**
     * This holds null when the constructor string was empty or did not parse, and it selects the
     * drawing path in process.
     */
    public String[] capInsets;
    /**
     * Multiplies the source-side cap lengths only; it is 1 when the string is absent or not a
     * number.
     */
    public float capInsetsScale;
    /**
     * Returned by getPostprocessorCacheKey, so Fresco stores and finds processed results under it.
     */
    public SimpleCacheKey cacheKey;
    /**
     * drawScaledImage sends any type other than FIT_XY, FIT_CENTER and CENTER_CROP to its
     * density-scaled centering branch; drawCapInsetsImage handles CENTER itself and lets types
     * without a branch fill the inset rectangle.
     */
    public ScalingUtils.ScaleType scaleType;

    /**
     * borderKey only feeds the cache key; capInsets and capInsetsScale arrive as raw strings and
     * are parsed here, capInsets to null when it is empty or fails the check.
     */
    public RoundedCornerPostprocessor(
            String borderKey,
            int width,
            int height,
            int insetLeft,
            int insetTop,
            int insetRight,
            int insetBottom,
            float[] cornerRadii,
            ScalingUtils.ScaleType scaleType,
            String capInsets,
            String capInsetsScale) {
        this.scaleType = scaleType;
        this.width = width;
        this.height = height;
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
        this.cornerRadii = cornerRadii;
        this.capInsets = parseCapInsets(capInsets);
        this.capInsetsScale = parseCapInsetsScale(capInsetsScale);

        // The "" + prefix turns a null borderKey into the text null, because the StringBuilder
        // constructor would throw on a null string.
        StringBuilder builder = new StringBuilder("" + borderKey);
        builder.append(scaleType);
        if (this.cornerRadii != null) {
            for (float v : this.cornerRadii) {
                builder.append(v);
            }
        }
        // The insets go into the key before the shrink below, so the key reflects the values as
        // passed in.
        builder.append(this.width)
                .append(this.height)
                .append(this.insetBottom)
                .append(this.insetTop)
                .append(this.insetLeft)
                .append(this.insetRight)
                .append(this.scaleType);
        if (this.capInsets != null) {
            builder.append(this.capInsets).append(this.capInsetsScale);
        }
        this.cacheKey = new SimpleCacheKey(builder.toString());
        // When left and right insets together exceed the width, both are scaled by width / sum and
        // truncated: width 100, left 80 and right 40 give a factor of 0.833, so 66 and 33. A width
        // of 0 skips the shrink.
        int override = this.insetLeft + this.insetRight;
        if (override > this.width && this.width > 0) {
            float scale = (float) this.width / override;
            this.insetLeft = (int) (this.insetLeft * scale);
            this.insetRight = (int) (this.insetRight * scale);
        }
        // Same proportional shrink for top and bottom against the height.
        override = this.insetTop + this.insetBottom;
        if (override > this.height && this.height > 0) {
            float scale = (float) this.height / override;
            this.insetTop = (int) (this.insetTop * scale);
            this.insetBottom = (int) (this.insetBottom * scale);
        }
    }

    /**
     * Draws srcBitmap onto a caller's canvas sized width by height, resolving percentage cap
     * insets against the bitmap size. Returns true when drawing finishes. Any Throwable, such as a
     * number that Float.parseFloat rejects, is logged and turns the result into false.
     */
    public static boolean drawCustom(
            int width,
            int height,
            int bitmapWidth,
            int bitmapHeight,
            ScalingUtils.ScaleType scaleType,
            String capInsets,
            String capInsetsScale,
            Canvas canvas,
            Bitmap srcBitmap) {
        boolean customDraw = true;
        try {
            // toInsetPixels returns null for a rejected string; otherwise it returns four pixel
            // values in top, right, bottom, left order, with missing entries left at 0.
            float[] insets = toInsetPixels(parseCapInsets(capInsets), bitmapWidth, bitmapHeight);
            float scale = parseCapInsetsScale(capInsetsScale);
            // CapInsets is 0
            if (insets == null
                    || insets.length != 4
                    || (insets[0] == 0.0f
                    && insets[1] == 0.0f
                    && insets[2] == 0.0f
                    && insets[3] == 0.0f)) {
                // With no usable insets, the whole bitmap is placed by the scale-type matrix and
                // drawn without a paint.
                canvas.drawBitmap(
                        srcBitmap,
                        createScaleMatrix(width, height, bitmapWidth, bitmapHeight, scaleType),
                        null);
            } else {
                drawNinePatch(
                        width,
                        height,
                        bitmapWidth,
                        bitmapHeight,
                        scaleType,
                        insets,
                        scale,
                        canvas,
                        srcBitmap);
            }
        } catch (Throwable e) {
            customDraw = false;
            LLog.b(
                    5,
                    "BaseRoundedCornerPostprocessor",
                    "process customDraw warn " + e.getMessage());
        }
        return customDraw;
    }

    /**
     * Splits the bitmap into a 3x3 grid at the cap lengths and stretches each cell into the
     * matching destination cell. capInsets are pixel values in top, right, bottom, left order.
     * Source caps use capInsets times capInsetsScale, while destination caps use dpToPx of the
     * unscaled values.
     */
    public static void drawNinePatch(
            int width,
            int height,
            int bitmapWidth,
            int bitmapHeight,
            ScalingUtils.ScaleType scaleType,
            float[] capInsets,
            float capInsetsScale,
            Canvas canvas,
            Bitmap srcBitmap) {
        // Source and destination are split into a 3x3 grid by the cap insets;
        // each source cell is drawn into the matching destination cell.
        int srcCapBorderRightStart = (int) (bitmapWidth / 2.0);
        int srcCapBorderBottomStart = (int) (bitmapHeight / 2.0);
        // Each source cap is clamped to half the bitmap so opposing caps never cross: width 60
        // with caps of 40 gives columns 0..30, 30..30 and 30..60, leaving the middle column empty.
        int leftCapLength = (int) (capInsets[3] * capInsetsScale);
        int rightCapLength = (int) (capInsets[1] * capInsetsScale);
        int topCapLength = (int) (capInsets[0] * capInsetsScale);
        int bottomCapLength = (int) (capInsets[2] * capInsetsScale);
        Rect srcCapBorderTopRect = new Rect(
                0,
                0,
                Math.min(leftCapLength, srcCapBorderRightStart),
                Math.min(topCapLength, srcCapBorderBottomStart));
        // The middle column ends where the right cap begins, but never before the bitmap's
        // midpoint.
        Rect srcCapBorderTopMiddleRect = new Rect(
                srcCapBorderTopRect.right,
                srcCapBorderTopRect.top,
                Math.max(bitmapWidth - rightCapLength, srcCapBorderRightStart),
                srcCapBorderTopRect.bottom);
        Rect srcCapBorderTopLastRect =
                new Rect(srcCapBorderTopMiddleRect.right, srcCapBorderTopRect.top,
                        bitmapWidth, srcCapBorderTopRect.bottom);
        // Lower rows reuse the top row's column edges, and each cell starts at the previous cell's
        // right or bottom edge, so the grid has no gaps.
        Rect srcCapBorderMiddleRect = new Rect(
                srcCapBorderTopRect.left,
                srcCapBorderTopRect.bottom,
                srcCapBorderTopRect.right,
                Math.max(bitmapHeight - bottomCapLength, srcCapBorderBottomStart));
        Rect srcCapBorderMiddleMiddleRect =
                new Rect(srcCapBorderMiddleRect.right, srcCapBorderMiddleRect.top,
                        srcCapBorderTopMiddleRect.right, srcCapBorderMiddleRect.bottom);
        Rect srcCapBorderMiddleLastRect =
                new Rect(srcCapBorderMiddleMiddleRect.right, srcCapBorderMiddleRect.top,
                        srcCapBorderTopLastRect.right, srcCapBorderMiddleRect.bottom);
        Rect srcCapBorderLastRect = new Rect(
                srcCapBorderMiddleRect.left,
                srcCapBorderMiddleRect.bottom,
                srcCapBorderMiddleRect.right,
                bitmapHeight);
        Rect srcCapBorderLastMiddleRect =
                new Rect(srcCapBorderLastRect.right, srcCapBorderLastRect.top,
                        srcCapBorderMiddleMiddleRect.right, srcCapBorderLastRect.bottom);
        Rect srcCapBorderLastLastRect =
                new Rect(srcCapBorderLastMiddleRect.right, srcCapBorderLastRect.top,
                        srcCapBorderMiddleLastRect.right, srcCapBorderLastRect.bottom);

        Rect dstCapBorderTopRect = new Rect();
        Rect dstCapBorderTopMiddleRect = new Rect();
        Rect dstCapBorderTopLastRect = new Rect();
        Rect dstCapBorderMiddleRect = new Rect();
        Rect dstCapBorderMiddleMiddleRect = new Rect();
        Rect dstCapBorderMiddleLastRect = new Rect();
        Rect dstCapBorderLastRect = new Rect();
        Rect dstCapBorderLastMiddleRect = new Rect();
        Rect dstCapBorderLastLastRect = new Rect();

        // realWidth, realHeight and the offsets describe the box the image occupies on the canvas;
        // types without a branch below, such as FIT_XY, fill the whole width and height at offset
        // 0.
        float realWidth = width;
        float realHeight = height;
        float offsetX = 0;
        float offsetY = 0;
        float xScale = (float) width / bitmapWidth;
        float yScale = (float) height / bitmapHeight;
        // FIT_CENTER uses the smaller scale: canvas 200x100 with bitmap 100x100 gives xScale 2 and
        // yScale 1, so realWidth 100 and offsetX 50.
        if (scaleType == ScalingUtils.ScaleType.FIT_CENTER) {
            if (xScale > yScale) {
                realWidth = bitmapWidth * yScale;
                offsetX += (width - realWidth) / 2.0f;
            } else {
                realHeight = bitmapHeight * xScale;
                offsetY += (height - realHeight) / 2.0f;
            }
        } else if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            if (xScale > yScale) {
                realHeight = bitmapHeight * xScale;
                offsetY += (height - realHeight) / 2.0f;
            } else {
                realWidth = bitmapWidth * yScale;
                offsetX += (width - realWidth) / 2.0f;
            }
        } else if (scaleType == ScalingUtils.ScaleType.CENTER) {
            // dpToPx(1) is the pixel size of one dp, so the bitmap keeps its size in dp and is
            // centered; sizes are truncated and offsets rounded to whole pixels.
            float scale = ScreenUtils.dpToPx(1.0f);
            realWidth = (int) (scale * bitmapWidth);
            realHeight = (int) (scale * bitmapHeight);
            offsetX = Math.round((width - realWidth) * 0.5f);
            offsetY = Math.round((height - realHeight) * 0.5f);
        }
        dstCapBorderTopRect.left = (int) offsetX;
        dstCapBorderTopRect.top = (int) offsetY;
        // Destination caps are the inset values converted from dp and clamped to half the drawn
        // size: at 3 pixels per dp an inset of 10 becomes 30, but with realWidth 40 it is cut to
        // 20.
        dstCapBorderTopRect.right = (int) offsetX
                + Math.min((int) ScreenUtils.dpToPx(capInsets[3]), (int) (realWidth / 2));
        dstCapBorderTopRect.bottom = (int) offsetY
                + Math.min((int) ScreenUtils.dpToPx(capInsets[0]), (int) (realHeight / 2));

        dstCapBorderTopMiddleRect.left = dstCapBorderTopRect.right;
        dstCapBorderTopMiddleRect.top = dstCapBorderTopRect.top;
        // The middle destination column ends where the right cap starts, and never before the
        // drawn midpoint, which keeps it at zero width or more.
        dstCapBorderTopMiddleRect.right = (int) offsetX
                + Math.max((int) realWidth - (int) ScreenUtils.dpToPx(capInsets[1]),
                (int) (realWidth / 2));
        dstCapBorderTopMiddleRect.bottom = dstCapBorderTopRect.bottom;

        dstCapBorderTopLastRect.left = dstCapBorderTopMiddleRect.right;
        dstCapBorderTopLastRect.top = dstCapBorderTopRect.top;
        // The last column and the last row end at the offset plus the drawn size, so all space
        // beyond the clamped caps goes to the middle cells.
        dstCapBorderTopLastRect.right = (int) offsetX + (int) realWidth;
        dstCapBorderTopLastRect.bottom = dstCapBorderTopRect.bottom;

        dstCapBorderMiddleRect.left = dstCapBorderTopRect.left;
        dstCapBorderMiddleRect.top = dstCapBorderTopRect.bottom;
        dstCapBorderMiddleRect.right = dstCapBorderTopRect.right;
        dstCapBorderMiddleRect.bottom = (int) offsetY
                + Math.max((int) realHeight - (int) ScreenUtils.dpToPx(capInsets[2]),
                (int) (realHeight / 2));

        dstCapBorderMiddleMiddleRect.left = dstCapBorderMiddleRect.right;
        dstCapBorderMiddleMiddleRect.top = dstCapBorderMiddleRect.top;
        dstCapBorderMiddleMiddleRect.right = dstCapBorderTopMiddleRect.right;
        dstCapBorderMiddleMiddleRect.bottom = dstCapBorderMiddleRect.bottom;

        dstCapBorderMiddleLastRect.left = dstCapBorderMiddleMiddleRect.right;
        dstCapBorderMiddleLastRect.top = dstCapBorderMiddleRect.top;
        dstCapBorderMiddleLastRect.right = dstCapBorderTopLastRect.right;
        dstCapBorderMiddleLastRect.bottom = dstCapBorderMiddleRect.bottom;

        dstCapBorderLastRect.left = dstCapBorderMiddleRect.left;
        dstCapBorderLastRect.top = dstCapBorderMiddleRect.bottom;
        dstCapBorderLastRect.right = dstCapBorderMiddleRect.right;
        dstCapBorderLastRect.bottom = (int) offsetY + (int) realHeight;

        dstCapBorderLastMiddleRect.left = dstCapBorderLastRect.right;
        dstCapBorderLastMiddleRect.top = dstCapBorderLastRect.top;
        dstCapBorderLastMiddleRect.right = dstCapBorderMiddleMiddleRect.right;
        dstCapBorderLastMiddleRect.bottom = (int) offsetY + (int) realHeight;

        dstCapBorderLastLastRect.left = dstCapBorderLastMiddleRect.right;
        dstCapBorderLastLastRect.top = dstCapBorderLastRect.top;
        dstCapBorderLastLastRect.right = dstCapBorderMiddleLastRect.right;
        dstCapBorderLastLastRect.bottom = (int) offsetY + (int) realHeight;

        // Start to draw
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The nine destination cells share edges without overlapping, so the order of these calls
        // does not change the result.
        canvas.drawBitmap(srcBitmap, srcCapBorderTopRect, dstCapBorderTopRect, paint);
        canvas.drawBitmap(srcBitmap, srcCapBorderTopMiddleRect, dstCapBorderTopMiddleRect, paint);
        canvas.drawBitmap(srcBitmap, srcCapBorderTopLastRect, dstCapBorderTopLastRect, paint);
        canvas.drawBitmap(srcBitmap, srcCapBorderMiddleRect, dstCapBorderMiddleRect, paint);
        canvas.drawBitmap(
                srcBitmap, srcCapBorderMiddleMiddleRect, dstCapBorderMiddleMiddleRect, paint);
        canvas.drawBitmap(
                srcBitmap, srcCapBorderMiddleLastRect, dstCapBorderMiddleLastRect, paint);
        canvas.drawBitmap(srcBitmap, srcCapBorderLastRect, dstCapBorderLastRect, paint);
        canvas.drawBitmap(srcBitmap, srcCapBorderLastMiddleRect, dstCapBorderLastMiddleRect, paint);
        canvas.drawBitmap(srcBitmap, srcCapBorderLastLastRect, dstCapBorderLastLastRect, paint);
    }

    // format like this : "12px 13px 23px 11px" or "14px 34% 24px 20%"
    public static String[] parseCapInsets(String capInsets) {
        // Returns the tokens unchanged, or null for a null or empty string, more than four tokens,
        // or when the validity check below ends false. Fewer than four tokens are returned as they
        // are, and toInsetPixels fills the rest with 0.
        String[] result = null;
        if (capInsets == null || capInsets.equalsIgnoreCase("")) {
            return result;
        }
        // Splitting on a single space means two spaces in a row yield an empty token between them,
        // and that token ends in neither unit.
        String[] split = capInsets.split(" ");
        if (split.length <= 4) {
            boolean valid = true;
            for (int i = 0; i < Math.min(split.length, 4); i++) {
                // A token needs a unit after a number: px needs more than two characters and %
                // more than one, and the number must be an optional plus, digits and an optional
                // decimal part, so "12px" and "34.5%" match while "-3px", "1e2px" and "px" do not.
                if (split[i].endsWith("px") || split[i].endsWith("%")) {
                    if (split[i].endsWith("px")) {
                        if (split[i].length() > 2) {
                            valid = split[i].substring(0, split[i].length() - 2).matches("[+]?[0-9]*\\.?[0-9]+");
                        } else {
                            valid = false;
                        }
                    } else if (split[i].endsWith("%")) {
                        if (split[i].length() > 1) {
                            valid = split[i].substring(0, split[i].length() - 1).matches("[+]?[0-9]*\\.?[0-9]+");
                        } else {
                            valid = false;
                        }
                    }
                } else {
                    valid = false;
                }
            }
            if (valid) {
                result = split;
            }
        }
        return result;
    }

    /**
     * Returns the parsed float, or 1 for null, empty or non-numeric text. On a parse failure the
     * assignment never happens, so the default of 1 is kept after logging.
     */
    public static float parseCapInsetsScale(String capInsetsScale) {
        float scale = 1;
        if (capInsetsScale == null || capInsetsScale.equalsIgnoreCase("")) {
            return scale;
        }
        try {
            scale = Float.parseFloat(capInsetsScale);
        } catch (Throwable t) {
            LLog.b(
                    5,
                    "BaseRoundedCornerPostprocessor",
                    "initCapInsetsScale error " + t.getMessage());
        }
        return scale;
    }

    /**
     * Converts up to four tokens into pixel values in top, right, bottom, left order, and returns
     * null for null input or more than four tokens.
     */
    public static float[] toInsetPixels(String[] capInsets, int width, int height) {
        float[] result = null;
        if (capInsets == null || capInsets.length > 4) {
            return result;
        }
        // Unfilled slots stay 0, so "10px 25%" on a 200x100 bitmap gives {10, 50, 0, 0}, because
        // the second token is a percentage of the width.
        result = new float[]{0, 0, 0, 0};
        for (int i = 0; i < capInsets.length; i++) {
            // Tokens are not checked again here: a number that Float.parseFloat rejects throws
            // NumberFormatException to the caller, and a token with neither unit leaves its slot
            // at 0.
            if (capInsets[i].endsWith("px")) {
                result[i] =
                        Float.parseFloat(capInsets[i].substring(0, capInsets[i].length() - 2));
            } else if (capInsets[i].endsWith("%")) {
                // Top and bottom percentages refer to the height, left and right to the width.
                if (i == 0 || i == 2) {
                    result[i] = height
                            * Float.parseFloat(capInsets[i].substring(0, capInsets[i].length() - 1)) / 100;
                } else {
                    result[i] = width
                            * Float.parseFloat(capInsets[i].substring(0, capInsets[i].length() - 1)) / 100;
                }
            }
        }

        return result;
    }

    /**
     * Builds the matrix that places a bitmapWidth x bitmapHeight bitmap into a width x height
     * area; any type other than FIT_XY, FIT_CENTER and CENTER_CROP falls to the density-scaled
     * centering of the last branch.
     */
    public static Matrix createScaleMatrix(
            int width, int height, int bitmapWidth, int bitmapHeight, ScalingUtils.ScaleType scaleType) {
        Matrix matrix = new Matrix();
        float scaleX = width * 1.0f / bitmapWidth;
        float scaleY = height * 1.0f / bitmapHeight;
        // FIT_XY stretches each axis on its own; preScale on a fresh identity matrix equals
        // setScale.
        if (scaleType == ScalingUtils.ScaleType.FIT_XY) {
            matrix.preScale(scaleX, scaleY);
        } else if (scaleType == ScalingUtils.ScaleType.FIT_CENTER) {
            // FIT_CENTER takes the smaller factor and centers along the other axis: area 200x100
            // with bitmap 100x100 gives scale 1 and offsetX 50.
            if (scaleX > scaleY) {
                float realWidth = bitmapWidth * scaleY;
                float offsetX = (width - realWidth) / 2.0f;
                matrix.setScale(scaleY, scaleY);
                matrix.postTranslate(offsetX, 0.0f);
            } else {
                float realHeight = bitmapHeight * scaleX;
                float offsetY = (height - realHeight) / 2.0f;
                matrix.setScale(scaleX, scaleX);
                matrix.postTranslate(0.0f, offsetY);
            }
        } else if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            // CENTER_CROP takes the larger factor and splits the overflow evenly: area 200x100
            // with bitmap 100x100 gives scale 2, realHeight 200 and offsetY -50.
            if (scaleX > scaleY) {
                float realHeight = bitmapHeight * scaleX;
                float offsetY = (height - realHeight) / 2.0f;
                matrix.setScale(scaleX, scaleX);
                matrix.postTranslate(0.0f, offsetY);
            } else {
                float realWidth = bitmapWidth * scaleY;
                float offsetX = (width - realWidth) / 2.0f;
                matrix.setScale(scaleY, scaleY);
                matrix.postTranslate(offsetX, 0.0f);
            }
        } else {
            // Each bitmap pixel becomes dpToPx(1) pixels, centered with offsets rounded to whole
            // pixels; a bitmap larger than the area gets negative offsets.
            float scale = ScreenUtils.dpToPx(1.0f);
            float realWidth = scale * bitmapWidth;
            float realHeight = scale * bitmapHeight;
            float offsetX = Math.round((width - realWidth) * 0.5f);
            float offsetY = Math.round((height - realHeight) * 0.5f);
            matrix.setScale(scale, scale);
            matrix.postTranslate(offsetX, offsetY);
        }
        return matrix;
    }

    /**
     * Allocates the output at the configured size, draws into it and returns a clone of the
     * reference. The finally block closes the local reference on every path. On success the
     * caller's clone keeps the bitmap alive; on failure the bitmap is released and null is
     * returned.
     */
    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        // getConfig can return null for some bitmaps, and then the base class's fallback config is
        // used.
        Bitmap.Config config = sourceBitmap.getConfig();
        if (config == null) {
            config = FALLBACK_BITMAP_CONFIGURATION;
        }

        CloseableReference<Bitmap> bitmapRef = null;
        try {
            bitmapRef = bitmapFactory.createBitmap(width, height, config);
            Bitmap destBitmap = bitmapRef.get();
            // A null capInsets, from an absent or rejected string, selects the scaled
            // rounded-corner path.
            if (capInsets == null) {
                drawScaledImage(destBitmap, sourceBitmap);
            } else {
                drawCapInsetsImage(destBitmap, sourceBitmap);
            }
            return CloseableReference.cloneOrNull(bitmapRef);
        } catch (Throwable t) {
            // Any Throwable from allocation or drawing is logged here, and the method ends by
            // returning null.
            LLog.b(
                    6,
                    "BaseRoundedCornerPostprocessor",
                    "process image error " + t.getMessage());
        } finally {
            if (bitmapRef != null) {
                CloseableReference.closeSafely(bitmapRef);
            }
        }
        return null;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // Fresco caches postprocessed results under this key, so instances built with equal inputs
        // can be served each other's output.
        return cacheKey;
    }

    /**
     * Used for clear-band edges that lie next to the image, so a band ending at a fractional
     * position covers the whole pixel it ends in.
     */
    public final float roundUp(float num) {
        return (float) Math.ceil(num);
    }

    /**
     * Wraps destBitmap in a canvas clipped to the inset rectangle, built from the given width and
     * height and the inset fields; every later draw on it, CLEAR passes included, stays inside
     * that rectangle.
     */
    public final Canvas createClippedCanvas(Bitmap destBitmap, int width, int height) {
        final Canvas canvas = new Canvas(destBitmap);
        canvas.clipRect(insetLeft, insetTop, width - insetRight, height - insetBottom);
        canvas.drawARGB(0, 0, 0, 0);
        return canvas;
    }

    /**
     * Draws a mask shape, then the bitmap with SRC_IN so it appears only where the mask is opaque,
     * then, for the fitted and centered types, clears any mask left uncovered around the image.
     * With a zero width or height nothing is drawn and the output keeps its allocated contents.
     */
    public void drawScaledImage(Bitmap destBitmap, Bitmap sourceBitmap) {
        if (width == 0 || height == 0) {
            return;
        }

        final Canvas canvas = createClippedCanvas(destBitmap, width, height);
        final Matrix matrix = new Matrix();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Placement starts from the inset rectangle's top-left corner and size.
        float postTranslateLeft = insetLeft;
        float postTranslateTop = insetTop;
        float realWidth = width - insetLeft - insetRight;
        float realHeight = height - insetTop - insetBottom;
        float bitmapWidth = sourceBitmap.getWidth();
        float bitmapHeight = sourceBitmap.getHeight();
        // Real height equals to matrix translate height.
        float matrixHeight = realHeight;
        // needClip marks the scale types whose image may not cover the whole mask.
        boolean needClip = false;

        // The bitmap is stretched to the inset rectangle, so it covers the mask completely and no
        // clearing is needed.
        if (scaleType == ScalingUtils.ScaleType.FIT_XY) {
            matrix.setScale(realWidth / bitmapWidth, realHeight / bitmapHeight);
            matrix.postTranslate(postTranslateLeft, postTranslateTop);
        } else if (scaleType == ScalingUtils.ScaleType.FIT_CENTER) {
            float scaleX = realWidth / bitmapWidth;
            float scaleY = realHeight / bitmapHeight;
            needClip = true;
            // With zero insets, a 200x100 output and a 100x100 bitmap, scaleX 2 > scaleY 1, so
            // scale 1, realWidth 100 and left 50; the clear pass later empties columns 0..50 and
            // 150..200.
            if (scaleX > scaleY) {
                realWidth = bitmapWidth * scaleY;
                postTranslateLeft += (width - insetLeft - insetRight - realWidth) / 2.0f;
                matrixHeight = realHeight;
                matrix.setScale(scaleY, scaleY);
                matrix.postTranslate(postTranslateLeft, postTranslateTop);
            } else {
                realHeight = bitmapHeight * scaleX;
                postTranslateTop += (height - insetTop - insetBottom - realHeight) / 2.0f;
                matrixHeight = realHeight;
                matrix.setScale(scaleX, scaleX);
                matrix.postTranslate(postTranslateLeft, postTranslateTop);
            }
        } else if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            // The larger factor makes the bitmap cover the inset rectangle on both axes, and the
            // overflow is centered by a negative shift on one of them.
            float scaleX = realWidth / bitmapWidth;
            float scaleY = realHeight / bitmapHeight;
            if (scaleX > scaleY) {
                matrix.setScale(scaleX, scaleX);
                matrix.postTranslate(
                        postTranslateLeft, postTranslateTop + (realHeight - bitmapHeight * scaleX) / 2.0f);
            } else {
                matrix.setScale(scaleY, scaleY);
                matrix.postTranslate(
                        postTranslateLeft + (realWidth - bitmapWidth * scaleY) / 2.0f, postTranslateTop);
            }
        } else {
            // The bitmap keeps its dp size at device density, and the offsets are rounded to whole
            // pixels.
            float scale = ScreenUtils.dpToPx(1.0f);
            realWidth = scale * bitmapWidth;
            realHeight = scale * bitmapHeight;
            postTranslateLeft = Math.round((width - insetLeft - insetRight - realWidth) * 0.5f);
            postTranslateTop = Math.round((height - insetTop - insetBottom - realHeight) * 0.5f);
            matrixHeight = realHeight;
            // need clip
            needClip = true;
            matrix.setScale(scale, scale);
            matrix.postTranslate(postTranslateLeft, postTranslateTop);
        }

        // Filtering smooths the bitmap when the matrix scales it.
        paint.setFilterBitmap(true);
        // The mask covers the inset area. Left and top are capped at the output size, and right
        // and bottom are raised to meet them, so oversized insets give an empty rectangle instead
        // of an inverted one.
        RectF drawRect = new RectF(
                Math.min(insetLeft, width),
                Math.min(insetTop, height),
                width - insetRight,
                height - insetBottom);
        if (drawRect.right < drawRect.left) {
            drawRect.right = drawRect.left;
        }
        if (drawRect.bottom < drawRect.top) {
            drawRect.bottom = drawRect.top;
        }
        Path path = new Path();
        if (cornerRadii != null && cornerRadii.length == 8) {
            // Each radius is reduced by the inset on the side it runs along, x radii by left or
            // right and y radii by top or bottom, and floored at 0: a radius of 20 with an inset
            // of 8 becomes 12.
            float[] corner =
                    new float[]{
                            Math.max(cornerRadii[0] - insetLeft, 0),
                            Math.max(cornerRadii[1] - insetTop, 0),
                            Math.max(cornerRadii[2] - insetRight, 0),
                            Math.max(cornerRadii[3] - insetTop, 0),
                            Math.max(cornerRadii[4] - insetRight, 0),
                            Math.max(cornerRadii[5] - insetBottom, 0),
                            Math.max(cornerRadii[6] - insetLeft, 0),
                            Math.max(cornerRadii[7] - insetBottom, 0)
                    };
            path.addRoundRect(drawRect, corner, Path.Direction.CW);
        } else {
            path.addRect(drawRect, Path.Direction.CW);
        }
        // The paint still has its default opaque color, so this fills the mask shape that SRC_IN
        // reads next.
        canvas.drawPath(path, paint);

        // SRC_IN keeps bitmap pixels only where the mask has alpha, which cuts the rounded
        // corners; where the bitmap does not reach, the opaque mask stays.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, matrix, paint);
        if (!needClip) {
            return;
        }

        // Clear everything outside the drawn image area.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The four bands cover the areas above, below, left and right of the image box; CLEAR
        // makes the leftover mask there transparent, and the canvas clip keeps the bands inside
        // the inset rectangle.
        canvas.drawRect(0, 0, width, roundUp(postTranslateTop), paint);
        canvas.drawRect(
                0,
                (int) (postTranslateTop + matrixHeight),
                width,
                height,
                paint);
        // The side bands span only the image's rows, since the top and bottom bands already
        // cleared the full width.
        canvas.drawRect(
                0, (int) postTranslateTop, roundUp(postTranslateLeft),
                roundUp(postTranslateTop + matrixHeight),
                paint);
        canvas.drawRect(
                (int) (postTranslateLeft + realWidth),
                (int) postTranslateTop,
                width,
                roundUp(postTranslateTop + matrixHeight),
                paint);
    }

    /**
     * Nine-patch drawing inside the inset rectangle. Percentages resolve against the source
     * bitmap, source caps use capInsetsScale, and destination caps are the unscaled values
     * converted from dp. The cells go straight onto the clipped canvas with no corner mask.
     */
    public void drawCapInsetsImage(Bitmap destBitmap, Bitmap sourceBitmap) {
        if (width == 0 || height == 0) {
            return;
        }
        final Canvas canvas = createClippedCanvas(destBitmap, width, height);
        canvas.clipRect(insetLeft, insetTop, width - insetRight, height - insetBottom);
        canvas.drawARGB(0, 0, 0, 0);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float postTranslateLeft = insetLeft;
        float postTranslateTop = insetTop;
        float realWidth = width - insetLeft - insetRight;
        float realHeight = height - insetTop - insetBottom;
        float bitmapWidth = sourceBitmap.getWidth();
        float bitmapHeight = sourceBitmap.getHeight();
        // capInsets is non-null on this path and holds at most four tokens, so this returns four
        // values; a number that Float.parseFloat rejects throws out to process, which returns
        // null.
        float[] insets =
                toInsetPixels(capInsets, (int) bitmapWidth, (int) bitmapHeight);
        int leftCapLength = (int) (insets[3] * capInsetsScale);
        int rightCapLength = (int) (insets[1] * capInsetsScale);
        int topCapLength = (int) (insets[0] * capInsetsScale);
        int bottomCapLength = (int) (insets[2] * capInsetsScale);
        // Same source grid as drawNinePatch: caps are clamped to half the bitmap so columns and
        // rows never cross.
        Rect srcCapBorderTopRect =
                new Rect(
                        0,
                        0,
                        Math.min(leftCapLength, (int) (bitmapWidth / 2)),
                        Math.min(topCapLength, (int) (bitmapHeight / 2)));
        Rect srcCapBorderTopMiddleRect =
                new Rect(
                        srcCapBorderTopRect.right,
                        srcCapBorderTopRect.top,
                        Math.max((int) bitmapWidth - rightCapLength, (int) (bitmapWidth / 2)),
                        srcCapBorderTopRect.bottom);
        Rect srcCapBorderTopLastRect =
                new Rect(
                        srcCapBorderTopMiddleRect.right,
                        srcCapBorderTopRect.top,
                        (int) bitmapWidth,
                        srcCapBorderTopRect.bottom);
        Rect srcCapBorderMiddleRect =
                new Rect(
                        srcCapBorderTopRect.left,
                        srcCapBorderTopRect.bottom,
                        srcCapBorderTopRect.right,
                        Math.max((int) bitmapHeight - bottomCapLength, (int) (bitmapHeight / 2)));
        Rect srcCapBorderMiddleMiddleRect =
                new Rect(
                        srcCapBorderMiddleRect.right,
                        srcCapBorderMiddleRect.top,
                        srcCapBorderTopMiddleRect.right,
                        srcCapBorderMiddleRect.bottom);
        Rect srcCapBorderMiddleLastRect =
                new Rect(
                        srcCapBorderMiddleMiddleRect.right,
                        srcCapBorderMiddleRect.top,
                        srcCapBorderTopLastRect.right,
                        srcCapBorderMiddleRect.bottom);
        Rect srcCapBorderLastRect =
                new Rect(
                        srcCapBorderMiddleRect.left,
                        srcCapBorderMiddleRect.bottom,
                        srcCapBorderMiddleRect.right,
                        (int) bitmapHeight);
        Rect srcCapBorderLastMiddleRect =
                new Rect(
                        srcCapBorderLastRect.right,
                        srcCapBorderLastRect.top,
                        srcCapBorderMiddleMiddleRect.right,
                        srcCapBorderLastRect.bottom);
        Rect srcCapBorderLastLastRect =
                new Rect(
                        srcCapBorderLastMiddleRect.right,
                        srcCapBorderLastRect.top,
                        srcCapBorderMiddleLastRect.right,
                        srcCapBorderLastRect.bottom);

        Rect dstCapBorderTopRect = new Rect();
        Rect dstCapBorderTopMiddleRect = new Rect();
        Rect dstCapBorderTopLastRect = new Rect();
        Rect dstCapBorderMiddleRect = new Rect();
        Rect dstCapBorderMiddleMiddleRect = new Rect();
        Rect dstCapBorderMiddleLastRect = new Rect();
        Rect dstCapBorderLastRect = new Rect();
        Rect dstCapBorderLastMiddleRect = new Rect();
        Rect dstCapBorderLastLastRect = new Rect();
        // Placement follows drawNinePatch but measures from the inset rectangle; types without a
        // branch here fill that rectangle.
        float xScale = realWidth / bitmapWidth;
        float yScale = realHeight / bitmapHeight;
        if (scaleType == ScalingUtils.ScaleType.FIT_CENTER) {
            if (xScale > yScale) {
                realWidth = bitmapWidth * yScale;
                postTranslateLeft += (width - insetLeft - insetRight - realWidth) / 2.0f;
            } else {
                realHeight = bitmapHeight * xScale;
                postTranslateTop += (height - insetTop - insetBottom - realHeight) / 2.0f;
            }
        } else if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            if (xScale > yScale) {
                realHeight = bitmapHeight * xScale;
                postTranslateTop += (height - insetTop - insetBottom - realHeight) / 2.0f;
            } else {
                realWidth = bitmapWidth * yScale;
                postTranslateLeft += (width - insetLeft - insetRight - realWidth) / 2.0f;
            }
        } else if (scaleType == ScalingUtils.ScaleType.CENTER) {
            float scale = ScreenUtils.dpToPx(1.0f);
            realWidth = scale * bitmapWidth;
            realHeight = scale * bitmapHeight;
            postTranslateLeft = Math.round((width - insetLeft - insetRight - realWidth) * 0.5f);
            postTranslateTop = Math.round((height - insetTop - insetBottom - realHeight) * 0.5f);
        }
        // At 3 pixels per dp a 10 inset becomes 30 pixels, clamped to half the drawn size, so an
        // area 40 pixels wide gets 20.
        dstCapBorderTopRect.left = (int) postTranslateLeft;
        dstCapBorderTopRect.top = (int) postTranslateTop;
        dstCapBorderTopRect.right =
                (int) postTranslateLeft
                        + Math.min((int) ScreenUtils.dpToPx(insets[3]), (int) (realWidth / 2));
        dstCapBorderTopRect.bottom =
                (int) postTranslateTop
                        + Math.min((int) ScreenUtils.dpToPx(insets[0]), (int) (realHeight / 2));

        dstCapBorderTopMiddleRect.left = dstCapBorderTopRect.right;
        dstCapBorderTopMiddleRect.top = dstCapBorderTopRect.top;
        dstCapBorderTopMiddleRect.right =
                (int) postTranslateLeft
                        + Math.max(
                        (int) realWidth - (int) ScreenUtils.dpToPx(insets[1]), (int) (realWidth / 2));
        dstCapBorderTopMiddleRect.bottom = dstCapBorderTopRect.bottom;

        dstCapBorderTopLastRect.left = dstCapBorderTopMiddleRect.right;
        dstCapBorderTopLastRect.top = dstCapBorderTopRect.top;
        // The last column ends at the drawn width from the start offset, so leftover width goes to
        // the middle column.
        dstCapBorderTopLastRect.right = (int) postTranslateLeft + (int) realWidth;
        dstCapBorderTopLastRect.bottom = dstCapBorderTopRect.bottom;

        dstCapBorderMiddleRect.left = dstCapBorderTopRect.left;
        dstCapBorderMiddleRect.top = dstCapBorderTopRect.bottom;
        dstCapBorderMiddleRect.right = dstCapBorderTopRect.right;
        dstCapBorderMiddleRect.bottom =
                (int) postTranslateTop
                        + Math.max(
                        (int) realHeight - (int) ScreenUtils.dpToPx(insets[2]), (int) (realHeight / 2));

        dstCapBorderMiddleMiddleRect.left = dstCapBorderMiddleRect.right;
        dstCapBorderMiddleMiddleRect.top = dstCapBorderMiddleRect.top;
        dstCapBorderMiddleMiddleRect.right = dstCapBorderTopMiddleRect.right;
        dstCapBorderMiddleMiddleRect.bottom = dstCapBorderMiddleRect.bottom;

        dstCapBorderMiddleLastRect.left = dstCapBorderMiddleMiddleRect.right;
        dstCapBorderMiddleLastRect.top = dstCapBorderMiddleRect.top;
        dstCapBorderMiddleLastRect.right = dstCapBorderTopLastRect.right;
        dstCapBorderMiddleLastRect.bottom = dstCapBorderMiddleRect.bottom;

        dstCapBorderLastRect.left = dstCapBorderMiddleRect.left;
        dstCapBorderLastRect.top = dstCapBorderMiddleRect.bottom;
        dstCapBorderLastRect.right = dstCapBorderMiddleRect.right;
        dstCapBorderLastRect.bottom = (int) postTranslateTop + (int) realHeight;

        dstCapBorderLastMiddleRect.left = dstCapBorderLastRect.right;
        dstCapBorderLastMiddleRect.top = dstCapBorderLastRect.top;
        dstCapBorderLastMiddleRect.right = dstCapBorderMiddleMiddleRect.right;
        dstCapBorderLastMiddleRect.bottom = (int) postTranslateTop + (int) realHeight;

        dstCapBorderLastLastRect.left = dstCapBorderLastMiddleRect.right;
        dstCapBorderLastLastRect.top = dstCapBorderLastRect.top;
        dstCapBorderLastLastRect.right = dstCapBorderMiddleLastRect.right;
        dstCapBorderLastLastRect.bottom = (int) postTranslateTop + (int) realHeight;

        // Without a mask, the canvas clip alone bounds these cells, and parts placed outside the
        // inset rectangle, as under CENTER_CROP, are cut off.
        canvas.drawBitmap(sourceBitmap, srcCapBorderTopRect, dstCapBorderTopRect, paint);
        canvas.drawBitmap(
                sourceBitmap, srcCapBorderTopMiddleRect, dstCapBorderTopMiddleRect, paint);
        canvas.drawBitmap(sourceBitmap, srcCapBorderTopLastRect, dstCapBorderTopLastRect, paint);
        canvas.drawBitmap(sourceBitmap, srcCapBorderMiddleRect, dstCapBorderMiddleRect, paint);
        canvas.drawBitmap(
                sourceBitmap, srcCapBorderMiddleMiddleRect, dstCapBorderMiddleMiddleRect, paint);
        canvas.drawBitmap(
                sourceBitmap, srcCapBorderMiddleLastRect, dstCapBorderMiddleLastRect, paint);
        canvas.drawBitmap(sourceBitmap, srcCapBorderLastRect, dstCapBorderLastRect, paint);
        canvas.drawBitmap(sourceBitmap, srcCapBorderLastMiddleRect, dstCapBorderLastMiddleRect, paint);
        canvas.drawBitmap(sourceBitmap, srcCapBorderLastLastRect, dstCapBorderLastLastRect, paint);
    }
}
