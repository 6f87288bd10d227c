/*
 * When the right title is tapped, passes the owning XimaRecommendView to its moreClickListener,
 * which is set in the same call that installs this handler.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class XimaRecommendViewMoreClickListener implements View.OnClickListener
{
	final XimaRecommendView	owner;

	XimaRecommendViewMoreClickListener(final XimaRecommendView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.moreClickListener.onMoreClick(owner);
	}
}
