/*
 * Bridges a Unity game to the U8 SDK: the game calls Login, Pay, Exit and the Update methods, and
 * SDK callbacks flow back to Unity through U3DInterface. Role and server details from
 * UpdatePlayerInfo or UpdateCreateRole are kept in fields that submit() reports as UserExtraData
 * and that Pay reads to request an order from the game server. Pay sends a GET with role, price
 * and device ID, stores the returned extension and order ID, then hands a PayParams to U8Pay on
 * the SDK main thread. initSDK, posted from onCreate, registers the listener, and lifecycle
 * callbacks are forwarded to U8SDK.
 */
package com.zenvitia.wanjia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fengyou.dpyh.CommonActivityWithJPush;
import com.fengyou.dpyh.HttpRequestUtil;
import com.fengyou.dpyh.MessageType;
import com.fengyou.dpyh.U3DInterface;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;
import com.veltevio.sdkf.l.Sdk;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Print, isOpenExit and exitListener are used here without being declared, so they come from
 * CommonActivityWithJPush.
 */
public class MainActivity extends CommonActivityWithJPush
{
	//SDK 参数
	private int serverId = 0;//区服ID
	/**
	 * Sent as the server parameter of the order request in Pay, and set only by UpdatePlayerInfo.
	 */
	private String serverFlag = "";//服务器唯一标识
	private String serverName = "";//区服名称
	private String roleId = "";//游戏角色ID
	private String roleName = "";//游戏角色名称
	private String roleLvl = "";//游戏角色等级
	/**
	 * Holds whole seconds as text; submit parses it with Long.valueOf, so it must stay numeric.
	 */
	private String roleLvlUpTime = "0";//游戏角色等级提升时间戳
	private String vipType = "";//VIP
	private String roleCTime = "0";//游戏角色创建时间时间戳
	private String uid = "";
	private String factionName = "";
	private String nickname = "";
	private String career = "";
	/**
	 * account and career are set only by UpdatePlayerInfo and go into the order query in Pay.
	 */
	private String account = "";
	private String token = "";
	private int userID = 0;
	private String username = "";
	
	/**
	 * extension and SDKOrderid are filled from the order response in Pay and read by pay(), so
	 * pay() has to run after that response is parsed.
	 */
	private String extension = "";
	private String SDKOrderid = "";
	/**
	 * Filled from TelephonyManager on login and sent as the imei parameter of each order request;
	 * it stays empty until ON_LOGIN.
	 */
	private String DEVICE_ID = "";
	
	// 产品信息
	private String url = "https://game-center.example/api/sdk/game.php";
	/**
	 * count and orderid are fields so the Runnable posted from Pay can still read them after Pay
	 * returns.
	 */
	private String count = "";
	private String orderid = "";
	private String itemID = "";
	private String itemName = "";
	private String itemInfo = "";
	/**
	 * Sent by submit() as the money amount; Pay overwrites it with the sixth field of its input.
	 */
	private int playerGold = 0;

	//回调方法
	private void LogMessage(MessageType type)
	{
		Log.d("lylx", "HED_LogMessage=" + type);
		// Only a login refreshes the device ID. The query string always uses token, userID and
		// username as last set by onAuthResult, and nothing clears them, so a logout message
		// carries the previous login's values.
		if(type == MessageType.ON_LOGIN)
		{
			TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
			DEVICE_ID = tm.getDeviceId();//获取设备ID
		}
        U3DInterface.SendMessage(type, "r=wanjia&token=" + token + "&userID=" + userID + "&username=" + username);
	}

