/*
 * Sets a message sender's avatar once its image URL arrives. A non-empty URL is loaded into the
 * avatar view by the shared image loader. An empty result or an error falls back to a default
 * picture, and both callback methods choose that picture by the same rule, so they show the same
 * image for a given item.
 */
package com.nd.hellotoy.view.content;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.event.Events;
import com.nd.toy.api.ResultAdapter;

import de.greenrobot.event.EventBus;

class AvatarLoadCallback extends ResultAdapter<String> {
    final IMBaseItemView itemView;
    final MailItem item;
    final ImageView avatarView;
    final Drawable defaultDrawable;

    AvatarLoadCallback(IMBaseItemView imBaseItemView, MailItem item, ImageView avatarView, Drawable defaultDrawable) {
        this.itemView = imBaseItemView;
        this.item = item;
        this.avatarView = avatarView;
        this.defaultDrawable = defaultDrawable;
    }

    @Override
    public void onSuccess(String t) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back: sender type 1 in
        // admin mode gets the icon_default_head resource, and every other case gets the drawable
        // passed in.
        if (TextUtils.isEmpty(t)) {
            if (item.getSenderType() == 1 && AppConfig.isAdminMode()) {
                avatarView.setImageResource(R.drawable.icon_default_head);
            } else {
                avatarView.setImageDrawable(defaultDrawable);
            }
        } else {
            ImageLoaderUtils.getInstance().displayImage(t, avatarView);
            // A SyncEvent is posted on the default EventBus only after a real URL, never on the
            // fallback path.
            EventBus.getDefault().post(new Events.SyncEvent());
        }
    }

    @Override
    public void onErrorCode(int code) {
        // The code is not inspected; any failure takes the same fallback as an empty URL.
        if (item.getSenderType() == 1 && AppConfig.isAdminMode()) {
            avatarView.setImageResource(R.drawable.icon_default_head);
        } else {
            avatarView.setImageDrawable(defaultDrawable);
        }
    }
}
