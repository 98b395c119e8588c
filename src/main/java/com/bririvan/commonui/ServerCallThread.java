/*
 * Base for one server request. The constructor queues start and timeout messages on the owner's
 * handler, and the handler starts the thread. run calls functionCall off the main thread and posts
 * the result back as a complete message. Handling that message calls completeHandle on the main
 * thread.
 */
package com.bririvan.commonui;

import android.os.Message;

import com.bririvan.util.QueryResult;

public abstract class ServerCallThread extends Thread
{
	final ActivityBase owner;
	public ServerCallThread(ActivityBase owner)
	{
		this.owner = owner;
		ActivityBase.lastCallMillis = System.currentTimeMillis();
		// Requests less than 300 ms apart are dropped: with the last at 1000 and this at 1200,
		// 1300 > 1200, so nothing is queued and the thread never starts.
		if( ActivityBase.lastRequestMillis + 300 <= ActivityBase.lastCallMillis ) {
			owner.handler.sendEmptyMessageDelayed(owner.msgStart, owner.delayShortMillis);
			owner.handler.sendEmptyMessageDelayed(owner.msgTimeout, owner.timeoutMillis);
			ActivityBase.lastRequestMillis = ActivityBase.lastCallMillis;
		}
	}
	/**
	 * 받은 결과가 인증 에러(결과 코드 2)일 경우 인증 에러 팝업을 예약한다.
	 *
	 * @param res
	 *            결과 값
	 */
	public Object checkCerti(QueryResult res)
	{
		try
		{
			if (res != null && res.getResultCmd() == 2)
			{
				owner.handler.sendEmptyMessageDelayed(owner.msgCertiCheck,100);
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			res = null;
		}
		return res;
	}

	@Override
	public void run()
	{
		Object obj = functionCall();
		if (obj instanceof QueryResult)
		{
			obj = checkCerti((QueryResult) obj);
		}
		Message message = new Message();
		message.obj = obj;
		message.what = owner.msgComplete;
		owner.handler.sendMessage(message);
		super.run();
	}

	public abstract Object functionCall();

	public abstract void completeHandle(Object obj);

}
