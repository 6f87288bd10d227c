/*
 * Handles the group detail request for FragToy, hiding the loading indicator in both outcomes,
 * then passing the detail to handleGroupDetail on success or showing the error view on failure.
 */
package com.nd.hellotoy.fragment;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class ToyGroupDetailCallback extends ResultAdapter<MsgEntity.GroupDetial> {
    final FragToy owner;
    
    ToyGroupDetailCallback(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final MsgEntity.GroupDetial result) {
        owner.hideLoading();
        owner.handleGroupDetail(result);
    }

    @Override
    public void onErrorCode(final int errorCode) {
        owner.hideLoading();
        owner.showErrorView();
    }
    
    
}
