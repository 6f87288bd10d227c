package com.nd.hellotoy.fragment.friend;

import static com.nd.circle.MomentJobsSupport.adapter;
import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.circle.MomentJobsSupport;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.chat.FragPriTalk;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Job 38: the toy's playmates are listed, and a tap opens the talk with that playmate. */
@RunWith(RobolectricTestRunner.class)
public class FellowListTest {

    private MomentJobsSupport s;
    private long otherToy;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        s.user("13800001461", "FELLOWB14");
        otherToy = UserSession.getCurrentToyId();
        s.user("13800001462", "FELLOWA14");
        AtomicReference<Object> added = new AtomicReference<>();
        ToyApi.TagApi.addTags(UserSession.getCurrentToyId(), otherToy, 1, adapter(added));
        await(added);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void playmateIsListedAndATapOpensTheTalk() throws Exception {
        final FragFellowList list = open(FragFellowList.class, null);
        waitFor(() -> list.items.size() == 1);
        assertEquals(otherToy, list.items.get(0).toyId);
        ListView rows = list.listView.getRefreshableView();
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals(list.items.get(0).nickname, ((TextView) row.findViewById(R.id.tvName)).getText().toString());

        rows.performItemClick(row, 1, 1);
        Intent next = shadowOf(list.getActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FragPriTalk.class.getName(), next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
    }
}
