/*
 * Checks that the manifest routes each Firebase action to exactly one of the app's services and
 * that those services log what they receive, then that opening the home screen logs an analytics
 * select_content event. logged() joins every message of one tag into one string, so a single
 * contains check covers a value split across entries. That joined string also serves as the
 * failure message. serviceFor() resolves an action only within the app's own package.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.talneto.whitecrow.appilication.service.firebase.MyFirebaseInstanceIDService;
import com.talneto.whitecrow.appilication.service.firebase.MyFirebaseMessagingService;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push messages: the Firebase services, as the manifest declares them, and the analytics event. */
public class PushTest extends AppTest {

    private static String logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static String serviceFor(String action) {
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = app.getPackageManager()
                .queryIntentServices(new Intent(action).setPackage(app.getPackageName()), 0);
        // Exactly one match is required, so a missing or a duplicate declaration fails here.
        assertEquals(1, services.size());
        return services.get(0).serviceInfo.name;
    }

    @Test
    public void declaredServicesLogReceivedMessageAndRefreshedToken() {
        assertEquals(MyFirebaseMessagingService.class.getName(), serviceFor("com.google.firebase.MESSAGING_EVENT"));
        assertEquals(MyFirebaseInstanceIDService.class.getName(), serviceFor("com.google.firebase.INSTANCE_ID_EVENT"));

        // The log must then hold the topic, the data entry written as key=value and the message
        // text.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(
                "/topics/news", Collections.singletonMap("bookId", "101"), "کتاب تازه رسید"));
        String log = logged("TAG");
        assertTrue(log, log.contains("/topics/news"));
        assertTrue(log, log.contains("bookId=101"));
        assertTrue(log, log.contains("کتاب تازه رسید"));

        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // The logged token must be the one FirebaseInstanceId returns when the check runs.
        assertTrue(logged("TAG").contains(FirebaseInstanceId.getInstance().getToken()));
    }

    @Test
    public void homeScreenLogsSelectContentEvent() {
        signIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Analytics events are read from the FA log tag, with their parameters written as
        // key=value.
        String log = logged("FA");
        assertTrue(log, log.contains("select_content"));
        assertTrue(log, log.contains("item_id=id"));
        assertTrue(log, log.contains("content_type=image"));
    }
}
