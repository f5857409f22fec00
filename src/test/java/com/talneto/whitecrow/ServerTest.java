/*
 * Calls the app's ApiClient and HomeViewModel directly against the stub server, with no screen
 * involved. refresh() collects each callback's token and HTTP code and waits up to 10 s for the
 * first answer; it ignores waitFor's result, so a missing answer shows up as an exception at
 * get(0). The view model publishes through LiveData observed forever, so each load adds exactly
 * one entry to the list.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talneto.whitecrow.appilication.ui.Home.HomeViewModel;
import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.model.AllStudyFields;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.talneto.whitecrow.stubserver.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app's own API code against the stub server. */
public class ServerTest extends AppTest {

    private static List<Object[]> refresh(String refreshToken) {
        List<Object[]> answers = new ArrayList<>();
        new ApiClient<TokenModel>().refreshToken(refreshToken,
                (token, code) -> answers.add(new Object[]{token, code}));
        TestSupport.waitFor(() -> !answers.isEmpty(), 10000);
        return answers;
    }

    @Test
    public void refreshTokenGivesNewTokenForLiveRefreshTokenAndNullFor400() {
        String[] tokens = ApiServer.issueTokens("ali");
        Object[] answer = refresh(tokens[1]).get(0);
        TokenModel token = (TokenModel) answer[0];
        assertEquals(200, answer[1]);
        assertNotNull(token.getAccess_token());
        assertTrue(token.getExpires_in() > 0);
        // Exactly one POST is logged by OkHttp, so a refresh is a single request.
        assertEquals(1, ShadowLog.getLogsForTag("OkHttp").stream().filter(log -> log.msg.startsWith("--> POST")).count());

        // An unknown refresh token gives HTTP 400 and a null token.
        answer = refresh("no-such-refresh-token").get(0);
        assertNull(answer[0]);
        assertEquals(400, answer[1]);
    }

    @Test
    public void loadStudyFieldsPublishesServerFieldsOrNullForDeadToken() {
        HomeViewModel viewModel = new HomeViewModel(RuntimeEnvironment.getApplication());
        List<AllStudyFields> published = new ArrayList<>();
        viewModel.studyFields.observeForever(published::add);

        // The authorization value is "bearer " followed by the access token.
        viewModel.loadStudyFields("bearer " + ApiServer.issueTokens("ali")[0]);
        assertTrue(TestSupport.waitFor(() -> !published.isEmpty(), 10000));
        AllStudyFields fields = published.get(0);
        assertEquals(6, fields.getStudyFields().size());
        // The entry at index 0 has id -1, so the server's field names start at index 1.
        assertEquals(-1, fields.getStudyFields().get(0).getId());
        assertEquals("پایه دهم", fields.getStudyFields().get(1).getName());

        // A refused token publishes null rather than nothing, which is why the list reaches two
        // entries.
        viewModel.loadStudyFields("bearer dead-token");
        assertTrue(TestSupport.waitFor(() -> published.size() == 2, 10000));
        assertNull(published.get(1));
    }
}
