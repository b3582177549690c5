/*
 * Robolectric test of GuideActivity's three pages. Dots show on pages 0 and 1, with the current
 * page's dot filled with SELECTED and the other with CIRCLE. Page 2 hides the dots and shows skip.
 * Both skip and the jump view start MainActivityNew and finish the guide. The page changes are
 * checked in both directions, 1, 2, then back to 0, so hiding and showing are both exercised.
 */
package com.telvino.onlinemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.telvino.onlinemeeting.module_lunch.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Guide: three pages, the dots follow pages 1 and 2, "skip" shows on page 3; skip and jump open main.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobTest {

    /**
     * Expected ARGB fill colours of the dot drawables, compared as ints with the drawable's
     * default colour.
     */
    private static final int SELECTED = 0xFF108EE9;
    private static final int CIRCLE = 0xFFCCCCCC;

    @Test
    public void pagesMoveDotsAndSkipOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View dots = guide.findViewById(R.id.ll_guide);
        View skip = guide.findViewById(R.id.tv_skip);
        assertEquals(3, pager.getAdapter().getCount());
        // On page 0 skip is hidden from the start, before any page change.
        assertEquals(View.GONE, skip.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(CIRCLE, dotColor(guide, R.id.iv_circle1));
        assertEquals(SELECTED, dotColor(guide, R.id.iv_circle2));
        pager.setCurrentItem(2);
        assertEquals(View.GONE, dots.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Going back from page 2 must undo its changes: dots visible again, skip hidden, and the
        // first dot selected.
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(SELECTED, dotColor(guide, R.id.iv_circle1));
        assertEquals(CIRCLE, dotColor(guide, R.id.iv_circle2));
        pager.setCurrentItem(2);
        TestSupport.click(guide, R.id.tv_skip);
        assertOpensMain(guide);
        // A second guide is built because the first one has already finished after the skip.
        GuideActivity jumped = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TestSupport.click(jumped, R.id.tv_jump);
        assertOpensMain(jumped);
    }

    private static int dotColor(Activity activity, int id) {
        // The dots are GradientDrawables, and getColor gives their fill as a ColorStateList whose
        // default colour is compared here.
        return ((GradientDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getColor().getDefaultColor();
    }

    private static void assertOpensMain(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each guide's check sees only
        // its own launch.
        assertEquals(MainActivityNew.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
