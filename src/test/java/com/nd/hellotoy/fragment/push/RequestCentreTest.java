package com.nd.hellotoy.fragment.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.entity.OfficalAccountItem;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.chat.ChatTabSupport;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 28: the owner agrees to a join request in the request centre (group-chat tab > friends row). */
@RunWith(RobolectricTestRunner.class)
public class RequestCentreTest {

    private ChatTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    @Test
    public void theOwnerAgreesAndTheApplicantIsInTheFamily() throws Exception {
        app.bindToy("REQ28");
        MsgEntity.GroupDetial family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        app.askToJoin(ChatTabSupport.OTHER_PHONE, family.groupId);
        app.logIn(ChatTabSupport.PHONE);

        final FragReqCenter screen = ChatTabSupport.open(FragReqCenter.class,
                FragReqCenter.createArgs(OfficalAccountItem.ITEM_REQ_CENTER));
        ChatTabSupport.waitFor(() -> screen.items.size() == 1);
        assertEquals("Requests", screen.titleBar.getTxtCenter().getText().toString());
        ListView list = (ListView) screen.refreshListView.getRefreshableView();
        View row = screen.adapter.getView(0, null, list);
        assertEquals(ChatTabSupport.OTHER_PHONE, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("let me in", ((TextView) row.findViewById(R.id.tvDetail)).getText().toString());
        TextView agree = row.findViewById(R.id.tvAgree);
        assertEquals(View.VISIBLE, agree.getVisibility());

        agree.performClick();
        ChatTabSupport.waitFor(() -> screen.items.isEmpty());
        assertEquals("Request accepted", ShadowToast.getTextOfLatestToast());

        // the applicant now reads the same family
        app.logIn(ChatTabSupport.OTHER_PHONE);
        MsgEntity.GroupDetial theirs = app.refreshGroup();
        assertNotNull(theirs);
        assertEquals(family.groupId, theirs.groupId);
    }
}
