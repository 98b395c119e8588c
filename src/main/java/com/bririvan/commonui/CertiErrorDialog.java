/*
 * Certification error popup: its cancel button closes the popup and finishes the owner with the
 * relogin result, which unwinds the screens that started it.
 */
package com.bririvan.commonui;

import android.content.Context;

import com.bririvan.util.PopupDialog;

final class CertiErrorDialog extends PopupDialog
{
    final ActivityBase owner;

    CertiErrorDialog(ActivityBase owner, Context context)
    {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void cancelEvent()
    {
        owner.popup.dismiss();
        owner.finishWithResult();
        super.cancelEvent();
    }

}
