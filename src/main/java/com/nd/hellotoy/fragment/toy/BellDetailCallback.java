/*
 * Receives the full bell list for FragToyAlarmAdd and picks out the entry whose event id matches
 * the alarm's bell. That entry's description is written into the editor's bell label.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

/**
 * 回显闹钟铃声: finds the alarm's bell in the bell list and shows its name; a bell no longer in
 * the list leaves the label as it was.
 */
class BellDetailCallback extends ResultAdapter<ArrayList<MsgEntity.EventInfo>>
{
    final FragToyAlarmAdd fragment;
    final int eventId;

    BellDetailCallback(FragToyAlarmAdd fragment, int eventId)
    {
        this.fragment = fragment;
        this.eventId = eventId;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.EventInfo> bells)
    {
        fragment.hideLoading();
        if (bells == null)
        {
            return;
        }
        for (MsgEntity.EventInfo bell : bells)
        {
            // Null entries are skipped, and the first match ends the search, so a duplicated id
            // shows the earlier bell's text.
            if (bell != null && bell.eventId == eventId)
            {
                fragment.bellText.setText(bell.desc);
                return;
            }
        }
    }

    @Override
    public void onErrorCode(int code)
    {
        fragment.hideLoading();
    }
}
