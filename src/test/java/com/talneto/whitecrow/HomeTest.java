/*
 * Exercises the home screen end to end against ApiServer. Setup stores tokens, and launchHome
 * waits until the main list holds its grade row and at least two series rows. Row 0 of the main
 * list is the grade spinner, and each later row is one book series whose titles the helpers read
 * by scrolling each strip or grid item into view. The tests cover grade filtering and its
 * persistence in USER_LEVEL_INDEX, the double-back exit, the empty-result dialog, a token refresh
 * before a request, recreation and fragment replacement, the series grid and its details intent,
 * and that each screen asks for its books once.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talneto.whitecrow.appilication.ui.BookDetails.BookDetailsActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeFragment;
import com.talneto.whitecrow.appilication.ui.OneCategoryBooks.OneCategoryBooksActivity;
import com.talneto.whitecrow.appilication.ui.OneCategoryBooks.RtlGridLayoutManager;
import com.talneto.whitecrow.stubserver.ApiServer;
import com.talneto.whitecrow.util.TokenPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The home screen (HomeActivity, HomeFragment and their views) against the stub server. */
public class HomeTest extends AppTest {
    /**
     * Token preferences returned by signIn, shared by each test to read and edit the stored user
     * values.
     */
    private TokenPreferences prefs;

    @Before
    public void storeToken() {
        prefs = signIn();
    }

