/*
 * setSource decodes a GIF resource into a Movie, and onMeasure asks for the movie's pixel size.
 * onDraw picks the frame from elapsed uptime, fits it centred in the view and invalidates again,
 * so drawing repeats while the movie has a duration. movieStart is zeroed for each new source, so
 * the next draw restarts playback.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF from a raw or drawable resource in a loop, scaled to fit the view.
 * Callers turn hardware acceleration off for it (Movie draws in software).
 */
public class NDGifView extends View {
    private Movie movie;
    private long movieStart = 0;

    public NDGifView(Context context) {
        super(context);
    }

    public NDGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(int resId) {
        InputStream in = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(in);
        } finally {
            try {
                // The stream is closed even when decoding throws; exceptions from closing are
                // swallowed.
                in.close();
            } catch (Exception e) {
            }
        }
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // The modulo makes playback loop: for a 1000 ms movie, 2500 ms after the first draw gives
        // time 500. A zero duration shows the first frame and stops redrawing.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);

        // The smaller ratio keeps the whole frame visible, and the translate centres what is left
        // over: a 100x50 movie in a 200x200 view scales by 2 and shifts 50 down.
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (duration > 0) {
            invalidate();
        }
    }
}
