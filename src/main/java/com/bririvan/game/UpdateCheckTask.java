/*
 * Update check request for ActivityGame: functionCall runs off the main thread and sends query 2
 * with the game's send data, and completeHandle acts on the reply on the main thread.
 */
package com.bririvan.game;

import android.content.Intent;
import android.net.Uri;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.commonui.ServerCallThread;
import com.bririvan.util.QueryResult;

final class UpdateCheckTask extends ServerCallThread
{
    final ActivityGame game;

    UpdateCheckTask(ActivityGame game, ActivityBase owner)
    {
        super(owner);
        this.game = game;
    }

    @Override
    public final void completeHandle(Object obj)
    {
        QueryResult checkData = (QueryResult)obj;
        if (checkData != null)
        {
            // Result code 1 sets the mission to MISSION2, opens this app's store page through a
            // market: URI and closes the game; any other code shows the result data as a popup.
            if ( checkData.getResultCmd() == 1 )
            {
                game.appState.user_mission = MissionConstants.MISSION2;
                Intent intent =new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="
                                + game.activityContext.getPackageName()));
                game.activityContext.startActivity(intent);
                game.finish();
            }
            else
                game.warningPopup(checkData.getResultData());
        }
    }

    @Override
    public final Object functionCall()
    {
        return game.appState.queryUPDATE.queryUpdate(2,game.send);
    }
}
