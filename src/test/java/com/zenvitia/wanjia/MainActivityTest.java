/*
 * Robolectric tests of MainActivity: each test calls the activity's script-facing methods and
 * checks what reached the U8 SDK, Unity and the order server by reading the log tags U8Stub,
 * Unity, U8SDK, lylx and GPApi. Setup starts the shared GameServer before the activity exists and
 * idles the main looper so callbacks the SDK posted have run. The plugin tests poll the sdkf store
 * because the plugin check runs on its own thread and writes its last key when done.
 */
package com.zenvitia.wanjia;

import android.app.AlertDialog;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.veltevio.sdkf.a.Folders;
import com.veltevio.sdkf.l.PluginInfo;
import com.veltevio.sdkf.m.Store;
import com.veltevio.sdkf.m.Versions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import gamecenter.GameServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Space-separated player data; the assertions show server ID 1, server name, the order's
	 * server parameter s1, role ID 12345, role name, level 10, VIP 2 and create time, then two
	 * unchecked fields, account acc1 and money 500.
	 */
	private static final String PLAYER = "1 一区 s1 12345 勇者 10 2 1700000000 无 战士 acc1 500";
	private MainActivity app;

	@Before
	public void start() throws Exception
	{
		// serve starts the server once per JVM and points HTTPS at it, so it must come before any
		// activity places an order.
		GameServer.serve();
		app = Robolectric.setupActivity(MainActivity.class);
		// Runs the tasks the SDK posted during init, such as its init result.
		idle();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String logs(String tag)
	{
		// Joins every message of one tag with newlines, so a test can use contains or match the
		// whole text.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	@Test
	public void startInitialisesTheSdk()
	{
		assertSame(app, UnityPlayer.currentActivity);
		assertTrue(logs("U8SDK").contains("初始化成功"));
	}

	@Test
	public void lifecycleReachesTheSdkBeforeTheSuperclass()
	{
		// Each SDK lifecycle call, logged by name, must come just before the matching application
		// callback, which Activity's own onStart and the like dispatch when MainActivity calls
		// super.
		String order = "onStart onActivityStarted onResume onActivityResumed onPause onActivityPaused onStop onActivityStopped onDestroy onActivityDestroyed";
		// The proxy logs every application callback's name under the same tag, so both sequences
		// land in one log; these callbacks all return void, hence null.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {ActivityLifecycleCallbacks.class}, (proxy, method, args) ->
		{
			Log.d("U8Stub", method.getName());
			return null;
		}));
		// Drops what the setup activity logged, so only this activity's calls count.
		ShadowLog.clear();
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		// Keeps only the listed names in order, dropping lines such as init and onCreate, and
		// compares the resulting sequence.
		assertEquals(order, Stream.of(logs("U8Stub").split("\n")).filter(List.of(order.split(" "))::contains).collect(Collectors.joining(" ")));
	}

	@Test
	public void loginSendsTheAccountToUnityOnceSignedIn()
	{
		// With this name U8User.login reports isSuc false, so the activity is expected to log its
		// token failure and send Unity nothing.
		System.setProperty("u8.username", "");
		app.Login();
		idle();
		// Without the property U8User signs in the default account, player.
		System.clearProperty("u8.username");
		assertTrue(logs("U8SDK").contains("获取Token失败"));
		assertEquals("", logs("Unity"));
		app.Login();
		idle();
		// The Unity message must carry r=wanjia, a 36-character token in UUID form, a numeric user
		// ID and the name player.
		assertTrue(logs("Unity").matches("U3DInterface\\.ON_LOGIN\\(r=wanjia&token=[0-9a-f-]{36}&userID=\\d+&username=player\\)"));
	}

	@Test
	public void logoutTellsUnityAndAnalytics()
	{
		app.doLogout();
		idle();
		assertTrue(logs("Unity").startsWith("U3DInterface.ON_LOGOUT(r=wanjia&token="));
		// U8Analytics logs this line when its logout is called.
		assertTrue(logs("U8Stub").contains("analytics logout"));
	}

	@Test
	public void roleDataIsSubmitted()
	{
		// Create-role input; the assertion maps it to role ID 7, role name, create time, server ID
		// 3 and server name, with level 1, money 0 and a level-up time equal to the create time.
		app.UpdateCreateRole("7 勇者 1700000000 3 一区");
		app.UpdatePlayerInfo(PLAYER);
		app.UpdateLevel(11);
		String submitted = logs("U8Stub");
		// UserExtraData keeps fields in insertion order, so this prefix also fixes the order of
		// MainActivity's setter calls.
		assertTrue(submitted.contains("{dataType=2, moneyNum=0, roleID=7, roleLevel=1, roleName=勇者, serverID=3, serverName=一区, roleCreateTime=1700000000, roleLevelUpTime=1700000000,"));
		assertTrue(submitted.contains("{dataType=3, moneyNum=500, roleID=12345, roleLevel=10, roleName=勇者, serverID=1, serverName=一区, roleCreateTime=1700000000, roleLevelUpTime=1700000000, vip=2,"));
		// UpdateLevel resubmits the player's data as dataType 4 with the new level.
		assertTrue(submitted.contains("{dataType=4, moneyNum=500, roleID=12345, roleLevel=11,"));
		// The greedy (?s).* captures the last roleLevelUpTime logged, the one from UpdateLevel,
		// which must be the current Unix time in seconds within one second.
		long upTime = Long.parseLong(submitted.replaceAll("(?s).*roleLevelUpTime=(\\d+).*", "$1"));
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - upTime) <= 1);
	}

	@Test
	public void exitAsksUntilConfirmed()
	{
		boolean[] sure = {false};
		// A one-element array lets the lambda change the flag, since captured locals must be
		// effectively final.
		app.exitListener = () -> sure[0] = true;
		app.Exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		// A second Exit while the dialog shows must not open another one.
		app.Exit();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// The negative button dismisses the dialog and keeps the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing() || app.isFinishing());
		app.Exit();
		// The positive button calls the listener, finishes the activity and submits role data as
		// dataType 5.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(sure[0] && app.isFinishing());
		assertTrue(logs("U8Stub").contains("{dataType=5,"));
	}

	@Test
	public void payOrdersFromTheServerAndReachesBilling()
	{
		// Player data comes first: without it the server refuses the order, as the next test
		// shows.
		app.UpdatePlayerInfo(PLAYER);
		// The assertions show 6 as the price and 1001 as the product ID.
		app.Pay("6 1001 x 元宝 60元宝 100");
		idle();
		// The order request is logged under lylx: the role name is percent-encoded UTF-8 and money
		// is the price as a double.
		assertTrue(logs("lylx").contains("HED_param=c=game&m=getOrder&server=s1&channel=wanjia&role_id=12345&role_name=%E5%8B%87%E8%80%85&productID=1001&account=acc1&role_level=10&money=6.0&package=1230101&gold=60&"));
		// The order ID the activity logged is reused to check that billing received it as U8 plus
		// that ID.
		String order = logs("lylx").replaceAll("(?s).*HED_orderid=(\\d+).*", "$1");
		// extension and orderID match what GameServer builds from the request, so this shows its
		// reply reached U8Pay.
		assertTrue(logs("U8Stub").contains("extension=s1|12345|1001, price=6, productId=com.vanggame.klj.6, productDesc=60元宝, roleId=12345, orderID=U8" + order + ","));
		// U8Pay always answers 11, which the activity must log under U8SDK as a failed payment.
		assertTrue(logs("U8SDK").contains("支付失败"));
	}

	@Test
	public void payWithoutPlayerShowsTheServersError()
	{
		app.Pay("6 1001 x 元宝 60元宝 100");
		idle();
		// GameServer answers 400 with this errMsg when m, role_id or money is missing, and the
		// toast shows it as sent.
		assertEquals("下单失败：缺少角色或金额", ShadowToast.getTextOfLatestToast());
		// No pay line means billing was never called.
		assertFalse(logs("U8Stub").contains("pay "));
	}

	/** Waits for the plugin start's last step: writing the SDK version. */
	private static void awaitPluginStart() throws Exception
	{
		// Polls at most 100 times 50 ms, about five seconds, because PluginCheck runs on its own
		// thread and writes this key last.
		for (int i = 0; i < 100 && !Store.get("CUR_SDK_VERSION").equals("4.0.0"); i++)
		{
			Thread.sleep(50);
		}
		assertEquals("4.0.0", Store.get("CUR_SDK_VERSION"));
	}

	private static void startAgain() throws Exception
	{
		// Clearing the key first makes the wait see the new check's write, not the previous one.
		Store.put("CUR_SDK_VERSION", "");
		ShadowLog.clear();
		Robolectric.setupActivity(MainActivity.class);
		awaitPluginStart();
	}

	@Test
	public void pluginStartEmptiesTheFoldersOnlyForAnOlderPlugin() throws Exception
	{
		// With no version stored yet, the first start counts as an upgrade.
		awaitPluginStart();
		assertTrue(logs("GPApi").contains("覆盖升级"));
		assertEquals(PluginInfo.version(), Store.get("PLUGIN_INFO_CUR_VERSION"));
		// Marker files show whether a later start empties the folders.
		File h = new File(Folders.h, "cache"), d = new File(Folders.d, "cache");
		assertTrue(h.createNewFile() && d.createNewFile());
		// The stored version now equals the built-in one, compare gives 0, and the files stay.
		startAgain();
		assertTrue(h.exists() && d.exists() && !logs("GPApi").contains("覆盖升级"));
		// 0.9 against 1.0.0 compares 0 with 1 at the first part, so the next start empties both
		// folders but keeps them as folders.
		Store.put("PLUGIN_INFO_CUR_VERSION", "0.9");
		startAgain();
		assertTrue(!h.exists() && !d.exists() && Folders.h.isDirectory() && logs("GPApi").contains("覆盖升级"));
	}

	@Test
	public void pluginVersionsCompareByNumberPartByPart()
	{
		// Parts compare as numbers, 9 < 10; comparing the strings would put 1.10.0 first.
		assertTrue(Versions.compare("1.9.0", "1.10.0") < 0);
		assertEquals(0, Versions.compare("1.0.0", "1.0.0"));
		assertTrue(Versions.compare("1.0", "1.0.1") < 0);
	}
}
