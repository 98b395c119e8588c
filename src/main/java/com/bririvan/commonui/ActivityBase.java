package com.bririvan.commonui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.bririvan.spsoldier.ActivityStart;
import com.bririvan.spsoldier.R;
import com.bririvan.util.AppState;
import com.bririvan.util.LoadingDialog;
import com.bririvan.util.PopupDialog;
import com.bririvan.util.RequestData;

import java.text.NumberFormat;

/**
 * 공통 Activity. Activity가 생성될때 Check 작업을 한다.
 */
public class ActivityBase extends Activity
{
	// 공통 호출 모션 제한 시간 구하는 항목
	protected static long lastCallMillis		= 100;
	/**
	 * Shared by every activity because it is static. ServerCallThread uses it to drop any request
	 * made within 300 ms of the last accepted one. Starting at 0 lets the first request through.
	 */
	protected static long lastRequestMillis = 0;
	// 서버에 보낼 데이터
	public RequestData send;
	// 수행할 task
	protected ServerCallThread task;
	// 작업의 핸들러
	protected Handler handler;
	// 공용 팝업창
	protected PopupDialog popup;
	// 하고 있는 로딩 팝업
	protected LoadingDialog loadingDialog;
	// 서버 요청 불가 메세지
	protected String networkFailMsg;
	// 알 수 없는 에러시 메세지
	protected String unknownErrorMsg;
	// Core
	public AppState appState;
	// Context
	public Context activityContext;

	// Handler를 위한 상수
	protected final int msgStart		= 1;
	/**
	 * ActivityMessageHandler switches on the literals 1, 2, 3 and 5, not on these fields, so
	 * renumbering any of them here breaks dispatch.
	 */
	protected final int msgComplete		= 2;
	protected final int msgTimeout		= 3;
	protected final int msgFour     	= 4;
	protected final int msgCertiCheck	= 5;

	// 이 결과 코드를 받으면 Activity를 종료한다.
	protected final int resultRelogin = 4842;

	public Handler fallbackHandler = null;

	// 짧은 지연 시간
	protected final int delayShortMillis = 50;

	// Timeout 설정 상수, ms로 20초
	protected final int timeoutMillis = 20000;

	public void APPFINISH()
	{
		finish();
	}
	/**
	 * GC를 요청한 뒤 종료한다.
	 */
	protected void onDestroy()
	{
		System.gc();
		super.onDestroy();
	}

	/**
	 * 결과를 받기 위해 startActivityForResult로 실행한다.
	 */
	public void startActivity(Intent intent)
	{
		try
		{
			// Every launch uses resultRelogin as its request code. A child that finishes with that
			// result then makes onActivityResult close this activity as well.
			startActivityForResult(intent, this.resultRelogin);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	public void startActivityTemp(Intent intent)
	{
		startActivityForResult(intent, this.resultRelogin);
	}

	/**
	 * 하위 Activity가 종료 결과 코드를 보내면 자신도 종료 시키기
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Passing the same result upward and finishing makes the whole stack of ActivityBase
		// screens close, one level at a time.
		if (resultCode == resultRelogin)
		{
			setResult(resultRelogin);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public final void finishWithResult()
	{
		setResult(this.resultRelogin);
		finish();
	}

	/**
	 * 저장된 상태로 다시 생성되었는데 Core가 없으면 시작 화면을 띄운다.
	 *
	 * @param savedInstanceState
	 *            상태 저장값
	 * @return 시작 화면을 띄웠으면 true
	 */
	protected final boolean redirectIfNoSession(Bundle savedInstanceState)
	{
		boolean redirected = false;
		// True only when the activity is restored from saved state without a Core. The caller must
		// return at once and skip its own setup.
		if (savedInstanceState != null && appState == null)
		{
			startActivity(new Intent(this, ActivityStart.class));
			redirected = true;
		}
		return redirected;
	}

	/**
	 * 로딩중인 팝업을 보여준다.
	 */
	protected final void showLoadingDialog()
	{
		try
		{
			// Any earlier loading dialog is dismissed first, so at most one is ever tracked in
			// loadingDialog.
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
			loadingDialog = new LoadingDialog(this);
			// The user cannot close this dialog. Only the complete or timeout message in
			// ActivityMessageHandler dismisses it.
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 에러를 팝업으로 띄운다.
	 *
	 * @param resId
	 *            메세지 ID
	 */
	public void warningPopup(int resId)
	{
		try
		{
			popup = new PopupDialog(this);
			popup.setMessageText(resId).show();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * 에러를 팝업으로 띄운다.
	 *
	 * @param msg
	 *            노출할 메세지
	 */
	public void warningPopup(final String msg)
	{
		try
		{
			// A null message shows nothing.
			if(msg != null)
			{
				popup = new PopupDialog(this);
				popup.setMessageText(msg).show();
			}

		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

	}

	/**
	 * 인증 에러시 강제로 처리되는 팝업을 보여준다.
	 */
	protected final void showCertiErrorDialog()
	{
		try
		{
			// Stored credentials are reset before the dialog appears. Closing the dialog then
			// finishes with resultRelogin.
			appState.user_nick = "X";
			appState.localDB.setField("User", "usernick", "X");
			appState.localDB.setField("User", "userPw", "X");
			appState.localDB.setField("User", "certi", "0");
			appState.localDB.setField("User", "userIdx", "0");
			if(popup != null && popup.isShowing())
				popup.dismiss();
			popup = new CertiErrorDialog(this,this);
			popup.setMessageText(getResources().getString(R.string.error_certi_error))
					.setCancelText(getResources().getString(R.string.btn_ok))
					.setCancelable(false);
			popup.show();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Activity가 생성될때 초기값들을 생성하고 알아온다.(Core)
	 *
	 * @param savedInstanceState
	 *            상태 저장값
	 */
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		networkFailMsg = getResources().getString(R.string.error_network_fail);
		unknownErrorMsg  = getResources().getString(R.string.error_unknow_error);
		appState = AppState.getInstance(this);
		activityContext = this;
		// Created last. ServerCallThread posts to this handler in its constructor, so a task must
		// not be built before onCreate has run.
		handler = new ActivityMessageHandler(this);

	}

	/**
	 * 창 뒤의 배경을 어둡게 한다.
	 */
	public void background()
	{
		WindowManager.LayoutParams background_lp = new WindowManager.LayoutParams();
		background_lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		background_lp.dimAmount = 0.4f;
		getWindow().setAttributes(background_lp);
	}

	public void errorMSGPopup(String[][] errorMsg)
	{
		try
		{
			// Only the fourth column of the first row is shown. Shorter rows get the generic
			// message. An empty outer array throws and is swallowed.
			if (errorMsg[0].length > 3)
			{
				warningPopup(errorMsg[0][3]);
			}
			else
			{
				warningPopup(unknownErrorMsg);
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	protected void onResume()
	{
		super.onResume();
	}

	protected void onPause()
	{
		super.onPause();
	}


	/**
	 * 숫자에 콤마를 찍는다.
	 *
	 * @param str
	 *            숫자로된 문자열
	 * @return 3자리 마다 콤마를 찍은 숫자
	 */
	public String numFormat(String str)
	{
		int num = 0;
		String result = "0";
		try
		{
			// Null, non-numeric or out-of-int-range input returns "0". Otherwise grouping follows
			// the default locale, e.g. "1234567" gives "1,234,567" where the comma is the
			// separator.
			num = Integer.valueOf(str);
		}
		catch ( Exception e )
		{
			return result;
		}
		result = NumberFormat.getNumberInstance().format(num);
		return result;
	}
}
