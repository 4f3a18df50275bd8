/*
 * Stand-in for AndroidUtilCode 1.2x (the served 1.30.7 is AndroidX-based and lacks the static
 * forms the app calls): builds styled text for a TextView piece by piece.
 *
 * SpanUtils.with(textView).append("a").setBold().append("b").setForegroundColor(c).create();
 * each append / appendLine / appendImage / appendSpace starts a new piece, the set* calls style
 * the latest piece, and create() puts the result into the TextView.
 */
package com.blankj.utilcode.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SpanUtils {

    /** Image alignment for appendImage: centred on the text line. */
    public static final int ALIGN_CENTER = 2;

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /** Start of the latest piece in builder; its styles cover [pieceStart, builder.length()). */
    private int pieceStart;
    private final List<Object> pieceSpans = new ArrayList<>();

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(@NonNull CharSequence text) {
        startPiece();
        builder.append(text);
        return this;
    }

    /** Starts a new line. */
    public SpanUtils appendLine() {
        startPiece();
        builder.append('\n');
        return this;
    }

    /** The text followed by a line break. */
    public SpanUtils appendLine(@NonNull CharSequence text) {
        startPiece();
        builder.append(text).append('\n');
        return this;
    }

    /** A drawable resource inline; align ALIGN_CENTER centres it on the line, else on the baseline. */
    public SpanUtils appendImage(@DrawableRes int resourceId, int align) {
        startPiece();
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resourceId);
        if (drawable == null) {
            return this;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        builder.append(" ");
        Object span = align == ALIGN_CENTER ? new CenterImageSpan(drawable) : new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Empty space of the given width in pixels. */
    public SpanUtils appendSpace(int size) {
        startPiece();
        builder.append(" ");
        builder.setSpan(new SpaceSpan(size), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        pieceSpans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setBold() {
        pieceSpans.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    /** Text size in pixels. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /** Text size in sp when isSp, else in pixels. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        // With isSp the stub scales by the user's font scale; the library passes the size to
        // AbsoluteSizeSpan as dip, which scales by screen density only.
        int px = isSp
                ? Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                        textView.getResources().getDisplayMetrics()))
                : size;
        pieceSpans.add(new AbsoluteSizeSpan(px));
        return this;
    }

    public SpanUtils setUnderline() {
        pieceSpans.add(new UnderlineSpan());
        return this;
    }

    /** Makes the latest piece clickable; the TextView gets a link movement method. */
    public SpanUtils setClickSpan(@NonNull ClickableSpan clickSpan) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        pieceSpans.add(clickSpan);
        return this;
    }

    /** Puts the built text into the TextView and returns it. */
    public SpannableStringBuilder create() {
        startPiece();
        textView.setText(builder);
        return builder;
    }

    /** Applies the styles collected for the latest piece and starts the next one. */
    private void startPiece() {
        int end = builder.length();
        if (end > pieceStart) {
            for (Object span : pieceSpans) {
                builder.setSpan(span, pieceStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        pieceSpans.clear();
        pieceStart = end;
    }

    /** An inline image centred vertically on its line, which grows to fit a taller image. */
    private static final class CenterImageSpan extends ImageSpan {

        CenterImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Rect bounds = getDrawable().getBounds();
            if (fm != null) {
                Paint.FontMetricsInt font = paint.getFontMetricsInt();
                int extra = Math.max(0, bounds.height() - (font.descent - font.ascent));
                fm.ascent = font.ascent - extra / 2;
                fm.descent = font.descent + (extra - extra / 2);
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }
            return bounds.right;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /** Blank space of a fixed width. */
    private static final class SpaceSpan extends ReplacementSpan {

        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