    private static HomeActivity launchHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.main_recycler_view);
        // Requires more than one adapter item and more than two laid-out children, meaning the
        // grade row plus at least two series rows exist before tests read rows 1 and 2.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                && list.getChildCount() > 2, 10000));
        return home;
    }

    private static View row(HomeActivity home, int position) {
        return TestSupport.item(home.findViewById(R.id.main_recycler_view), position);
    }

    /** The book titles of a series row's strip or of the series grid, scrolling to each. */
    private static List<String> titles(RecyclerView books) {
        List<String> titles = new ArrayList<>();
        // Counts from the adapter rather than the laid-out children, so items beyond the strip's
        // visible width are still reached through TestSupport.item.
        for (int i = 0, count = books.getAdapter().getItemCount(); i < count; i++) {
            titles.add(((TextView) TestSupport.item(books, i).findViewById(R.id.book_text_view)).getText().toString());
        }
        return titles;
    }

    private static List<String> books(View row) {
        return titles(row.findViewById(R.id.book_recycler_view));
    }

    private static RecyclerView grid(OneCategoryBooksActivity series) {
        RecyclerView grid = series.findViewById(R.id.grid_recycler_view);
        // The grid fills after the activity starts, so this polls until at least two books are
        // laid out.
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 1, 10000));
        return grid;
    }

    /**
     * Reads the adapter count without scrolling, which suits waits that poll until a reload lands.
     */
    private static int bookCount(View row) {
        return ((RecyclerView) row.findViewById(R.id.book_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsGradesSeriesAndUserAndAPickedGradeShowsOnlyItsBooksAgainAndInTheSeriesGrid() {
        HomeActivity home = launchHome();

        Spinner grades = row(home, 0).findViewById(R.id.choose_grade_spinne_view);
        // Six entries: a prompt at position 0 followed by five grades.
        assertEquals(6, grades.getAdapter().getCount());
        assertEquals("مقطع خود را مشخص کنید", grades.getAdapter().getItem(0));
        assertEquals("پایه دهم", grades.getAdapter().getItem(1));
        assertEquals("کنکور", grades.getAdapter().getItem(4));

        View math = row(home, 1);
        assertEquals("ریاضیات", ((TextView) math.findViewById(R.id.titleTextView)).getText().toString());
        // The all-books link is visible on the five-book math row and invisible on the two-book
        // physics row below it.
        assertEquals(View.VISIBLE, math.findViewById(R.id.all_books_of_one_category).getVisibility());
        assertEquals(List.of("ریاضی ۱", "حسابان", "هندسه ۲", "آمار و احتمال", "ریاضیات گسسته"), books(math));
        View physics = row(home, 2);
        assertEquals(View.INVISIBLE, physics.findViewById(R.id.all_books_of_one_category).getVisibility());
        assertEquals(List.of("فیزیک ۱", "فیزیک ۲"), books(physics));
        RecyclerView strip = math.findViewById(R.id.book_recycler_view);
        ImageView cover = TestSupport.item(strip, 0).findViewById(R.id.book_image_view);
        assertTrue(TestSupport.waitFor(() -> cover.getDrawable() != null, 10000));

        // The user's name arrives separately from the list, so the test polls the preference
        // before comparing.
        assertTrue(TestSupport.waitFor(() -> !prefs.getString("USER_NAME").isEmpty(), 10000));
        assertEquals("علی رضایی", prefs.getString("USER_NAME"));
        assertEquals("09121234567", prefs.getString("USER_PHONE_NUMBER"));
        assertEquals("علی رضایی", ((TextView) home.findViewById(R.id.navigation_header_user_name)).getText().toString());

        // the grade at position 4 has the server's Id 3; it has no physics book
        List<String> mathOfTheGrade = List.of("حسابان", "هندسه ۲", "آمار و احتمال", "ریاضیات گسسته");
        // Position 4 corresponds to the server's grade Id 3; selecting it reloads the list and
        // stores 4, the spinner position, as USER_LEVEL_INDEX.
        grades.setSelection(4);
        assertTrue(TestSupport.waitFor(() -> bookCount(row(home, 1)) == 4, 10000));
        assertEquals(4, prefs.getInt("USER_LEVEL_INDEX"));
        assertEquals(mathOfTheGrade, books(row(home, 1)));
        assertEquals(List.of("واژگان انگلیسی", "گرامر انگلیسی"), books(row(home, 2)));
        // Three items: the spinner row and two series, since physics has no book in this grade.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.main_recycler_view)).getAdapter().getItemCount());

        row(home, 1).findViewById(R.id.all_books_of_one_category).performClick();
        Intent intent = TestSupport.nextStarted(1000);
        // The link carries the grade Id 3, not the spinner position 4.
        assertEquals(3, intent.getIntExtra("STUDY_FIELD_ID_INTENT_TAG", -1));
        assertEquals(mathOfTheGrade, titles(grid(Robolectric.buildActivity(OneCategoryBooksActivity.class, intent).setup().get())));

        // A new HomeActivity starts on the saved grade, showing the same filtered books and the
        // matching spinner selection.
        HomeActivity again = launchHome();
        assertEquals(mathOfTheGrade, books(row(again, 1)));
        assertEquals("کنکور", ((Spinner) row(again, 0).findViewById(R.id.choose_grade_spinne_view)).getSelectedItem());
    }

    @Test
    public void backOnceShowsHintAndTwiceWithinFourSecondsLeaves() {
        HomeActivity home = launchHome();
        String hint = home.getString(R.string.press_again_to_exit);

        // The first back press only shows the hint. After 4000 ms the window has lapsed, so the
        // second press again only warns. The third press, 3000 ms later, falls inside the window
        // and finishes the activity.
        home.onBackPressed();
        TestSupport.idle(100);
        assertTrue(TestSupport.visibleTexts(home).contains(hint));
        assertFalse(home.isFinishing());

        TestSupport.idle(4000);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        TestSupport.idle(3000);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void emptyAnswerShowsNoContentDialogWhoseConfirmLoadsAllBooks() {
        // the grade at position 5 has no books
        prefs.putInt("USER_LEVEL_INDEX", 5);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.no_content_title),
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());

        // Confirming reloads with no grade filter, giving four items (the spinner plus three
        // series) and five math books again.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        RecyclerView list = home.findViewById(R.id.main_recycler_view);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 2, 10000));
        assertEquals(5, books(row(home, 1)).size());
    }

    @Test
    public void updateListRefreshesAnExpiredTokenFirst() {
        HomeActivity home = launchHome();
        String oldToken = prefs.getString("TOKEN");
        // An expire time of zero marks the token as expired, so the grade change must get a new
        // token before asking for books.
        prefs.putLong("TOKEN_EXPIRE_TIME", 0);

        ((Spinner) row(home, 0).findViewById(R.id.choose_grade_spinne_view)).setSelection(3);
        assertTrue(TestSupport.waitFor(() -> !prefs.getString("TOKEN").equals(oldToken), 10000));
        assertTrue(prefs.isTokenValid());
        // Position 3 leaves two math books once the request made with the refreshed token
        // completes.
        assertTrue(TestSupport.waitFor(() -> bookCount(row(home, 1)) == 2, 10000));
        assertEquals(List.of("آمار و احتمال", "ریاضیات گسسته"), books(row(home, 1)));
    }

    @Test
    public void startWithAnExpiredTokenLoadsTheSeriesWithTheNewOneAndLogsNoToken() {
        // An expired token paired with the real refresh token, so the first load can only show
        // five books after a refresh.
        TestSupport.storeToken("dead-token", prefs.getString("REFRESH_TOKEN"), 0);
        HomeActivity home = launchHome();
        assertEquals(5, bookCount(row(home, 1)));
        // Neither the dead token nor its replacement may appear in any log message.
        for (String token : List.of("dead-token", prefs.getString("TOKEN"))) {
            assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(token)));
        }
    }

    @Test
    public void recreatedHomeKeepsOneFragmentAndAReplacedFragmentLeavesLaterLoadsToTheNewOne() {
        // The controller is kept so that the same activity can be recreated.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(TestSupport.waitFor(() -> bookCount(row(controller.get(), 1)) == 5, 10000));
        HomeActivity home = controller.recreate().get();
        // One child in the holder after recreate means the restored fragment was not added a
        // second time.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.holder)).getChildCount());
        assertEquals(5, bookCount(row(home, 1)));

        // After the replacement, four books must show up, so updateList has to deliver into the
        // new fragment's list rather than the detached one.
        home.getFragmentManager().beginTransaction().replace(R.id.holder, new HomeFragment()).commitNow();
        home.updateList(3, 4);
        assertTrue(TestSupport.waitFor(() -> bookCount(row(home, 1)) == 4, 10000));
    }

    @Test
    public void allBooksLinkOpensTheSeriesGridWhoseBookOpensItsDetails() {
        HomeActivity home = launchHome();
        row(home, 1).findViewById(R.id.all_books_of_one_category).performClick();
        Intent intent = TestSupport.nextStarted(1000);
        assertEquals(OneCategoryBooksActivity.class.getName(), intent.getComponent().getClassName());

        OneCategoryBooksActivity series = Robolectric.buildActivity(OneCategoryBooksActivity.class, intent).setup().get();
        assertEquals("مجموعه کتاب های ریاضیات",
                ((TextView) series.findViewById(R.id.one_category_title_text_view)).getText().toString());
        RecyclerView grid = grid(series);
        // Two columns on a phone, and the first item sits to the right of the second, as a
        // right-to-left grid places it.
        assertEquals(2, ((RtlGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(TestSupport.item(grid, 0).getLeft() > TestSupport.item(grid, 1).getLeft());
        assertEquals(List.of("ریاضی ۱", "حسابان", "هندسه ۲", "آمار و احتمال", "ریاضیات گسسته"), titles(grid));
        ImageView cover = TestSupport.item(grid, 4).findViewById(R.id.book_image_view);
        assertTrue(TestSupport.waitFor(() -> cover.getDrawable() != null, 10000));

        cover.performClick();
        Intent details = TestSupport.nextStarted(1000);
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The fifth book's cover starts details with book id 105, its title and the series title.
        assertEquals(105, details.getIntExtra("ID", -1));
        assertEquals("ریاضیات گسسته", details.getStringExtra("BOOK_TITLE"));
        assertEquals("ریاضیات", details.getStringExtra("SERIES_TITLE_INTENT_TAG"));

        // The sw600dp qualifier makes the next activity load tablet resources, where the grid has
        // three columns.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        OneCategoryBooksActivity tablet = Robolectric.buildActivity(OneCategoryBooksActivity.class, intent).setup().get();
        RecyclerView tabletGrid = tablet.findViewById(R.id.grid_recycler_view);
        assertTrue(TestSupport.waitFor(() -> tabletGrid.getAdapter() != null, 10000));
        assertEquals(3, ((RtlGridLayoutManager) tabletGrid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void homeAndTheSeriesGridAskForTheirBooksOnce() {
        String token = prefs.getString("TOKEN");
        launchHome();
        // waitFor returning false after 1000 ms means this token's request count never went above
        // one.
        assertFalse(TestSupport.waitFor(() -> ApiServer.requests("/api/bookseries/getallbookseriesbystudyfieldid", token) > 1, 1000));

        String path = "/api/bookseries/getbooksbybookseriesidbystudyfieldid";
        // Opens the grid directly with SERIES_ID 1 rather than through the home screen's link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneCategoryBooksActivity.class).putExtra("SERIES_ID", 1);
        grid(Robolectric.buildActivity(OneCategoryBooksActivity.class, intent).setup().get());
        assertFalse(TestSupport.waitFor(() -> ApiServer.requests(path, token) > 1, 1000));
    }
}
