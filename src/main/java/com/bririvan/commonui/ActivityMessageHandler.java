/*
 * Runs the main-thread side of each ServerCallThread request for an ActivityBase. A start message
 * shows the loading dialog and starts the thread held in the activity's task field, a complete
 * message carries the thread's result back, and a timeout message abandons the request. Complete
 * and timeout each remove the other's queued message, so whichever is handled first wins. The what
 * values 1, 2, 3 and 5 match the msg constants in ActivityBase; 4 falls to default and does
 * nothing.
 */
package com.bririvan.commonui;

import android.os.Handler;
import android.os.Message;

final class ActivityMessageHandler extends Handler
{

    private final ActivityBase activity;

    ActivityMessageHandler(ActivityBase activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch ( msg.what )
        {
            case 1 : // msgStart
                // 로딩중인 다이얼로그를 보이게 만든다.
                try
                {
                    activity.showLoadingDialog();
                    if ( activity.task != null )
                        activity.task.start();
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
                break;
            case 2 : // msgComplete
                // 로딩중인 다이얼로그를 삭제한다.
                try
                {
                    if(activity.handler != null)
                        activity.handler.removeMessages(activity.msgTimeout);
                    if ( activity.loadingDialog != null && activity.loadingDialog.isShowing() )
                        activity.loadingDialog.dismiss();
                    // A null result shows the network failure message instead of calling
                    // completeHandle; it comes from a call that returned nothing or from
                    // checkCerti catching an exception.
                    if ( msg.obj != null )
                        activity.task.completeHandle(msg.obj);
                    else
                        activity.warningPopup(activity.networkFailMsg);
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
                break;
            case 3 : // msgTimeout
                // 로딩중인 다이얼로그를 삭제한다.
                try
                {
                    if(activity.handler != null)
                        activity.handler.removeMessages(activity.msgComplete);
                    if( activity.appState != null && activity.appState.tcpCon != null )
                        activity.appState.tcpCon.close();
                    if ( activity.loadingDialog != null && activity.loadingDialog.isShowing() )
                        activity.loadingDialog.dismiss();
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
                break;
            case 5 : // msgCertiCheck
                activity.showCertiErrorDialog();
                break;
            default :
                break;
        }
    }

}
