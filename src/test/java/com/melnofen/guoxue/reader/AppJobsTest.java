/*
 * Drives the app's screens, presenters and helpers under Robolectric against the local content
 * server that AppHost starts before each test. A UI test builds an activity, clicks its views,
 * then checks the intent the app started, the text of list rows, dialogs, toasts or logs. Answers
 * from the server arrive asynchronously, so each check that needs them runs through
 * AppHost.waitFor, which advances the main looper and real time together. A lost connection is
 * acted out with stopServer then startServer, and startServer reuses the first port so the app's
 * base URL keeps working. Presenter tests record callbacks in Received instead of using a screen.
 */
package com.melnofen.guoxue.reader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnofen.guoxue.reader.RetrofitUtils.RetrofitServerUtils;
import com.melnofen.guoxue.reader.activity.FisterDialogActivity;
import com.melnofen.guoxue.reader.activity.OtherSinologActivity;
import com.melnofen.guoxue.reader.activity.ParticularsActivity;
import com.melnofen.guoxue.reader.activity.Presenter.GuoLeftDataPresenter;
import com.melnofen.guoxue.reader.activity.Presenter.GuoXDataPresenter;
import com.melnofen.guoxue.reader.activity.SinologyGXActivity;
import com.melnofen.guoxue.reader.activity.StartingMainActivity;
import com.melnofen.guoxue.reader.activity.bean.GuoXPageDataBean;
import com.melnofen.guoxue.reader.activity.moudle.GuoXPageDataView;
import com.melnofen.guoxue.reader.utils.MoneyUtils;
import com.melnofen.guoxue.reader.utils.SharedPreferencesUtils;
import com.melnofen.guoxue.reader.video.VodPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * One application per test, shared by the helpers that read its started-activity queue and by
     * the permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * startServer does nothing when a server is already running, so a test that stopped it and
     * then failed still gets a fresh one here before the next test.
     */
    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
        // an exception that reaches the main thread's handler ends the app on a device; here it fails the test
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            // Wrapping in AssertionError makes JUnit report the original exception as the cause of
            // the failure.
            throw new AssertionError(e);
        });
    }

    /**
     * Pops the oldest intent the app started and not yet read, or null when none is left, so every
     * call sees a different intent.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * setClass overwrites the intent's component, so callers can pass a bare intent holding only
     * extras; setup() runs create, start and resume and makes the window visible.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Under Robolectric nothing draws, so a RecyclerView binds no holders until it is measured and
     * laid out by hand.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolling first makes the target position fall inside the 1080 by 1920 layout; without
        // it, a holder beyond the first screen would come back null.
        list.scrollToPosition(position);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, and the explicit layout then fixes the
        // real bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the adapter's count rather than laid-out children, so it reflects loaded data even for
     * rows off screen.
     */
    private static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void splashAsksForPermissionsThenOpensHomeAfterMinimumTime() throws InterruptedException {
        StartingMainActivity splash = Robolectric.buildActivity(StartingMainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Asserts request code 1024 and four permissions, the same four that the later tests grant
        // by hand.
        assertEquals(1024, request.requestCode);
        assertEquals(4, request.requestedPermissions.length);
        // Robolectric records a permission request as an started intent with this action, so it is
        // the first thing in the queue.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int[4] is all zeros, and PERMISSION_GRANTED is 0, so this reports every permission
        // as granted.
        splash.onRequestPermissionsResult(1024, request.requestedPermissions, new int[4]);
        // the "no ad" answer comes 1 s after the fetch: home opens 5 s after the fetch, 4 s later
        Thread.sleep(1000);
        // Looper time: 3000 ms stays short of the 4 s still to go, so nothing may have started
        // yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(nextStarted());
        // Another 1100 ms brings the total to 4.1 s, past the 4 s mark, so home must now be
        // started.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), target(nextStarted()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSkipOpensHomeAtOnce() {
        // With all four permissions already held, the splash asks for none, which the next
        // assertions check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartingMainActivity splash = Robolectric.buildActivity(StartingMainActivity.class).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        splash.findViewById(R.id.skip_view2).performClick();
        assertEquals(MainActivity.class.getName(), target(nextStarted()));
        assertTrue(splash.isFinishing());
        // the pending no-ad answer must not open home a second time
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(nextStarted());
    }

    @Test
    public void splashAdDismissedWhileItsPageIsOpenOpensHomeOnReturn() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<StartingMainActivity> splash = Robolectric.buildActivity(StartingMainActivity.class).setup();
        // a tapped link ad opens its page over the splash, and the ad's countdown ends there
        splash.pause();
        // While paused, the dismissal must not open home; the resume that follows is what starts
        // it.
        splash.get().onADDismissed();
        assertNull(nextStarted());
        splash.resume();
        assertEquals(MainActivity.class.getName(), target(nextStarted()));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashDeniedPermissionOpensSettingsAndCloses() {
        StartingMainActivity splash = Robolectric.buildActivity(StartingMainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Only the first result is set to PERMISSION_DENIED (-1); the rest stay 0, granted, so one
        // denial is enough to reach settings.
        results[0] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(1024, request.requestedPermissions, results);
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noticeShowsUntilAcceptedAndIsStoredOnAccept() {
        // Nothing stored yet under the notice key, so home starts the notice screen first.
        launch(MainActivity.class, new Intent());
        assertEquals(FisterDialogActivity.class.getName(), target(nextStarted()));
        FisterDialogActivity notice = launch(FisterDialogActivity.class, new Intent());
        notice.findViewById(R.id.iv_ty).performClick();
        // Accepting stores "1" under this key; the second launch of home below then starts
        // nothing.
        assertEquals("1", SharedPreferencesUtils.getString(app, "Fister_Home_MZSM"));
        assertTrue(notice.isFinishing());
        launch(MainActivity.class, new Intent());
        assertNull(nextStarted());
    }

    @Test
    public void noticeLinksOpenInBrowserOrToastWithoutOne() {
        FisterDialogActivity notice = launch(FisterDialogActivity.class, new Intent());
        notice.findViewById(R.id.tv_fuwuxie).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://docs.example/terms-of-service", browser.getDataString());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, which drives the second link into its toast.
        shadowOf(app).checkActivities(true);
        notice.findViewById(R.id.tv_yinsizheng).performClick();
        assertEquals("please install any browser !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeListsCategoriesAndOpensTheirScreens() throws Exception {
        // Storing the acceptance up front keeps home from starting the notice, so the queue holds
        // only the category screens clicked below.
        SharedPreferencesUtils.saveString(app, "Fister_Home_MZSM", "1");
        MainActivity home = launch(MainActivity.class, new Intent());
        // Three categories come from the server's content; the count is polled because the list
        // fills only after the answer.
        assertTrue(AppHost.waitFor(() -> count(home, R.id.recy_home) == 3));
        assertEquals("国学", text(row(home, R.id.recy_home, 0), R.id.tv_home_name));
        row(home, R.id.recy_home, 0).itemView.performClick();
        Intent guoxue = nextStarted();
        assertEquals(SinologyGXActivity.class.getName(), target(guoxue));
        // The first category goes to the guoxue screen with its id under GuoX_id, here 1.
        assertEquals(1, guoxue.getIntExtra("GuoX_id", 0));
        assertEquals("成语故事", text(row(home, R.id.recy_home, 1), R.id.tv_home_name));
        row(home, R.id.recy_home, 1).itemView.performClick();
        Intent other = nextStarted();
        assertEquals(OtherSinologActivity.class.getName(), target(other));
        // The second goes to the other screen with its id under other_id, here 2.
        assertEquals(2, other.getIntExtra("other_id", 0));
    }

    @Test
    public void guoxueScreenShowsChildrenAndOpensEpisodes() throws Exception {
        SinologyGXActivity screen = launch(SinologyGXActivity.class, new Intent().putExtra("GuoX_id", 1));
        // 20 episodes is one full page, the page size the screen asks for.
        assertTrue(AppHost.waitFor(() -> count(screen, R.id.XRecy_clerView) == 20));
        assertEquals(4, count(screen, R.id.recy_left_item));
        int selected = screen.getResources().getColor(R.color.recy_leftItem_xz);
        TextView second = row(screen, R.id.recy_left_item, 1).itemView.findViewById(R.id.tv_Leftitem);
        assertEquals("三字经", second.getText().toString());
        // The child at index 1, not 0, starts out in the selected color.
        assertEquals(selected, second.getCurrentTextColor());
        RecyclerView.ViewHolder episode = row(screen, R.id.XRecy_clerView, 2);
        // Adapter position 2 is the third episode, so the label is toChinese(3) between the
        // episode markers.
        assertEquals("第 三 集", text(episode, R.id.tv_itemNum));
        assertEquals("三字经 3", text(episode, R.id.tv_name_right));
        episode.itemView.findViewById(R.id.rl_item_bt).performClick();
        Intent details = nextStarted();
        assertEquals(ParticularsActivity.class.getName(), target(details));
        // The position extra is the zero-based adapter position, 2, not the episode number.
        assertEquals(2, details.getIntExtra("position", -1));
        // The URL path holds the child id 12 and episode 3.
        assertTrue(details.getStringExtra("videoUrl").endsWith("media/12/3.mp4"));
        // no ad was served: the banner is gone and an episode of another child plays at once
        assertEquals(0, ((android.view.ViewGroup) screen.findViewById(R.id.banner_container)).getChildCount());
        row(screen, R.id.recy_left_item, 0).itemView.findViewById(R.id.ll_LeftItem).performClick();
        // Picking child 0 replaces the list with its 8 episodes.
        assertTrue(AppHost.waitFor(() -> count(screen, R.id.XRecy_clerView) == 8));
        TextView first = row(screen, R.id.recy_left_item, 0).itemView.findViewById(R.id.tv_Leftitem);
        assertEquals(selected, first.getCurrentTextColor());
        row(screen, R.id.XRecy_clerView, 0).itemView.findViewById(R.id.rl_item_bt).performClick();
        Intent player = nextStarted();
        assertEquals(VodPlayerActivity.class.getName(), target(player));
        // The URL path holds child id 11 and episode 1.
        assertTrue(player.getStringExtra("videoUrl").endsWith("media/11/1.mp4"));
        screen.findViewById(R.id.iv_close_bt).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void guoxueScreenLoadsMoreAtTheEndAndReloadsOnPull() throws Exception {
        // a failed request closes the loading dialog
        AppHost.stopServer();
        launch(SinologyGXActivity.class, new Intent().putExtra("GuoX_id", 1));
        // The dialog check is polled because the failure reaches the screen only after the request
        // errors out.
        assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        AppHost.startServer();
        SinologyGXActivity screen = launch(SinologyGXActivity.class, new Intent().putExtra("GuoX_id", 1));
        assertTrue(AppHost.waitFor(() -> count(screen, R.id.XRecy_clerView) == 20));
        RecyclerView grid = screen.findViewById(R.id.XRecy_clerView);
        // Laying out position 19 puts the last row on screen, so the idle scroll state below is
        // seen as reaching the end.
        row(screen, R.id.XRecy_clerView, 19);
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 26 is the first page of 20 plus the 6 items of page 2, matching the 6 the presenter test
        // gets for category 12, page 2.
        assertTrue(AppHost.waitFor(() -> count(screen, R.id.XRecy_clerView) == 26));
        // another child starts again at page 1, and its load more asks for page 2
        row(screen, R.id.recy_left_item, 3).itemView.findViewById(R.id.ll_LeftItem).performClick();
        // The fourth child starts at page 1 again with 20 items.
        assertTrue(AppHost.waitFor(() -> count(screen, R.id.XRecy_clerView) == 20));
        row(screen, R.id.XRecy_clerView, 19);
        // a load more that fails leaves its page to the next one
        AppHost.stopServer();
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The failure shows only as a log entry under this tag; the list count stays 20.
        assertTrue(AppHost.waitFor(() -> !ShadowLog.getLogsForTag("===请求失败22==").isEmpty()));
        AppHost.startServer();
        row(screen, R.id.XRecy_clerView, 19);
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 24 is 20 plus 4 from page 2, showing the failed attempt did not move the page on.
        assertTrue(AppHost.waitFor(() -> count(screen, R.id.XRecy_clerView) == 24));
        grid.scrollToPosition(0);
        row(screen, R.id.XRecy_clerView, 0);
        long now = SystemClock.uptimeMillis();
        // A swipe from y 10 down to 1500 within 100 ms at the top of the list is a pull down,
        // which reloads from page 1.
        grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        grid.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 1500, 0));
        // Back to 20: the reload replaces the 24 items instead of appending.
        assertTrue(AppHost.waitFor(() -> count(screen, R.id.XRecy_clerView) == 20));
        // so does a failed request for another child
        AppHost.stopServer();
        row(screen, R.id.recy_left_item, 0).itemView.findViewById(R.id.ll_LeftItem).performClick();
        // The dialog shows at once on the click, before the request fails, and the poll then waits
        // for it to close.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void otherScreenListsPagesAndPlaysEpisodes() throws Exception {
        // a failed request closes the loading dialog
        AppHost.stopServer();
        launch(OtherSinologActivity.class, new Intent().putExtra("other_id", 2));
        // The failed first launch logs once under the other screen's failure tag, which the count
        // at the load more below includes.
        assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        AppHost.startServer();
        OtherSinologActivity screen = launch(OtherSinologActivity.class, new Intent().putExtra("other_id", 2));
        assertTrue(AppHost.waitFor(() -> count(screen, R.id.recy_XView) == 20));
        // Position 10 is the eleventh episode, labelled toChinese(11).
        RecyclerView.ViewHolder episode = row(screen, R.id.recy_XView, 10);
        assertEquals("第 十一 集", text(episode, R.id.tv_itemNum));
        assertEquals("成语故事 11", text(episode, R.id.tv_name_item));
        episode.itemView.findViewById(R.id.rl_item_bt).performClick();
        Intent player = nextStarted();
        assertEquals(VodPlayerActivity.class.getName(), target(player));
        // The URL path holds the category id 2 and episode 11.
        assertTrue(player.getStringExtra("videoUrl").endsWith("media/2/11.mp4"));
        row(screen, R.id.recy_XView, 19);
        // a load more that fails, after the first screen's failure, leaves its page to the next one
        AppHost.stopServer();
        ((RecyclerView) screen.findViewById(R.id.recy_XView)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // ShadowLog keeps every entry of the test, so 2 counts the launch failure and this load
        // more failure.
        assertTrue(AppHost.waitFor(() -> ShadowLog.getLogsForTag("===请求失败other==").size() == 2));
        AppHost.startServer();
        row(screen, R.id.recy_XView, 19);
        ((RecyclerView) screen.findViewById(R.id.recy_XView)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 22 is the page of 20 plus 2 items from page 2 after the retry.
        assertTrue(AppHost.waitFor(() -> count(screen, R.id.recy_XView) == 22));
        assertEquals(0, ((android.view.ViewGroup) screen.findViewById(R.id.banner_container)).getChildCount());
        screen.findViewById(R.id.iv_close_bt).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherScreenBackIgnoresTooFastRepeat() throws InterruptedException {
        // The fast-click guard keeps its last time across instances and tests, so the sleep lets
        // an earlier click age past one second.
        Thread.sleep(1000);
        OtherSinologActivity first = launch(OtherSinologActivity.class, new Intent().putExtra("other_id", 3));
        OtherSinologActivity second = launch(OtherSinologActivity.class, new Intent().putExtra("other_id", 3));
        // The first back within the window is accepted: onKeyDown returns true and the screen
        // finishes.
        assertTrue(first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(first.isFinishing());
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second screen's back comes less than a second later, so the shared guard ignores it
        // and it stays open.
        assertFalse(second.isFinishing());
    }

    @Test
    public void playerPlaysTheVideoUrl() {
        VodPlayerActivity player = launch(VodPlayerActivity.class, new Intent().putExtra("videoUrl", "http://127.0.0.1/v.mp4"));
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals("http://127.0.0.1/v.mp4", video.getVideoURIString());
        // START shows playback began on its own once the screen was set up.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void detailsShowEpisodeNumberAndPlayIt() {
        ParticularsActivity details = launch(ParticularsActivity.class,
                new Intent().putExtra("videoUrl", "http://127.0.0.1/3.mp4").putExtra("position", 2));
        // Position 2 becomes the third episode, as on the list screens.
        assertEquals("第 三 集", ((TextView) details.findViewById(R.id.tv_episode)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) details.findViewById(R.id.video_view));
        assertEquals("http://127.0.0.1/3.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void toChineseWritesEpisodeNumbers() {
        // Cases cover ten alone, teens, tens, a zero inside the hundreds and tens after hundreds;
        // 10 has no leading one while 110 keeps one before ten, and 101 uses the zero character.
        int[] numbers = {1, 10, 11, 20, 21, 100, 101, 110};
        String[] chinese = {"一", "十", "十一", "二十", "二十一", "一百", "一百零一", "一百一十"};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(chinese[i], MoneyUtils.toChinese(numbers[i]));
        }
    }

    @Test
    public void isFastClickActsOncePerSecond() throws InterruptedException {
        Thread.sleep(1000);
        // True means the click counts; the second call within a second returns false, and after a
        // one-second sleep it counts again.
        assertTrue(MoneyUtils.isFastClick());
        assertFalse(MoneyUtils.isFastClick());
        Thread.sleep(1000);
        assertTrue(MoneyUtils.isFastClick());
    }

    @Test
    public void videoPlayPolicyFollowsAutoPlayAndWifi() {
        // Both screens' policies take an auto-play setting and a context and must give the same
        // answers.
        List<BiFunction<Integer, Context, Integer>> policies = new ArrayList<>();
        policies.add(SinologyGXActivity::getVideoPlayPolicy);
        policies.add(OtherSinologActivity::getVideoPlayPolicy);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (BiFunction<Integer, Context, Integer> policy : policies) {
            // Null Wi-Fi info means no Wi-Fi: 1 and 2 pass through, 0 falls to 2, and an unknown
            // value like 7 gives 0.
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
            assertEquals(1, (int) policy.apply(1, app));
            assertEquals(2, (int) policy.apply(2, app));
            assertEquals(2, (int) policy.apply(0, app));
            assertEquals(0, (int) policy.apply(7, app));
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // Once Wi-Fi is connected, 0 resolves to 1 instead of 2.
            assertEquals(1, (int) policy.apply(0, app));
        }
    }

    /** Records what a presenter hands its view. */
    private static class Received implements GuoXPageDataView {
        List<GuoXPageDataBean.DataBean.ListBean> list;
        String failure;

        @Override
        public void success(List<GuoXPageDataBean.DataBean.ListBean> bean) {
            list = bean;
        }

        @Override
        public void failed(String msg) {
            failure = msg;
        }
    }

    /**
     * Returns before any answer arrives; callers must poll the fields through waitFor.
     */
    private static Received load(String categoryId, int page) {
        Received received = new Received();
        GuoXDataPresenter presenter = new GuoXDataPresenter();
        presenter.attachView(received);
        presenter.getGuoXData(categoryId, page, 20);
        return received;
    }

    @Test
    public void presenterDeliversStatusOneDropsOtherStatusAndPassesErrors() throws Exception {
        // A non-numeric category, page 0 and page 2 go out together so one wait covers all three.
        Received dropped = load("abc", 1);
        Received failed = load("12", 0);
        Received page2 = load("12", 2);
        assertTrue(AppHost.waitFor(() -> page2.list != null && failed.failure != null));
        assertEquals(6, page2.list.size());
        // Page 0 is refused by the server, and the failure message carries the 400 status.
        assertTrue(failed.failure.contains("400"));
        assertNull(dropped.list);
        // The answer for "abc" reaches neither callback.
        assertNull(dropped.failure);
    }

    @Test
    public void presenterDeliversNothingAfterDetach() throws Exception {
        Received detached = new Received();
        GuoXDataPresenter presenter = new GuoXDataPresenter();
        presenter.attachView(detached);
        presenter.getGuoXData("12", 1, 20);
        // a second request before the first answer, and detach must cancel both
        presenter.getGuoXData("12", 2, 20);
        presenter.detachView();
        GuoLeftDataPresenter left = new GuoLeftDataPresenter();
        // This presenter has no view attached; its two requests and detach must not throw.
        left.getHomeData();
        left.getHomeData();
        left.detachView();
        // A fresh request on a fresh presenter; once its list arrives, answers are flowing, yet
        // the detached recorder still has none.
        Received control = load("12", 1);
        assertTrue(AppHost.waitFor(() -> control.list != null));
        assertNull(detached.list);
        // the first base URL stays, whatever a later call passes
        assertEquals(RetrofitServerUtils.getInstance().getRetrofit().baseUrl(),
                RetrofitServerUtils.getInstance("http://other.example/").getRetrofit().baseUrl());
    }
}
