/*
 * Receives the outcome of the album name edit popup and asks the fragment to create an album with
 * the typed name.
 */
package com.nd.hellotoy.fragment.album;

import android.text.TextUtils;

import com.nd.famlink.R;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.net.ToastUtil;

class AlbumNameInputListener extends GroupNameEditPopup.GroupNameEditCallback
{
    final FragUserDefineAlbumList fragment;

    AlbumNameInputListener(FragUserDefineAlbumList fraguserdefinealbumlist)
    {
        super();
        fragment = fraguserdefinealbumlist;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onEmpty()
    {
        // Empty input shows a prompt toast and creates nothing.
        ToastUtil.showMessageRes(R.string.PleaseEnterAlbumName);
    }

    @Override
    public void onSave(String s)
    {
        // A second emptiness check keeps null or empty names away from createAlbum.
        if (!TextUtils.isEmpty(s))
        {
            fragment.createAlbum(s);
        }
    }
}