	private void exit() 
	{
		// The flag blocks a second dialog while one is open: it turns true right after show() and
		// back to false only on cancel.
		if (!isOpenExit) 
		{
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					new AlertDialog.Builder(MainActivity.this).setTitle("退出")
							.setMessage("确定要退出游戏吗?").setCancelable(false)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog,int which) 
								{
									if (MainActivity.this.exitListener != null) 
										MainActivity.this.exitListener.onSureExit();
									dialog.dismiss();
									// The exit report (type 5) is sent before finish(), with
									// whatever role fields are current at that moment.
									submit(5);
									MainActivity.this.finish();
								}
							})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() 
									{
										public void onClick(DialogInterface dialog,int which) 
										{
											dialog.dismiss();
											MainActivity.this.isOpenExit = false;
										}
									}).create().show();
					MainActivity.this.isOpenExit = true;
				}
			});
		}
	}

	private void initSDK() 
	{
		Print("HED_initSDK009");
		new Sdk(getApplicationContext());
		U8SDK.getInstance().init(this);
		U8SDK.getInstance().onCreate();
		// Each callback posts its work to the UI or SDK main thread. Token, userID and username
		// are filled only in onAuthResult, so this listener must be registered before Login is
		// used.
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() 
		{
			@Override
			public void onAuthResult(final UToken authResult) 
			{
				MainActivity.this.runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						if (authResult.isSuc()) 
						{
							Log.i("U8SDK", "获取Token成功");
							Log.d("U8SDK", "the login test url is " + SDKTools.getMetaData(MainActivity.this,"U8_LOGIN_GAME_URL"));
							
							// These fields are set before LogMessage because it builds its message
							// from them.
							token = authResult.getToken();
							userID = authResult.getUserID();
							username = authResult.getUsername();
							
							LogMessage(MessageType.ON_LOGIN);
						} 
						else 
						{
							Log.i("U8SDK", "获取Token失败");
						}
					}
				});
			}

			@Override
			public void onInitResult(InitResult result) {}

			@Override
			public void onLoginResult(String result) 
			{
				Log.d("U8SDK", "The sdk login result is " + result);
				
				MainActivity.this.runOnUiThread(new Runnable() 
				{

					@Override
					public void run() 
					{
						
						Log.i("U8SDK", "SDK 登录成功");
					}

				});
			}

			@Override
			public void onLogout() 
			{
				MainActivity.this.runOnUiThread(new Runnable() 
				{

					@Override
					public void run() 
					{
						Log.i("U8SDK", "个人中心退出帐号成功");
						LogMessage(MessageType.ON_LOGOUT);
					}

				});
			}

			@Override
			public void onPayResult(final PayResult result) 
			{
				MainActivity.this.runOnUiThread(new Runnable() 
				{

					@Override
					public void run() 
					{
						Log.i("U8SDK", "支付成功,商品:" + result.getProductID());
					}

				});
			}

			@Override
			public void onResult(final int resultCode, final String message) 
			{
				U8SDK.getInstance().runOnMainThread(new Runnable() 
				{

					@Override
					public void run() 
					{
						Log.d("U8SDK", "onResult:" + message);
						// Code 8 triggers an analytics logout, 23 and 24 are ignored, and any code
						// not listed is logged with its raw message.
						switch(resultCode)
						{
						case 1:
							Log.i("U8SDK", "初始化成功");
							break;
						case 2:
							Log.i("U8SDK", "初始化失败");
							break;
						case 5:
							Log.i("U8SDK", "登录失败");
							break;
						case 8:
							U8Analytics.getInstance().logout();
							break;
						case 10:
							Log.i("U8SDK", "支付成功");
							break;
						case 11:
							Log.i("U8SDK", "支付失败");
							break;
						case 23:
						case 24:
							// 不处理
							break;
						default:

							Log.i("U8SDK", message);
							break;
						}
					}
				});
			}

			@Override
			public void onSwitchAccount() 
			{
				MainActivity.this.runOnUiThread(new Runnable() 
				{

					@Override
					public void run() 
					{
						Log.i("U8SDK", "切换帐号成功");
					}
				});
			}

			@Override
			public void onSwitchAccount(String result) 
			{
				MainActivity.this.runOnUiThread(new Runnable() 
				{

					@Override
					public void run() 
					{
						Log.i("U8SDK", "切换帐号并登录成功");
					}
				});
			}
		});
	}
	
	private void pay(String count, String orderId) 
	{
		PayParams p = new PayParams();
		p.setBuyNum(1);// 购买数量
		p.setExtension(extension);// 透传参数
		// The price is truncated while the product ID keeps the raw text: count "6.99" gives price
		// 6 but product ID suffix "6.99".
		p.setPrice((int) Double.parseDouble(count)); //单价
		p.setProductId("com.vanggame.klj." + count);//“com.vanggame.klj.” +  单价(例如："com.vanggame.klj.10");             
		p.setProductDesc(itemInfo);// 商品描述
		p.setRoleId(roleId);// 角色ID
		p.setOrderID(SDKOrderid);
		p.setVip(vipType);// 角色VIP等级 
		// roleLvl must hold an integer such as "35"; the initial empty string makes parseInt throw
		// here.
		p.setRoleLevel(Integer.parseInt(roleLvl));//游戏中角色等级
		p.setProductName(itemName);// 商品名字
		p.setServerId(String.valueOf(serverId));// 区服ID
		p.setRoleName(roleName);// 角色名
		p.setServerName(serverName);// 区服名
		U8Pay.getInstance().pay(p);// 接入SDK  支付接口
	}

	@Override
	public void Exit() 
	{
		Print("HED_gameExit");
		// The SDK's own exit flow is preferred when the channel supports it; otherwise the local
		// confirm dialog is shown.
		if (U8User.getInstance().isSupport("exit")) 
		{
			U8User.getInstance().exit();
		}
		else
		{
			exit();
		}
	}

	@Override
	public void Login() 
	{
		Print("HED_Login");
		// The result comes back later through onAuthResult, not from this call.
		U8SDK.getInstance().runOnMainThread(new Runnable() 
		{	
			@Override
			public void run() 
			{
				U8User.getInstance().login();
			}
		});
		
	}

	@Override
	public void Pay(String info) 
	{
		// Fields are split on single spaces, so none may contain a space: [0] price, [1] item ID,
		// [3] item name, [4] item info, [5] player gold.
		String buffer[] = info.split(" ");
		itemID = buffer[1];
		itemName = buffer[3];
		itemInfo = buffer[4];
		playerGold = Integer.parseInt(buffer[5]);
		
		// The pattern gives a 17-digit local timestamp down to milliseconds.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS",Locale.getDefault());
		String nowTime = df.format(new Date());
		
		String param = "";
		try 
		{
			// buffer[0] "6" yields money=6.0 and gold=60. A decimal price such as "6.5", a
			// non-numeric roleId or an empty roleLvl throws, and the catch leaves param as an
			// empty string.
			param = "c=game&m=getOrder&server=" + serverFlag + "&channel=wanjia&role_id=" + Long.parseLong(roleId)
			+ "&role_name=" + URLEncoder.encode(roleName, "UTF-8") + "&productID=" + Integer.parseInt(buffer[1])
			+ "&account=" + account + "&role_level=" + Integer.parseInt(roleLvl) + "&money=" + Double.parseDouble(buffer[0])
			+ "&package=1230101" + "&gold=" + Integer.parseInt(buffer[0])*10 + "&role_career=" + career + "&client_time=" + nowTime
			+ "&imei=" + DEVICE_ID;
		} 
		catch (Exception e1) 
		{
			Print("HED_Exception1");
			e1.printStackTrace();
		}
		
		url = "https://game-center.example/api/sdk/game.php";
		
		// The GET is issued even when param was left empty by the catch above.
		String orderResult = HttpRequestUtil.sendGet(url, param);
		Print("HED_param=" + param);
		Print("HED_orderResult=" + orderResult);
		
		try 
		{
			JSONObject ret = new JSONObject(orderResult);
			// After a non-200 code the toast shows errMsg and the same keys are read below. Any
			// missing key throws JSONException into the catch, so no payment starts.
			if (ret.getInt("errCode") != 200) 
			{
				Print("get order failed. the state is: " + ret.getString("errMsg"));
				Toast.makeText(this, ret.getString("errMsg"), Toast.LENGTH_LONG).show();
			}
			orderid = ret.getString("data"); 
			// Expected shape: data holds the game order ID, and extra.data holds extension and
			// orderID for the SDK.
			JSONObject temp = ret.getJSONObject("extra").getJSONObject("data");
			extension = temp.getString("extension");
			SDKOrderid = temp.getString("orderID");
			Print("HED_extension="+extension);
			
			// An empty data value ends the flow here without starting a payment.
			if (orderid == null || orderid.length() == 0) 
			{
				
			}
			else
			{
				Print("HED_orderid=" + orderid);
				count = buffer[0];
				// An empty price falls back to "0.01", which pay() truncates to a price of 0.
				if (TextUtils.isEmpty(count))
				{
					count = "0.01";
				}
				U8SDK.getInstance().runOnMainThread(new Runnable() 
				{

					@Override
					public void run() 
					{
						pay(count, orderid);
					}
				});
			}
		} 
		catch (Exception e) 
		{
			Print("HED_Exception2");
			e.printStackTrace();
		}
	}

	public void UpdateCreateRole(String info) 
	{
		Print("HED_UpdateCreateRole=" + info);
		
		String buffer[] = info.split(" ");
    	
		// Expects five fields: role ID, role name, creation time, numeric server ID, server name.
		// The level is fixed at 1.
		roleId = buffer[0];
		roleName = buffer[1];
		roleLvl = "1";
		roleCTime = buffer[2];
		serverId = Integer.parseInt(buffer[3]);
		serverName = buffer[4];
		// The level-up time starts equal to the creation time, so the type 2 report carries both.
		roleLvlUpTime = roleCTime;
		playerGold = 0;
		vipType = "0";
		factionName = "无";
		
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				submit(2);
			}
		});
	}

	public void UpdateLevel(int level) 
	{
		Print("HED_UpdateLevel=" + level);
		
		roleLvl = Integer.toString(level);
    	
		// Milliseconds are turned into whole seconds: 1700000000123 becomes 1700000000, matching
		// what submit parses.
		roleLvlUpTime = String.valueOf(new Date().getTime() / 1000);
		Print("HED_roleLvlUpTime=" + roleLvlUpTime);
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				submit(4);
			}
		});
	}

	public void UpdatePlayerInfo(String info) 
	{
		Print("HED_playerInfo=" + info);
		
		// Expects twelve fields in this order, with [0] and [11] numeric. [3] and [5] must also be
		// numeric for Pay and submit to succeed later.
		String buffer[] = info.split(" ");
		
		serverId = Integer.parseInt(buffer[0]);
		serverName = buffer[1];
		serverFlag = buffer[2];
		roleId = buffer[3];
		roleName = buffer[4];
		roleLvl = buffer[5];
		vipType = buffer[6];
		roleCTime = buffer[7];
		factionName = buffer[8];
		career = buffer[9];
		account = buffer[10];
		playerGold = Integer.parseInt(buffer[11]);
		
		// The level-up time is reset to the creation time on every player info update.
		roleLvlUpTime = roleCTime;
    	
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				submit(3);
			}
		});
	}

	public void doLogout() 
	{
		Print("HED_登出");
		// When the channel does not support logout nothing happens, and onLogout is not fired.
		if(U8User.getInstance().isSupport("logout"))
		{
			U8SDK.getInstance().runOnMainThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					U8User.getInstance().logout();
				}
			});
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) 
	{
	 	// All lifecycle overrides below forward to U8SDK first and then call super.
	 	U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// super runs first, then initSDK is posted to the UI thread rather than called directly.
		super.onCreate(savedInstanceState);
		Print("HED_onCreate");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run()
			{
				initSDK();
			}
		});
	}

	@Override
	public void onDestroy() 
	{			
		U8SDK.getInstance().onDestroy();			
		super.onDestroy();		
	}

	@Override
	public void onNewIntent(Intent intent) 
	{
		U8SDK.getInstance().onNewIntent(intent);	
		super.onNewIntent(intent);
	}
	
    @Override
    public void onPause() 
    {		
		U8SDK.getInstance().onPause();
		super.onPause();	
    }
    
    @Override
    public void onRestart() 
    {	
		U8SDK.getInstance().onRestart();	
		super.onRestart();		
    }

    @Override
    public void onResume() 
    {
		U8SDK.getInstance().onResume();				
		super.onResume();		
    }
    
    @Override
    public void onStart() 
    {		
		U8SDK.getInstance().onStart();		
		super.onStart();			
    }
    
    @Override
    public void onStop() 
    {			
		U8SDK.getInstance().onStop();			
		super.onStop();	
    }

	/**
	 * roleCTime and roleLvlUpTime stay "0" until a role or player update sets them. Data types used
	 * here: 2 role created, 3 player info, 4 level up, 5 exit.
	 */
	public void submit(int dataType)
	{
		Print("HED_startSubmit");
		UserExtraData extraData = new UserExtraData();
		
		// Long.valueOf throws if roleCTime or roleLvlUpTime is not numeric; before any role update
		// both are "0" and report 0.
		extraData.setDataType(dataType);
		extraData.setMoneyNum(playerGold);
		extraData.setRoleID(roleId);
		extraData.setRoleLevel(roleLvl);
		extraData.setRoleName(roleName);
		extraData.setServerID(serverId);
		extraData.setServerName(serverName);
		extraData.setRoleCreateTime(Long.valueOf(roleCTime));
		extraData.setRoleLevelUpTime(Long.valueOf(roleLvlUpTime));
		extraData.setVip(vipType);
		// Gender, profession, power and party IDs are fixed placeholders; only the party name
		// comes from game data.
		extraData.setRoleGender(0);
		extraData.setProfessionID("0");
		extraData.setProfessionName("无");
		extraData.setPower("0");
		extraData.setPartyID("0");
		extraData.setPartyName(factionName);
		extraData.setPartyMasterID("0");
		extraData.setPartyMasterName("无");
				
		U8User.getInstance().submitExtraData(extraData);
		Print("HED_submitExtraData");
    }
}
