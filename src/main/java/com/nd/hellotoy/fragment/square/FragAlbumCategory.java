/*
 * Lists the albums for one tag and loads them from the server as pages. initData reads the tag
 * that createArgs put in the arguments, shows it as the title and asks
 * ToyApi.ActivityApi.getActivityOptions for the first page. The reply goes to an
 * AlbumCategoryCallback that holds this fragment. initView binds the albums list to an
 * AlbumMoreAdapter, so whatever fills that list is what the rows show. openAlbum picks one of two
 * detail fragments from the album's source.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.hellotoy.adapter.AlbumMoreAdapter;
import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.hellotoy.fragment.ximalaya.FragXimaAlbumDetail;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;

public class FragAlbumCategory extends FragTitleListBase implements AdapterView.OnItemClickListener{
	AlbumMoreAdapter adapter = null;
	ArrayList<MsgEntity.AlbumCount> albums = new ArrayList<MsgEntity.AlbumCount>();
	int startPage = 0;
	int page = 1;
	String albumTag = "";

	public static Bundle createArgs(String tag){
		Bundle args = new Bundle();
		args.putString("album_tag", tag);
		return args;
	}

	@Override
	protected void initView(View mainView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.initView(mainView, inflater, container, savedInstanceState);

		adapter = new AlbumMoreAdapter(activity,albums);
		refreshListView.setAdapter(adapter);
		// Only a pull past the bottom of the list fires the refresh listener, so the list grows at
		// its end rather than reloading from the top.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView.setOnItemClickListener(this);
		refreshListView.setOnRefreshListener(new AlbumCategoryRefreshListener(this));
		refreshListView.setOnItemClickListener(new AlbumCategoryItemClickListener(this));
	}// end of initView

	/**
	 * A source above zero opens FragXimaAlbumDetail, and zero or below opens FragLocalAlbumDetail.
	 * For example, source 1 goes to the Xima screen and source 0 to the local one. Both receive
	 * the album serialized by toJson.
	 */
	void openAlbum(MsgEntity.AlbumInfo info){
	    if (info.source > 0)
        {
            this.startFragment(FragXimaAlbumDetail.class, FragXimaAlbumDetail.newArguments(info.toJson()));
        }
        else
        {
            this.startFragment(FragLocalAlbumDetail.class, FragLocalAlbumDetail.newArguments(info.toJson()));
        }
    }

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

        // Arguments are null when the fragment was made without createArgs. getString returns null
        // when the key is missing, and TextUtils.isEmpty treats that the same as an empty tag: the
        // title stays as it is and nothing loads.
        Bundle args = this.getArguments();
        if (args != null) {
            albumTag = args.getString("album_tag");
        }
		if (!TextUtils.isEmpty(albumTag)){
            titleBar.setTitle(albumTag);
            // This passes the page field, which starts at 1, so the first request is for page 1.
            loadAlbums(albumTag,page);
        }
	}

	/**
	 * The tag is sent as the status argument. The page parameter hides the field of the same name,
	 * so callers choose the page number. The result arrives later in AlbumCategoryCallback.
	 */
	void loadAlbums(String status,int page){
        ToyApi.ActivityApi.getActivityOptions(status,page,new AlbumCategoryCallback(this));
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
