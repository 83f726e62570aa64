/*
 * Checks that the TV choose screen's films and series buttons start the films screen and the
 * series categories screen. After each press it waits until the category load that press started
 * has ended.
 */
package com.alrifen.magictv.ui.tv;

import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.R;
import com.alrifen.magictv.ui.tv.choosescreen.ChooseScreenActivity;
import com.alrifen.magictv.ui.tv.series.serieschoosescreen.SeriesChooseScreenActivity;
import com.alrifen.magictv.ui.tv.vod.view.VodMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The TV choose screen. */
public class ChooseScreenTest extends TvTestBase {

    @Test
    public void filmsOpensTheFilmsAndSeriesOpensTheSeriesCategories() throws Exception {
        signIn();
        // The choose screen is built straight from its class, using the login that signIn stored.
        ChooseScreenActivity home = Robolectric.buildActivity(ChooseScreenActivity.class).setup().get();

        home.findViewById(R.id.choose_films_btn).performClick();
        nextScreen(VodMainActivity.class);
        // The press started the films load; let it end before the next press starts another.
        waitFor(() -> !NewTvAppApplication.getDataViewModel().loadingSubject.getValue().isCategoryLoading());

        home.findViewById(R.id.choose_series_btn).performClick();
        // The test waits again, so the series load has ended before the test ends.
        nextScreen(SeriesChooseScreenActivity.class);
        waitFor(() -> !NewTvAppApplication.getDataViewModel().loadingSubject.getValue().isCategoryLoading());
    }
}
