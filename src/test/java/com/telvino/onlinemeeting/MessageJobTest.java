/*
 * Exercises MessageActivity against MeetingServer's shared state after a seeded login. The first
 * test opens the screen from MainActivityNew's message icon and checks ten rows and their read or
 * unread styling. It then pulls to load three more and checks that a further pull sends no
 * request. Finally it opens a row's detail page and checks that a restart reloads page one. The
 * other tests cover the all-read button, which marks every message read on the server, and the
 * empty view. The 2000dp-tall screen lets every loaded row be laid out, so child counts equal
 * loaded rows.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_message.view.MessageActivity;
import com.telvino.onlinemeeting.web.WebBannerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.MeetingServer;

/**
 * The message list (MessageActivity) from the home screen's message icon, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MessageJobTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
        TestSupport.loginSeededUser();
    }

    @Test
    public void messageIconOpensPagedListAndRowsOpenDetails() throws Exception {
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        TestSupport.click(home, R.id.message_img);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        MessageActivity messages = controller.get();
        RecyclerView list = messages.findViewById(R.id.rlv);
        // The first page holds ten rows. The test waits until all of them are laid out.
        TestSupport.waitFor(() -> list.getChildCount() == 10);
        // Row 4 is unread and row 5 already read in the seeded data, so both styles are checked.
        assertRow(list, 4, "系统通知", R.mipmap.message_icon, R.color.color333);
        assertRow(list, 5, "报名成功", R.mipmap.alread_read_icon, R.color.colorGray_9);

        // An upward pull on the refresh layout triggers load-more, which takes the count from 10
        // to 13.
        TestSupport.pull(messages.findViewById(R.id.swipeRefreshLayout), -200);
        TestSupport.waitFor(() -> list.getChildCount() == 13);
        assertRow(list, 12, "账号安全", R.mipmap.alread_read_icon, R.color.colorGray_9);
        // The request count is taken once the list holds all 13 rows, so a later pull that sends
        // nothing leaves it unchanged.
        long asked = TestSupport.requests("user/messageList");
        TestSupport.pull(messages.findViewById(R.id.swipeRefreshLayout), -200);
        // The sleep and the trivially true wait give any request started by the second pull time
        // to reach the server before the counts are compared.
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        assertEquals(asked, TestSupport.requests("user/messageList"));
        ViewGroup layout = messages.findViewById(R.id.swipeRefreshLayout);
        // The footer is read as the refresh layout's last child; its text must report that no more
        // data exists.
        ClassicsFooter footer = (ClassicsFooter) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals("没有更多数据了", footer.getText().toString());
        list.findViewHolderForAdapterPosition(12).itemView.performClick();
        intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebBannerActivity.class.getName(), intent.getComponent().getClassName());
        // The detail URL must begin with the web base, newsdetails.html and this row's messageNo
        // M013, with further query parameters after the ampersand.
        assertTrue(intent.getStringExtra("url").startsWith(ServerConfig.getWebUrl() + "newsdetails.html?messageNo=M013&"));

        // Back from the detail: no old row is left to tap before page 1 comes again, then load-more works again.
        synchronized (MeetingServer.class) {
            // Inside the MeetingServer lock, the restart must empty the list at once, before any
            // reload is served, so no old row is left to tap.
            controller.pause().stop().restart().resume();
            TestSupport.waitFor(() -> list.getChildCount() == 0);
        }
        // Once the lock is released, page one returns with ten rows and a pull loads the next
        // three, showing that paging restarted from the first page.
        TestSupport.waitFor(() -> list.getChildCount() == 10);
        TestSupport.pull(layout, -200);
        TestSupport.waitFor(() -> list.getChildCount() == 13);
    }

    @Test
    public void allReadIsOfferedWhileUnreadAndMarksAllOnServer() {
        // The activity is built with no intent, so the screen must work without anything passed
        // from the home screen.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rlv);
        View allRead = messages.findViewById(R.id.msg_allread);
        // The button is waited for together with the rows, because it only turns enabled once
        // unread messages are loaded.
        TestSupport.waitFor(() -> list.getChildCount() == 10 && allRead.isEnabled());
        TestSupport.click(messages, R.id.msg_allread);
        // Row 0 switching to the read icon shows that the list was reloaded after the click.
        TestSupport.waitFor(() -> list.getChildCount() == 10 && icon(list, 0) == R.mipmap.alread_read_icon);
        assertFalse(allRead.isEnabled());
        // Every message of the first seeded user must now carry readStatus "2" on the server.
        for (MeetingServer.Message m : MeetingServer.state.users.get(0).messages) {
            assertEquals("2", m.readStatus);
        }
        assertRow(list, 0, "会议提醒", R.mipmap.alread_read_icon, R.color.colorGray_9);

        // A fresh screen that reads the server again must also keep the button disabled, so the
        // read state is not only held locally.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) again.findViewById(R.id.rlv)).getChildCount() == 10);
        assertFalse(again.findViewById(R.id.msg_allread).isEnabled());
    }

    @Test
    public void noMessagesShowsEmptyView() {
        synchronized (MeetingServer.class) {
            // The server's list is emptied under the MeetingServer class lock before the screen
            // asks for it.
            MeetingServer.state.users.get(0).messages.clear();
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The empty view replaces the list: it must be visible, the RecyclerView gone and the
        // all-read button disabled.
        TestSupport.waitFor(() -> messages.findViewById(R.id.msg_null_rlt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, messages.findViewById(R.id.rlv).getVisibility());
        assertFalse(messages.findViewById(R.id.msg_allread).isEnabled());
    }

    /** The row shows that title with the unread or read icon and title colour. */
    private static void assertRow(RecyclerView list, int position, String title, int icon, int color) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView titleView = row.findViewById(R.id.msg_title);
        assertEquals(title, titleView.getText().toString());
        assertEquals(ContextCompat.getColor(list.getContext(), color), titleView.getCurrentTextColor());
        assertEquals(icon, icon(list, position));
    }

    /**
     * The row at that position must be laid out, or findViewHolderForAdapterPosition yields null
     * and this throws. The result is the mipmap id the icon was loaded from.
     */
    private static int icon(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return shadowOf(((ImageView) row.findViewById(R.id.msg_icon)).getDrawable()).getCreatedFromResId();
    }
}
