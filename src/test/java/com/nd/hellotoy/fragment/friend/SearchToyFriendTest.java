package com.nd.hellotoy.fragment.friend;

import static com.nd.circle.MomentJobsSupport.adapter;
import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.circle.MomentJobsSupport;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job 40: find another family's toy by its number and send it a friend application. */
@RunWith(RobolectricTestRunner.class)
public class SearchToyFriendTest {

    private MomentJobsSupport s;
    private long otherToy;
    private long myToy;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        s.user("13800001411", "FRIENDB14");
        otherToy = UserSession.getCurrentToyId();
        s.user("13800001412", "FRIENDA14");
        myToy = UserSession.getCurrentToyId();
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void typedNumberFindsTheToyAndAddSendsTheApplication() throws Exception {
        final FragSearchToyFriend search = open(FragSearchToyFriend.class, null);
        search.searchInput.setText(String.valueOf(otherToy));
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.toys.size() == 1);
        assertEquals(otherToy, search.toys.get(0).toyId);

        ListView list = (ListView) search.getView().findViewById(R.id.lvList);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tvAdd).performClick();
        waitFor(() -> search.getActivity().isFinishing());
        assertEquals(search.getString(R.string.ApplicationHasBeenSubmitted), ShadowToast.getTextOfLatestToast());

        s.logIn("13800001411");
        AtomicReference<Object> applications = new AtomicReference<>();
        ToyApi.RelationApi.listBlacklist(otherToy, adapter(applications));
        @SuppressWarnings("unchecked")
        List<MsgEntity.SourToyIcon> from = (List<MsgEntity.SourToyIcon>) await(applications);
        assertEquals(1, from.size());
        assertEquals(myToy, from.get(0).sourToyId);
        assertEquals(search.getString(R.string.apply_friend), from.get(0).desc);
    }

    @Test
    public void lettersAreRefusedWithoutASearch() throws Exception {
        final FragSearchToyFriend search = open(FragSearchToyFriend.class, null);
        search.searchInput.setText("toy12");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(search.getString(R.string.OnlyInputNumbers), ShadowToast.getTextOfLatestToast());
        assertTrue(search.toys.isEmpty());
    }
}
