/*
 * Shows or hides the new-version dot when FragMore reports a change. GONE removes the dot from the
 * layout rather than leaving blank space.
 */
package com.nd.hellotoy.aty;

import android.view.View;

import com.nd.hellotoy.fragment.FragMore;

class NewVersionListener implements FragMore.RedDotListener {

    final AtyMain owner;

    NewVersionListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void onRedDotChanged(boolean show) {
        owner.newVersionHint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
