/*
 * Turns a toy key-value status query into FragToy's view state. An online toy with no entries is
 * shown as offline. Otherwise the first volume entry sets the volume and every mode-change entry
 * goes to handleToyStatus. An offline toy shows content as offline and not playing, a sleeping toy
 * shows content as sleeping, and any other online state shows the error view.
 */
package com.nd.hellotoy.fragment;

import com.nd.hellotoy.bs.toy.StatusMode;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.request.KeyValueRequest;

import java.util.ArrayList;

class ToyQueryCallback extends ResultAdapter<KeyValueRequest.KeyValueResponse> {
    final FragToy owner;
    
    ToyQueryCallback(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final KeyValueRequest.KeyValueResponse result) {
        if (result == null) {
            owner.showErrorView();
            return;
        }
        
        final MsgEntity.ToyStatusOnline onlineState = MsgEntity.ToyStatusOnline.match(result.online);
        
        if (onlineState == MsgEntity.ToyStatusOnline.ONLINE) { // online
            try {
                final ArrayList<KeyValueRequest.KeyValueEntry> list = result.elements;
                final int size = list.size();
                
                // An online reply with no elements is treated as offline, and the loops below are
                // skipped.
                if (size == 0) {
                    owner.changeStatus(StatusMode.OFFLINE);
                    return;
                }
                
                // Volume is parsed first, so handleToyStatus already sees the new volume.
                for (int i = 0; i < size; i++) {
                    final KeyValueRequest.KeyValueEntry entry = list.get(i);
                    
                    if (entry.key.equals(MsgEntity.ToyQueryDataKey.VOLUME.key)) {
                        owner.volume = owner.parseVolume(entry.value);
                        break;
                    }
                }
                
                // This loop does not stop early: each mode-change entry is handled in order, and
                // the last one wins.
                for (int i = 0; i < size; i++) {
                    final KeyValueRequest.KeyValueEntry entry = list.get(i);
                    
                    if (entry.key.equals(MsgEntity.ToyQueryDataKey.MODE_CHANGE.key)) {
                        owner.handleToyStatus(entry.value);
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
                owner.showErrorView();
            }
        } else if (onlineState == MsgEntity.ToyStatusOnline.OFFLINE) { // offline
            owner.showContentView();
            owner.changeStatus(StatusMode.OFFLINE);
            owner.setPlaying(false);
        } else if (onlineState == MsgEntity.ToyStatusOnline.SLEEP) { // sleep
            owner.showContentView();
            owner.changeStatus(StatusMode.SLEEP);
        } else {
            owner.showErrorView();
        }
    }

    @Override
    public void onErrorCode(final int code) {
        owner.showErrorView();
    }

}
