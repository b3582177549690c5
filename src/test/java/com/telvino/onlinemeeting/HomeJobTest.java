/*
 * Robolectric tests of three meeting-list screens against MeetingServer, reset before each test.
 * MainActivityNew is reached through a real login; the MainActivity home tab and
 * HistoryRecordActivity use a seeded login. The tests find the RecyclerView, pull its parent down
 * (positive distance) to refresh or up (negative) to load more, and wait on adapter counts. On the
 * home lists item 0 is a header with user data, counters and the empty view, so 10 meetings make
 * 11 items; history has no header. The 3000dp height lets every row be laid out, so
 * findViewHolderForAdapterPosition returns a holder for each position.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_home.bean.MeetingList;
import com.telvino.onlinemeeting.module_home.fragment.HomeFragment;
import com.telvino.onlinemeeting.module_home.view.HistoryRecordActivity;
import com.telvino.onlinemeeting.module_live_streaming.view.WebLiveActivity;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_message.view.MessageActivity;
import com.telvino.onlinemeeting.module_my.view.MyActivity;
import com.telvino.onlinemeeting.rxbus.RxBus;
import com.telvino.onlinemeeting.rxbus.event.RefreshEvent;
import com.telvino.onlinemeeting.web.WebBannerActivity;
import com.telvino.onlinemeeting.web.WebMeetingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.MeetingServer;

/**
 * The meeting lists: MainActivityNew (the screen login opens), MainActivity's home tab (HomeFragment)
 * and HistoryRecordActivity; the row, paging and empty rules they share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeJobTest {

    /**
     * Request paths counted through TestSupport.requests to prove that loading more stops asking
     * once the last page has arrived.
     */
    private static final String LIST = "meeting/toStayMeetingList";
    private static final String HISTORY = "meeting/historyMeetingList";
    /**
     * Set by home() and later used to pause and resume that screen, which makes it reload.
     */
    private ActivityController<MainActivityNew> controller;

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void homeShowsHeadAndPagedListAndOpensScreens() throws Exception {
        MainActivityNew home = home(11);
        // Row 0 is the header and row 1 the first meeting.
        View root = home.getWindow().getDecorView(), head = row(root, 0), first = row(root, 1);
        // The header counts all 12 meetings on the server although only the first page of 10 is
        // loaded (11 items with the header).
        TestSupport.waitFor(() -> "12项".equals(text(head, R.id.wait_join_tv)));
        assertEquals(Arrays.asList("会", "季度产品评审会", "已经开始"), texts(first));
        // "直" marks a live row and "会" a meeting row, as in row 1.
        assertEquals("直", text(row(root, 2), R.id.meeting_list_head));

        // The query suffix the home screen adds to web links for the signed-in user.
        String user = "&phone=" + TestSupport.PHONE + "&token=" + AppAccount.getInstance().getToken() + "&customerNo=C10001&source=android";
        String page = ServerConfig.getWebUrl() + "meetingdetail.html?activityNo=A001";
        first.performClick();
        Intent meeting = TestSupport.started(home, WebMeetingDetailActivity.class);
        assertEquals(page + user, meeting.getStringExtra("url"));
        // noInfoUrl is the same page without the suffix, the link the detail screen later shares.
        assertEquals(page, meeting.getStringExtra("noInfoUrl"));
        assertEquals("A001", meeting.getStringExtra("activityNo"));
        row(root, 2).performClick();
        Intent live = TestSupport.started(home, WebLiveActivity.class);
        // An upcoming live opens with openType=1; the ended live in history uses openType=2.
        assertEquals(ServerConfig.getWebUrl() + "vidodetails.html?activityNo=A002&openType=1" + user, live.getStringExtra("url"));
        head.findViewById(R.id.into_my_llt).performClick();
        TestSupport.started(home, MyActivity.class);
        head.findViewById(R.id.use_invitation_code_llt).performClick();
        Intent code = TestSupport.started(home, WebBannerActivity.class);
        // The invite page carries the phone both in its own query and again in the user suffix.
        assertEquals(ServerConfig.getWebUrl() + "exchange.html?phone=" + TestSupport.PHONE + user, code.getStringExtra("url"));
        head.findViewById(R.id.join_recode_llt).performClick();
        TestSupport.started(home, HistoryRecordActivity.class);
        // The icon turns red once unread messages have loaded, and the message screen is then
        // opened with haveRead true.
        TestSupport.waitFor(() -> icon(root) == R.mipmap.msg_red_icon);
        TestSupport.click(home, R.id.message_img);
        assertTrue(TestSupport.started(home, MessageActivity.class).getBooleanExtra("haveRead", false));

        // Each write to server state in these tests holds the MeetingServer class lock.
        synchronized (MeetingServer.class) {
            MeetingServer.state.users.get(0).messages.forEach(m -> m.readStatus = "2");
        }
        assertPages(root, 11, 13, LIST);
        // After the refreshes inside assertPages, the icon reflects the messages now marked read.
        assertEquals(R.mipmap.msg_nothing_icon, icon(root));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed, shows a hint toast and leaves the screen open; a
        // second press right after finishes it.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void rowsFollowStatusDayBarAndDurationRules() throws Exception {
        // Waits out the minutes around midnight so "now", "tomorrow" and the weekday below stay on
        // the same dates during the test.
        while (LocalTime.now().isAfter(LocalTime.of(23, 57)) || LocalTime.now().isBefore(LocalTime.of(0, 2))) {
            Thread.sleep(1000);
        }
        synchronized (MeetingServer.class) {
            // The start of each seeded row is given as day and minute offsets, and startedAt is
            // reset to now just before seeding them.
            MeetingServer.state.startedAt = System.currentTimeMillis();
            // Rows: B1 started a minute ago for 90 min, B2 starts in a minute for 45, B3 tomorrow
            // for 120, B4 and B5 in two days.
            MeetingServer.state.users.get(0).activities = new ArrayList<>(Arrays.asList(activity("B1", 0, -1, 90),
                    activity("B2", 0, 1, 45), activity("B3", 1, 0, 120), activity("B4", 2, 0, 60), activity("B5", 2, 1, 30)));
        }
        // Five meetings plus the header make 6 items.
        View root = home(6).getWindow().getDecorView();
        List<String> status = new ArrayList<>(), bars = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            status.add(text(row(root, i), R.id.meeting_list_status));
            // "bar" marks a row whose day bar is visible.
            bars.add(row(root, i).findViewById(R.id.meeting_llt).getVisibility() == View.VISIBLE ? "bar" : "-");
        }
        // Only the row already under way reads started, only the one starting within the minute
        // reads soon, and rows on later days wait.
        assertEquals(Arrays.asList("已经开始", "即将开始", "待开始", "待开始", "待开始"), status);
        // The day bar shows only on the first row of each day: B1 today, B3 tomorrow, B4 two days
        // out; B2 and B5 share a day with the row above.
        assertEquals(Arrays.asList("bar", "-", "bar", "bar", "-"), bars);
        LocalDate day = LocalDate.now().plusDays(1);
        assertEquals("明天 " + day + " ", text(row(root, 3), R.id.textView2_head));
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so Monday picks '一'
        // and Sunday '日'.
        assertEquals("周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1), text(row(root, 3), R.id.week_day_tv));
        // Durations are split into hours and minutes: 90 gives 1 hour 30 minutes, 45 only minutes,
        // and 120 only hours with no zero minutes.
        assertTrue(text(row(root, 1), R.id.meeting_list_date).endsWith("  时长1小时30分钟"));
        assertTrue(text(row(root, 2), R.id.meeting_list_date).endsWith("  时长45分钟"));
        // The time range uses seconds on both ends.
        assertTrue(text(row(root, 3), R.id.meeting_list_date).matches("\\d\\d:\\d\\d:\\d\\d-\\d\\d:\\d\\d:\\d\\d  时长2小时"));
    }

    @Test
    public void emptyListShowsEmptyViewAndLogoutClearsList() {
        View root = home(11).getWindow().getDecorView();
        // Kept so the seeded meetings can be put back after the empty case.
        List<MeetingServer.Activity> seeded = MeetingServer.state.users.get(0).activities;
        synchronized (MeetingServer.class) {
            MeetingServer.state.users.get(0).activities = new ArrayList<>();
        }
        // The list's parent is the pull-to-refresh container, so the pull goes to it and not to
        // the RecyclerView.
        TestSupport.pull((View) list(root).getParent(), 300);
        // An empty reply leaves only the header, with its empty view shown.
        TestSupport.waitFor(() -> count(root) == 1);
        assertEquals(View.VISIBLE, row(root, 0).findViewById(R.id.home_null_rlt).getVisibility());
        synchronized (MeetingServer.class) {
            MeetingServer.state.users.get(0).activities = seeded;
        }
        TestSupport.pull((View) list(root).getParent(), 300);
        TestSupport.waitFor(() -> count(root) == 11);
        assertEquals(View.GONE, row(root, 0).findViewById(R.id.home_null_rlt).getVisibility());

        // After logout, resuming the screen reloads without an account: only the header, a zero
        // count and the empty view.
        AppAccount.getInstance().exitUserAccount();
        controller.pause().resume();
        TestSupport.waitFor(() -> count(root) == 1);
        assertEquals("0项", text(row(root, 0), R.id.wait_join_tv));
        assertEquals(View.VISIBLE, row(root, 0).findViewById(R.id.home_null_rlt).getVisibility());
        // Without a login the records entry leads to login instead of history.
        row(root, 0).findViewById(R.id.join_recode_llt).performClick();
        TestSupport.started(controller.get(), LoginActivity.class);
    }

    @Test
    public void homeTabShowsBannerUnreadIconAndPagedList() throws Exception {
        TestSupport.loginSeededUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = homeTab(main, 11);
        assertEquals(R.mipmap.msg_red_icon, icon(root));
        // The banner's first child holds the banner pages.
        ViewGroup pages = (ViewGroup) ((ViewGroup) row(root, 0).findViewById(R.id.banner)).getChildAt(0);
        TestSupport.waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // A banner page opens its own link as is, with no user suffix.
        assertEquals("https://www.example.com/summit", TestSupport.started(main, WebBannerActivity.class).getStringExtra("url"));
        row(root, 0).findViewById(R.id.join_recode_llt).performClick();
        TestSupport.started(main, HistoryRecordActivity.class);
        row(root, 2).performClick();
        // The home tab builds the same noInfoUrl as the home screen for the live row.
        assertEquals(ServerConfig.getWebUrl() + "vidodetails.html?activityNo=A002&openType=1", TestSupport.started(main, WebLiveActivity.class).getStringExtra("noInfoUrl"));
        root.findViewById(R.id.message_img).performClick();
        assertTrue(TestSupport.started(main, MessageActivity.class).getBooleanExtra("haveRead", false));
        assertPages(root, 11, 13, LIST);
    }

    @Test
    public void loginRefreshEventReloadsHomeTabAfterHalfSecond() throws Exception {
        // Built before login, so the tab has only its header.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = homeTab(main, 1);
        TestSupport.loginSeededUser();
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        // 300 ms of real time after login the list is still unchanged, because the reload is
        // posted to the main looper with a delay.
        assertEquals(1, count(root));
        // Advancing the main looper by half a second runs that delayed reload.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> count(root) == 11);
    }

    @Test
    public void refreshEventAfterLoadMoreShowsFirstPageOnce() {
        View root = home(11).getWindow().getDecorView();
        View tab = homeTab(Robolectric.buildActivity(MainActivity.class).setup().get(), 11);
        // Both lists are first loaded to their last page, 13 items each.
        for (View list : new View[]{root, tab}) {
            TestSupport.pull((View) list(list).getParent(), -300);
            TestSupport.waitFor(() -> count(list) == 13);
        }
        // One RefreshEvent reaches both lists, and each reloads to exactly the first page instead
        // of appending to it.
        RxBus.getInstance().post(new RefreshEvent());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> count(root) == 11 && count(tab) == 11);
        // Load-more works again afterwards, so the refresh also reset the page count.
        TestSupport.pull((View) list(tab).getParent(), -300);
        TestSupport.waitFor(() -> count(tab) == 13);
    }

    @Test
    public void replyWithoutRecordsThenLogoutClearsLists() {
        MainActivityNew home = home(11);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = homeTab(main.get(), 11);
        // Gson fills a MeetingList from "{}" with every field at its default, so the reply has no
        // records list.
        MeetingList noRecords = new Gson().fromJson("{}", MeetingList.class);
        // Both screens get that reply directly; logout and resume must still end with header-only
        // lists.
        home.homeListResult(noRecords);
        ((HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0)).homeListResult(noRecords);
        AppAccount.getInstance().exitUserAccount();
        controller.pause().resume();
        main.pause().resume();
        assertEquals(1, count(home.getWindow().getDecorView()));
        assertEquals(1, count(tab));
    }

    @Test
    public void historyShowsEndedNewestFirstAndOpensDetails() {
        TestSupport.loginSeededUser();
        HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        // The seeded user has three ended meetings, shown newest first with no header row.
        TestSupport.waitFor(() -> count(root) == 3);
        assertEquals(Arrays.asList("会", "晨会", "已经结束"), texts(row(root, 0)));
        assertEquals(Arrays.asList("直", "品牌故事直播", "已经结束"), texts(row(root, 1)));
        assertEquals(Arrays.asList("会", "预算评审会", "已经结束"), texts(row(root, 2)));
        row(root, 0).performClick();
        assertEquals(ServerConfig.getWebUrl() + "meetingdetail.html?activityNo=A013", TestSupport.started(history, WebMeetingDetailActivity.class).getStringExtra("noInfoUrl"));
        row(root, 1).performClick();
        assertEquals(ServerConfig.getWebUrl() + "vidodetails.html?activityNo=A014&openType=2", TestSupport.started(history, WebLiveActivity.class).getStringExtra("noInfoUrl"));
        TestSupport.click(history, R.id.iv_back);
        assertTrue(history.isFinishing());
    }

    @Test
    public void historyPagesAndShowsEmptyView() throws Exception {
        TestSupport.loginSeededUser();
        synchronized (MeetingServer.class) {
            for (int i = 0; i < 10; i++) {
                // Ten more ended meetings, 10 to 19 days back, make 13 in history: a first page of
                // 10 and a second of 3.
                MeetingServer.state.users.get(0).activities.add(activity("H" + i, -10 - i, 0, 60));
            }
        }
        ActivityController<HistoryRecordActivity> history = Robolectric.buildActivity(HistoryRecordActivity.class).setup();
        View root = history.get().getWindow().getDecorView();
        TestSupport.waitFor(() -> count(root) == 10);
        assertPages(root, 10, 13, HISTORY);
        // Back from a row opened at the end of the list: the first page once, then load-more again.
        TestSupport.pull((View) list(root).getParent(), -300);
        TestSupport.waitFor(() -> count(root) == 13);
        history.pause().resume();
        TestSupport.waitFor(() -> count(root) == 10);
        // A load-more the server fails: the rows stay and the next load-more asks that page again.
        MeetingServer.User user = MeetingServer.state.users.get(0);
        List<MeetingServer.Activity> all = user.activities;
        synchronized (MeetingServer.class) {
            // With no activity list the server fails the next history request, and the toast shows
            // a 500.
            user.activities = null;
        }
        TestSupport.pull((View) list(root).getParent(), -300);
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500"));
        // A failed load-more leaves the rows as they were.
        assertEquals(10, count(root));
        synchronized (MeetingServer.class) {
            user.activities = all;
        }
        TestSupport.pull((View) list(root).getParent(), -300);
        // The next load-more gets the second page, so the failed one did not advance the page
        // number.
        TestSupport.waitFor(() -> count(root) == 13);

        synchronized (MeetingServer.class) {
            user.activities = new ArrayList<>(all);
            // Drops every meeting that began on an earlier day or more than 100 minutes ago,
            // leaving history empty.
            user.activities.removeIf(a -> a.beginDays < 0 || a.beginMinutes < -100);
        }
        View empty = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get().getWindow().getDecorView();
        TestSupport.waitFor(() -> empty.findViewById(R.id.his_null_rlt).getVisibility() == View.VISIBLE);
        // History hides its list and shows its own empty view instead of a header row.
        assertEquals(View.GONE, empty.findViewById(R.id.rlv_history).getVisibility());
        synchronized (MeetingServer.class) {
            user.activities = all;
        }
        // Pulling down on the empty screen reloads and swaps the empty view back for the list.
        TestSupport.pull((View) list(empty).getParent(), 300);
        TestSupport.waitFor(() -> count(empty) == 10);
        assertEquals(View.GONE, empty.findViewById(R.id.his_null_rlt).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rlv_history).getVisibility());
    }

    /** Logs in through the login screen and opens the home screen it starts; waits for the list. */
    private MainActivityNew home(int rows) {
        // TestSupport.login drives the real login screen and returns it.
        LoginActivity login = TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Built from the intent login started, so the home screen gets the same extras as in the
        // app.
        controller = Robolectric.buildActivity(MainActivityNew.class, shadowOf(login).getNextStartedActivity()).setup();
        View root = controller.get().getWindow().getDecorView();
        // Waits for both the row count and the header's user name, since the list and the user
        // data arrive separately.
        TestSupport.waitFor(() -> count(root) == rows && "张伟".equals(text(row(root, 0), R.id.user_name_head)));
        return controller.get();
    }

    /** MainActivity's home tab, once its list has that many rows and its banner has arrived. */
    private static View homeTab(MainActivity main, int rows) {
        // The first fragment is the home tab; its root view holds the list and the message icon.
        View root = main.getSupportFragmentManager().getFragments().get(0).getView();
        // The banner arrives separately from the list, so both are awaited.
        TestSupport.waitFor(() -> count(root) == rows && row(root, 0).findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        return root;
    }

    /** Load-more appends the last page and then asks no more; refresh reloads page 1; load-more appends again. */
    private static void assertPages(View root, int first, int all, String api) throws Exception {
        // Two rounds show that the pull-down refresh clears the end-of-list state reached in the
        // first round.
        for (int round = 0; round < 2; round++) {
            TestSupport.pull((View) list(root).getParent(), -300);
            TestSupport.waitFor(() -> count(root) >= all);
            // Request count once the last page is shown, before one more load-more.
            long asked = TestSupport.requests(api);
            TestSupport.pull((View) list(root).getParent(), -300);
            // Real time for a request that should not happen, then a check that neither the rows
            // nor the count changed.
            Thread.sleep(300);
            TestSupport.waitFor(() -> true);
            assertEquals(all, count(root));
            assertEquals(asked, TestSupport.requests(api));
            TestSupport.pull((View) list(root).getParent(), 300);
            // A refresh leaves exactly the first page.
            TestSupport.waitFor(() -> count(root) == first);
        }
    }

    /**
     * Builds a meeting of type "1" whose topic equals its number; days and minutes are start
     * offsets, duration its length in minutes.
     */
    private static MeetingServer.Activity activity(String no, int days, int minutes, int duration) {
        MeetingServer.Activity a = new MeetingServer.Activity();
        a.activityNo = no;
        a.activityType = "1";
        a.activityTopic = no;
        a.beginDays = days;
        a.beginMinutes = minutes;
        a.minutes = duration;
        return a;
    }

    private static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The home lists use recyclerView and history uses rlv_history.
        return list != null ? list : root.findViewById(R.id.rlv_history);
    }

    private static int count(View root) {
        return list(root).getAdapter().getItemCount();
    }

    private static View row(View root, int position) {
        // Needs the row to be laid out; otherwise the holder is null and this throws.
        return list(root).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A row's type mark, topic and status. */
    private static List<String> texts(View row) {
        // Returns the three texts in the same order as the expected lists above.
        return Arrays.asList(text(row, R.id.meeting_list_head), text(row, R.id.textView2), text(row, R.id.meeting_list_status));
    }

    /** The home screen's message icon. */
    private static int icon(View root) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with the mipmap ids.
        return shadowOf(((ImageView) root.findViewById(R.id.message_img)).getDrawable()).getCreatedFromResId();
    }

}
