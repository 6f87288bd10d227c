/*
 * Stand-in for the image picker library's image grid adapter (com.luminous.pick), which no registry
 * serves: square thumbnails, with a tick on the selected ones when several may be picked.
 */
package com.luminous.pick;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final ImagePickHost host;
    private final ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private boolean multiplePick;

    public ImageGridAdapter(Context context, ImagePickHost host) {
        this.context = context;
        this.host = host;
    }

    public void setMultiplePick(boolean multiplePick) {
        this.multiplePick = multiplePick;
    }

    public void setImages(ArrayList<ImageItem> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ImageItem getImage(int position) {
        return images.get(position);
    }

    /** Flips the image's selection and shows it on the cell at once. */
    public void toggleSelection(View view, int position) {
        ImageItem image = getImage(position);
        image.selected = !image.selected;
        if (view instanceof FrameLayout) {
            showSelection((FrameLayout) view, image);
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            ImageView thumbnail = new ImageView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(thumbnail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            TextView tick = new TextView(context);
            tick.setText("\u2713");
            tick.setTextColor(Color.WHITE);
            tick.setBackgroundColor(0xFF2E7D32);
            tick.setGravity(Gravity.CENTER);
            int tickSize = (int) (24 * context.getResources().getDisplayMetrics().density);
            cell.addView(tick, new FrameLayout.LayoutParams(tickSize, tickSize, Gravity.TOP | Gravity.END));
        }
        ImageItem image = getImage(position);
        host.displayImage("file://" + image.path, (ImageView) cell.getChildAt(0));
        showSelection(cell, image);
        return cell;
    }

    private void showSelection(FrameLayout cell, ImageItem image) {
        cell.getChildAt(1).setVisibility(multiplePick && image.selected ? View.VISIBLE : View.GONE);
    }
}
