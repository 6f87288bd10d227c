/*
 * Receives recommendation results for the search screen and keeps at most three in the owner's
 * list. It pushes them through ToyMediaActions and refreshes the screen twice: right away, and
 * again when that push finishes.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.bs.process.ToyMediaActions;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class RecommendCallback extends ResultAdapter<ArrayList<MsgEntity.MediaDetail>> {
    final FragXimaSearchMedia owner;

    RecommendCallback(FragXimaSearchMedia owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.MediaDetail> result) {
        if (result != null) {
            // Both branches keep at most 3: 5 results keep the first 3, and 2 results keep both.
            // The list is appended to, since search() empties it beforehand.
            if (result.size() > 3) {
                this.owner.recommends.add(new MsgEntity.DownloadMedia(result.get(0)));
                this.owner.recommends.add(new MsgEntity.DownloadMedia(result.get(1)));
                this.owner.recommends.add(new MsgEntity.DownloadMedia(result.get(2)));
            } else {
                for (int i = 0; i < result.size(); ++i) {
                    this.owner.recommends.add(new MsgEntity.DownloadMedia(result.get(i)));
                }
            }

            ToyMediaActions.pushTracks(this.owner.recommends, new RecommendDoneCallback(this));
        }

        // Runs even when result is null.
        this.owner.refreshViews();
    }

    @Override
    public void onErrorCode(int errorCode) {
        this.owner.showToast("查询推荐失败");
        this.owner.hideLoading();
    }
}
