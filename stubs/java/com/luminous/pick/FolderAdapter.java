/*
 * Stand-in for the image picker library's folder list adapter (com.luminous.pick), which no registry
 * serves: one row per folder with its cover, name and image count.
 */
package com.luminous.pick;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter {

    private final Context context;
    private final ImagePickHost host;
    private final ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();

    public FolderAdapter(Context context, ImagePickHost host) {
        this.context = context;
        this.host = host;
    }

    public void setFolders(ArrayList<ImageFolder> list) {
        folders.clear();
        if (list != null) {
            folders.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ImageFolder getFolder(int position) {
        return folders.get(position);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            row.addView(new TextView(context));
        }
        ImageFolder folder = getFolder(position);
        host.displayImage("file://" + folder.coverPath, (ImageView) row.getChildAt(0));
        String count = folder.selectedCount > 0
                ? folder.selectedCount + "/" + folder.imageCount : String.valueOf(folder.imageCount);
        ((TextView) row.getChildAt(1)).setText(folder.name + " (" + count + ")");
        return row;
    }
}
