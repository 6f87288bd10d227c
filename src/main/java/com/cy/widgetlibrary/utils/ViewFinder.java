/*
 * Looks up views by id, either in a View's subtree or in a Window. It offers shortcuts that find a
 * view and then set its text, its image, or its click or checked-change listener. Both kinds of
 * root sit behind the private ViewSource interface, which the constructor chooses, so every method
 * works the same for both. Runnable variants wrap the action in one of this package's listener
 * adapters, either one per view or one shared across several ids.
 */
package com.cy.widgetlibrary.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 根据id获取View等视图
 **/
public class ViewFinder {
    private final ViewSource source;

    public ViewFinder(View source) {
        this.source = new ViewSourceView(source);
    }

    public ViewFinder(Window source) {
        this.source = new ViewSourceWindow(source);
    }

    public ViewFinder(Activity source) {
        this(source.getWindow());
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) source.findView(id);
    }

    public ImageView findImageView(int id) {
        return findView(id);
    }

    public CompoundButton findCompoundButton(int id) {
        return findView(id);
    }

    public TextView findTextView(int id) {
        return findView(id);
    }

    public TextView setText(int id, CharSequence text) {
        // Assumes the id exists: a null from findView makes the setText call throw
        // NullPointerException. The same holds for the other setters here.
        TextView textView = findView(id);
        textView.setText(text);
        return textView;
    }

    public TextView setText(int id, int textRes) {
        // The string is resolved through the source's resources, then passed on as a CharSequence.
        String text = source.getResources2().getString(textRes);
        return setText(id, text);
    }

    public View setOnClickListener(int id, OnClickListener listener) {
        View view = findView(id);
        view.setOnClickListener(listener);
        return view;
    }

    public View setOnClickListener(int id, Runnable action) {
        // Wraps the action in a new adapter for this single view.
        return setOnClickListener(id, new RunnableOnClickListener(this, action));
    }

    public void setOnClickListeners(OnClickListener listener, int... ids) {
        // Every id gets the same listener instance; with no ids, nothing happens.
        for (int id : ids) {
            View view = findView(id);
            view.setOnClickListener(listener);
        }
    }

    public void setOnClickListeners(Runnable action, int... ids) {
        setOnClickListeners(new MultiRunnableOnClickListener(this, action), ids);
    }

    public ImageView setImageResource(int viewId, int iconRes) {
        ImageView imageView = findImageView(viewId);
        // Loads the drawable through the image view's own resources.
        imageView.setImageDrawable(imageView.getResources().getDrawable(iconRes));
        return imageView;
    }

    public CompoundButton setOnCheckedChangeListener(int id, OnCheckedChangeListener listener) {
        CompoundButton view = findView(id);
        view.setOnCheckedChangeListener(listener);
        return view;
    }

    public CompoundButton setOnCheckedChangeListener(int id, Runnable action) {
        return setOnCheckedChangeListener(id, new RunnableCheckedListener(this, action));
    }

    public void setOnCheckedChangeListeners(OnCheckedChangeListener listener, int... ids) {
        for (int id : ids) {
            // Each view is cast to CompoundButton, so an id that belongs to another view type
            // throws ClassCastException.
            CompoundButton view = findCompoundButton(id);
            view.setOnCheckedChangeListener(listener);
        }
    }

    public void setOnCheckedChangeListeners(Runnable action, int... ids) {
        setOnCheckedChangeListeners(new MultiRunnableCheckedListener(this, action), ids);
    }

    /**
     * Hides whether lookups and resources come from a View or from a Window.
     */
    private interface ViewSource {
        View findView(int id);

        Resources getResources2();
    }

    private static class ViewSourceView implements ViewSource {
        private final View source;

        ViewSourceView(View view) {
            this.source = view;
        }

        @Override
        public View findView(int id) {
            return source.findViewById(id);
        }

        @Override
        public Resources getResources2() {
            return source.getResources();
        }
    }

    private static class ViewSourceWindow implements ViewSource {
        private final Window source;

        ViewSourceWindow(Window window) {
            this.source = window;
        }

        @Override
        public View findView(int id) {
            return source.findViewById(id);
        }

        @Override
        public Resources getResources2() {
            // A window has no resources of its own, so they are taken from its context.
            return source.getContext().getResources();
        }
    }
}
