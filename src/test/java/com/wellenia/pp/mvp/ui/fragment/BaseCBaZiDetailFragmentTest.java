/*
 * Opens the chart screen through PaiPanActivityTest.open and walks the 八字细盘 fragment's three
 * linked lists. Tapping a 大运 row fills ten 流年, tapping a 流年 fills twelve 流月 and one 神煞 row, and
 * tapping a 流月 reveals the month label, its rounded box and the month 神煞. Each tap depends on the
 * list the previous tap filled, so the order 大运, 流年, 流月 can't change.
 */
package com.wellenia.pp.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.mvp.model.entity.LiuMonth;
import com.wellenia.pp.mvp.model.entity.LiuNian;
import com.wellenia.pp.mvp.ui.activity.PaiPanActivity;
import com.wellenia.pp.mvp.ui.activity.PaiPanActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The 八字细盘 tab: choosing a 大运, then a 流年, then a 流月. */
@RunWith(RobolectricTestRunner.class)
public class BaseCBaZiDetailFragmentTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ARouterTestRoutes.init(app);
    }

    /**
     * Scrolling first makes the RecyclerView bind a holder for the position. Without that,
     * findViewHolderForAdapterPosition can return null for an off-screen row and the click throws.
     * The second idle lets work posted by the click handler finish.
     */
    private static void click(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingDaYunLiuNianAndLiuMonthFillsTheLists() {
        PaiPanActivity activity = PaiPanActivityTest.open(app);
        BaseCBaZiDetailFragment detail = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseCBaZiDetailFragment) detail = (BaseCBaZiDetailFragment) f;
        }
        // These counts are taken before any tap, so they come from the chart alone.
        assertEquals(4, detail.mLlSiZhuShenShaContainer.getChildCount());
        assertEquals(9, detail.mLlDaYunShenShaContainer.getChildCount());

        // Position 1 is the second 大运, whose ten 流年 start in 1997.
        click(detail.mRvDaYun, 1);
        assertEquals("大运", detail.mTvDateDaYun.getText().toString());
        // The adapter is cast to BaseQuickAdapter to read its backing data list. The unchecked
        // cast holds only while the fragment keeps LiuNian items in it.
        @SuppressWarnings("unchecked")
        List<LiuNian> years = ((com.chad.library.adapter.base.BaseQuickAdapter<LiuNian, ?>) detail.mRvLiuNian.getAdapter()).getData();
        assertEquals("1997", years.get(0).getYear());
        assertEquals(10, years.size());

        // Choosing a year rebuilds the month list from that year and puts exactly one row in the
        // year's 神煞 container.
        click(detail.mRvLiuNian, 2);
        @SuppressWarnings("unchecked")
        List<LiuMonth> months = ((com.chad.library.adapter.base.BaseQuickAdapter<LiuMonth, ?>) detail.mRvLiuYue.getAdapter()).getData();
        assertEquals(12, months.size());
        assertEquals("丙寅", months.get(0).getGanzi());
        assertEquals(1, detail.mLlLiuNianShenShaContainer.getChildCount());

        // Tapping the first month is what makes the month label and its rounded box visible and
        // fills the month 神煞 container.
        click(detail.mRvLiuYue, 0);
        assertEquals(View.VISIBLE, detail.textViewMonth.getVisibility());
        assertEquals(View.VISIBLE, detail.qmuiRoundLinearLayout.getVisibility());
        assertTrue(detail.mLlLiuMonthShenShaContainer.getChildCount() > 0);
    }
}
