/*
 * Checks MainActivity's bottom tabs by reading its viewPager, tvTitle and tab icon and text fields
 * directly. After a seeded login, each tab click must move to its page, set its title and mark
 * only that tab as selected. Once logged out, clicking the my tab must open LoginActivity and
 * leave the page unchanged. A new intent with the action fromNotification must bring back the home
 * page.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * MainActivity's four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void tabsSwitchPagesTitlesAndStates() {
        TestSupport.freshServer();
        TestSupport.loginSeededUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertSelected(main, 0);
        // Tabs are clicked as meeting, live, my, home, so pages runs 1, 2, 3, 0. The last step
        // proves that home can be reselected after leaving it.
        int[] tabs = {R.id.ll_meeting, R.id.ll_live_streaming, R.id.ll_my, R.id.ll_home};
        int[] pages = {1, 2, 3, 0};
        String[] titles = {"会议", "直播", "我的", "首页"};
        for (int i = 0; i < tabs.length; i++) {
            TestSupport.click(main, tabs[i]);
            assertEquals(pages[i], main.viewPager.getCurrentItem());
            assertEquals(titles[i], main.tvTitle.getText().toString());
            assertSelected(main, pages[i]);
        }

        TestSupport.click(main, R.id.ll_meeting);
        // Logging out while on the meeting tab (page 1) means the next my-tab click must be
        // refused: LoginActivity starts and page 1 stays selected.
        AppAccount.getInstance().exitUserAccount();
        TestSupport.click(main, R.id.ll_my);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, main.viewPager.getCurrentItem());
        assertSelected(main, 1);

        TestSupport.click(main, R.id.ll_live_streaming);
        // newIntent delivers the intent to the running activity. Starting from the live tab (page
        // 2) makes the return to page 0 observable.
        controller.newIntent(new Intent("fromNotification"));
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals("首页", main.tvTitle.getText().toString());
        assertSelected(main, 0);
    }

    /** The given tab's icon and text show it selected, the others not. */
    private static void assertSelected(MainActivity main, int page) {
        // All four arrays are indexed by page: 0 home, 1 meeting, 2 live, 3 my.
        int[] shown = {R.mipmap.first_page_show, R.mipmap.meeting_page_show, R.mipmap.live_page_show, R.mipmap.mine_page_show};
        int[] unshown = {R.mipmap.first_page_unshow, R.mipmap.meeting_page_unshow, R.mipmap.live_page_unshow, R.mipmap.mine_page_unshow};
        ImageView[] icons = {main.ivHome, main.ivMeeting, main.ivLiveStreaming, main.ivMy};
        TextView[] texts = {main.tvHome, main.tvMeeting, main.tvLiveStreaming, main.tvMy};
        for (int i = 0; i < 4; i++) {
            // getCreatedFromResId gives the mipmap the drawable was loaded from. For page 1, index
            // 1 must be meeting_page_show and the other three their unshow icons.
            assertEquals(i == page ? shown[i] : unshown[i], shadowOf(icons[i].getDrawable()).getCreatedFromResId());
            assertEquals(main.getResources().getColor(i == page ? R.color.zm_black : R.color.colorGray), texts[i].getCurrentTextColor());
        }
    }
}
