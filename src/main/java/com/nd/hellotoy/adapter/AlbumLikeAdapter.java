/*
 * Reuses the album row built by AlbumMoreAdapter and turns its like label into a plain text field
 * that shows the album's info string instead of a count, with no compound icon.
 */
package com.nd.hellotoy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import java.util.List;

public class AlbumLikeAdapter extends AlbumMoreAdapter {
	
	
	public AlbumLikeAdapter(Context context, List<MsgEntity.AlbumCount> list) {
		super(context, list);
	}
	
	@Override
	protected View getItemView(int postion, View convertView,
			ViewGroup parent, MsgEntity.AlbumCount albumCount) {
		convertView = super.getItemView(postion, convertView, parent, albumCount);
		TextView tvLinks = getChildView(convertView, R.id.tvAlbumLike);
		tvLinks.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		// Empty or null info hides the whole playAndLike group and clears the label, so a recycled
		// row does not keep the count that the parent just set.
		if(TextUtils.isEmpty(albumCount.info)){
			tvLinks.setText("");
			getChildView(convertView, R.id.playAndLike).setVisibility(View.GONE);
		} else {
			getChildView(convertView, R.id.playAndLike).setVisibility(View.VISIBLE);
			tvLinks.setText(albumCount.info);
		}
		return convertView;
	}
}
