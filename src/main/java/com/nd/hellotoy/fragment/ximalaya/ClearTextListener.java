/*
 * Empties the search box. The shown results and lastKeyword stay as they are.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final FragXimaSearchMedia owner;

    ClearTextListener(FragXimaSearchMedia owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.searchEdit.setText("");
    }
}
